package com.ixroro.schedule

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.ui.schedule.ScheduleHeaderItem
import com.ixroro.ui.schedule.ScheduleItem
import com.xwray.groupie.GroupAdapter
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Lets the fake clock run on, so delayed work (animations, scrolling, image delivery) goes ahead. */
internal fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** The list of a schedule tab (0 all, 1 mine), told apart by the message it shows when empty. */
internal fun Activity.scheduleList(tab: Int): RecyclerView {
    val pager = findViewById<ViewGroup>(R.id.pager)
    val empty = getString(if (tab == 0) R.string.schedule_no_result_message else R.string.schedule_empty_my_sched)
    return (0 until pager.childCount).map { pager.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.no_result_message).text == empty }.findViewById(R.id.recycler_view)
}

/** A schedule list's rows: a day header as its date, a session as its name. */
internal fun RecyclerView.rows(): List<String> = (adapter as GroupAdapter<*>).let { a ->
    (0 until a.itemCount).map { a.getItem(it) }
        .map { if (it is ScheduleHeaderItem) it.date.toString() else (it as ScheduleItem).session.name }
}

/** The texts of the TextViews shown under this view. */
internal fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString().trim())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Signs in as ada on the sign-in screen the app opened; returns the screen it goes on to. */
internal fun Harness.logIn(auth: Activity): Activity {
    auth.findViewById<EditText>(R.id.login_email).setText("ada@example.org")
    auth.findViewById<EditText>(R.id.login_password).setText("lovelace-1815")
    auth.findViewById<View>(R.id.login_button).performClick()
    return next(auth)
}
