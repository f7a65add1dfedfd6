/*
 * Reads stored users for a role from preferences, hides private attendees, and pushes the list to
 * the view.
 */
package com.ixroro.ui.user.list

import com.ixroro.data.PrefManager
import com.ixroro.model.EventStrings
import com.ixroro.model.Person
import com.ixroro.model.UserType

import javax.inject.Inject

class UserListPresenter @Inject constructor(
        val view: UserListContract.View,
        val prefManager: PrefManager)
    : UserListContract.Presenter {


    override fun fetchRole(userType: UserType) {
        view.updateAdapter(getUsersForUserType(userType))
    }


    fun getUsersForUserType(userType: UserType): List<Person> {
        // A missing role gives null and becomes an empty list; a private Attendee is dropped, a
        // private non-attendee kept.
        val filtered = prefManager.users[userType.role]?.values?.filter { !(it.userType == UserType.Attendee && it.private) }
        return filtered ?: listOf()
    }

    fun getEventStrings(): EventStrings {
        // Throws if no config has been loaded yet.
        return prefManager.config!!.strings
    }
}
