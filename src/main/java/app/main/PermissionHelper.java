/*
 * Requests runtime permissions on the top FragmentActivity after the user-policy agreement. It
 * keeps two persisted sets in MMKV: permissions the app has recorded as granted and permissions
 * recorded as never-ask-again. requestPermission goes through checkPolicyThenRequest, then
 * requestPermissionInternal, which either grants immediately, asks for in-app confirmation when
 * the system has already granted but nothing is recorded, or posts a PermissionX request to the
 * main thread. Result handlers save the grant; on a permanent denial they first record
 * never-ask-again and on a later denial show the permission dialog. Fine location is requested
 * together with coarse location.
 */
package app.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meizu.mcare.helper.DialogHelper2;
import com.meizu.mcare.helper.UserPolicyHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.MmkvStore;
import manager.ActivityStack;
import com.permissionx.guolindev.PermissionX;

public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    /**
     * Created lazily on the main looper and shared by all requests, so both request paths start
     * PermissionX on the main thread.
     */
    private static Handler handler;

    // 已记录为授权且系统当前也已授予
    public static boolean hasPermission(Context context, String permission) {
        Set<String> granted = MmkvStore.getInstance().getMmkv().getStringSet("KEY_GRANTED_PERMISSIONS", new HashSet<String>());
        // A system grant alone is not enough here; without the stored record,
        // requestPermissionInternal asks for in-app confirmation first.
        return granted.contains(permission) && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isNeverAskAgain(Context context, String permission) {
        Set<String> set = MmkvStore.getInstance().getMmkv().getStringSet("KEY_NEVER_ASK_AGAIN_PERMISSIONS", new HashSet<String>());
        return set.contains(permission);
    }

    /**
     * Both the rationale branch and the permanent-denial branch call onDenied. A permanent denial,
     * with no rationale to show, records never-ask-again the first time; once it is recorded,
     * later denials also open the permission dialog.
     */
    private static void onFineLocationResult(final FragmentActivity activity, String permission, final PermissionCallback callback, boolean result, List grant, List no) {
        if (result) {
            savePermissionGranted(activity, permission);
            callback.onGranted();
        } else {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                callback.onDenied();
            } else {
                callback.onDenied();
                if(isNeverAskAgain(activity, permission)){
                    DialogHelper2.showPermissionDialog(activity, permission);
                }else {
                    saveNeverAskAgain(activity, permission);
                }
            }
        }
    }

    private static void requestWithCoarseFallback(final FragmentActivity activity, String permission, String coarsePermission, final PermissionCallback callback) {
        // Fine and coarse location are requested in one PermissionX call. Its first callback
        // argument is true only when all requested permissions were granted, so granting only
        // coarse location counts as a denial of the fine permission.
        PermissionX.init(activity)
                .permissions(permission, coarsePermission)
                .request((o, agree, refuse) -> onFineLocationResult(activity, permission, callback, o, agree, refuse));
    }

    /**
     * Same decision path as onFineLocationResult, used for single-permission requests.
     */
    private static void onPermissionResult(final FragmentActivity activity, String permission, final PermissionCallback callback, boolean result, List grant, List no) {
        if (result) {
            savePermissionGranted(activity, permission);
            callback.onGranted();
        } else {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                callback.onDenied();
            } else {
                callback.onDenied();
                if(isNeverAskAgain(activity, permission)){
                    DialogHelper2.showPermissionDialog(activity, permission);
                }else {
                    saveNeverAskAgain(activity, permission);
                }
            }
        }
    }

    private static void requestDirect(final FragmentActivity activity, String permission, final PermissionCallback callback) {
        PermissionX.init(activity)
                .permissions(permission)
                .request((o, agree, refuse) -> onPermissionResult(activity, permission, callback, o, agree, refuse));
    }

    /**
     * 获取权限
     */
    public static void requestPermission(String permission, @NonNull PermissionCallback callback) {
        // When the top activity is not a FragmentActivity, this returns without calling either
        // callback method.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        checkPolicyThenRequest(fragmentActivity, null, permission, callback);
    }

    private static void requestPermissionInternal(final FragmentActivity fragmentActivity, final Fragment fragment, final String permission, @NonNull final PermissionCallback callback) {
        // With only a fragment, its host activity is resolved and the method re-enters with it;
        // with neither, nothing is called.
        if (fragmentActivity == null) {
            if (fragment == null) {
                return;
            }
            FragmentActivity activity = fragment.requireActivity();
            requestPermissionInternal(activity, fragment, permission, callback);
            return;
        }

        if (hasPermission(fragmentActivity, permission)) {
            callback.onGranted();
        } else {
            int check = ContextCompat.checkSelfPermission(fragmentActivity, permission);
            // The system grant exists but was never recorded here, so the user confirms in an
            // in-app dialog. Confirming records the grant, so later checks pass straight through.
            if (check == PackageManager.PERMISSION_GRANTED) {
                DialogHelper2.showServiceAuthDialog(fragmentActivity, permission, new DialogHelper2.ConfirmCallback() {
                    @Override
                    public void onResult(boolean ok) {
                        if(ok){
                            savePermissionGranted(fragmentActivity, permission);
                            callback.onGranted();
                        }else{
                            callback.onDenied();
                        }
                    }
                });
            } else {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    handler.post(() -> requestWithCoarseFallback(fragmentActivity, permission, Manifest.permission.ACCESS_COARSE_LOCATION, callback));
                } else {
                    handler.post(() -> requestDirect(fragmentActivity, permission, callback));
                }
            }
        }
    }

    private static void checkPolicyThenRequest(final FragmentActivity fragmentActivity, final Fragment fragment, final String permission, final @NonNull PermissionCallback callback) {
        FragmentActivity activity = null;
        if (fragmentActivity != null) {
            activity = fragmentActivity;
        } else if (fragment != null) {
            activity = fragment.requireActivity();
        }

        // activity is used only for this null check and the agreement dialog. The original
        // arguments are passed on and resolved again inside requestPermissionInternal.
        if(activity == null){
            return;
        }

        if (UserPolicyHelper.isFlagSet("all_agree")) {
            requestPermissionInternal(fragmentActivity, fragment, permission, callback);
        } else {
            UserPolicyHelper.checkAgreement(activity, new UserPolicyHelper.AgreeCallback() {
                @Override
                public void onAgree() {
                    requestPermissionInternal(fragmentActivity, fragment, permission, callback);
                }

                @Override
                public void onDisagree() {

                }
            });
        }
    }

    private static void savePermissionGranted(Context activity, String permission){
        MmkvStore store = MmkvStore.getInstance();
        Set<String> granted = store.getMmkv().getStringSet("KEY_GRANTED_PERMISSIONS", new HashSet<String>());
        // The set read from MMKV is modified and written back whole under the same key;
        // saveNeverAskAgain does the same for its own key.
        granted.add(permission);
        store.getMmkv().putStringSet("KEY_GRANTED_PERMISSIONS", granted);
    }

    private static void saveNeverAskAgain(Context activity, String permission){
        MmkvStore store = MmkvStore.getInstance();
        Set<String> granted = store.getMmkv().getStringSet("KEY_NEVER_ASK_AGAIN_PERMISSIONS", new HashSet<String>());
        granted.add(permission);
        store.getMmkv().putStringSet("KEY_NEVER_ASK_AGAIN_PERMISSIONS", granted);
    }

    /**
     * 跳转权限管理处理
     */
    public static void openPermissionSettings(Activity activity, String permission) {
        Intent intent = new Intent("com.meizu.flyme.permissioncontroller.SHOW_APPSEC");
        intent.putExtra("style_full_lite", false);
        intent.putExtra("packageName", activity.getPackageName());
        intent.putExtra("permission", permission);
        // The result comes back to the activity's onActivityResult with request code 2887.
        activity.startActivityForResult(intent, 2887);
    }
}
