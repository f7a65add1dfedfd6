/*
 * Pairs a view that takes schedule updates as a BaseScheduleView with a presenter that finds a
 * person's sessions.
 */
package com.ixroro.ui.user.detail

import com.ixroro.model.Person
import com.ixroro.model.UserType
import com.ixroro.ui.schedule.BaseScheduleView

interface UserDetailContract {
    interface Model

    interface View : BaseScheduleView

    interface Presenter {
        fun getSessionsForUser(user: Person, userType: UserType)
    }
}
