/*
 * MVP contract for the custom page; only the presenter declares a member, its onDestroy hook.
 */
package com.ixroro.ui.home

interface CustomPageContract {
  interface View

  interface Presenter {
    fun onDestroy()
  }

  interface Model
}
