/*
 * Launches the info page for the use protocol through its own actionStart and accepts the
 * network-consent dialog that shows first. It then checks that the web view loads the protocol URL
 * under the given title.
 */
package com.meizu.feedbacksdk.feedback.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void infoPageAsksForTheNetworkThenShowsItsPage() {
        Context app = RuntimeEnvironment.getApplication();
        NetWorkUtils.mPermissionOK = false; // the process's consent as a screen allowed it before
        WebViewActivity.actionStart(app, WebViewActivity.TYPE_USE_PROTOCOL, WebViewActivity.SECRET_PROTOCOL, "使用协议");
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();

        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive click before the web view is
        // looked up and its loaded URL read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup parent = page.findViewById(R.id.parent_view);
        // The web view is found as the first child of parent_view rather than by id.
        WebView web = (WebView) parent.getChildAt(0);
        assertEquals(WebViewActivity.SECRET_PROTOCOL, shadowOf(web).getLastLoadedUrl());
        assertEquals("使用协议", page.getTitle().toString());
        assertTrue(page.findViewById(R.id.parent_view).getVisibility() == View.VISIBLE);
    }
}
