/*
 * Pairs the account screen's view and presenter: the presenter runs each toggle, logout and
 * refresh request, then drives the view through these callbacks.
 */
package com.ixroro.ui.account

import com.ixroro.model.Config
import com.ixroro.model.Person
import com.ixroro.ui.base.BaseView

interface MyAccountContract {

    interface View : BaseView {
        /**
         * The presenter passes skipListener = true when it puts a toggle back after a failed
         * request.
         */
        fun setPrivateToggle(person: Person, skipListener: Boolean = false)
        fun setEmailAnnouncementToggle(person: Person, skipListener: Boolean = false)
        fun setEmailReminderToggle(person: Person, skipListener: Boolean = false)
        fun showMessage(message: String)
        fun openEventSearch(clearStack: Boolean = false)
    }

    interface Presenter {
        fun toggleProfilePrivacy(person: Person, isPrivate: Boolean)
        fun toggleEmailAnnouncements(person: Person, isOn: Boolean)
        fun toggleEmailReminder(person: Person, isOn: Boolean)
        val eventConfig: Config
        fun logOut(eventConfig: Config)
        fun refreshData()
        fun onDestroy()
    }

    interface Model
}
