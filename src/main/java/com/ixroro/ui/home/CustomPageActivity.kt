/*
 * Screen that builds a page entirely from intent extras: an optional banner image, a title and an
 * HTML body. onCreate injects the Dagger component, inflates the layout, wires the back arrow and
 * then calls setUpViews. setUpViews checks each extra and shows or hides views to match.
 */
package com.ixroro.ui.home

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.extensions.gone
import com.ixroro.extensions.visible
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.navigation.NavItems
import kotlinx.android.synthetic.main.activity_custom_page.*

class CustomPageActivity : BaseNavActivity(), CustomPageContract.View {

  override val navItem: NavItems = NavItems.HOME
  override val analyticsScreen: Screens = Screens.CustomPage
  private val bannerUrl: String? by lazy { intent.getStringExtra(EXTRA_BANNER_URL) }
  private val html: String? by lazy { intent.getStringExtra(EXTRA_HTML) }
  private val extraTitle: String? by lazy { intent.getStringExtra(EXTRA_TITLE) }

  private val component: CustomPageComponent by lazy {
    DaggerCustomPageComponent.builder().appComponent(App.component()).build()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    component.inject(this)

    setContentView(R.layout.activity_custom_page)
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
    toolbar.setNavigationOnClickListener { onBackPressed() }
    setUpViews()
  }

  private fun setUpViews() {
    // When there is a banner URL, Picasso loads the image and the text title is hidden. Otherwise
    // a plain colored banner shows the title as text.
    if (intent.hasExtra(EXTRA_BANNER_URL)) {
      App.component()
        .picasso()
        .load(bannerUrl)
        .into(banner)
      event_name.gone()
    } else {
      banner.background = ColorDrawable(ContextCompat.getColor(this, R.color.banner_background))
      event_name.visible()
      event_name.text = extraTitle
    }

    if (intent.hasExtra(EXTRA_TITLE)) {
      toolbar.title = extraTitle
    } else {
      toolbar.setTitle(R.string.title_venue_map)
    }

    if (intent.hasExtra(EXTRA_HTML)) {
      // The prepended style limits images to the page width and keeps their aspect ratio, so wide
      // images in the HTML don't overflow.
      web_view.visible()
      web_view.loadDataWithBaseURL(
        null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>$html",
        "text/html", "UTF-8", null
      )
    }
  }

  companion object {
    const val EXTRA_BANNER_URL = "extra:banner:url"
    const val EXTRA_HTML = "extra:html"
    const val EXTRA_TITLE = "extra:title"
  }
}
