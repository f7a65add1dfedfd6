// Stand-in for Twitter Kit's Timeline (library not served here): a source of items read a page at a time.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;

public interface Timeline<T> {

    /** Loads the newest page of items at or below {@code maxPosition} (null: the newest items). */
    void next(Long maxPosition, Callback<TimelineResult<T>> cb);
}
