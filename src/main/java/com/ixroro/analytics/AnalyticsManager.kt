/*
 * Sends each analytics call to two back ends at once: the GaManager tracker and Firebase
 * Analytics. updateConfId and updateUser set identity on both, and that identity stays attached to
 * later hits, so they should run before screens and events are sent. Firebase gets the username
 * passed through Crypto.sha256 as its user ID, while GaManager gets the username as is. onResume
 * turns a Screens entry into a tracker screen view plus a Firebase view_item event.
 */
package com.ixroro.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixroro.SchedLogger
import com.ixroro.data.PrefManager
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.model.Person
import com.ixroro.utils.Crypto
import javax.inject.Inject

class AnalyticsManager @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val gaManager: GaManager,
    private val prefManager: PrefManager
) {

    fun updateConfId(confId: String?) {
        gaManager.setConfId(confId)
        firebaseAnalytics.setUserProperty("confID", confId)
    }

    fun updateUser(user: Person) {
        gaManager.setUserId(user.username)
        gaManager.setRole(user.role)
        firebaseAnalytics.setUserId(Crypto.sha256(user.username))
        firebaseAnalytics.setUserProperty("role", user.role)
    }

    fun onResume(analyticsScreen: Screens) {
        sendScreen(analyticsScreen.screenName)
    }

    fun sendEvent(
        category: String,
        action: String,
        label: String? = null,
        value: Long? = null,
        isNonInteractive: Boolean = false
    ) {
        gaManager.sendEvent(category, action, label, value, isNonInteractive)
        // The label is stored even when null, but the value only when present, so Firebase gets no
        // value parameter for events without one.
        val bundle = Bundle(4).apply {
            putString("category", category)
            putString("action", action)
            putString("label", label)
            value?.apply { putLong("value", this) }
        }
        sendFirebaseEvent(EVENT_GA, bundle)
    }

    private fun sendScreen(screenName: String) {
        // A blank screen name sends nothing to either back end.
        if (screenName.isNotNullOrBlank()) {
            val bundle = Bundle()
            gaManager.sendScreen(screenName)
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName)
            // The conference ID comes from the saved config, not from the value given to
            // updateConfId, and is null when no config is stored.
            bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, prefManager.config?.confId)
            sendFirebaseEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
            SchedLogger.d("********* Sending Google screen name ***********\n$screenName\n")
        }
    }

    private fun sendFirebaseEvent(event: String, params: Bundle) {
        firebaseAnalytics.logEvent(event, params)
    }

    companion object {
        private const val EVENT_GA = "ga_event"
    }
}
