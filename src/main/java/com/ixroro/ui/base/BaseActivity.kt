/*
 * Base activity that sets up fade window transitions, reports analyticsScreen to analytics on each
 * resume, and ignores finish and launch calls once it is finishing or destroyed. onCreate
 * postpones the enter transition until a one-shot pre-draw listener on the decor view starts it.
 * launchActivity turns shared-element pairs into scene-transition options, and launchAuth sends an
 * optional destination intent to the authentication screen.
 */
package com.ixroro.ui.base

import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.auth.AuthManager
import com.ixroro.ui.auth.AuthenticationActivity
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), IView {
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var authManager: AuthManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postponeEnterTransition()

        val fade = Fade()

        // Excluding the system bar backgrounds keeps them from fading along with the content.
        fade.excludeTarget(android.R.id.statusBarBackground, true)
        fade.excludeTarget(android.R.id.navigationBarBackground, true)

        // Window features must be requested before any content is added, so these calls have to
        // stay ahead of a subclass's setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.exitTransition = fade
        window.enterTransition = fade

        val decor = window.decorView
        val vto = decor.viewTreeObserver

        // Start the postponed enter transition once the decor view is about to draw
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                startPostponedEnterTransition()
                // The captured observer may have died if the view tree was rebuilt, so the
                // fallback uses the decor view's current observer.
                if (vto.isAlive) {
                    vto.removeOnPreDrawListener(this)
                } else {
                    decor.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()

        analyticsManager.onResume(analyticsScreen)
    }

    override fun finish() {
        if (!isDestroyed && !isFinishing) {
            super.finish()
        }
    }

    fun launchActivity(
        cls: Class<*>,
        bundle: Bundle? = null,
        intent: Intent = Intent(this, cls),
        pairs: ArrayList<Pair<View, String>> = arrayListOf()
    ) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs.toTypedArray()).toBundle()

        if (!isDestroyed && !isFinishing) {
            bundle?.let {
                // The transition options are merged into the caller's bundle, which is changed in
                // place.
                it.putAll(options)
                ActivityCompat.startActivity(this, intent, it)
            } ?: run { ActivityCompat.startActivity(this, intent, options) }
        }
    }

    fun launchAuth(destinationIntent: Intent?) {
        val intent = Intent(this, AuthenticationActivity::class.java)
        destinationIntent?.let { intent.putExtra("extra:destination", it) }
        launchActivity(AuthenticationActivity::class.java, intent = intent)
        // The entering screen slides in from the left, and this screen gets no exit animation.
        overridePendingTransition(android.R.anim.slide_in_left, 0)
    }
}
