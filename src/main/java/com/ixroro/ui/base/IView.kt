/*
 * Requires each implementing screen to name the analytics Screens entry it reports as.
 */
package com.ixroro.ui.base

import com.ixroro.analytics.Screens

interface IView {
    val analyticsScreen: Screens
}
