package com.ixroro

import android.app.Activity
import android.os.Looper
import com.ixroro.stub.EventService
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the event-service stand-in (which points the app's main site at itself) around each test,
 * and drives the main looper while the app's network threads answer.
 */
abstract class Harness(private val lead: String? = null) {
    lateinit var service: EventService

    @Before
    fun startService() {
        service = EventService.start(lead)
    }

    @After
    fun stopService() {
        service.close()
    }

    /** Runs the main looper until [condition] holds, or fails after [millis] (room for slow machines). */
    fun waitUntil(millis: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** Waits for [from] to start an activity, then creates, starts and resumes it. */
    fun next(from: Activity): Activity {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    inline fun <reified T : Activity> start(intent: android.content.Intent? = null): T =
            Robolectric.buildActivity(T::class.java, intent).setup().get()
}
