// Stand-in for Google Maps' Projection (library not served here): the world area a camera shows on a view of a given size (Web Mercator, 256 dp world tiles).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final double widthDp;
    private final double heightDp;

    Projection(CameraPosition camera, double widthDp, double heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public VisibleRegion getVisibleRegion() {
        // World coordinates in [0, 1]: x eastwards from -180 degrees, y southwards from the top of the map.
        double worldDp = 256 * Math.pow(2, camera.zoom);
        double x = (camera.target.longitude + 180) / 360;
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        double y = 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI);
        double halfWidth = widthDp / 2 / worldDp;
        double halfHeight = heightDp / 2 / worldDp;
        double west = halfWidth >= 0.5 ? -180 : (x - halfWidth) * 360 - 180;
        double east = halfWidth >= 0.5 ? Math.nextDown(180.0) : (x + halfWidth) * 360 - 180;
        LatLng southwest = new LatLng(latitudeAt(Math.min(1, y + halfHeight)), west);
        LatLng northeast = new LatLng(latitudeAt(Math.max(0, y - halfHeight)), east);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    private static double latitudeAt(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
