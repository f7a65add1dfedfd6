/*
 * Holds one person's profile, activity times, session references, notification opt-ins and tickets
 * as a serializable record, with the nested types Serializable so they can be written along with
 * it.
 */
package com.ixroro.model

import org.threeten.bp.LocalDateTime
import java.io.Serializable

data class Person(
    val id: String,
    val username: String,
    val level: String,
    val email: String,
    val role: String,
    val name: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val company: String,
    val position: String,
    val location: String,
    val about: String,
    val url: String,
    val avatarUrl: String,
    val booth: String,
    val twitterId: String,
    val facebookId: String,
    val linkedInId: String,
    val linkedInUrl: String,
    val fsqId: String,
    val shortLink: String,
    val joined: LocalDateTime,
    val sessions: Collection<String>,
    val `private`: Boolean,
    val lastActive: LocalDateTime,
    val customOrder: Int,
    val eventbriteId: String,
    val optIns: OptIns,
    val tickets: Collection<Ticket>
) : Serializable {

    /**
     * Computed from role at construction; as a body property it is left out of equals, hashCode
     * and toString, and copy recomputes it from the new role.
     */
    val userType: UserType = UserType.fromRole(role)

    /**
     * These fields are var, so changing them alters an existing Person's equality and hash code.
     */
    data class OptIns(
        var emailNotifications: Boolean,
        var individualEmails: Boolean
    ) : Serializable

    data class Ticket(val name: String, val count: Int) : Serializable
}
