package com.meizu.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The oldest screens' web page: the app's web page screen, opened on a link, titled by the caller
 * until the page names itself.
 */
public class WebViewActivity extends com.meizu.mcare.ui.WebViewActivity {

    private static final String TITLE = "TITLE";

    public static void startWebView(Context context, String url) {
        startWebView(context, url, null, false);
    }

    public static void startWebView(Context context, String url, String title) {
        startWebView(context, url, title, false);
    }

    public static void startWebView(Context context, String url, boolean isVideo) {
        startWebView(context, url, null, isVideo);
    }

    /**
     * isVideo marks live video and chat pages; the app's web page plays and runs them as it does
     * any page, so it asks nothing more of the screen.
     */
    public static void startWebView(Context context, String url, String title, boolean isVideo) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("URL", url).putExtra(TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getToolBarTitle() {
        String title = getIntent().getStringExtra(TITLE);
        return title == null ? "" : title;
    }
}
