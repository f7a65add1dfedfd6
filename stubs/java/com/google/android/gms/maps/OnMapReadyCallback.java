// Stand-in for Google Maps' OnMapReadyCallback (library not served here): told when a MapView's map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
