// Stand-in for Twitter Kit's Tweet model (library not served here): one tweet; a retweet carries the original in retweetedStatus.
package com.twitter.sdk.android.core.models;

public class Tweet {

    /** Grows with time, so a higher id is a newer tweet. */
    public final long id;
    public final String text;
    public final User user;
    /** Set when the tweet replies to another tweet. */
    public final Long inReplyToStatusId;
    public final String inReplyToScreenName;
    public final Tweet retweetedStatus;

    public Tweet(long id, String text, User user, Long inReplyToStatusId, String inReplyToScreenName,
                 Tweet retweetedStatus) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.inReplyToStatusId = inReplyToStatusId;
        this.inReplyToScreenName = inReplyToScreenName;
        this.retweetedStatus = retweetedStatus;
    }
}
