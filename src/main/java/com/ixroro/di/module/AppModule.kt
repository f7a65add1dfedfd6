/*
 * Dagger module that holds the App instance and pulls in the data and analytics modules.
 */
package com.ixroro.di.module

import android.content.Context
import com.ixroro.App
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [DataModule::class, AnalyticsModule::class])
class AppModule(private val app: App) {

    @Provides @Singleton
    fun app(): App {
        return app
    }

    /**
     * The same App object satisfies every Context dependency.
     */
    @Provides @Singleton
    fun context(): Context {
        return app
    }

}
