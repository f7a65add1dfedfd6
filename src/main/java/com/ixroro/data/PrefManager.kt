/*
 * Keeps the app's settings, account credentials and cached data models in one private
 * SharedPreferences file, turning each model to and from JSON with the injected Moshi instance.
 * Every property reads through the private getString/getLong helpers and writes through
 * putString/putLong, and each of those writes opens and applies its own editor, so no two
 * properties are written together as one unit. Object getters other than customPage catch any
 * parse failure, log it and return null or an empty map. resetAuth and deleteAll reset groups of
 * properties by assigning defaults, while resetApp wipes the whole file when the stored version
 * marker is older.
 */
package com.ixroro.data

import android.content.Context
import android.content.SharedPreferences
import com.github.zafarkhaja.semver.Version
import com.google.firebase.perf.metrics.AddTrace
import com.ixroro.SchedLogger
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.model.AppList
import com.ixroro.model.Config
import com.ixroro.model.CustomPage
import com.ixroro.model.GeoMap
import com.ixroro.model.MySchedItem
import com.ixroro.model.Person
import com.ixroro.model.SessionFilter
import com.ixroro.model.SessionResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class PrefManager(context: Context, private val moshi: Moshi) {
    /**
     * Opened once per instance and shared by every property, so a read later in the same process
     * sees a value written with apply without waiting for the disk write.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    var baseUrl: String
        get() = getString(Keys.BASE_URL.name, "https://ixroro.com")
        set(value) = putString(Keys.BASE_URL.name, value)

    // Account Tokens
    var email: String
        get() = getString(AccountKeys.EMAIL.name, "")
        set(value) = putString(AccountKeys.EMAIL.name, value)

    var accountToken: String
        get() = getString(AccountKeys.ACCOUNT_TOKEN.name, "")
        set(value) = putString(AccountKeys.ACCOUNT_TOKEN.name, value)

    var passwallToken: String
        get() = getString(AccountKeys.PASSWALL_TOKEN.name, "")
        set(value) = putString(AccountKeys.PASSWALL_TOKEN.name, value)

    /**
     * Reads back 0 when never set, the same value resetAuth writes.
     */
    var lastUpdateTime: Long
        get() = getLong(Keys.UPDATE_TIME.name, 0L)
        set(value) = putLong(Keys.UPDATE_TIME.name, value)

    var loggedInUser: Person?
        @AddTrace(name = "getSavedUser")
        get() = try {
            // A blank stored string counts as absent, so the empty default gives null without
            // calling the adapter.
            getString(Keys.LOGGED_IN_USER.name, "").let {
                if (it.isNotNullOrBlank()) {
                    moshi.adapter(Person::class.java).fromJson(it)
                } else null
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get logged in user")
            null
        }
        set(value) = putString(Keys.LOGGED_IN_USER.name, moshi.adapter(Person::class.java).toJson(value))


    /**
     * Clears credentials by writing blanks and 0, which the getters return just as if nothing had
     * ever been set. The keys stay in the file holding empty values instead of being removed.
     */
    fun resetAuth() {
        email = ""
        accountToken = ""
        passwallToken = ""
        lastUpdateTime = 0L
        loggedInUser = null
    }

    var config: Config?
        @AddTrace(name = "getSavedEventConfig")
        get() = try {
            getString(Keys.CONFIG.name, "").let { data ->
                if (data.isNotNullOrBlank()) {
                    moshi.adapter(Config::class.java).fromJson(data)
                } else null
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get EventConfig")
            null
        }
        set(value) = putString(Keys.CONFIG.name, moshi.adapter(Config::class.java).toJson(value))

    /**
     * Two-level map, e.g. {"a":{"b":{…}}} means outer key "a" maps to a map whose key "b" holds
     * one Person. Both the getter and the setter rebuild the adapter from the nested type on every
     * call.
     */
    var users: Map<String, Map<String, Person>>
        @AddTrace(name = "getSavedUsers")
        get() = try {
            // The inner Map<String, Person> type is built first and then used as the value type of
            // the outer map on the next line.
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Person::class.java)
            val realType = Types.newParameterizedType(Map::class.java, String::class.java, type)
            val jsonAdapter: JsonAdapter<Map<String, Map<String, Person>>> = moshi.adapter(realType)
            getString(Keys.USERS.name, "").let { data ->
                if (data.isNotNullOrBlank()) {
                    // A stored JSON null decodes to null, which becomes an empty map here so
                    // callers never get null.
                    jsonAdapter.fromJson(data) ?: emptyMap()
                } else emptyMap()
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get Users")
            emptyMap()
        }
        set(value) {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Person::class.java)
            val realType = Types.newParameterizedType(Map::class.java, String::class.java, type)
            val jsonAdapter: JsonAdapter<Map<String, Map<String, Person>>> = moshi.adapter(realType)
            putString(Keys.USERS.name, jsonAdapter.toJson(value))
        }

    var customPage: CustomPage?
        @AddTrace(name = "getSavedCustomPage")
        @Throws(IOException::class)
        get() = getString(Keys.CUSTOM_PAGE.name, "").takeIf { it.isNotNullOrBlank() }
            ?.let { moshi.adapter(CustomPage::class.java).fromJson(it) }
        set(value) {
            putString(Keys.CUSTOM_PAGE.name, moshi.adapter(CustomPage::class.java).toJson(value))
        }

    /**
     * Same read and write pattern as users, but one level deep: string keys map straight to
     * SessionResult.
     */
    var sessions: Map<String, SessionResult>
        @AddTrace(name = "getSavedSessions")
        get() = try {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, SessionResult::class.java)
            val jsonAdapter: JsonAdapter<Map<String, SessionResult>> = moshi.adapter(type)
            getString(Keys.SESSIONS.name, "").let { data ->
                if (data.isNotNullOrBlank()) {
                    jsonAdapter.fromJson(data) ?: emptyMap()
                } else emptyMap()
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get Users")
            emptyMap()
        }
        set(value) {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, SessionResult::class.java)
            val jsonAdapter: JsonAdapter<Map<String, SessionResult>> = moshi.adapter(type)
            putString(Keys.SESSIONS.name, jsonAdapter.toJson(value))
        }


    /**
     * Stored under its own key, apart from sessions, so writing one map never replaces the other.
     */
    var mySessions: Map<String, MySchedItem>
        @AddTrace(name = "getSavedMySched")
        get() = try {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, MySchedItem::class.java)
            val jsonAdapter: JsonAdapter<Map<String, MySchedItem>> = moshi.adapter(type)
            getString(Keys.MY_SESSIONS.name, "").let { data ->
                if (data.isNotNullOrBlank()) {
                    jsonAdapter.fromJson(data) ?: emptyMap()
                } else emptyMap()
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get Users")
            emptyMap()
        }
        set(value) {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, MySchedItem::class.java)
            val jsonAdapter: JsonAdapter<Map<String, MySchedItem>> = moshi.adapter(type)
            putString(Keys.MY_SESSIONS.name, jsonAdapter.toJson(value))
        }


    /**
     * Session and venue GeoMaps use separate keys, so neither setter overwrites the other's value.
     */
    var sessionGeoMap: GeoMap?
        @AddTrace(name = "getSavedSessionGeoMap")
        get() = try {
            getString(Keys.SESSION_GEO_MAP.name, "").let { data ->
                if (data.isNotNullOrBlank()) {
                    moshi.adapter(GeoMap::class.java).fromJson(data)
                } else null
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get Session GeoMap")
            null
        }
        set(value) = putString(Keys.SESSION_GEO_MAP.name, moshi.adapter(GeoMap::class.java).toJson(value))

    var venueGeoMap: GeoMap?
        @AddTrace(name = "getSavedVenueGeoMap")
        get() = try {
            getString(Keys.VENUE_GEO_MAP.name, "").let { data ->
                if (data.isNotNullOrBlank()) {
                    moshi.adapter(GeoMap::class.java).fromJson(data)
                } else null
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get Venue GeoMap")
            null
        }
        set(value) = putString(Keys.VENUE_GEO_MAP.name, moshi.adapter(GeoMap::class.java).toJson(value))

    var sessionFilter: SessionFilter?
        @AddTrace(name = "getSavedSessionFilter")
        get() = try {
            getString(Keys.SESSION_FILTER.name, "").let { data ->
                if (data.isNotNullOrBlank()) {
                    moshi.adapter(SessionFilter::class.java).fromJson(data)
                } else null
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get Session Filter")
            null
        }
        set(value) = putString(Keys.SESSION_FILTER.name, moshi.adapter(SessionFilter::class.java).toJson(value))


    /**
     * Neither deleteAll nor resetAuth touches this value; only resetApp's full wipe removes it.
     */
    var appList: AppList?
        @AddTrace(name = "getWhiteLabelAppList")
        get() = try {
            getString(Keys.WHITE_LABEL_APP_LIST.name, "").let { data ->
                if (data.isNotNullOrBlank()) {
                    moshi.adapter(AppList::class.java).fromJson(data)
                } else null
            }
        } catch (e: Exception) {
            SchedLogger.e(e, "Unable to get App List")
            null
        }
        set(value) = putString(Keys.WHITE_LABEL_APP_LIST.name, moshi.adapter(AppList::class.java).toJson(value))

    /**
     * Resets cached event data only. baseUrl, the account fields, lastUpdateTime, loggedInUser and
     * appList keep their values.
     */
    @AddTrace(name = "deleteAllSavedData")
    fun deleteAll() {
        config = null
        users = emptyMap()
        customPage = null
        sessions = emptyMap()
        mySessions = emptyMap()
        sessionGeoMap = null
        venueGeoMap = null
        sessionFilter = null
    }

    @AddTrace(name = "resetSpData")
    fun resetApp() {

        // A missing marker defaults to "1.0.0", so a fresh install or data written before the
        // marker existed counts as older and gets cleared. A stored string that can't be parsed is
        // not caught here.
        val clearVersion = Version.valueOf(getString(Keys.CLEAR_FOR_APP_VERSION.name, "1.0.0"))
        val thisVersion = Version.valueOf("1.4.1")

        // Example: stored "1.3.2" is lower than "1.4.1", so the file is wiped and "1.4.1" is
        // written. On the next call "1.4.1" is not lower, so nothing happens. A stored "1.5.0" is
        // also skipped.
        if (clearVersion < thisVersion) {
            // The editor applies clear before any puts in the same edit, so the new marker
            // survives the wipe. Everything else, including credentials and baseUrl, is removed.
            prefs.edit().clear().putString(Keys.CLEAR_FOR_APP_VERSION.name, "1.4.1").apply()
        }
    }

    private fun getString(key: String, defaultValue: String): String {
        // Returns defaultValue when the key is missing. The elvis only maps a null from the
        // platform call to "", so callers always get a non-null String.
        return prefs.getString(key, defaultValue) ?: ""
    }

    /**
     * Under the editor's contract a null value removes the key. Every caller shown passes a JSON
     * or plain string.
     */
    private fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    private fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    private fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * Each entry's name is the stored key, so renaming or removing an entry leaves old data
     * unreachable under the previous name.
     */
    enum class Keys {
        BASE_URL,
        LOGGED_IN_USER, UPDATE_TIME,
        CONFIG, USERS, SESSIONS, MY_SESSIONS, CUSTOM_PAGE,
        SESSION_GEO_MAP, VENUE_GEO_MAP, SESSION_FILTER,
        WHITE_LABEL_APP_LIST,
        CLEAR_FOR_APP_VERSION
    }

    /**
     * These keys live in the same file as Keys, so their names must not match any entry there.
     */
    enum class AccountKeys {
        EMAIL, ACCOUNT_TOKEN, PASSWALL_TOKEN
    }

    companion object {
        /**
         * Changing this name points the manager at a different file, and all previously saved
         * values stop being found.
         */
        const val PREFS_FILENAME = "com.ixroro.prefs"
    }
}
