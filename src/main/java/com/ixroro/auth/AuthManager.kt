/*
 * Keeps sign-in state in PrefManager. authenticated stores the email and account token, and the
 * getters read them back. resetAuth clears them in the background and marks every saved session
 * not attending.
 */
package com.ixroro.auth

import com.ixroro.data.PrefManager
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.model.SessionResult
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AuthManager @Inject constructor(private val prefManager: PrefManager) {

    fun authenticated(email: String, accountToken: String) {
        prefManager.email = email
        prefManager.accountToken = accountToken
    }

    /**
     * Both values must be non-blank, so a stored email with a blank token counts as signed out.
     */
    fun isAuthenticated(): Boolean = prefManager.email.isNotNullOrBlank() &&
            prefManager.accountToken.isNotNullOrBlank()

    fun getEmail() = prefManager.email

    fun getAccountToken() = prefManager.accountToken

    fun getPasswallToken() = prefManager.passwallToken

    fun resetAuth() {
        // The work runs on GlobalScope, so resetAuth returns before the preferences are cleared,
        // and a read straight after it may still see old values.
        GlobalScope.launch {
            prefManager.resetAuth()

            prefManager.mySessions = emptyMap()
            val savedSessions = prefManager.sessions

            val map = savedSessions.toMutableMap()

            // Nobody is signed in any more, so no session is attended
            map.entries.forEach {
                it.setValue(it.value.copy(status = SessionResult.Status.NotAttending))
            }
            prefManager.sessions = map
        }
    }
}
