/*
 * Exercises the people list and person detail screens on an imported event. It checks list order,
 * that private attendees are left out, and that clicks open the next screen with the chosen person
 * or session. It also checks that a person's sessions are looked up in the list for their role.
 * Every launch intent goes through a parcel round trip, so extras arrive as copies the way they
 * would on a device. @Before imports the event first.
 */
package com.ixroro.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.model.Person
import com.ixroro.model.SessionResult
import com.ixroro.model.UserType
import com.ixroro.ui.session.SessionActivity
import com.ixroro.ui.splash.SplashActivity
import com.ixroro.ui.user.detail.UserDetailActivity
import com.ixroro.ui.user.list.UserItem
import com.ixroro.ui.user.list.UserListActivity
import com.ixroro.ui.user.list.UserView
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserActivitiesTest : Harness() {

    @Before
    fun importEvent() {
        next(start<SplashActivity>())
        // Sessions becoming non-empty marks the import as done. The helpers below then read users
        // from the same prefs.
        waitUntil { App.component().prefs().sessions.isNotEmpty() }
    }

    /** The intent as a started activity gets it on a device: extras parcelled, Serializables copied. */
    private fun parcelled(intent: Intent): Intent {
        // Writing and reading back through a Parcel deserialises the Serializable extras into new
        // objects, so the activity does not share instances with the test's prefs.
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinds to the start; otherwise createFromParcel would read from past the written data.
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    private fun userList(type: UserType) = start<UserListActivity>(parcelled(
        Intent(App.component().context(), UserListActivity::class.java).putExtra(UserListActivity.EXTRA_USER_TYPE, type)))

    /**
     * getValue throws if the role or username is not in prefs.users, so a wrong key fails at once
     * instead of starting the screen with nothing.
     */
    private fun userDetail(role: String, username: String) = start<UserDetailActivity>(parcelled(
        Intent(App.component().context(), UserDetailActivity::class.java)
            .putExtra(UserDetailActivity.EXTRA_USER, App.component().prefs().users.getValue(role).getValue(username))))

    /** Texts of [id] in the list's rows that have it. */
    private fun texts(activity: Activity, id: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.childCount > 0 }
        // Rows lacking the view give null and are dropped by mapNotNull. Only laid-out children
        // are read, so rows off screen are not counted.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun speakersAreListedByLastNameAndOpenTheirDetails() {
        val list = userList(UserType.Speaker)
        assertEquals("Speakers", (list as UserListActivity).toolbar.title)
        assertEquals(listOf("Mira Chen", "Lena Fischer", "Jon Okafor"), texts(list, R.id.name))

        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Child 1 is Lena Fischer, by the order asserted just above.
        rows.getChildAt(1).findViewById<View>(R.id.user_container).performClick()
        val detail = next(list)
        assertEquals(UserDetailActivity::class.java, detail.javaClass)
        assertEquals("lena", (detail.intent.getSerializableExtra(UserDetailActivity.EXTRA_USER) as Person).username)
    }

    @Test
    fun tappedUserRowOpensTheUserOnTheMainThread() {
        // Inflated with no parent and bound by hand, so UserItem's click handling is tested
        // without the list around it.
        val row = userList(UserType.Speaker).layoutInflater.inflate(R.layout.item_user, null)
        val thread = AtomicReference<Thread>()
        val lena = App.component().prefs().users.getValue("speaker").getValue("lena")
        UserItem(lena, object : UserView {
            override fun openUser(user: Person, userContainer: View) { thread.set(Thread.currentThread()) }
        }).bind(ViewHolder(row), 0)
        row.findViewById<View>(R.id.user_container).performClick()
        // The callback may come later, so the test waits for it. It then checks that the callback
        // ran on the main looper's thread, whatever thread delivered the click.
        waitUntil { thread.get() != null }
        assertEquals(Looper.getMainLooper().thread, thread.get())
    }

    @Test
    fun privateAttendeesAreLeftOut() {
        assertEquals(listOf("Pat Morgan"), texts(userList(UserType.Attendee), R.id.name))
    }

    @Test
    fun personShowsTheirDetailsAndSessionsWhichOpen() {
        val detail = userDetail("speaker", "lena")
        assertEquals("Lena Fischer", text(detail, R.id.name))
        assertEquals("Lead Engineer, Secure Harbour", text(detail, R.id.details))
        // trim() allows for whitespace around the rendered message.
        assertEquals("Teams and threat models.", text(detail, R.id.message).trim())
        assertEquals(listOf("Scaling Teams", "Hands-on Kotlin", "Security by Default"), texts(detail, R.id.title))

        // Picks the row by title, not by position; first() throws if no laid-out row has that
        // title.
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title)?.text == "Hands-on Kotlin" }
            .findViewById<View>(R.id.card_view).performClick()
        val session = next(detail)
        assertEquals(SessionActivity::class.java, session.javaClass)
        // The extra is read by its literal key, so this assertion depends on that exact string.
        assertEquals("w1", (session.intent.getSerializableExtra("extra:session:result") as SessionResult).id)
    }

    @Test
    fun sessionsAreFoundInTheListOfThePersonsRole() {
        // The role string picks which users map holds the person. These two people share the
        // keynotes but differ in their middle session.
        assertEquals(listOf("Opening Keynote", "Scaling Teams", "Closing Keynote"), texts(userDetail("admin", "owen"), R.id.title))
        assertEquals(listOf("Opening Keynote", "Welcome Drinks", "Closing Keynote"), texts(userDetail("sponsor", "northwind"), R.id.title))
        // A person with no sessions is checked through the adapter's count, since texts() would
        // keep waiting for a row that never comes.
        assertEquals(0, userDetail("goer", "pat").findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }
}
