package com.meizu.mcare.utils;

import android.net.Uri;

/**
 * Builds the addresses of the service's web pages that need the signed-in user: the user's uid
 * and access token go along as flyme_uid and access_token.
 */
public final class UrlBuilder {

    private static final String BASE_URL = "https://cs-api.example/";

    /**
     * The self-service page, reached through the service's app redirect.
     */
    public static String buildAppRedirectUrl(long uid, String token) {
        return withUser(BASE_URL + "app/redirect", uid, token);
    }

    /**
     * The page of the user's broken-screen service status.
     */
    public static String buildBrokenPageUrl(long uid, String token) {
        return withUser(BASE_URL + "broken/index.html", uid, token);
    }

    private static String withUser(String url, long uid, String token) {
        return url + "?flyme_uid=" + uid + "&access_token=" + Uri.encode(token == null ? "" : token);
    }
}
