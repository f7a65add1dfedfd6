/*
 * Groups privacy switches as a serializable value; by default attendees are shown and sign-up is
 * allowed, with every other switch off.
 */
package com.ixroro.model

import java.io.Serializable

data class Privacy(
    val showAttendees: Boolean = true,
    val requiresLogin: Boolean = false,
    val showFilesWhenAuthenticated: Boolean = false,
    val requiresPasswall: Boolean = false,
    val freezeSchedule: Boolean = false,
    val allowSignUp: Boolean = true
) : Serializable
