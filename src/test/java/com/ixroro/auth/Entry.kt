package com.ixroro.auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.splash.SplashActivity

/** The text of the snackbar the activity shows, or null. */
internal fun Activity.snackbar(): String? =
    window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/** Starts the app (it lands on Home) and signs in as ada on the auth screen; returns My Account. */
internal fun Harness.signIn(): Activity {
    next(start<SplashActivity>())
    waitUntil { App.component().prefs().config != null }
    val auth = start<AuthenticationActivity>()
    auth.findViewById<EditText>(R.id.login_email).setText("ada@example.org")
    auth.findViewById<EditText>(R.id.login_password).setText("lovelace-1815")
    auth.findViewById<View>(R.id.login_button).performClick()
    return next(auth)
}
