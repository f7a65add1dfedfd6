// Stand-in for Twitter Kit's SearchTimeline (library not served here): the tweets matching a query, terms joined by " OR ".
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class SearchTimeline extends LocalTweetTimeline {

    private final String[] terms;

    SearchTimeline(String query, Integer maxItemsPerRequest) {
        super(maxItemsPerRequest);
        terms = query == null ? new String[0] : query.trim().split("\\s+OR\\s+");
    }

    /**
     * A tweet matches when any term does: "@handle" is its author or a mention in its text, any other
     * term (e.g. "#tag", "word") a word of its text; case is ignored.
     */
    @Override
    boolean selects(Tweet tweet) {
        for (String term : terms) {
            String t = term.trim();
            if (t.isEmpty()) continue;
            if (t.startsWith("@") && tweet.user.screenName.equalsIgnoreCase(t.substring(1))) return true;
            if (containsWord(tweet.text, t)) return true;
        }
        return false;
    }

    public static class Builder {

        private String query;
        private Integer maxItemsPerRequest;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder maxItemsPerRequest(Integer maxItemsPerRequest) {
            this.maxItemsPerRequest = maxItemsPerRequest;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query, maxItemsPerRequest);
        }
    }
}
