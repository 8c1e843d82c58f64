/*
 * Shows two kinds of permission dialog on a FragmentActivity and ties each dialog's lifetime to
 * that activity. Private lookups turn a manifest permission string into fixed title and message
 * text, and return an empty string for any permission they do not list. showPermissionDialog
 * explains a permission and sends the user to system settings, while showAllowCheckDialog asks
 * allow or forbid and reports the choice through PermissionResultCallback. Both methods register a
 * lifecycle observer that dismisses the dialog if it is still showing when the activity is
 * destroyed.
 */
package com.meizu.mcare.helper;

import android.Manifest;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meizu.feedbacksdk.R;
import com.meizu.flyme.policy.sdk.ContextProvider;
import com.meizu.flyme.policy.sdk.IntentUtils;
import com.meizu.flyme.policy.sdk.PermissionSettings;

import flyme.support.v7.app.AlertDialog;

public class McUiHelper {

    /**
     * Write-storage and image-media permissions share one string resource, while phone state and
     * accounts use literal text. A null permission throws NullPointerException, because equals is
     * called on it.
     */
    private static String getPermissionMessage(String permission) {
        if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            return ContextProvider.getContext().getString(R.string.permission_save);
        } else if(permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            return "维修，会员，等功能需要使用此权限";
        } else if(permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            return "维修，会员，登录，等功能需要使用此权限";
        }
        return "";
    }

    /**
     * Matches getPermissionMessage case for case, so a permission added to one lookup also belongs
     * in the other, or its dialog gets a title without a body or a body without a title.
     */
    private static String getPermissionTitle(String permission){
        if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            return ContextProvider.getContext().getString(R.string.permission_save_title);
        } else if(permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            return "请开启“读取手机识别码”权限?";
        } else if(permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            return "请开启“读取系统账号”权限?";
        }
        return "";
    }

    /**
     * Covers a different set from the two lookups above: it includes fine location and leaves out
     * write external storage.
     */
    private static String getAllowCheckMessage(String permission){
        if(permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            return "读取使用手机状态和识别码?";
        } else if(permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return "读取位置信息,获取附近的门店信息?";
        }else if(permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            return "读取系统应用账号?";
        }else if(permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            return "更改头像功能需要使用此权限?";
        }
        return "";
    }

    /**
     * If opening the permission-specific page throws, this falls back to the app's general
     * settings screen, and it drops a second failure so the click cannot crash the activity.
     */
    private static void openPermissionSettings(FragmentActivity activity,String permission,DialogInterface dialog, int which){
        try {
            PermissionSettings.open(activity, permission);
        } catch(Exception localRuntimeException) {
            try {
                activity.startActivity(IntentUtils.getAppSettingsIntent(activity));
            } catch(Exception localRuntimeException1) {
            }
        }
    }

    public static void showPermissionDialog(FragmentActivity activity,String permission){
        // Fine location never gets this dialog, and the call returns without showing anything.
        if(permission.equals(Manifest.permission.ACCESS_FINE_LOCATION))
            return;
        // Cancel has no listener, so only the positive button acts; it passes the same activity
        // and permission on to openPermissionSettings.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(getPermissionTitle(permission))
                .setMessage(getPermissionMessage(permission))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.permission_open, (dialog1, which) -> openPermissionSettings(activity,permission,dialog1,which)).create();
        dialog.show();

        // Closes the dialog if the activity is destroyed while the dialog is open, so it is not
        // left attached to a finished activity.
        activity.getLifecycle().addObserver(new LifecycleObserver(){
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy(){
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The callback runs only from the two button clicks, so a dismissal by any other route,
     * including the destroy observer, reports nothing. A null callback throws when a button is
     * pressed.
     */
    public static void showAllowCheckDialog(FragmentActivity activity,String permission, PermissionResultCallback callback){
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("允许“示例应用”"+getAllowCheckMessage(permission))
                .setPositiveButton(R.string.mc_pm_allow_check_app, new android.content.DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which){
                            callback.onResult(true);
                        }
                    })
                .setNegativeButton(R.string.forbid, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(false);
                    }
                }).create();
        dialog.show();

        activity.getLifecycle().addObserver(new LifecycleObserver(){
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy(){
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Receives true from the allow button and false from the forbid button.
     */
    public interface PermissionResultCallback{
        void onResult(boolean allow);
    }
}
