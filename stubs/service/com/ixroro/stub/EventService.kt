// Event-service stand-in: the main site and one server per event on okhttp's MockWebServer, answering every call from event-service.json and the request.
package com.ixroro.stub

import com.squareup.moshi.Moshi
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.nio.ByteBuffer
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * [start] opens the main site and one server per event (events are told apart by origin, as the
 * app expects) and sets the system property "ixroro.site" to [siteUrl]; [close] stops them.
 * Accounts and tokens are site-wide; going lists, survey answers and passwall passes belong to
 * each event. Errors answer `{status, message}` with an HTTP code (401 sign-in, 403 gated,
 * 404 unknown, 400 bad request, 409 conflict).
 */
class EventService private constructor(private val lead: String?) : Closeable {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val data = normalize(json.fromJson(
        EventService::class.java.getResourceAsStream("/event-service.json")!!.reader().readText())).obj()
    private val now = Instant.now().epochSecond
    /** The data's modification time: site/sync answers `unchanged` from it on. */
    private val modified = now
    private val site = MockWebServer()
    private val accounts = data.objs("users").map { LinkedHashMap(it) }.toMutableList()
    private val tokens = HashMap<String, String>()
    private val events = data.objs("events").map { Event(it) }
    private val log = CopyOnWriteArrayList<HttpUrl>()

    /** Origin of the main site, the value of "ixroro.site". */
    val siteUrl: String get() = site.url("/").toString().removeSuffix("/")

    /** Ids of the events in the data. */
    val eventIds: List<String> get() = events.map { it.id }

    /** Base URL (with its trailing slash) of the event with this id. */
    fun eventUrl(id: String): String = event(id).base

    /** Every request received so far (on any server) whose path ends with [call]. */
    fun received(call: String): List<HttpUrl> = log.filter { it.encodedPath().endsWith(call) }

    override fun close() {
        if (System.getProperty(SITE_PROPERTY) == siteUrl) System.clearProperty(SITE_PROPERTY)
        events.forEach { it.server.shutdown() }
        site.shutdown()
    }

    private fun open(): EventService {
        site.setDispatcher(Door(null))
        site.start()
        events.forEach { it.server.setDispatcher(Door(it)); it.server.start() }
        System.setProperty(SITE_PROPERTY, siteUrl)
        return this
    }

    private class Fail(val code: Int, message: String) : Exception(message)

    private inner class Door(private val event: Event?) : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl
            log += url
            return try {
                synchronized(this@EventService) { if (event == null) siteCall(url) else eventCall(event, url) }
            } catch (f: Fail) {
                reply(mapOf("status" to "error", "message" to f.message), f.code)
            }
        }
    }

    private inner class Event(raw: Map<String, Any?>) {
        val id = raw.str("id")
        val title = raw.str("title")
        val server = MockWebServer()
        val base: String get() = server.url("/").toString()
        val zone: ZoneId = ZoneId.of(raw.str("timezone", "UTC"))
        val locale = raw.str("locale", "en_US")
        val today: LocalDate = LocalDate.now(zone)
        val config = raw["config"].obj()
        val types = raw.objs("types")
        val venues = raw.objs("venues")
        val sessions = raw.objs("sessions").sortedBy { startOf(it) }
        val people = raw.objs("people")
        val page = raw["custom_page"]?.obj()
        val survey = raw["survey"]?.obj() ?: emptyMap()
        val password = raw["passwall"] as String?
        val invited = if (raw.containsKey("invited")) raw.strs("invited") else null
        val going = LinkedHashMap<String, MutableSet<String>>()
        val waitlist = LinkedHashMap<String, MutableSet<String>>()
        val passes = HashSet<String>()
        val answers = HashMap<String, Pair<String, String>>()
        val start get() = sessions.minOf { startOf(it) }
        val end get() = sessions.maxOf { endOf(it) }
        val current get() = end >= now

        init {
            raw["going"].obj().forEach { (user, ids) -> going[user] = (ids as List<*>).map { it as String }.toMutableSet() }
        }

        /**
         * Session times come from a day offset added to the day this object was built plus a clock
         * time, so day 1 with start 09:30 is tomorrow at 09:30 in the event's zone. Events here
         * therefore always sit around the day of the run, while the real service keeps the fixed
         * dates each event was given.
         */
        fun time(s: Map<String, Any?>, key: String) =
            today.plusDays(s.num("day").toLong()).atTime(LocalTime.parse(s.str(key))).atZone(zone)
        fun startOf(s: Map<String, Any?>) = time(s, "start").toEpochSecond()
        fun endOf(s: Map<String, Any?>) = time(s, "end").toEpochSecond()
        fun url(path: String) = if (path.isEmpty() || path.contains("://")) path else base + path
        fun venue(name: String) = venues.firstOrNull { it.str("name") == name } ?: emptyMap()
        fun session(id: String?) = sessions.firstOrNull { it.str("id") == id } ?: throw Fail(404, "No session $id.")
        fun date(epoch: Long) = Instant.ofEpochSecond(epoch).atZone(zone).toLocalDate()
        fun clock(epoch: Long) = Instant.ofEpochSecond(epoch).atZone(zone).format(CLOCK)
        fun flag(key: String) = config.bool(key)
    }

    // ---------------------------------------------------------------------------------------
    // Main site
    // ---------------------------------------------------------------------------------------

    private fun siteCall(url: HttpUrl): MockResponse = when (url.encodedPath()) {
        "/api/site/apps" -> {
            val ids = data["apps"].obj()[url.queryParameter("app_id")] as List<*>?
                ?: throw Fail(404, "No app with id ${url.queryParameter("app_id")}.")
            val listed = ids.map { event(it as String) }
            val current = listed.filter { it.current }.sortedBy { it.start }.sortedBy { if (it.id == lead) 0 else 1 }
            reply(mapOf("result" to (current + listed.filter { !it.current }.sortedByDescending { it.start }).map(::listing)))
        }
        "/api/site/search" -> {
            val words = param(url, "query").lowercase().split(" ").filter { it.isNotBlank() }
            val found = events.filter { e -> words.all { e.title.lowercase().contains(it) } }.sortedBy { it.start }
            reply(mapOf("result" to found.map(::listing)))
        }
        "/api/auth/token/get" -> {
            val name = param(url, "username")
            val account = accounts.firstOrNull { it.str("username") == name || it.str("email").equals(name, true) }
            if (account == null || account.str("password") != param(url, "password")) {
                throw Fail(401, "Invalid username or password.")
            }
            val token = "tok-" + UUID.randomUUID()
            tokens[token] = account.str("username")
            reply(mapOf("token_expiry" to expiry(), "result" to mapOf("token" to token)))
        }
        "/api/auth/token/revoke" -> {
            tokens.remove(param(url, "token")) ?: throw Fail(401, "Unknown token.")
            reply(mapOf("result" to mapOf("result" to "revoked")))
        }
        "/api/auth/token/extend" -> {
            val token = param(url, "token")
            if (token !in tokens) throw Fail(401, "Unknown token.")
            reply(mapOf("token_expiry" to expiry(), "result" to mapOf("token" to token)))
        }
        else -> accountCall(null, url.encodedPath().removePrefix(API), url)
            ?: throw Fail(404, "No such call on the main site.")
    }

    private fun listing(e: Event) = mapOf(
        "id" to e.id, "base" to e.base, "title" to e.title, "date_range" to dateRange(e),
        "start" to e.start, "end" to e.end, "locale" to e.locale, "timezone" to e.zone.id,
        "privacy" to e.config["privacy"], "group" to if (e.current) "Current" else "Past Event",
        "thumbnails" to listOf(mapOf("size" to "small", "url" to e.url("img/thumb-${e.id}.png?w=144&h=144"),
            "height" to 144, "width" to 144)))

    private fun dateRange(e: Event): String {
        val first = e.date(e.start)
        val last = e.date(e.end)
        return when {
            first == last -> first.format(DAY_YEAR)
            first.month == last.month -> "${first.format(DAY)} - ${last.dayOfMonth}, ${last.year}"
            else -> "${first.format(DAY)} - ${last.format(DAY_YEAR)}"
        }
    }

    // ---------------------------------------------------------------------------------------
    // Accounts (site-wide; answered by the main site and by every event)
    // ---------------------------------------------------------------------------------------

    private fun accountCall(e: Event?, call: String, url: HttpUrl): MockResponse? = when (call) {
        "user/get" -> {
            val token = if (url.queryParameter("by") == "user_token") url.queryParameter("term") else null
            val account = account(tokens[token] ?: user(url))
            reply(mapOf("token_expiry" to expiry(), "result" to pick(person(e, account, "goer"), url.queryParameter("fields"))))
        }
        "user/mod" -> {
            val account = account(user(url))
            val email = url.queryParameter("email")
            if (email != null && accounts.any { it !== account && it.str("email").equals(email, true) }) {
                throw Fail(409, "An account with this email already exists.")
            }
            mapOf("email" to "email", "full_name" to "name", "phone" to "phone", "about" to "about",
                "company" to "company", "position" to "position", "location" to "location", "url" to "url",
                "password" to "password").forEach { (query, key) -> url.queryParameter(query)?.let { account[key] = it } }
            // "privacy" is the public flag (1 public, 0 private); "privacy_mode" says private directly
            url.queryParameter("privacy")?.let { account["privacy_mode"] = it == "0" }
            url.queryParameter("privacy_mode")?.let { account["privacy_mode"] = it in setOf("1", "true", "Y") }
            url.queryParameter("optins")?.let { text ->
                val optIns = LinkedHashMap(account["optins"]?.obj() ?: emptyMap())
                (json.fromJson(text) as? Map<*, *> ?: throw Fail(400, "optins must be a JSON object.")).forEach { (k, v) ->
                    optIns[(k as String).replace('-', '_')] = v == true || v == "1" || v == "true"
                }
                account["optins"] = optIns
            }
            reply(mapOf("token_expiry" to expiry(), "result" to person(e, account, "goer")))
        }
        "user/add" -> {
            val name = param(url, "full_name")
            val email = param(url, "email")
            val password = param(url, "password")
            if (accounts.any { it.str("email").equals(email, true) }) {
                throw Fail(409, "An account with this email already exists.")
            }
            val stem = email.substringBefore('@').lowercase().filter { it.isLetterOrDigit() }.ifEmpty { "user" }
            val username = generateSequence(1) { it + 1 }.map { if (it == 1) stem else "$stem$it" }
                .first { u -> accounts.none { it.str("username") == u } }
            // New accounts live only in this object's memory and are gone once it is closed or
            // rebuilt, unlike accounts on the real service. The username comes from the email's
            // local part: Jo.Ann@host gives joann, and joann2 if joann is taken.
            accounts += linkedMapOf("username" to username, "email" to email, "password" to password, "name" to name,
                "privacy_mode" to false, "optins" to mapOf("opt_email_notifications" to true, "opt_email_individual" to true))
            reply(mapOf("result" to mapOf("status" to "OK", "username" to username, "password" to password,
                "id" to "u${accounts.size}", "modified" to Instant.now().epochSecond)))
        }
        "user/forgot" -> {
            val name = url.queryParameter("username") ?: url.queryParameter("email")
                ?: throw Fail(400, "Give a username or an email.")
            val account = accounts.firstOrNull { it.str("username") == name || it.str("email").equals(name, true) }
                ?: throw Fail(404, "No account found for $name.")
            // Only the message is returned; this stub sends no email, while the real service mails
            // the reset link that the message speaks of.
            reply(mapOf("result" to mapOf("message" to "We sent a link to reset your password to ${account.str("email")}.")))
        }
        else -> null
    }

    private fun user(url: HttpUrl): String? = tokens[url.queryParameter("user_token")]

    private fun account(username: String?) = accounts.firstOrNull { it.str("username") == username }
        ?: throw Fail(401, "Please sign in again: the token is not valid.")

    // ---------------------------------------------------------------------------------------
    // Events
    // ---------------------------------------------------------------------------------------

    private fun eventCall(e: Event, url: HttpUrl): MockResponse {
        val path = url.encodedPath()
        if (!path.startsWith(API)) return asset(e, path, url)
        val call = path.removePrefix(API)
        if (e.password != null && call != "auth/passwall/get" && url.queryParameter("passwall") !in e.passes) {
            throw Fail(403, "This event is protected by a password.")
        }
        if (e.invited != null && call !in setOf("site/sync", "user/add", "user/forgot", "auth/passwall/get")) {
            val user = user(url) ?: if (call == "user/get") tokens[url.queryParameter("term")] else null
            if (user == null) throw Fail(401, "Please sign in to see this event.")
            if (user !in e.invited) throw Fail(403, "You are not invited to this event.")
        }
        accountCall(e, call, url)?.let { return it }
        return when (call) {
            "site/sync" -> reply(mapOf("result" to config(e, url.queryParameter("modified")?.toLongOrNull() ?: 0)))
            "role/export" -> reply(mapOf("result" to people(e, param(url, "role")).map { pick(it, url.queryParameter("fields")) }))
            "session/export" -> reply(mapOf("result" to e.sessions.map { session(e, it) }))
            "going/schedule" -> {
                val user = account(user(url)).str("username")
                val mine = e.going[user].orEmpty().map { it to false } + e.waitlist[user].orEmpty().map { it to true }
                reply(mapOf("result" to mine.map { (id, waiting) -> goingItem(e, user, e.session(id), "added", waiting) }))
            }
            "going/add", "going/del" -> {
                val user = account(user(url)).str("username")
                val s = e.session(url.queryParameter("sessions"))
                val id = s.str("id")
                if (e.config["privacy"].obj().bool("schedulefreeze")) {
                    throw Fail(403, "Scheduling for this event has been frozen.")
                }
                val mine = e.going.getOrPut(user) { linkedSetOf() }
                val waiting = e.waitlist.getOrPut(user) { linkedSetOf() }
                if (call == "going/del") {
                    mine.remove(id)
                    waiting.remove(id)
                    reply(mapOf("result" to goingItem(e, user, s, "removed", false)))
                } else {
                    if (id !in mine && id !in waiting) {
                        when {
                            seatsLeft(e, s) != 0 -> mine += id
                            e.flag("waitlist_enabled") -> waiting += id
                            else -> throw Fail(409, strings().str("ticketing_message_countexceeded"))
                        }
                    }
                    reply(mapOf("result" to goingItem(e, user, s, "added", id in waiting)))
                }
            }
            "survey/render" -> {
                val s = e.session(param(url, "sessionid"))
                val user = user(url)
                val (rating, feedback) = e.answers["$user|${s.str("id")}"] ?: ("" to "")
                reply(mapOf("result" to mapOf("renderstate" to surveyState(e, s, user), "survey" to listOf(
                    mapOf("key" to "intro", "name" to "intro", "type" to "label", "value" to e.survey.str("intro", "What did you think?")),
                    mapOf("name" to "rating", "type" to "rating", "value" to rating, "required" to true),
                    mapOf("name" to "feedback", "type" to "textarea", "value" to feedback,
                        "placeholder" to e.survey.str("placeholder", "Your feedback"), "required" to false)))))
            }
            "survey/save" -> {
                val s = e.session(param(url, "sessionid"))
                val user = account(user(url)).str("username")
                if (surveyState(e, s, user) != "t") throw Fail(403, "This session can't be rated now.")
                val rating = url.queryParameter("rating").orEmpty()
                if (rating !in setOf("y", "m", "n")) throw Fail(400, "Please choose a rating.")
                e.answers["$user|${s.str("id")}"] = rating to url.queryParameter("feedback").orEmpty()
                reply(mapOf("result" to mapOf("status" to "OK", "result" to emptyList<Any>())))
            }
            "auth/passwall/get" -> {
                if (e.password == null) throw Fail(400, "This event has no password.")
                if (param(url, "password") != e.password) throw Fail(401, "Incorrect password.")
                val pass = "pass-" + UUID.randomUUID()
                e.passes += pass
                reply(mapOf("result" to mapOf("token" to pass)))
            }
            "assets/custom_page" -> {
                val page = e.page?.takeIf { e.flag("custom_page_enabled") } ?: throw Fail(404, "This event has no custom page.")
                reply(mapOf("result" to mapOf("status" to "active", "caption" to page.str("caption"), "content" to page.str("content"))))
            }
            "assets/mapdata" -> {
                if (!e.flag("geo_map")) throw Fail(404, "This event has no map.")
                reply(geoMap(e, url.queryParameter("context"), user(url)))
            }
            else -> throw Fail(404, "No such call: $call.")
        }
    }

    private fun config(e: Event, since: Long): Map<String, Any?> {
        if (since >= modified) return mapOf("base" to e.base, "modified" to modified, "status" to "unchanged")
        val c = LinkedHashMap(e.config)
        listOf("banner", "file_map", "sponsor_banner", "sponsor_url").forEach { k -> (c[k] as String?)?.let { c[k] = e.url(it) } }
        val days = generateSequence(e.date(e.start)) { it.plusDays(1) }.takeWhile { !it.isAfter(e.date(e.end)) }
        val typeOf = { s: Map<String, Any?> -> s.str("type") }
        c.putAll(mapOf(
            "base" to e.base, "modified" to modified, "status" to "updated", "title" to e.title,
            "start" to e.start, "end" to e.end, "locale" to e.locale, "timezone" to e.zone.id, "strings" to strings(),
            "type" to e.types.mapIndexed { i, t ->
                val ofType = e.sessions.filter { typeOf(it) == t.str("name") }
                mapOf("id" to "t${i + 1}", "confid" to e.id, "name" to t.str("name"), "letter" to t.str("letter"),
                    "sortorder" to i + 1, "nums" to ofType.size, "color" to t.str("color"),
                    "subtypes" to t.strs("subtypes").map { sub -> mapOf("name" to sub, "nums" to ofType.count { sub in it.strs("subtypes") }) })
            },
            "venues" to e.venues.map { v ->
                mapOf("name" to v.str("name"), "address" to v.str("address"), "nums" to e.sessions.count { it.str("venue") == v.str("name") })
            },
            "filters" to listOf("audience", "subject").map { key ->
                val values = e.sessions.flatMap { it.strs(key) }
                mapOf("id" to key, "name" to strings().str(key, key), "options" to values.distinct().sorted().map { v ->
                    mapOf("id" to v.lowercase().replace(' ', '-'), "name" to v, "nums" to values.count { it == v }.toString())
                })
            }.filter { (it["options"] as List<*>).isNotEmpty() },
            "dates" to days.associate { it.toString() to it.format(WEEKDAY) },
            "datespan" to dateRange(e),
            "sessioncount" to e.sessions.size,
            "peoplecount" to e.people.size))
        return c
    }

    private fun strings(): Map<String, Any?> = data["strings"].obj()

    private fun people(e: Event, role: String): List<Map<String, Any?>> {
        val listed = e.people.filter { it.str("role") == role }.map { person(e, it, role) }
        if (role != "goer") return listed
        val names = listed.map { it["username"] }
        return listed + accounts
            .filter { a -> a.str("username") !in names && e.going[a.str("username")].orEmpty().isNotEmpty() }
            .map { person(e, it, role) }
    }

    /** A person as the service sends one: data or account fields (never the password). */
    private fun person(e: Event?, p: Map<String, Any?>, role: String): Map<String, Any?> {
        val name = p.str("name")
        val username = p.str("username")
        // Joined and lastactive are both fixed at 90 days (7,776,000 seconds) before this object
        // was built, whatever the account has done; the real service reports each member's own
        // dates.
        val joined = now - 90 * 86400
        return linkedMapOf(
            "id" to username, "username" to username, "level" to p.str("level"), "email" to p.str("email"),
            "role" to p.str("role", role), "name" to name, "first_name" to name.substringBefore(' '),
            "last_name" to name.substringAfter(' ', ""), "phone" to p.str("phone"), "company" to p.str("company"),
            "position" to p.str("position"), "location" to p.str("location"), "about" to p.str("about"),
            "url" to (e?.url(p.str("url")) ?: p.str("url")), "avatar" to (e?.url(p.str("avatar")) ?: ""),
            "booth" to p.str("booth"), "twitter_uid" to "", "fb_uid" to "", "li_uid" to "", "li_url" to "", "fsq_uid" to "",
            "shortlink" to (e?.url("u/$username") ?: ""), "joined" to joined, "lastactive" to joined, "customorder" to "",
            "eventbrite_id" to "", "privacy_mode" to p.bool("privacy_mode"),
            "sessions" to e?.going?.get(username).orEmpty().toList(),
            "optins" to (p["optins"] ?: mapOf("opt_email_notifications" to false, "opt_email_individual" to false)))
    }

    private fun pick(p: Map<String, Any?>, fields: String?): Map<String, Any?> {
        val wanted = fields?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
        return if (wanted.isNullOrEmpty()) p else p.filterKeys { it in wanted }
    }

    private fun session(e: Event, s: Map<String, Any?>): Map<String, Any?> {
        val type = e.types.indexOfFirst { it.str("name") == s.str("type") }
        val venue = e.venue(s.str("venue"))
        val start = e.startOf(s)
        val end = e.endOf(s)
        val capacity = s.num("capacity").toInt()
        val left = seatsLeft(e, s)
        val cast = { key: String, role: String ->
            s.strs(key).mapNotNull { u -> e.people.firstOrNull { it.str("username") == u } }.map { person(e, it, role) }
        }
        return linkedMapOf(
            "id" to s.str("id"), "name" to s.str("name"), "description" to s.str("description"),
            "event_type" to if (type < 0) emptyList() else listOf(s.str("type")), "event_type_sort" to type + 1,
            "event_subtype" to s.strs("subtypes"), "venue" to s.str("venue"), "address" to venue.str("address"),
            "speakers" to cast("speakers", "speaker"), "moderators" to cast("moderators", "admin"),
            "artists" to cast("artists", "artist"), "sponsors" to cast("sponsors", "sponsor"),
            "exhibitors" to cast("exhibitors", "exhibitor"),
            "seats" to (left ?: 0), "seats_status" to seatStatus(e, s),
            "seats_title" to if (left == null) "" else "$left of $capacity seats left",
            "company" to emptyList<String>(), "audience" to s.strs("audience"), "subject" to s.strs("subject"),
            "geo_area" to emptyList<String>(), "rsvp_url" to e.url(s.str("rsvp")),
            "start" to start, "end" to end, "start_date_group" to e.date(start).toString(),
            "time_compiled" to "$start|${e.clock(start)}|${e.clock(end)}", "media_url" to "",
            "lat" to venue.num("lat").toString(), "lon" to venue.num("lon").toString(),
            "shortlink" to e.url("s/${s.str("id")}"),
            "files" to s.objs("files").map { mapOf("name" to it.str("name"), "path" to e.url(it.str("path"))) })
    }

    /** Seats still free, or null when the session has no capacity limit. */
    private fun seatsLeft(e: Event, s: Map<String, Any?>): Int? {
        val capacity = s.num("capacity").toInt()
        if (capacity == 0) return null
        return maxOf(capacity - e.going.values.count { s.str("id") in it }, 0)
    }

    private fun seatStatus(e: Event, s: Map<String, Any?>): String {
        val left = seatsLeft(e, s) ?: return ""
        val share = left.toDouble() / s.num("capacity")
        return when {
            left == 0 -> if (e.flag("waitlist_enabled")) "waitlist" else "full"
            share <= 0.2 -> "filling"
            share <= 0.5 -> "limited"
            else -> "free"
        }
    }

    private fun goingItem(e: Event, user: String, s: Map<String, Any?>, change: String, waiting: Boolean) = mapOf(
        "id" to s.str("id"), "username" to user, "privacy_mode" to account(user).bool("privacy_mode"),
        "session" to change, "status" to if (waiting) "waitlisted" else seatStatus(e, s).replace("waitlist", "full"),
        "title" to s.str("name"), "plusones" to 0)

    private fun surveyState(e: Event, s: Map<String, Any?>, user: String?) = when {
        !e.flag("surveyenabled") -> "d"
        user == null -> "n"
        e.startOf(s) > Instant.now().epochSecond -> "s"
        else -> "t"
    }

    private fun geoMap(e: Event, context: String?, user: String?): Map<String, Any?> {
        val point = { lat: Double, lon: Double -> mapOf("type" to "Point", "coordinates" to listOf(lon, lat)) }
        val features = when (context) {
            "sessions" -> e.sessions.map { s ->
                val v = e.venue(s.str("venue"))
                val color = e.types.firstOrNull { it.str("name") == s.str("type") }?.str("color") ?: "#EEEEEE"
                mapOf("type" to "Feature", "id" to s.str("id"), "geometry" to point(v.num("lat"), v.num("lon")),
                    "properties" to mapOf("id" to s.str("id"), "name" to s.str("name"), "title" to s.str("name"),
                        "status" to if (e.endOf(s) < Instant.now().epochSecond) "past" else "active",
                        "is-attending" to (user != null && s.str("id") in e.going[user].orEmpty()),
                        "marker-size" to "medium", "marker-color" to color.removePrefix("#"),
                        "description" to s.str("description"), "starts" to e.startOf(s), "ends" to e.endOf(s),
                        "time" to e.clock(e.startOf(s)), "venue" to v.str("name"), "address" to v.str("address"),
                        "seats-status" to seatStatus(e, s), "seats-available" to (seatsLeft(e, s) ?: 0), "type" to "session"))
            }
            "venues" -> e.venues.mapIndexed { i, v ->
                mapOf("type" to "Feature", "id" to "v${i + 1}", "geometry" to point(v.num("lat"), v.num("lon")),
                    "properties" to mapOf("id" to "v${i + 1}", "name" to v.str("name"), "title" to v.str("name"),
                        "venue" to v.str("name"), "address" to v.str("address"), "marker-size" to "large",
                        "marker-color" to "FE7569", "type" to "venue"))
            }
            else -> throw Fail(400, "Unknown map context $context.")
        }
        val offset = e.zone.rules.getOffset(Instant.ofEpochSecond(e.start)).totalSeconds / 3600.0
        return mapOf("type" to "FeatureCollection", "features" to features, "_meta" to mapOf(
            "location" to e.config.str("location"), "tz" to e.zone.id, "tz_offset" to offset, "status" to "active",
            "starts" to e.start, "ends" to e.end,
            "center" to listOf(e.venues.map { it.num("lon") }.average(), e.venues.map { it.num("lat") }.average())))
    }

    /** Images (solid PNGs), files and pages the data's paths point at. */
    private fun asset(e: Event, path: String, url: HttpUrl): MockResponse {
        val name = path.substringAfterLast('/')
        return when {
            path.startsWith("/img/") && name.endsWith(".png") -> {
                val size = { k: String -> (url.queryParameter(k)?.toIntOrNull() ?: 160).coerceIn(1, 1200) }
                // Every image is drawn as one solid colour, picked from PALETTE by the file name's
                // hash, at the w and h query sizes. Each size defaults to 160 and is clamped to
                // 1..1200, so w=5000 gives 1200 pixels. The real service returns the picture
                // stored at that path instead.
                MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(Buffer().write(png(size("w"), size("h"), PALETTE[Math.floorMod(name.hashCode(), PALETTE.size)])))
            }
            listOf("/files/", "/pages/", "/s/", "/u/").any { path.startsWith(it) } -> {
                val title = e.sessions.firstOrNull { path == "/s/${it.str("id")}" }?.str("name")
                    ?: name.replace('-', ' ').replaceFirstChar { it.uppercase() }
                // Files, pages and the s/ and u/ short links all answer a small HTML page. Its
                // title is the matching session's name, or else the file name with dashes made
                // spaces and a capital first letter, so my-notes.pdf becomes "My notes.pdf". It is
                // not the document or profile the real service links to.
                MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><head><title>$title</title></head><body><h1>$title</h1><p>${e.title}</p></body></html>")
            }
            else -> MockResponse().setResponseCode(404).setBody("Not found")
        }
    }

    private fun event(id: String) = events.firstOrNull { it.id == id } ?: throw IllegalArgumentException("No event $id")

    private fun param(url: HttpUrl, name: String) =
        url.queryParameter(name)?.takeIf { it.isNotBlank() } ?: throw Fail(400, "Missing $name.")

    private fun expiry() = Instant.now().epochSecond + 30 * 86400

    private fun reply(body: Any?, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toJson(body))

    companion object {
        /** The app id SplashActivity sends to site/apps. */
        const val APP_ID = "YOUR_SCHED_APP_ID"
        const val SITE_PROPERTY = "ixroro.site"
        private const val API = "/api/v2.0/"
        private val CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        private val DAY = DateTimeFormatter.ofPattern("MMM d", Locale.US)
        private val DAY_YEAR = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
        private val WEEKDAY = DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US)
        /** Kept here so the quieter level holds (loggers are weakly referenced). */
        private val SERVER_LOG = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }
        private val PALETTE = intArrayOf(0x1565C0, 0x2E7D32, 0xC62828, 0x6A1B9A, 0x00838F, 0xEF6C00)

        /**
         * Starts the stand-in and points the app's main-site calls at it ("ixroro.site"). [lead]
         * names a current event to list first in site/apps (the one SplashActivity opens).
         */
        @JvmStatic
        @JvmOverloads
        fun start(lead: String? = null): EventService = EventService(lead).open()

        @Suppress("UNCHECKED_CAST")
        private fun Any?.obj(): Map<String, Any?> = this as Map<String, Any?>? ?: emptyMap()
        private fun Map<String, Any?>.str(key: String, default: String = "") = this[key] as? String ?: default
        private fun Map<String, Any?>.num(key: String) = (this[key] as? Number)?.toDouble() ?: 0.0
        private fun Map<String, Any?>.bool(key: String) = this[key] as? Boolean ?: false
        private fun Map<String, Any?>.strs(key: String) = (this[key] as? List<*>).orEmpty().map { it as String }
        private fun Map<String, Any?>.objs(key: String) = (this[key] as? List<*>).orEmpty().map { it.obj() }

        /** Whole numbers read from JSON as doubles are written back as integers. */
        private fun normalize(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { (k, v) -> k to normalize(v) }
            is List<*> -> value.map { normalize(it) }
            else -> value
        }

        private fun png(width: Int, height: Int, rgb: Int): ByteArray {
            val row = ByteArray(1 + width * 3)
            for (x in 0 until width) {
                row[1 + 3 * x] = (rgb shr 16).toByte()
                row[2 + 3 * x] = (rgb shr 8).toByte()
                row[3 + 3 * x] = rgb.toByte()
            }
            val pixels = ByteArrayOutputStream()
            DeflaterOutputStream(pixels).use { out -> repeat(height) { out.write(row) } }
            val png = ByteArrayOutputStream()
            png.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            val chunk = { type: String, body: ByteArray ->
                val crc = CRC32().apply { update(type.toByteArray()); update(body) }
                png.write(ByteBuffer.allocate(4).putInt(body.size).array())
                png.write(type.toByteArray())
                png.write(body)
                png.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
            }
            chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
            chunk("IDAT", pixels.toByteArray())
            chunk("IEND", ByteArray(0))
            return png.toByteArray()
        }
    }
}

/** Starts the stand-in from a shell; prints the main site's address, then each event's. */
fun main() {
    val service = EventService.start()
    println(service.siteUrl)
    println("Event-service stand-in; app id ${EventService.APP_ID}; run the app with -D${EventService.SITE_PROPERTY}=${service.siteUrl}")
    service.eventIds.forEach { println("  $it ${service.eventUrl(it)}") }
}
