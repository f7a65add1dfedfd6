/*
 * Exercises the schedule screen on the stub event, whose sessions span yesterday, today and
 * tomorrow in UTC. It covers grouping by day, search by name, jump to now, the My Sched tab after
 * sign-in, the filter screen, and where jump to now lands for a past or a coming event. Lists are
 * read through scheduleList and rows, which give each day header as its date and each session as
 * its name.
 */
package com.ixroro.schedule

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.filter.FilterActivity
import com.ixroro.ui.schedule.SchedulePagerAdapter.ScheduleTab
import com.ixroro.ui.schedule.ScheduleActivity
import com.ixroro.ui.splash.SplashActivity
import java.time.LocalDate
import java.time.ZoneOffset
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleActivityTest : Harness() {

    private val prefs get() = App.component().prefs()
    /**
     * Offsets from today in UTC, as ISO date strings that match how rows prints a header.
     */
    private val day = { offset: Long -> LocalDate.now(ZoneOffset.UTC).plusDays(offset).toString() }
    /**
     * The rows of the whole schedule: each day's header followed by its sessions, eleven rows in
     * all.
     */
    private val all = listOf(day(-1), "Opening Keynote", "Building Offline-First Apps", "Welcome Drinks",
        day(0), "Scaling Teams", "Hands-on Kotlin", "Maps at Sea", day(1), "Security by Default", "Closing Keynote")

    /** ada put [session] on her schedule elsewhere (on the web) before using the app. */
    private fun goingAlready(session: String) {
        // Signs in through the site API and adds the session through the going endpoint over plain
        // HTTP. The app therefore learns of the session only from the server.
        val http = OkHttpClient()
        // Each response body is read once as a string and parsed as a JSON object.
        val get = { url: String -> JSONObject(http.newCall(Request.Builder().url(url).build()).execute().body()!!.string()) }
        val token = get("${service.siteUrl}/api/auth/token/get?username=ada&password=lovelace-1815")
            .getJSONObject("result").getString("token")
        get("${service.eventUrl("harbour-tech")}api/v2.0/going/add?user_token=$token&sessions=$session")
    }

    @Test
    fun scheduleGroupsByDaySearchesByNameJumpsToNowAndMySchedIsMineOnceSignedIn() {
        // t1 becomes ada's before the app starts. The My Sched check at the end expects it to be
        // her only session.
        goingAlready("t1")
        val home = next(start<SplashActivity>())
        home.findViewById<View>(R.id.navigation_schedule).performClick()
        val schedule = next(home)
        val list = schedule.scheduleList(0)
        waitUntil { list.rows() == all }

        // Typing edits the same text each time: a second search replaces the first
        val search = schedule.findViewById<EditText>(R.id.search_input).text
        search.append("keynote")
        waitUntil { list.rows() == listOf(day(-1), "Opening Keynote", day(1), "Closing Keynote") }
        // replace keeps the same Editable. The upper-case query still finds the session, so the
        // search ignores case.
        search.replace(0, search.length, "KOTLIN")
        waitUntil { list.rows() == listOf(day(0), "Hands-on Kotlin") }
        // Clearing the search brings back every row.
        search.clear()
        waitUntil { list.rows() == all }

        // The session running now, else the next one today, else today's last
        val today = prefs.sessions.values.filter { it.sortDate == org.threeten.bp.LocalDate.now() }.sortedBy { it.startTime }
        // If no session today is still running or still to come, the last session of the day is
        // taken.
        val now = today.firstOrNull { it.endTime.isAfter(org.threeten.bp.LocalDateTime.now()) } ?: today.last()
        val position = all.indexOf(now.name)
        val layout = list.layoutManager as LinearLayoutManager
        val shown = { layout.findFirstVisibleItemPosition()..layout.findLastVisibleItemPosition() }
        // The list scrolls to the end farther from the target, so the target starts off screen.
        // With 11 rows, a target at index 6 scrolls to 0 and a target at index 2 scrolls to 10.
        list.scrollToPosition(if (position > all.size / 2) 0 else all.size - 1)
        // findLastVisibleItemPosition is -1 until rows are laid out, so the wait needs a real row
        // before it checks that the target is hidden.
        waitUntil { tick(); layout.findLastVisibleItemPosition() > 0 && position !in shown() }
        schedule.findViewById<View>(R.id.icon_jump_to_now).performClick()
        waitUntil { tick(); position in shown() }

        // Signed out, my schedule asks for sign-in, which comes back to it
        schedule.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val auth = next(schedule)
        assertEquals(AuthenticationActivity::class.java, auth.javaClass)
        val mine = logIn(auth)
        assertEquals(ScheduleActivity::class.java, mine.javaClass)
        // The screen after sign-in opens on tab 1, the tab that was asked for.
        assertEquals(1, mine.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem)
        waitUntil { mine.scheduleList(1).rows() == listOf(day(-1), "Building Offline-First Apps") }
    }

    @Test
    fun filterNarrowsTheScheduleToMatchingSessionsAndResetRestoresAll() {
        next(start<SplashActivity>())
        // The screen is built through a controller, so the test can pause it while the filter
        // screen is up and resume it afterwards.
        val controller = Robolectric.buildActivity(ScheduleActivity::class.java).setup()
        val schedule = controller.get()
        val list = schedule.scheduleList(0)
        waitUntil { list.rows() == all }
        // This helper opens the filter, waits for its five type rows, lets set adjust the screen,
        // presses the given button, and waits for the filter to finish before resuming the
        // schedule.
        val filter = { button: Int, set: (FilterActivity) -> Unit ->
            schedule.findViewById<View>(R.id.icon_filter).performClick()
            val screen = next(schedule) as FilterActivity
            controller.pause()
            val types = screen.findViewById<RecyclerView>(R.id.recycler_view_type_filter)
            waitUntil { types.childCount == 5 }
            set(screen)
            screen.findViewById<View>(button).performClick()
            waitUntil { screen.isFinishing }
            controller.resume()
        }

        filter(R.id.button_apply) { screen ->
            screen.findViewById<Spinner>(R.id.spinner_date).setSelection(2)
            screen.findViewById<Spinner>(R.id.spinner_venue).setSelection(1)
            val types = screen.findViewById<RecyclerView>(R.id.recycler_view_type_filter)
            (0 until types.childCount).map { types.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.name).text == "Keynote" }.findViewById<View>(R.id.toggle).performClick()
        }
        val stored = prefs.sessionFilter!!
        assertEquals(listOf(day(0), "Main Hall", false, true), listOf(stored.date.toString(), stored.venue,
            stored.typeMap!!["Keynote"], stored.typeMap!!["Talk"]))
        // Only Maps at Sea is on today, in Main Hall, and not a keynote.
        waitUntil { list.rows() == listOf(day(0), "Maps at Sea") }

        // Reset removes the stored filter rather than storing an empty one.
        filter(R.id.button_reset) {}
        assertNull(prefs.sessionFilter)
        waitUntil { list.rows() == all }
    }

    @Test
    fun jumpToNowGoesToTheFirstSessionOfAComingEventAndTheLastOfAPastOne() {
        next(start<SplashActivity>())
        val sessions = prefs.sessions
        // Moves every session's date, start and end by the given number of days, stores them,
        // opens a fresh schedule, and asks the presenter which session jump to now would pick.
        val shifted = { days: Long ->
            prefs.sessions = sessions.mapValues { (_, s) ->
                s.copy(sortDate = s.sortDate.plusDays(days), startTime = s.startTime.plusDays(days), endTime = s.endTime.plusDays(days))
            }
            val schedule = start<ScheduleActivity>()
            waitUntil { schedule.scheduleList(0).rows().size == all.size }
            schedule.presenter.getMostRecentItem(ScheduleTab.Schedule)!!.session.name
        }
        // Five days ahead every session is still to come, so the first is picked. Five days back
        // every session is over, so the last is picked.
        assertEquals("Opening Keynote", shifted(5))
        assertEquals("Closing Keynote", shifted(-5))
    }
}
