// Stand-in for Twitter Kit's TweetTimelineRecyclerViewAdapter (library not served here): shows a timeline's tweets, loading its pages as the list reaches the end.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public class TweetTimelineRecyclerViewAdapter
        extends RecyclerView.Adapter<TweetTimelineRecyclerViewAdapter.TweetViewHolder> {

    private final Timeline<Tweet> timeline;
    private final int styleResId;
    private final List<Tweet> tweets = new ArrayList<>();
    private boolean loading;
    private boolean lastPageLoaded;

    TweetTimelineRecyclerViewAdapter(Timeline<Tweet> timeline, int styleResId) {
        this.timeline = timeline;
        this.styleResId = styleResId;
        loadNextPage();
    }

    /** Asks the timeline for the page below the last tweet shown (the newest page at first). */
    private void loadNextPage() {
        if (loading || lastPageLoaded) return;
        loading = true;
        Long maxPosition = tweets.isEmpty() ? null : tweets.get(tweets.size() - 1).id - 1;
        timeline.next(maxPosition, new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                loading = false;
                List<Tweet> page = result.data.items;
                if (page.isEmpty()) {
                    lastPageLoaded = true;
                    return;
                }
                int start = tweets.size();
                tweets.addAll(page);
                notifyItemRangeInserted(start, page.size());
            }

            @Override
            public void failure(TwitterException exception) {
                loading = false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return tweets.size();
    }

    @Override
    public TweetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A style of 0 leaves the rows in the list's own theme, whereas Twitter Kit falls back to
        // its own tweet style.
        Context context = styleResId == 0 ? parent.getContext() : new ContextThemeWrapper(parent.getContext(), styleResId);
        return new TweetViewHolder(context);
    }

    @Override
    public void onBindViewHolder(TweetViewHolder holder, int position) {
        Tweet tweet = tweets.get(position);
        // A retweet shows the original tweet, marked with who retweeted it.
        Tweet shown = tweet.retweetedStatus != null ? tweet.retweetedStatus : tweet;
        holder.retweetedBy.setText(tweet.retweetedStatus != null ? "Retweeted by " + tweet.user.name : null);
        holder.retweetedBy.setVisibility(tweet.retweetedStatus != null ? TextView.VISIBLE : TextView.GONE);
        holder.author.setText(shown.user.name + " @" + shown.user.screenName);
        holder.text.setText(shown.text);
        if (position == tweets.size() - 1) loadNextPage();
    }

    /** One tweet row, built in code: "retweeted by" line, author, text. */
    public static class TweetViewHolder extends RecyclerView.ViewHolder {

        final TextView retweetedBy;
        final TextView author;
        final TextView text;

        TweetViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            retweetedBy = new TextView(context);
            author = new TextView(context);
            author.setTypeface(author.getTypeface(), Typeface.BOLD);
            text = new TextView(context);
            row.addView(retweetedBy);
            row.addView(author);
            row.addView(text);
        }
    }

    /**
     * The Context passed to the constructor is ignored here, unlike Twitter Kit, whose builder
     * keeps it for building the tweet views.
     */
    public static class Builder {

        private Timeline<Tweet> timeline;
        private int styleResId;

        /** The rows take their context from the list they are shown in. */
        public Builder(Context context) {
        }

        public Builder setTimeline(Timeline<Tweet> timeline) {
            this.timeline = timeline;
            return this;
        }

        /** Theme applied to the rows. */
        public Builder setViewStyle(int styleResId) {
            this.styleResId = styleResId;
            return this;
        }

        public TweetTimelineRecyclerViewAdapter build() {
            if (timeline == null) throw new IllegalArgumentException("Timeline must not be null");
            return new TweetTimelineRecyclerViewAdapter(timeline, styleResId);
        }
    }
}
