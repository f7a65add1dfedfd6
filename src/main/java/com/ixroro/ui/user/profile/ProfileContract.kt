/*
 * Profile screen contract: the view can close itself, and the presenter saves a Person and is torn
 * down.
 */
package com.ixroro.ui.user.profile

import com.ixroro.model.Person
import com.ixroro.ui.base.BaseView

interface ProfileContract {

    interface View : BaseView {

        fun exit()
    }

    interface Presenter {

        fun save(person: Person)

        fun onDestroy()
    }

    interface Model
}
