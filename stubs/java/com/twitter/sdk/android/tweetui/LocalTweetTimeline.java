// Stand-in for Twitter Kit's timeline requests (library not served here): pages of the tweets in tweets.json that a timeline selects.
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * Every request is served from tweets.json on the class path. The file is looked up next to this
 * class's package and reread on each next() call, where Twitter Kit's timelines query Twitter's
 * API. A page holds at most maxItemsPerRequest selected tweets whose id is at or below
 * maxPosition.
 */
abstract class LocalTweetTimeline implements Timeline<Tweet> {

    static final String DATA_FILE = "tweets.json";

    private final int maxItemsPerRequest;

    LocalTweetTimeline(Integer maxItemsPerRequest) {
        this.maxItemsPerRequest = maxItemsPerRequest == null ? 30 : maxItemsPerRequest;
    }

    /** Whether this timeline shows {@code tweet}. */
    abstract boolean selects(Tweet tweet);

    @Override
    public void next(Long maxPosition, Callback<TimelineResult<Tweet>> cb) {
        Handler main = new Handler(Looper.getMainLooper());
        final List<Tweet> page = new ArrayList<>();
        try {
            for (Tweet tweet : readTweets()) {
                if (page.size() == maxItemsPerRequest) break;
                if ((maxPosition == null || tweet.id <= maxPosition) && selects(tweet)) page.add(tweet);
            }
        } catch (IOException | JSONException e) {
            final TwitterException failure = new TwitterException("Unable to read " + DATA_FILE, e);
            main.post(() -> cb.failure(failure));
            return;
        }
        final TimelineResult<Tweet> data = new TimelineResult<>(Collections.unmodifiableList(page));
        main.post(() -> cb.success(new Result<>(data, Response.success(data))));
    }

    /** Every tweet of the data file, newest first. */
    static List<Tweet> readTweets() throws IOException, JSONException {
        InputStream in = LocalTweetTimeline.class.getResourceAsStream(DATA_FILE);
        if (in == null) throw new IOException(DATA_FILE + " is not on the class path");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        } finally {
            in.close();
        }
        JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        List<Tweet> tweets = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) tweets.add(toTweet(array.getJSONObject(i)));
        Collections.sort(tweets, (a, b) -> Long.compare(b.id, a.id));
        return tweets;
    }

    private static Tweet toTweet(JSONObject json) throws JSONException {
        JSONObject user = json.getJSONObject("user");
        return new Tweet(
                json.getLong("id"),
                json.getString("text"),
                new User(user.getLong("id"), user.getString("name"), user.getString("screen_name")),
                json.isNull("in_reply_to_status_id") ? null : json.getLong("in_reply_to_status_id"),
                json.isNull("in_reply_to_screen_name") ? null : json.getString("in_reply_to_screen_name"),
                json.isNull("retweeted_status") ? null : toTweet(json.getJSONObject("retweeted_status")));
    }

    /** Whether {@code text} holds {@code word} (case ignored) with no letter, digit or '_' right around it. */
    static boolean containsWord(String text, String word) {
        if (text == null || word.isEmpty()) return false;
        for (int i = 0; i + word.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, word, 0, word.length())
                    && (i == 0 || !isWordChar(text.charAt(i - 1)))
                    && (i + word.length() == text.length() || !isWordChar(text.charAt(i + word.length())))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }
}
