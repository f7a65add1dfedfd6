/*
 * Shows one web page in the app: the URL and toolbar title come from the "extra:url" and
 * "extra:title" extras, links open inside the same web view, and the back arrow closes the screen.
 */
package com.ixroro.ui.account

import android.os.Bundle
import android.webkit.WebViewClient
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {

    override val analyticsScreen: Screens = Screens.WebView

    private val component: WebViewComponent by lazy {
        DaggerWebViewComponent.builder()
                .appComponent(App.component())
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_web_view)

        toolbar.title = intent.getStringExtra(EXTRA_TITLE)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        web_view.webViewClient = WebViewClient()
        intent.getStringExtra(EXTRA_URL)?.let { web_view.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "extra:url"
        const val EXTRA_TITLE = "extra:title"
    }
}
