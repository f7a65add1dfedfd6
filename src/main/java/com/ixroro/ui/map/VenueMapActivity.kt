/*
 * Shows a venue map either as a web page or as a drawable image, depending on which intent extra
 * the caller set. onCreate injects dependencies, inflates the layout and configures the web view,
 * then setUpViews shows one view and hides the other.
 */
package com.ixroro.ui.map

import android.os.Bundle
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.extensions.gone
import com.ixroro.extensions.visible
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.navigation.NavItems
import kotlinx.android.synthetic.main.activity_venue_map.*

class VenueMapActivity : BaseNavActivity(), VenueMapContract.View {

    // Built lazily on first access in onCreate, using the application-wide component as its
    // parent.
    private val component: VenueMapComponent by lazy {
        DaggerVenueMapComponent.builder().appComponent(App.component()).build()
    }

    override val navItem: NavItems = NavItems.HOME
    override val analyticsScreen: Screens = Screens.VenueMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_venue_map)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Fits the page to the screen width and turns on pinch zoom before any URL is loaded.
        web_view.settings.loadWithOverviewMode = true
        web_view.settings.useWideViewPort = true
        web_view.settings.builtInZoomControls = true

        setUpViews()
    }

    private fun setUpViews() {
        toolbar.setTitle(R.string.title_venue_map)
        // The URL extra takes priority when both extras are present. With neither extra, both
        // views keep the visibility set in the layout.
        if (intent.hasExtra(EXTRA_URL)) {
            photo_view.gone()
            web_view.visible()
            web_view.loadUrl(intent.getStringExtra(EXTRA_URL))
        } else if (intent.hasExtra(EXTRA_BASE64_IMAGE)) {
            web_view.gone()
            photo_view.visible()
            // The base64 extra only selects this branch; its value is never read, and a fixed
            // drawable is shown.
            photo_view.setImageResource(R.drawable.ic_dummy_map)
        }
    }

    companion object {
        const val EXTRA_URL = "extra:url"
        const val EXTRA_BASE64_IMAGE = "extra:base64:image"
    }
}
