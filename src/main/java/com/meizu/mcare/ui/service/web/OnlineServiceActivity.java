package com.meizu.mcare.ui.service.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import app.util.ToastUtils;

/**
 * The online customer service and self-service pages: loads the "URL" extra. With
 * "NEW_WINDOWS" a link the user taps opens in a new window of this screen, so back returns to
 * the page it was tapped on.
 */
public class OnlineServiceActivity extends WebViewActivity {

    private boolean newWindows;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_online_webview;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        mFrom = getIntent().getStringExtra("From");
        newWindows = getIntent().getBooleanExtra("NEW_WINDOWS", false);
        super.onInitReady(savedInstanceState);
    }

    @Override
    protected boolean overrideUrl(Uri url, boolean userGesture) {
        String link = url.toString();
        if (link.startsWith("tel:")) {
            AppUtils.showCallDialog(getActivity(), url.getSchemeSpecificPart());
            return true;
        }
        if (!link.startsWith("http")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, url));
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(getActivity(), "无法打开该链接");
            }
            return true;
        }
        if (newWindows && userGesture) {
            ActivityNavigator.openOnlineService(getActivity(), link, true, mFrom);
            return true;
        }
        return false;
    }
}
