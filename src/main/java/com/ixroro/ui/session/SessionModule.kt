package com.ixroro.ui.session

import dagger.Module
import dagger.Provides

/**
 * This class offers the dependencies required within the scope of [SessionActivity].
 */
@Module
class SessionModule(val activity: SessionActivity) {

    @Provides
    fun activity(): SessionActivity = activity

    /**
     * The activity itself is bound as the view, so presenters get the same instance.
     */
    @Provides
    fun view(): SessionContract.View = activity
}
