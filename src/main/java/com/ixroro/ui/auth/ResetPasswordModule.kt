/*
 * Dagger module that provides the given ResetPasswordActivity both as itself and as the contract's
 * View.
 */
package com.ixroro.ui.auth

import dagger.Module
import dagger.Provides

@Module
class ResetPasswordModule(val activity: ResetPasswordActivity) {

    @Provides
    fun activity(): ResetPasswordActivity = activity

    @Provides
    fun view(): ResetPasswordContract.View = activity
}
