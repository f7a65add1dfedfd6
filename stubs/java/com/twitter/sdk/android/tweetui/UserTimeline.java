// Stand-in for Twitter Kit's UserTimeline (library not served here): the tweets of one screen name.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class UserTimeline extends LocalTweetTimeline {

    private final String screenName;
    private final boolean includeReplies;
    private final boolean includeRetweets;

    UserTimeline(String screenName, boolean includeReplies, boolean includeRetweets) {
        super(null);
        this.screenName = screenName;
        this.includeReplies = includeReplies;
        this.includeRetweets = includeRetweets;
    }

    @Override
    boolean selects(Tweet tweet) {
        // Pages are filled after replies and retweets are dropped, whereas Twitter's user timeline
        // API applies its count first, so its pages can come back shorter.
        return tweet.user.screenName.equalsIgnoreCase(screenName)
                && (includeReplies || tweet.inReplyToStatusId == null)
                && (includeRetweets || tweet.retweetedStatus == null);
    }

    public static class Builder {

        private String screenName;
        private boolean includeReplies = false;
        private boolean includeRetweets = true;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public Builder includeReplies(Boolean includeReplies) {
            this.includeReplies = includeReplies;
            return this;
        }

        public Builder includeRetweets(Boolean includeRetweets) {
            this.includeRetweets = includeRetweets;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(screenName, includeReplies, includeRetweets);
        }
    }
}
