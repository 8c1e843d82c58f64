/*
 * Builds the dialogs an activity shows for three purposes: collecting two text inputs, explaining
 * a missing permission, and asking the user to allow or refuse a permission-backed service.
 * showInputDialog wires text watchers that keep the positive button disabled until both fields are
 * filled and pass validation, and it reports the outcome through InputCallback. The permission
 * dialogs take their wording from three private permission-to-text mappers. They also register a
 * lifecycle observer on the activity so that a dialog still showing is dismissed when the activity
 * is destroyed. The settings button goes through openPermissionSettings, which falls back to the
 * generic app settings screen.
 */
package com.meizu.mcare.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.utils.SimpleTextWatcher;

import flyme.support.v7.app.b_2;

import app.main.PermissionHelper;

import app.util.ToastUtils;

import com.meizu.mcare.R;

public class DialogHelper2 {

    /**
     * Receives the outcome of showInputDialog. onSubmit gets the trimmed field texts, and onCancel
     * fires only from the cancel button. The callback passed in may be null.
     */
    public interface InputCallback {

        void onSubmit(String email, String phone);

        void onCancel();
    }

    /**
     * Returns a dialog that is already shown. The click handler installed below never calls
     * dismiss, so closing the dialog after a submit is left to the callback or the caller.
     */
    public static b_2 showInputDialog(Activity activity, String title, InputCallback callback) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_register_device, null);
        final EditText emailView = (EditText) v.findViewById(com.meizu.mcare.R.id.contact_editor);
        final EditText mobileView = (EditText) v.findViewById(com.meizu.mcare.R.id.email_editor);
        final TextView emailErrorView = (TextView) v.findViewById(com.meizu.mcare.R.id.contact_error);
        final TextView mobileErrorView = (TextView) v.findViewById(com.meizu.mcare.R.id.mobile_error);
        b_2.a_2 builder = new b_2.a_2(activity);
        // The cancel listener captures callback, which may be null, so it is checked on each
        // click.
        final b_2 dialog = builder.A(v).g(false).z(title).p(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }).v(R.string.dialog_ok, null).c();

        // The positive button's click handler is set after show() rather than through the chain,
        // so its behaviour is the handler written here.
        dialog.show();
        (dialog.getButton(DialogInterface.BUTTON_POSITIVE)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both texts are trimmed here, while the watchers validate the raw text, so the
                // two checks can see different strings. For example, " a " is checked as " a "
                // while typing and as "a" on submit.
                String email = emailView.getText().toString().trim();
                String phone = mobileView.getText().toString().trim();
                // A field holding only spaces becomes empty after trimming, shows a toast and
                // keeps the dialog open. The watchers' empty check compares the raw text, so it
                // does not catch this case.
                if (email.isEmpty() || phone.isEmpty()) {
                    ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.please_input_sn));
                    return;
                }
                // If either value fails isValidToken nothing happens at all, and no toast appears;
                // the watchers' error hints are the only feedback.
                if (AppUtils.isValidToken(email) && AppUtils.isValidToken(phone)) {
                    if (callback != null) {
                        callback.onSubmit(email, phone);
                    }
                }
            }
        });

        // Each watcher updates only its own field's error view and selected state, then recomputes
        // the button state from both fields. The other field's error view therefore keeps whatever
        // its own last edit left.
        emailView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!AppUtils.isValidToken(s.toString())) {
                    emailView.setSelected(true);
                    emailErrorView.setVisibility(View.VISIBLE);
                } else {
                    emailView.setSelected(false);
                    emailErrorView.setVisibility(View.INVISIBLE);
                }

                //两个输入框均非空且无错误提示时，确定按钮才可用
                if (emailView.getText().toString().equals("")
                        || mobileView.getText().toString().equals("")
                        || mobileErrorView.getVisibility() == View.VISIBLE
                        || emailErrorView.getVisibility() == View.VISIBLE) {
                    // Example: with a valid email and an empty phone the button is disabled. Once
                    // the phone is typed and passes isValidToken, both hints are invisible and the
                    // button is enabled.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);

                }
            }
        });

        // Mirrors the email watcher with the roles swapped. The enable condition checks the same
        // four facts in another order, so both watchers reach the same result.
        mobileView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!AppUtils.isValidToken(s.toString())) {
                    mobileView.setSelected(true);
                    mobileErrorView.setVisibility(View.VISIBLE);
                } else {
                    mobileView.setSelected(false);
                    mobileErrorView.setVisibility(View.INVISIBLE);
                }

                //两个输入框均非空且无错误提示时，确定按钮才可用
                if (mobileView.getText().toString().equals("")
                        || emailView.getText().toString().equals("")
                        || mobileErrorView.getVisibility() == View.VISIBLE
                        || emailErrorView.getVisibility() == View.VISIBLE) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            }
        });

        (dialog.getButton(DialogInterface.BUTTON_POSITIVE)).setEnabled(false);
        // The positive button is disabled before returning and stays disabled until a watcher sees
        // both fields non-empty with no visible error hint.
        return dialog;
    }

    /**
     * Maps a permission to its dialog title. Both storage permissions share one resource string,
     * two others use fixed literals, and any other permission yields an empty string. A null
     * permission throws from equals.
     */
    private static String getPermissionTitle(String permission) {
        String permissionTitle = "";
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            permissionTitle = BaseApplication.a().getString(R.string.permission_storage_title);
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            permissionTitle = "维修，会员，等功能需要使用此权限";
        } else if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            permissionTitle = "维修，会员，登录，等功能需要使用此权限";
        }
        return permissionTitle;
    }

    /**
     * Gives the body text with the same mapping shape as getPermissionTitle; unmatched permissions
     * again yield an empty string.
     */
    private static String getPermissionMessage(String permission) {
        String permissionTip = "";

        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            permissionTip = BaseApplication.a().getString(R.string.permission_storage_tip);
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            permissionTip = "请开启“读取手机识别码”权限?";
        } else if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            permissionTip = "请开启“读取系统账号”权限?";
        }

        return permissionTip;
    }

    /**
     * Supplies the text appended to the fixed prefix in showServiceAuthDialog. Unlike the other
     * two mappers it covers fine location, and for storage only READ_MEDIA_IMAGES, so
     * WRITE_EXTERNAL_STORAGE maps to an empty string.
     */
    private static String getPermissionReason(String permission) {
        String permissionReason = "";

        if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            permissionReason = "读取使用手机状态和识别码?";
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionReason = "读取位置信息,获取附近的门店信息?";
        } else if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            permissionReason = "读取系统应用账号?";
        } else if (permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            permissionReason = "更改头像功能需要使用此权限?";
        }

        return permissionReason;
    }

    /**
     * Falls back in two steps. If opening the permission page throws, the generic app settings
     * screen is opened instead, and a failure there is swallowed so the button press never
     * propagates an exception.
     */
    private static void openPermissionSettings(final FragmentActivity activity, String permission, DialogInterface dialog, int which) {
        try {
            //尝试跳转到应用权限页面
            PermissionHelper.openPermissionSettings(activity, permission);
        } catch (Exception e) {
            try {
                //打开应用信息页面
                activity.startActivity(AppUtils.createAppSettingsIntent(activity));
            } catch (Exception ex) {
                //do nothing。。。
            }
        }
    }

    public static void showPermissionDialog(final FragmentActivity activity, final String permission) {

        // Fine location never gets this dialog, because the call returns before building anything.
        if(permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
            return;
        }

        // The mappers return empty strings for unmatched permissions, so an unknown permission
        // still produces a dialog, just with empty texts.
        final Dialog dialog = new b_2.a_2(activity)
                .z(getPermissionMessage(permission))
                .o(getPermissionTitle(permission))
                .p(android.R.string.cancel, null)
                .v(R.string.dialog_go_settings, (di, which) -> openPermissionSettings(activity, permission, di, which)).c();

        dialog.show();
        // Dismisses the dialog when the activity is destroyed, so a dialog still on screen is not
        // left attached to a destroyed window. Each call registers its own observer bound to its
        // own dialog.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * callback must be non-null, because both buttons call it unguarded. The result is delivered
     * only through these buttons, so a dialog closed by the destroy observer below reports
     * nothing.
     */
    public static void showServiceAuthDialog(FragmentActivity activity, final String permission, ConfirmCallback callback) {
        final Dialog dialog = new b_2.a_2(activity)
                .o("允许“示例应用”" + getPermissionReason(permission))
                .v(com.meizu.common.R.string.mc_pm_allow_check_app, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 允许授权
                        callback.onResult(true);
                    }
                }).p(R.string.dialog_refuse, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 拒绝授权
                        callback.onResult(false);
                    }
                }).c();
        dialog.show();
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Reports the user's choice from showServiceAuthDialog: true for the allow button and false
     * for the refuse button.
     */
    public interface ConfirmCallback {
        void onResult(boolean result);
    }
}
