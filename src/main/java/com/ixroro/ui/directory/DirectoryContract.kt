/*
 * Defines the directory screen's MVP roles: the view shows rows and opens a list, and the
 * presenter supplies the rows and the banner URL.
 */
package com.ixroro.ui.directory

import com.ixroro.model.UserType

interface DirectoryContract {
    interface View {
        fun updateAdapter(results: List<DirectoryItem>?)

        fun openList(userType: UserType)
    }

    interface Presenter {
        fun getValidUserTypes()

        fun getSponsorBannerUrl(): String?
    }

    interface Model
}
