/*
 * Checks the JavaScript bridge of the inner web page. startWithUrl opens InnerUserActivity, which
 * loads the URL with the access token appended and registers a JsAndroidBridge under the name
 * androidJs. Each doAndroidAction call names an action and passes JSON arguments. The test checks
 * the JavaScript evaluated for getToken and for back while a back listener is set, and the toast
 * text. It also checks that back finishes the page once the listener is removed.
 */
package com.meizu.feedbacksdk.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.help.activity.mine.InnerUserActivity;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HybridBridgeTest {

    @Test
    public void thePageGetsTheTokenToastsAndHandlesBack() {
        String token = HelpCommunity.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        InnerUserActivity.startWithUrl(caller, "https://support.example/v4/co-innerTest/index?");
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InnerUserActivity page = Robolectric.buildActivity(InnerUserActivity.class, start).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        // The given URL ends with ?, so the token is added as the access_token query parameter.
        assertEquals("https://support.example/v4/co-innerTest/index?access_token=" + token, shadowOf(web).getLastLoadedUrl());
        JsAndroidBridge bridge = (JsAndroidBridge) shadowOf(web).getJavascriptInterface("androidJs");

        bridge.doAndroidAction("getToken", "{\"callback\":\"onToken\"}");
        // getToken answers by calling the named callback with the token under the key value.
        StandIns.waitFor(() -> ("onToken({\"value\":\"" + token + "\"})").equals(shadowOf(web).getLastEvaluatedJavascript()));

        bridge.doAndroidAction("toast", "{\"toastString\":\"已保存\"}");
        StandIns.waitFor(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()));

        // while the page listens for back, back is the page's
        bridge.doAndroidAction("addBackListener", "{\"callback\":\"onBack\"}");
        // Back is pressed on each check until the page has called onBack(), and the page must
        // still be open afterwards.
        StandIns.waitFor(() -> {
            page.onBackPressed();
            return "onBack()".equals(shadowOf(web).getLastEvaluatedJavascript());
        });
        assertFalse(page.isFinishing());
        bridge.doAndroidAction("removeBackListener", "{}");
        // Once the listener is removed, back falls through and finishes the activity.
        StandIns.waitFor(() -> {
            page.onBackPressed();
            return page.isFinishing();
        });
    }
}
