/*
 * Hands the given activity to Dagger both as itself and as the contract's View, so the presenter
 * calls back into it.
 */
package com.ixroro.ui.user.detail

import dagger.Module
import dagger.Provides

@Module
class UserDetailModule(val activity: UserDetailActivity) {

    @Provides
    fun activity(): UserDetailActivity {
        return activity
    }

    @Provides
    fun view(): UserDetailContract.View {
        return activity
    }
}
