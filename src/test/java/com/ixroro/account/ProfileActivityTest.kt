/*
 * Signs in, opens the profile editor from My Account and checks its save path. Invalid fields show
 * errors on their containers and send nothing. Valid ones send one user/mod request, update the
 * stored user and close the screen.
 */
package com.ixroro.account

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.auth.signIn
import com.ixroro.ui.user.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest : Harness() {

    @Test
    fun badFieldsAreRefusedAndAChangeIsSavedAndCloses() {
        val account = signIn()
        account.findViewById<View>(R.id.edit_profile).performClick()
        val profile = next(account)
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        val name = profile.findViewById<EditText>(R.id.name)
        val email = profile.findViewById<EditText>(R.id.email)
        val save = profile.findViewById<View>(R.id.button_save)
        // A whitespace-only name and an email without @ are refused in the same save, so both
        // container errors appear together.
        name.setText(" ")
        email.setText("ada.example.org")
        save.performClick()
        // The errors appear after the click is processed, so the first is awaited and the second
        // is then read directly.
        waitUntil { profile.findViewById<TextInputLayout>(R.id.name_container).error == "Name must not be blank" }
        assertEquals("Please use a valid email format", profile.findViewById<TextInputLayout>(R.id.email_container).error)
        // No request went out while fields were invalid; the single() below depends on this
        // staying zero.
        assertEquals(0, service.received("user/mod").size)

        name.setText("Ada King")
        email.setText("ada@example.org")
        profile.findViewById<EditText>(R.id.company).setText("Ockham Park")
        save.performClick()
        // Waiting on isFinishing covers the save round trip. After it, the name error is cleared,
        // exactly one request was sent, and the stored user has the new name and company.
        waitUntil { profile.isFinishing }
        assertNull(profile.findViewById<TextInputLayout>(R.id.name_container).error)
        val mod = service.received("user/mod").single()
        assertEquals("Ada King", mod.queryParameter("full_name"))
        assertEquals("Ockham Park", mod.queryParameter("company"))
        val user = App.component().prefs().loggedInUser!!
        assertEquals("Ada King", user.name)
        assertEquals("Ockham Park", user.company)
    }
}
