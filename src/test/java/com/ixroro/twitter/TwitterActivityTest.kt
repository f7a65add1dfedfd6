/*
 * Checks the Twitter screen's search in three ways: reached from the home screen's Twitter row,
 * opened directly with only a handle, and opened with terms that match nothing. Tweets arrive
 * asynchronously, so each check polls with waitUntil rather than reading the screen at once. The
 * list and the empty message are expected to swap visibility: one is shown and the other is GONE.
 */
package com.ixroro.twitter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.ui.splash.SplashActivity
import com.ixroro.ui.twitter.TwitterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TwitterActivityTest : Harness() {

    /**
     * Polls until the adapter reports rows, then returns their count. A screen that never gets
     * rows would keep this waiting rather than return 0, so the no-match case is checked through
     * the empty message instead.
     */
    private fun tweets(twitter: TwitterActivity): Int {
        val list = twitter.findViewById<RecyclerView>(R.id.twitter_list)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list.adapter!!.itemCount
    }

    /**
     * A null handle or tag is still put as an extra, so the activity gets the key with a null
     * value.
     */
    private fun twitter(handle: String?, hashTag: String?) = start<TwitterActivity>(
        Intent(App.component().context(), TwitterActivity::class.java)
            .putExtra(TwitterActivity.EXTRA_HANDLE, handle).putExtra(TwitterActivity.EXTRA_HASH_TAG, hashTag))

    @Test
    fun twitterRowListsTweetsOfTheHashtagAndTheHandle() {
        val home = next(start<SplashActivity>())
        val row = home.findViewById<View>(R.id.twitter_item)
        waitUntil { row.isShown }
        row.performClick()
        val twitter = next(home) as TwitterActivity
        assertEquals("Twitter", twitter.toolbar.title)
        // "@harbourtech OR #harbourtech": 4 tweets carry the tag, 5 more are by or mention @harbourtech.
        assertEquals(9, tweets(twitter))
        assertEquals(View.GONE, twitter.findViewById<View>(R.id.empty_message).visibility)
    }

    @Test
    fun handleAloneShowsItsTimelineAndNoMatchShowsTheEmptyMessage() {
        // The splash start is there for the event import it triggers; the home screen it returns
        // goes unused.
        next(start<SplashActivity>())
        assertEquals(5, tweets(twitter("harbourtech", null)))

        val none = twitter("nobody", "#nothinghere")
        waitUntil { none.findViewById<View>(R.id.empty_message).visibility == View.VISIBLE }
        assertEquals(View.GONE, none.findViewById<View>(R.id.twitter_list).visibility)
    }
}
