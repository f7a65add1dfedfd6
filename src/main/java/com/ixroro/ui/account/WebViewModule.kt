/*
 * Hands the WebViewActivity it was built with to the graph.
 */
package com.ixroro.ui.account

import dagger.Module
import dagger.Provides

@Module
class WebViewModule(val activity: WebViewActivity) {

    @Provides
    fun activity(): WebViewActivity = activity
}
