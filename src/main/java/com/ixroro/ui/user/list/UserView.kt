/*
 * Lets a list screen open one person, given the view showing them.
 */
package com.ixroro.ui.user.list

import android.view.View

import com.ixroro.model.Person

interface UserView {

    fun openUser(user: Person, userContainer: View)
}
