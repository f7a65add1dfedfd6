/*
 * Gives Dagger the supplied ProfileActivity both as itself and as the contract's View.
 */
package com.ixroro.ui.user.profile

import dagger.Module
import dagger.Provides

@Module
class ProfileModule(
    val activity: ProfileActivity
) {

    @Provides
    fun activity(): ProfileActivity = activity

    @Provides
    fun view(): ProfileContract.View = activity
}
