/*
 * Holds a server response with an optional token expiry and a collection of Person records, each
 * able to turn itself into the app's core person model through toCore. Person.toCore drives the
 * conversion: it replaces nullable strings with empty text, parses the custom order and ticket
 * counts into integers, converts the joined and last-active timestamps with toLocalDateTime, and
 * hands its nested OptIns and Ticket values to their own toCore methods. No call order or shared
 * state is involved; each conversion reads only the record's own fields.
 */
package com.ixroro.data.user

import com.ixroro.annotations.IgnoreJsonArrayError
import com.ixroro.data.Codable
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.toLocalDateTime
import java.io.Serializable
import com.ixroro.model.Person as PersonModel

data class RoleResponse(

        var tokenExpiry: Long? = null,
        val result: Collection<Person> = emptyList()

) : Serializable {

    /**
     * Every field has a default, so a record built with no arguments has empty strings, a role of
     * "goer", a joined time of 0 and no sessions or tickets.
     */
    data class Person(

            var id: String? = "",
            var level: String? = "",
            var username: String = "",
            var optins: OptIns? = null,
            var email: String? = "",
            var role: String = "goer",
            var name: String? = "",
            var first_name: String? = "",
            var last_name: String? = "",
            var phone: String? = "",
            var company: String? = "",
            var position: String? = "",
            var location: String? = "",
            var about: String? = "",
            var url: String? = "",
            var avatar: String? = "",
            var booth: String? = "",
            var twitter_uid: String? = "",
            var fb_uid: String? = "",
            var li_uid: String? = "",
            var li_url: String? = "",
            var fsq_uid: String? = "",
            var shortlink: String? = "",
            var joined: Long = 0,
            @IgnoreJsonArrayError
            var sessions: Collection<String> = emptyList(),
            var privacy_mode: Boolean = false,
            var lastactive: Long? = 0,
            var customorder: String? = "",
            var eventbrite_id: String? = "",
            var tickets: Collection<Ticket>? = emptyList()

    ) : Serializable, Codable<PersonModel> {

        override fun toCore(): PersonModel {

            // Null or blank text gives an order of 0; otherwise the text is read as an integer, so
            // "3" gives 3.
            val order = if (customorder.isNotNullOrBlank()) {
                customorder!!.toInt()
            } else {
                0
            }

            val joinedDate = joined.toLocalDateTime()
            val lastActiveDate = lastactive.toLocalDateTime()

            // Missing opt-ins become a core OptIns with both flags false.
            val optIns = optins?.toCore() ?: PersonModel.OptIns(false, false)

            // A null ticket collection becomes an empty list; otherwise each ticket is converted
            // one by one, keeping its order.
            val tickets = tickets
                    ?.map {
                        it.toCore()
                    } ?: listOf()

            // Arguments are positional, so their order must match the core model's constructor;
            // every nullable string falls back to "".
            return PersonModel(id ?: "",
                    username,
                    level ?: "",
                    email ?: "",
                    role,
                    name ?: "",
                    first_name ?: "",
                    last_name ?: "",
                    phone ?: "",
                    company ?: "",
                    position ?: "",
                    location ?: "",
                    about ?: "",
                    url ?: "",
                    avatar ?: "",
                    booth ?: "",
                    twitter_uid ?: "",
                    fb_uid ?: "",
                    li_uid ?: "",
                    li_url ?: "",
                    fsq_uid ?: "",
                    shortlink ?: "",
                    joinedDate,
                    sessions,
                    privacy_mode,
                    lastActiveDate,
                    order,
                    eventbrite_id ?: "",
                    optIns,
                    tickets
            )
        }

        data class OptIns(
                var opt_email_notifications: Boolean,
                var opt_email_individual: Boolean
        ) : Codable<PersonModel.OptIns> {
            override fun toCore(): PersonModel.OptIns {
                return PersonModel.OptIns(opt_email_notifications,
                        opt_email_individual
                )
            }

            // The textual form uses the API's dashed key names
            override fun toString(): String {
                return "OptIns(opt-email-notifications=$opt_email_notifications, opt-email-individual=$opt_email_individual)"
            }
        }

        data class Ticket(
                var name: String = "",
                var count: String = "0"
        ) : Codable<PersonModel.Ticket> {
            override fun toCore(): PersonModel.Ticket {

                // Unlike customorder, bad text never escapes here: "5" gives 5, while "" or "five"
                // throw NumberFormatException, which is caught and gives 0.
                val ticketCount = try {
                    count.toInt()
                } catch (e: NumberFormatException) {
                    0
                }

                return PersonModel.Ticket(name, ticketCount)
            }
        }
    }
}
