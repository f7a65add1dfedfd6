/*
 * Pairs a presenter that takes a user type with a view that receives the matching people.
 */
package com.ixroro.ui.user.list

import com.ixroro.model.Person
import com.ixroro.model.UserType

interface UserListContract {
    interface View : UserView {

        fun updateAdapter(results: List<Person>?)

    }

    interface Presenter {

        fun fetchRole(userType: UserType)
    }

    interface Model {

    }
}
