/*
 * Extension functions that fade a View's alpha from its current value to 0 or 1 using an
 * ObjectAnimator. The public overloads always start the animation. The private overloads build the
 * animator, attach the optional listener and return it, starting it only when asked.
 */
package com.ixroro.ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

fun View.fadeOut(duration: Long, listener: Animator.AnimatorListener?) {

  fadeOut(duration, listener, true)
}

private fun View.fadeOut(duration: Long,
                         listener: Animator.AnimatorListener?,
                         shouldPlay: Boolean): ObjectAnimator {

  // Starting from the current alpha lets a fade that was interrupted continue from where it
  // stopped instead of jumping.
  val fromAlpha = alpha
  clearAnimation()
  val fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", fromAlpha, 0f)
  fadeOutAnimator.apply {
    this.duration = duration
    listener?.let { addListener(it) }
    if (shouldPlay) {
      start()
    }
  }

  return fadeOutAnimator
}


fun View.fadeIn(duration: Int, listener: Animator.AnimatorListener?) {

  fadeIn(duration, listener, true)
}

private fun View.fadeIn(duration: Int,
                        listener: Animator.AnimatorListener?,
                        shouldPlay: Boolean): ObjectAnimator {

  val fromAlpha = alpha
  // The view is made visible first so that a GONE or INVISIBLE view can be seen as its alpha
  // rises.
  this.visibility = View.VISIBLE
  clearAnimation()
  val fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", fromAlpha, 1f)
  fadeInAnimator.apply {
    this.duration = duration.toLong()
    listener?.let { addListener(it) }
    if (shouldPlay) {
      start()
    }
  }
  return fadeInAnimator
}
