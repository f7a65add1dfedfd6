/*
 * Dagger module supplying the app-wide Google Analytics instance, its tracker and Firebase
 * Analytics, all singleton scoped.
 */
package com.ixroro.di.module

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {
    @Provides
    @Singleton
    fun googleAnalytics(context: Context): GoogleAnalytics {
        return GoogleAnalytics.getInstance(context).apply {
            // Queued hits are dispatched every 60 seconds.
            setLocalDispatchPeriod(60)
        }
    }

    @Provides
    @Singleton
    fun tracker(googleAnalytics: GoogleAnalytics): Tracker {
        return googleAnalytics.newTracker("UA-00000000-0").apply {
            enableExceptionReporting(true)
            enableAdvertisingIdCollection(true)
            // Screen views are recorded only where code sends them explicitly.
            enableAutoActivityTracking(false)
        }
    }

    @Provides
    @Singleton
    fun firebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
