package com.meizu.mcare.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.Toast;

import com.meizu.mcare.bean.UserInfo;

import java.io.File;

import app.main.UserManager;
import cn.talmeno.library.common.base.BaseApplication;

/**
 * App-wide helpers: package and version look-ups, web view settings and SSL prompts, the dial
 * dialog, the signed-in user's access parameters for web pages, and system screens for the app.
 */
public final class AppUtils {

    /**
     * This app's versionCode, or 0 when the package manager does not know it.
     */
    public static int getAppVersionCode(Context context) {
        return Math.max(getPackageVersionCode(context, context.getPackageName()), 0);
    }

    /**
     * The installed versionCode of a package, or -1 when it is not installed.
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        try {
            return (int) context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean isPackageInstalledInApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            BaseApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Lets the page load despite the certificate error, or stops it.
     */
    public static void handleSslError(SslErrorHandler handler, boolean proceed) {
        if (handler == null) {
            return;
        }
        if (proceed) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }

    /**
     * Asks whether to go on loading a page whose certificate failed. onDismiss runs however the
     * dialog closes.
     */
    public static void showSslWarning(Activity activity, DialogInterface.OnClickListener onProceed,
                                      DialogInterface.OnClickListener onCancel,
                                      DialogInterface.OnDismissListener onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("安全警告")
                .setMessage("该网页的安全证书有问题，是否继续访问？")
                .setPositiveButton("继续", onProceed)
                .setNegativeButton("取消", onCancel)
                .setOnDismissListener(onDismiss)
                .create()
                .show();
    }

    /**
     * Asks the user whether the page at origin may know the location; the answer goes to callback,
     * and a dismissed dialog refuses.
     */
    public static void showGeolocationPrompt(Activity activity, String origin, GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .show();
    }

    /**
     * Opens a web address (http or https only) in a browser; any other address, or none that a
     * browser takes, does nothing.
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Offers the number to the dialer; the user places the call there.
     */
    public static void showCallDialog(final Activity activity, final String phone) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(phone)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(phone)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "无法拨打电话", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Keeps web page text at 100% whatever the system font size.
     */
    public static void applyTextZoom(Context context, WebSettings settings) {
        settings.setTextZoom(100);
    }

    /**
     * Appends the signed-in user's access_token, flyme_uid and the app version to url. Without a
     * signed-in user the url is returned unchanged.
     */
    public static String appendAccessParams(String url) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(url) || userInfo == null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?")
                + "access_token=" + Uri.encode(userInfo.getAccessToken() == null ? "" : userInfo.getAccessToken())
                + "&flyme_uid=" + userInfo.getUid()
                + "&version=" + getAppVersionCode(BaseApplication.getContext());
    }

    /**
     * A non-empty run of letters and digits.
     */
    public static boolean isValidToken(String token) {
        return !TextUtils.isEmpty(token) && token.matches("[A-Za-z0-9]+");
    }

    /**
     * True when the field holds more lines than it shows, so its text scrolls.
     */
    public static boolean isTextOverflowing(EditText editText) {
        int maxLines = editText.getMaxLines();
        return maxLines > 0 && editText.getLineCount() > maxLines;
    }

    /**
     * The system screen of this app's details (permissions and so on).
     */
    public static Intent createAppSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * Opens this app's page in the app market.
     */
    public static void openInMarket(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The media store's content Uri of the image at path, or a file Uri when the media store has
     * no row for it.
     */
    public static Uri getMediaUriForPath(Context context, String path) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(collection, new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (RuntimeException e) {
            // No readable media store: fall back to the file itself.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Uri.fromFile(new File(path));
    }
}
