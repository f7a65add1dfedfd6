/*
 * Provides the TwitterActivity passed to its constructor as a Dagger binding.
 */
package com.ixroro.ui.twitter

import dagger.Module
import dagger.Provides

@Module
class TwitterModule(val activity: TwitterActivity) {

    @Provides
    fun activity(): TwitterActivity = activity
}
