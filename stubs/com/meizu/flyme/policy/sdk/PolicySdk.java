// Stand-in for the maker's policy SDK: consent dialogs are plain AlertDialogs and consent records are kept in SharedPreferences.
package com.meizu.flyme.policy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.method.LinkMovementMethod;
import android.webkit.WebView;
import android.widget.TextView;

import com.meizu.flyme.policy.sdk.bean.DeleteInfoBean;
import com.meizu.flyme.policy.sdk.bean.DeleteInfoEncryptMultiBean;
import com.meizu.flyme.policy.sdk.bean.PolicySdkResultBean;
import com.meizu.flyme.policy.sdk.dialog.PolicyPermissionDialogBuilder;

import java.util.ArrayList;

import flyme.support.v7.app.p_2;

/**
 * There is no policy server and no secure service behind this stand-in. Each policy type's record
 * (agreed or not, the policy version agreed to, uid, record type, time) lives in the
 * "policy_sdk_record" preferences, and the record calls answer from there. Callbacks run on the
 * calling thread.
 */
public class PolicySdk {

    public static final int CODE_SUCCESS = 0;
    /** No policy server, and no page bundled for the type. */
    public static final int CODE_NO_SERVICE = -1;

    private static final String PREFS = "policy_sdk_record";

    /** The version of the policies now published; it goes up when a policy changes. */
    public static int policyVersion = 1;

    /** The policy pages the app bundles (assets), by policy type: the pages shown without a server. */
    private static final String[][] BUNDLED_PAGES = {{"pp", "p_0.html"}, {"up", "u_0.html"},
            {"tisl", "tisl_0.html"}, {"picl", "picl_0.html"}, {"pcpi", "pcpi_0.html"}};

    public interface PolicySdkCallback {
        void getResult(PolicySdkResultBean bean);
    }

    public interface PolicySdkEncryptCallback {
        void getResult(ArrayList<DeleteInfoBean> list);
    }

    private static void record(Context context, String[] policyTypes, String uid, boolean agreed, String recordType) {
        if (policyTypes == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        long now = System.currentTimeMillis();
        for (String type : policyTypes) {
            editor.putBoolean(type + ".agreed", agreed)
                    .putInt(type + ".version", policyVersion)
                    .putString(type + ".uid", uid)
                    .putString(type + ".record_type", recordType)
                    .putLong(type + ".time", now);
        }
        editor.apply();
    }

    /** Whether the record holds an agreement to the version now published. */
    private static boolean isNewestAgreed(Context context, String policyType) {
        SharedPreferences records = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return records.getBoolean(policyType + ".agreed", false)
                && records.getInt(policyType + ".version", 0) >= policyVersion;
    }

    /** Two-button dialog; the message may hold clickable spans. */
    private static AlertDialog buildDialog(Activity activity, CharSequence title, CharSequence content,
                                           CharSequence positive, CharSequence negative,
                                           DialogInterface.OnClickListener onClick) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positive, onClick)
                .setNegativeButton(negative, onClick)
                .setCancelable(false)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null) {
                    message.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });
        return dialog;
    }

    /**
     * Consent dialog. The positive button carries the first label and reports allow = true, the
     * other reports false; the choice is recorded for every policy type before the listener runs.
     * There is no check box, so checked is always false.
     */
    public static Dialog showBasicDialogRecord(final Activity activity, CharSequence title, CharSequence content,
                                               CharSequence positive, CharSequence negative,
                                               final String[] policyTypes, final String uid,
                                               final p_2.h_2 listener) {
        return buildDialog(activity, title, content, positive, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean allow = which == DialogInterface.BUTTON_POSITIVE;
                record(activity, policyTypes, uid, allow, "dialog");
                if (listener != null) {
                    listener.onPermissionClick(dialog, false, allow);
                }
            }
        });
    }

    /**
     * Dialog asking for consent to the current policies, same buttons and record as
     * showBasicDialogRecord; an empty content gets the SDK's own notice of the update. option is not
     * used by the stand-in.
     */
    public static Dialog showNewestDialog(Activity activity, String uid, CharSequence title, String[] policyTypes,
                                          boolean option, CharSequence content, CharSequence positive,
                                          CharSequence negative, p_2.h_2 listener) {
        if (content == null || content.length() == 0) {
            content = "政策已更新（第 " + policyVersion + " 版），请阅读并同意更新后的内容以继续使用完整服务。";
        }
        return showBasicDialogRecord(activity, title, content, positive, negative, policyTypes, uid, listener);
    }

    /**
     * Answers from the stored record: the policy is the newest when its record agrees to the version
     * now published; otherwise a re-grant is asked. option and language are not used.
     */
    public static void checkNewestPolicy(Context context, boolean option, String language, String policyType,
                                         PolicySdkCallback callback) {
        boolean newest = isNewestAgreed(context, policyType);
        if (callback != null) {
            callback.getResult(new PolicySdkResultBean(CODE_SUCCESS, newest, !newest));
        }
    }

    /** Records the given record type for each policy type as agreed. */
    public static void autoUploadRecord(Context context, String[] policyTypes, String uid, String recordType,
                                        PolicySdkCallback callback) {
        record(context, policyTypes, uid, true, recordType);
        if (callback != null) {
            callback.getResult(new PolicySdkResultBean(CODE_SUCCESS, true, false));
        }
    }

    /**
     * Shows the policy page titled fullName. Online pages come from the maker's server, which this
     * stand-in does not have: it shows the page the app bundles for the type, and fails for a type
     * with none. language and option are not used.
     */
    public static void getOnlinePolicyMethod(Context context, String language, String policyType, String fullName,
                                             boolean option, PolicySdkCallback callback) {
        String page = null;
        for (String[] bundled : BUNDLED_PAGES) {
            if (bundled[0].equals(policyType)) {
                page = bundled[1];
            }
        }
        if (page != null) {
            WebView webView = new WebView(context);
            webView.loadUrl("file:///android_asset/" + page);
            new AlertDialog.Builder(context).setTitle(fullName).setView(webView)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
        if (callback != null) {
            callback.getResult(new PolicySdkResultBean(page != null ? CODE_SUCCESS : CODE_NO_SERVICE, false, false));
        }
    }

    /**
     * Withdrawal dialog. The positive button carries the first label and reports rejected = true,
     * after the policy types are recorded as withdrawn; the other button reports false and records
     * nothing.
     */
    public static Dialog showWithdrawalDialogRecord(final Activity activity, CharSequence title, CharSequence content,
                                                    CharSequence positive, CharSequence negative,
                                                    final String[] policyTypes, final String uid,
                                                    final p_2.h_2 listener) {
        return buildDialog(activity, title, content, positive, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean withdraw = which == DialogInterface.BUTTON_POSITIVE;
                if (withdraw) {
                    record(activity, policyTypes, uid, false, "withdrawal");
                }
                if (listener != null) {
                    listener.onPermissionClick(dialog, false, withdraw);
                }
            }
        });
    }

    /**
     * Withdrawal dialog of the secure-service flow. No account verification is offered here, so
     * the verify type is always "0". The positive button carries the first label and reports
     * allow = true.
     */
    public static Dialog showWithdrawalCleanDialogByAccountVerify(Activity activity, boolean loggedIn,
                                                                  CharSequence content, CharSequence positive,
                                                                  CharSequence negative,
                                                                  final PolicyPermissionDialogBuilder.OnPermissionClickListener listener) {
        return buildDialog(activity, null, content, positive, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPermissionClick(dialog, which == DialogInterface.BUTTON_POSITIVE, "0");
                }
            }
        });
    }

    /** Records the policy types as withdrawn. The custom data is not kept. */
    public static void withdrawalCleanCustomUploadRecord(Context context, String uid, ArrayList<DeleteInfoBean> customData,
                                                         String[] policyTypes, String flymeId, String recordType,
                                                         PolicySdkCallback callback) {
        record(context, policyTypes, uid, false, recordType);
        if (callback != null) {
            callback.getResult(new PolicySdkResultBean(CODE_SUCCESS, false, false));
        }
    }

    /** The deletion list comes from the secure service, which is absent: the list is empty. */
    public static void getPrivateDeleteInfoListBySecure(Context context, PolicySdkEncryptCallback callback) {
        if (callback != null) {
            callback.getResult(new ArrayList<DeleteInfoBean>());
        }
    }

    /** Encryption needs the secure service, which is absent: nothing comes back encrypted. */
    public static void encryptMultiDeleteListBySecure(Context context, ArrayList<DeleteInfoEncryptMultiBean> list,
                                                      PolicySdkEncryptCallback callback) {
        if (callback != null) {
            callback.getResult(new ArrayList<DeleteInfoBean>());
        }
    }

    /** Whether the device has the secure service (version 31); this machine has none unless it is set. */
    public static boolean secureService31 = false;

    public static boolean isSupportSecureService31(Context context) {
        return secureService31;
    }
}
