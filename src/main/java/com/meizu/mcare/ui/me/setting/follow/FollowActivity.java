/*
 * Opens the service's official accounts from two buttons. onInitReady makes this activity the
 * click listener of both, and onClick tells them apart by view id. Each click first logs its own
 * analytics event, then openWeibo or copyWeChatId runs. openWeibo chooses a Weibo app URI or a web
 * URI depending on whether the Weibo package is installed. copyWeChatId puts the id on the
 * clipboard and offers to launch WeChat from a dialog. When no app can be found, a toast is shown
 * instead of an exception being thrown.
 */
package com.meizu.mcare.ui.me.setting.follow;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.base.BaseActivity;

import app.util.AnalyticsUtils;
import app.util.ToastUtils;

/**
 * Follow the service's official accounts: the Weibo profile (in the Weibo app when installed,
 * else on the web) and the WeChat account (its id is copied to search for in WeChat).
 */
public class FollowActivity extends BaseActivity {

    /** The official accounts; set them to the real Weibo uid and WeChat id. */
    private static final String WEIBO_UID = "YOUR_WEIBO_UID";
    private static final String WECHAT_ID = "YOUR_WECHAT_ID";

    /**
     * Whether apps the follow links hand over to are installed.
     */
    public static class AppInstallChecker {

        /**
         * Checks the Weibo app's package name; openWeibo uses the answer to choose between its app
         * URI and its web URI.
         */
        public static boolean isWeiboInstalled(Context context) {
            return isInstalled(context, "com.sina.weibo");
        }

        /**
         * getPackageInfo throws NameNotFoundException for a package that is not on the device, so
         * returning from it means the package is found. Flags 0 request no extra package data.
         */
        static boolean isInstalled(Context context, String packageName) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow;
    }

    @Override
    public String getToolBarTitle() {
        return "关注我们";
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // Both views share this activity as listener, so onClick has to branch on the clicked
        // view's id.
        findViewById(R.id.tv_follow_weibo).setOnClickListener(this);
        findViewById(R.id.tv_follow_wechat).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any other view matches neither id and does nothing.
        if (v.getId() == R.id.tv_follow_weibo) {
            AnalyticsUtils.trackEvent(getApplicationContext(), "ME_SETTING_FOLLOW_WEIBO");
            openWeibo();
        } else if (v.getId() == R.id.tv_follow_wechat) {
            AnalyticsUtils.trackEvent(getApplicationContext(), "ME_SETTING_FOLLOW_WECHAT");
            copyWeChatId();
        }
    }

    private void openWeibo() {
        Uri uri = AppInstallChecker.isWeiboInstalled(this)
                ? Uri.parse("sinaweibo://userinfo?uid=" + WEIBO_UID)
                : Uri.parse("http://weibo.cn/qr/userinfo?uid=" + WEIBO_UID);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With BROWSABLE, only activities that declare that category can match this intent.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getActivity(), "无法打开微博");
        }
    }

    private void copyWeChatId() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip has a null label and holds only the id as plain text, ready to be pasted into
        // WeChat's search.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, WECHAT_ID));
        new AlertDialog.Builder(this)
                .setTitle("“" + WECHAT_ID + "”已复制，去粘贴搜索")
                .setNegativeButton("取消", null)
                .setPositiveButton("去微信", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getLaunchIntentForPackage returns null when WeChat is not installed or
                        // has no launcher activity. In that case a toast replaces the launch, and
                        // the dialog still closes on the tap.
                        Intent launch = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        if (launch == null) {
                            ToastUtils.showToast(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能");
                            return;
                        }
                        startActivity(launch);
                    }
                })
                .create()
                .show();
    }
}
