package com.ixroro.ui.auth

import dagger.Module
import dagger.Provides

@Module
class AuthenticationModule(val activity: AuthenticationActivity) {

    @Provides
    fun activity(): AuthenticationActivity {
        return activity
    }

    @Provides
    fun view(): AuthenticationContract.View {
        // Requires the activity to implement AuthenticationContract.View, otherwise this cast
        // throws ClassCastException.
        return activity as AuthenticationContract.View
    }
}
