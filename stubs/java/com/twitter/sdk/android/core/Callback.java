// Stand-in for Twitter Kit's Callback (library not served here): receives a request's result or its failure.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
