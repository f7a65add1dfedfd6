package com.ixroro.network;

import androidx.annotation.Nullable;
import java.io.IOException;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the origin (scheme, host, port) of the host set here, keeping path and
 * query; with no host set, requests pass unchanged. Requests for the main site then go to the
 * origin named by the system property "ixroro.site" when it is set.
 */
public class HostSelectionInterceptor implements Interceptor {

    private static final String SITE_PROPERTY = "ixroro.site";
    private static final HttpUrl MAIN_SITE = HttpUrl.get("https://ixroro.com/");

    private volatile HttpUrl host;

    @Nullable
    public String getHost() {
        HttpUrl current = host;
        return current == null ? null : current.toString();
    }

    public void setHost(@Nullable String url) {
        host = url == null ? null : HttpUrl.parse(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = withOrigin(request.url(), host);
        String site = System.getProperty(SITE_PROPERTY);
        if (site != null && sameOrigin(url, MAIN_SITE)) {
            url = withOrigin(url, HttpUrl.parse(site));
        }
        if (!url.equals(request.url())) {
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    private static HttpUrl withOrigin(HttpUrl url, @Nullable HttpUrl origin) {
        if (origin == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(origin.scheme())
                .host(origin.host())
                .port(origin.port())
                .build();
    }

    private static boolean sameOrigin(HttpUrl a, HttpUrl b) {
        return a.scheme().equals(b.scheme()) && a.host().equals(b.host()) && a.port() == b.port();
    }
}
