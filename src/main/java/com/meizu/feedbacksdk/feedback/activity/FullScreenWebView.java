/*
 * Runs WebViewActivity unchanged except for its layout. actionStart sets only the URL and title
 * extras, so the page type falls back to TYPE_BANNER for usage statistics and the options menu.
 */
package com.meizu.feedbacksdk.feedback.activity;

import android.content.Context;
import android.content.Intent;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;

public class FullScreenWebView extends WebViewActivity {
    private static final String SUB_TAG = "FullScreenWebView";

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_web_view_container;
    }

    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, FullScreenWebView.class);
        Utils.log(SUB_TAG, "actionStart url =" + url + "  title =" + title);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
