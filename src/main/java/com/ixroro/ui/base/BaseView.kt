/*
 * Declares the operations a screen offers for navigation, error messages and loading indicators.
 */
package com.ixroro.ui.base

interface BaseView {
    fun launchHome()
    fun launchSearch()
    fun launchMyAccount()
    fun showError(message: String?)
    fun showLoading()
    fun hideLoading()
}
