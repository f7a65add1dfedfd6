package com.ixroro.analytics

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import javax.inject.Inject

class GaManager @Inject constructor(
    private val googleAnalytics: GoogleAnalytics,
    private val tracker: Tracker
) {

    fun setConfId(confId: String?) {
        // Dimension index 1 must match the conference-ID custom dimension configured for the
        // tracker; once set it stays on the tracker and goes with every later hit.
        tracker["&cd1"] = confId
    }

    fun setUserId(userId: String) {
        // "&uid" is the user-ID field key; once set it stays on the tracker and goes with every
        // later hit.
        tracker["&uid"] = userId
    }

    fun setRole(role: String) {
        // Index 2 is the role dimension, kept on the tracker the same way as the conference ID.
        tracker["&cd2"] = role
    }

    fun sendScreen(screenName: String) {
        // The name is kept on the tracker, so later event hits are also tagged with the last
        // screen shown.
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    fun sendEvent(
        category: String,
        action: String,
        label: String?,
        value: Long?,
        isNonInteractive: Boolean = false
    ) {
        val builder = HitBuilders.EventBuilder().apply {
            setCategory(category)
            setAction(action)
            // Unset label and value are left out of the hit rather than sent as empty.
            label?.apply { setLabel(this) }
            value?.apply { setValue(this) }
            setNonInteraction(isNonInteractive)
        }
        tracker.send(builder.build())
    }
}
