/*
 * Maps a user's role string to one of seven fixed user categories, each with a plural display
 * label, a lowercased map key and a comma-separated field list. fromRole matches roles
 * case-insensitively and falls back to Attendee for null or unknown roles, while getComparator
 * chooses how a category's people are sorted.
 */
package com.ixroro.model

import java.io.Serializable

sealed class UserType(val display: String, val role: String, val fields: String = baseFields) : Serializable {

    val mapKey = display.toLowerCase()

    /**
     * readResolve returns the singleton, so deserializing yields this same object and
     * identity-based when branches still match it.
     */
    object Speaker : UserType("Speakers", "speaker") { private fun readResolve(): Any = Speaker }
    object Volunteer : UserType("Volunteers", "volunteer") { private fun readResolve(): Any = Volunteer }
    object Artist : UserType("Artists", "artist") { private fun readResolve(): Any = Artist }
    object Sponsor : UserType("Sponsors", "sponsor", sponsorFields) { private fun readResolve(): Any = Sponsor }
    object Exhibitor : UserType("Exhibitors", "exhibitor") { private fun readResolve(): Any = Exhibitor }
    object Attendee : UserType("Attendees", "goer", goerFields) { private fun readResolve(): Any = Attendee }
    object Moderator : UserType("Moderators", "admin") { private fun readResolve(): Any = Moderator }

    companion object {
        const val baseFields = "id,level,username,name,first_name,last_name,email,company,position,location,about,url,avatar,booth,twitter_uid,fb_uid,li_uid,fsq_uid,shortlink,joined,role"
        private const val goerFields = "$baseFields,sessions,privacy_mode,lastactive"
        private const val sponsorFields = "$baseFields,level"

        /**
         * Keys are compared lowercased in order, each later key breaking ties: "Smith Ann"
         * precedes "smith Bob" because the last names tie and "ann" sorts before "bob".
         */
        private val lastNameComparator = compareBy<Person>({ it.lastName.toLowerCase() }, { it.firstName.toLowerCase() }, { it.username.toLowerCase() })
        private val firstNameComparator = compareBy<Person>({ it.firstName.toLowerCase() }, { it.lastName.toLowerCase() }, { it.username.toLowerCase() })

        fun fromRole(role: String?): UserType = when (role?.toLowerCase()) {
            Speaker.role -> Speaker
            Volunteer.role -> Volunteer
            Artist.role -> Artist
            Sponsor.role -> Sponsor
            Exhibitor.role -> Exhibitor
            Moderator.role -> Moderator
            else -> Attendee
        }

        /**
         * Speakers and attendees sort by last name, and every other category sorts by first name.
         */
        fun getComparator(userType: UserType): Comparator<Person> = when (userType) {
            Speaker -> lastNameComparator
            Attendee -> lastNameComparator
            else -> firstNameComparator
        }
    }
}
