/*
 * Supplies the activity to Dagger both as itself and as the account View.
 */
package com.ixroro.ui.account

import dagger.Module
import dagger.Provides

@Module
class MyAccountModule(val activity: MyAccountActivity) {

    @Provides
    fun activity() = activity

    @Provides
    fun view(): MyAccountContract.View = activity
}
