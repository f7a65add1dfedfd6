/*
 * Shows tweets on a screen opened with a Twitter handle and/or hashtag in its intent extras.
 * onCreate injects the Dagger component and sets up the toolbar with a back arrow. setUpViews then
 * picks a search or user timeline and requests its first page. It then either attaches a timeline
 * adapter to the list or shows the empty message instead.
 */
package com.ixroro.ui.twitter

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.App
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.analytics.Screens
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.visible
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.navigation.NavItems
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.tweetui.SearchTimeline
import com.twitter.sdk.android.tweetui.Timeline
import com.twitter.sdk.android.tweetui.TimelineResult
import com.twitter.sdk.android.tweetui.TweetTimelineRecyclerViewAdapter
import com.twitter.sdk.android.tweetui.UserTimeline

class TwitterActivity : BaseNavActivity() {

    companion object {
        const val EXTRA_HANDLE = "extra:twitter:handle"
        const val EXTRA_HASH_TAG = "extra:twitter:hash:tag"
    }

    /**
     * Read lazily from the launching intent; either may be null.
     */
    private val handle: String? by lazy { intent.getStringExtra(EXTRA_HANDLE) }
    private val hashTag: String? by lazy { intent.getStringExtra(EXTRA_HASH_TAG) }
    private val component: TwitterComponent by lazy { DaggerTwitterComponent.builder().appComponent(App.component()).build() }

    override val navItem: NavItems = NavItems.HOME
    override val analyticsScreen: Screens = Screens.Twitter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_twitter)

        toolbar.title = getString(R.string.home_twitter)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        setUpViews()
    }

    private fun setUpViews() {
        findViewById<RecyclerView>(R.id.twitter_list).apply {
            layoutManager = LinearLayoutManager(this@TwitterActivity, RecyclerView.VERTICAL, false)
        }

        // The hashtag wins: with a non-blank hashTag the query is "@$handle OR $hashTag", so
        // handle "sched" and tag "#conf" give "@sched OR #conf", and with no handle the tag alone.
        // With only a handle, the user timeline with replies and retweets is used. With neither,
        // timeline is null and nothing is requested.
        val timeline: Timeline<Tweet>? = when {
            hashTag.isNotNullOrBlank() -> SearchTimeline.Builder().query(if (handle.isNotNullOrBlank()) "@$handle OR $hashTag" else hashTag).maxItemsPerRequest(10).build()
            handle.isNotNullOrBlank() -> UserTimeline.Builder().screenName(handle).includeReplies(true).includeRetweets(true).build()
            else -> null
        }

        // The first page only decides whether anything exists; the adapter built afterwards is
        // given the same timeline.
        timeline?.next(null, object : Callback<TimelineResult<Tweet>>() {
            override fun success(result: Result<TimelineResult<Tweet>>?) {
                // The list is shown only for a successful response with at least one tweet; a null
                // result, a failed response or an empty page falls to the elvis branch.
                result?.takeIf { it.response.isSuccessful }
                        ?.data
                        ?.items
                        ?.takeUnless { it.isEmpty() }
                        ?.run {
                            val timelineAdapter = TweetTimelineRecyclerViewAdapter.Builder(applicationContext).setTimeline(timeline).setViewStyle(R.style.tw__TweetLightWithActionsStyle).build()
                            findViewById<RecyclerView>(R.id.twitter_list)?.adapter = timelineAdapter
                            findViewById<TextView>(R.id.empty_message)?.gone()
                            findViewById<RecyclerView>(R.id.twitter_list)?.visible()
                        } ?: run {
                    findViewById<TextView>(R.id.empty_message)?.visible()
                    findViewById<RecyclerView>(R.id.twitter_list)?.gone()
                }
            }

            // The empty message's text is replaced by the error string, so one TextView serves
            // both the no-tweets and the error case.
            override fun failure(exception: TwitterException?) {
                findViewById<TextView>(R.id.empty_message)?.apply {
                    text = getString(R.string.message_twitter_error)
                }
                SchedLogger.e("Unable to get tweets due to - " + exception?.message)
                findViewById<TextView>(R.id.empty_message)?.visible()
                findViewById<RecyclerView>(R.id.twitter_list)?.gone()
            }
        })
    }
}
