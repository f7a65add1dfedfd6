/*
 * Defines the MVP contract for the session screen. The Presenter takes a SessionResult to fetch,
 * schedule, unschedule or rate it, and supplies the event Config. The View, which also includes
 * BaseView and UserView, shows results, roles, surveys, messages and filter items. Model declares
 * no members.
 */
package com.ixroro.ui.session

import com.ixroro.model.Config
import com.ixroro.model.Person
import com.ixroro.model.SessionResult
import com.ixroro.model.Survey
import com.ixroro.model.UserType
import com.ixroro.ui.base.BaseView
import com.ixroro.ui.user.list.UserView

interface SessionContract {

    interface View : BaseView, UserView {

        fun updateSession(result: SessionResult?)

        fun setUpRoles(persons: Collection<Person>, userType: UserType)

        fun showMessage(message: String)

        fun showWithFeedback(survey: Survey)

        fun showDefault()

        fun launchAuth()

        fun openAttendees()

        fun updateFilterAdapter(items: List<TypeItem>)
    }

    interface Model

    interface Presenter {

        fun fetchSession(session: SessionResult)

        fun addToSched(session: SessionResult)

        fun removeFromSched(session: SessionResult)

        fun getEventConfig(): Config

        /**
         * Feedback is nullable, so a rating can be passed without any text.
         */
        fun rateSession(session: SessionResult, rating: String, feedback: String?)
    }
}
