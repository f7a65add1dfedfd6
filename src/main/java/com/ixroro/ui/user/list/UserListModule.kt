/*
 * Dagger module that hands out one activity instance both as itself and as the list view.
 */
package com.ixroro.ui.user.list

import dagger.Module
import dagger.Provides

@Module
class UserListModule(val activity: UserListActivity) {

    @Provides
    fun activity(): UserListActivity {
        return activity
    }

    @Provides
    fun view(): UserListContract.View {
        return activity
    }
}
