/*
 * Provides the activity both as itself and as the contract's View, which the presenter receives.
 */
package com.ixroro.ui.directory

import dagger.Module
import dagger.Provides

@Module
class DirectoryModule(val activity: DirectoryActivity) {
    @Provides fun activity(): DirectoryActivity = activity

    @Provides fun view(): DirectoryContract.View = activity
}
