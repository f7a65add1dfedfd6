/*
 * Shows each venue on the map as a marker drawn from a vector drawable tinted with the item's
 * color, while DefaultClusterRenderer still handles clustering. Before an item's marker is shown,
 * the drawable is rasterised into a new ARGB_8888 bitmap at its intrinsic size and wrapped as a
 * BitmapDescriptor.
 */
package com.ixroro.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.ixroro.R

class CustomClusterRenderer(
    val context: Context,
    val map: GoogleMap,
    clusterManager: ClusterManager<VenueClusterItem>
) : DefaultClusterRenderer<VenueClusterItem>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(
        item: VenueClusterItem,
        markerOptions: MarkerOptions
    ) {
        // A new bitmap is built for every rendered item, and nothing is cached per color.
        markerOptions.icon(vectorToBitmap(R.drawable.ic_map_marker_24dp, item.color))
    }

    private fun vectorToBitmap(@DrawableRes id: Int, @ColorInt color: Int): BitmapDescriptor {
        val vectorDrawable = ResourcesCompat.getDrawable(context.resources, id, null)
        val bitmap = Bitmap.createBitmap(
            vectorDrawable!!.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds must cover the canvas, because a drawable's default bounds are empty and draw
        // would then leave the bitmap blank.
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        DrawableCompat.setTint(vectorDrawable, color)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
