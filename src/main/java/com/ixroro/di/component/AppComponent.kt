/*
 * Singleton Dagger component built from AppModule and the modules it includes, exposing shared
 * objects such as context, preferences, JSON, image loading, analytics, the interceptor and the
 * API client; each accessor hands out the single scoped instance.
 */
package com.ixroro.di.component

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.analytics.GaManager
import com.ixroro.data.PrefManager
import com.ixroro.di.module.AppModule
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.SchedApi
import com.squareup.moshi.Moshi
import com.squareup.picasso.Picasso
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    fun context(): Context

    fun prefs(): PrefManager

    fun moshi(): Moshi

    fun picasso(): Picasso

    fun analyticsManager(): AnalyticsManager

    fun firebaseAnalytics(): FirebaseAnalytics

    fun gaManager(): GaManager

    /**
     * This is the same singleton instance that DataModule adds to the OkHttpClient.
     */
    fun hostSelectionInterceptor(): HostSelectionInterceptor

    fun schedApi(): SchedApi

}
