/*
 * Builds and shows the consent dialogs through PolicySdk and keeps the answers as boolean flags in
 * MmkvStore: "all_agree" after full agreement, "simple_agree" after the reduced one, and
 * "re_grant" while a newer policy still needs consent. checkAgreement and showPolicyDialog handle
 * first consent. checkNewestPolicy goes out to NewestPolicyCallback and comes back to
 * showNewestPolicyDialog, and showWithdrawalDialog starts the withdrawal chain via
 * uploadPrivateDeleteInfo. Dialog bodies are SpannableStringBuilders in which resource phrases
 * become tinted links. Each dialog is shown only when the SDK returns one that is not yet showing.
 */
package com.meizu.mcare.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import callback.BiCallback;
import app.main.UserManager;
import app.util.MmkvStore;

import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.flyme.policy.sdk.bean.PolicySdkResultBean;
import com.meizu.flyme.policy.sdk.dialog.PolicyPermissionDialogBuilder;
import com.meizu.flyme.policy.sdk.util.PolicySdkToolsUtils;
import com.meizu.mcare.utils.ActivityNavigator;

import flyme.support.v7.app.p_2;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.libpag.R;

public class UserPolicyHelper {

    /**
     * Policy types recorded by the full consent, first-launch, newest-policy and auto-upload
     * calls; the simple, second-chance and withdrawal dialogs pass only "pp".
     */
    private static final String[] policyTypes = {"pp", "up"};

    /**
     * Sends a consent record for the given policy types, uid and record type to PolicySdk;
     * showAgreeDialog calls it with type "2" after agreement.
     */
    private static void autoUploadRecord(final Activity activity, String[] list, String uid, final String type) {
        PolicySdk.autoUploadRecord(activity, list, uid, type, new PolicySdk.PolicySdkCallback() {
            @Override
            public void getResult(PolicySdkResultBean bean) {
                bean.getCode();
            }
        });
    }

    /**
     * Body of the second-chance dialog: three resource strings joined, with two line breaks before
     * the last. Every occurrence of the p_controller text opens the local p_0.html page, but only
     * the first u_controller occurrence opens u_0.html.
     */
    private CharSequence buildPolicyText(final Activity activity, String[] permissions) {
        String nodeText = activity.getString(R.string.exit_policy_warn);
        String hintContent = activity.getString(R.string.exit_policy_content2);
        String hintContent2 = activity.getString(R.string.exit_policy_content3);
        String policyText = nodeText + hintContent + "\n\n" + hintContent2;
        SpannableStringBuilder slotsBuilder = new SpannableStringBuilder();
        slotsBuilder.append(policyText);
        String pControllerSh = activity.getString(R.string.p_controller);
        String uControllerSh = activity.getString(R.string.u_controller);
        activity.getString(R.string.product_name);
        activity.getString(R.string.permission_use);
        // indexOf gives -1 when the text lacks the phrase, and setSpan throws
        // IndexOutOfBoundsException for a negative start, so the joined resources must contain the
        // u_controller text.
        int uIndex = policyText.indexOf(uControllerSh);
        List<Integer> pIndexes = indexesOf(policyText, pControllerSh);
        // 隐私
        for (int index : pIndexes) {
            slotsBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    String url = "file:////android_asset/p_0.html";
                    ActivityNavigator.openWebView(activity,url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the tint but drops the default link underline; every link span in this
                    // class draws this way.
                    ds.setUnderlineText(false);
                    ds.setColor(activity.getResources().getColor(R.color.color_1bb6f6));
                }
            }, index, index + pControllerSh.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        slotsBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                String url = "file:////android_asset/u_0.html";
                ActivityNavigator.openWebView(activity,url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.color_1bb6f6));
            }
        }, uIndex, uIndex + uControllerSh.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return slotsBuilder;
    }

    /**
     * Formats hintContent with the p_controller and u_controller texts as its first and second
     * arguments, then links the first occurrence of each. Example: "See %s and %s." with texts "A"
     * and "B" gives "See A and B."; A spans 4 to 5 and B spans 10 to 11. publicPrivate chooses the
     * online "pp" policy over the local page, for the first link only.
     */
    private static CharSequence buildLinkedText(final Activity activity, String hintContent, final boolean publicPrivate) {
        SpannableStringBuilder spanBuilderCommon = new SpannableStringBuilder();
        String pControllerSh = activity.getString(R.string.p_controller);
        String uControllerSh = activity.getString(R.string.u_controller);
        final String productName = activity.getString(R.string.product_name);
        activity.getString(R.string.permission_use);

        // hintContent must place both texts through its specifiers. A third specifier makes
        // String.format throw MissingFormatArgumentException, and a missing one leaves indexOf at
        // -1 for that text.
        String hintPop = String.format(hintContent, pControllerSh, uControllerSh);

        spanBuilderCommon.append(hintPop);

        // Only the first occurrence of each text is linked, so an identical phrase earlier in the
        // template would take the link instead.
        int privacyPosition = hintPop.indexOf(pControllerSh);
        int statePosition = hintPop.indexOf(uControllerSh);

        spanBuilderCommon.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Returns right after the online request so the local page is not opened as well.
                if (publicPrivate) {
                    openOnlinePolicy(activity, "pp", productName);
                    return;
                }
                String url = "file:////android_asset/p_0.html";
                ActivityNavigator.openWebView(activity,url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.color_1bb6f6));
            }
        }, privacyPosition, privacyPosition + pControllerSh.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // This second link always opens the local u_0.html page, whatever publicPrivate is.
        spanBuilderCommon.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "file:////android_asset/u_0.html";
                ActivityNavigator.openWebView(activity,url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.color_1bb6f6));
            }
        }, statePosition, statePosition + uControllerSh.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spanBuilderCommon;
    }

    /**
     * Formats notice_alter_msg3 with the product name wrapped in 《》 and links that bracketed
     * phrase, brackets included, to the online "pp" policy. Example: product name "X" gives the
     * phrase "《X》" of length 3, so the span runs from its index to that index plus 3.
     */
    public static CharSequence buildBookTitleText(Activity activity) {
        SpannableStringBuilder spanBuilderCommon = new SpannableStringBuilder();

        final String bookTitle = activity.getString(R.string.product_name);
        String noticeWrap = "《" + activity.getString(R.string.product_name) + "》";
        String noticeMessage = activity.getString(R.string.notice_alter_msg3);
        String noticeFormat = String.format(noticeMessage, noticeWrap);
        spanBuilderCommon.append(noticeFormat);
        // The formatted message must contain the bracketed name; otherwise position is -1 and
        // setSpan throws.
        int position = noticeFormat.indexOf(noticeWrap);
        spanBuilderCommon.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openOnlinePolicy(activity, "pp", bookTitle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(activity, R.color.color_1bb6f6));
            }
        }, position, position + noticeWrap.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanBuilderCommon;
    }

    /**
     * Calls onAgree at once when "all_agree" is stored; otherwise it shows the full consent
     * dialog, whose answer reaches the callback. After only the simple agreement, "all_agree" is
     * false, so the dialog appears again.
     */
    public static void checkAgreement(Activity activity, AgreeCallback callback) {
        if (isFlagSet("all_agree")) {
            callback.onAgree();
            return;
        }
        showAgreeDialog(activity, callback);
    }
    /**
     * Package-level entry to setFlagFalse for the withdrawal callbacks. It stores false rather
     * than removing the key; isFlagSet reads false either way.
     */
    static void clearFlag(String key) {
        setFlagFalse(key);
    }

    private static void setFlagFalse(String key) {
        MmkvStore.getInstance().getMmkv().putBoolean(key, false);
    }
    /**
     * Set by showFirstLaunchDialog and read when a dialog button is pressed, so a second call on
     * the same instance redirects the answers of dialogs opened earlier.
     */
    private AgreeCallback callback;

    /**
     * Shows the full consent dialog for both policy types. Agreeing stores "all_agree" and calls
     * onAgree. Refusing opens a second dialog for "pp" only, built by buildPolicyText: its true
     * answer stores "simple_agree" and calls onAgree, and its other answer closes the task with
     * finishAffinity. Unlike showAgreeDialog, this method neither clears "re_grant" nor uploads a
     * record.
     */
    public void showFirstLaunchDialog(Activity activity, AgreeCallback agreeCallback) {
        this.callback = agreeCallback;
        Dialog dialog = null;
        try {
            final String[] permissions = {android.Manifest.permission.INTERNET, android.Manifest.permission.READ_PHONE_STATE};
            String agreeTitle = activity.getString(R.string.app_name);
            String agreeTitleContent = activity.getString(R.string.exit_policy_hint2);
            String hintContent = activity.getString(R.string.permission_explain_hint_content);
            String agree = activity.getString(R.string.agree);
            String disagree = activity.getString(R.string.disagree);


            // With publicPrivate false, the first link opens the local page rather than the online
            // policy.
            CharSequence dialogContent = UserPolicyHelper.buildLinkedText(activity, hintContent, false);
            SpannableStringBuilder slotsBuilder = new SpannableStringBuilder();
            slotsBuilder.append(agreeTitleContent).append("\n\n").append(dialogContent);
            // A logged-out user gives an empty uid; otherwise the numeric uid becomes text, so
            // 12345 becomes "12345".
            String uid = UserManager.getInstance().getUserInfo() != null ? String.valueOf(UserManager.getInstance().getUserInfo().getUid()) : "";

            dialog = PolicySdk.showBasicDialogRecord(activity, agreeTitle, slotsBuilder
                    , agree, disagree, policyTypes, uid, new p_2.h_2() {
                        @Override
                        public void onPermissionClick(DialogInterface dialog, boolean checked, boolean allow) {
                            if (allow) { //同意
                                UserPolicyHelper.setFlagTrue("all_agree");
                                UserPolicyHelper.this.callback.onAgree();
                            } else {
                                // 二次弹框
                                String alert = activity.getString(R.string.alter_permission_denied);
                                String[] simplePolicyTypes = {"pp"};
                                CharSequence alertContent = UserPolicyHelper.this.buildPolicyText(activity, permissions);

                                String confirm = activity.getString(R.string.alter_confirm_agree);
                                String cancel = activity.getString(R.string.alter_cancel_agree);
                                // A true rejectBtn is handled as agreement.
                                Dialog dialog2 = PolicySdk.showBasicDialogRecord(activity, alert, alertContent, confirm, cancel, simplePolicyTypes, uid, new p_2.h_2() {
                                    @Override
                                    public void onPermissionClick(DialogInterface dialog, boolean checked, boolean rejectBtn) {
                                        if (rejectBtn) { //同意
                                            UserPolicyHelper.setFlagTrue("simple_agree");
                                            UserPolicyHelper.this.callback.onAgree();
                                        } else {
                                            // finishAffinity finishes this activity and those
                                            // below it in the current task that share its
                                            // affinity.
                                            activity.finishAffinity();
                                        }
                                    }
                                });
                                if (dialog2 != null && !dialog2.isShowing()) {
                                    dialog2.show();
                                }

                            }
                        }
                    });
        } catch (Exception e) {
            // An exception from resources or PolicySdk is printed and leaves dialog null, so
            // nothing is shown and the callback is never called.
            e.printStackTrace();
        }

        // The null check covers both the caught exception and a null from the SDK, and isShowing
        // avoids calling show on a dialog already displayed.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }

    // 注销弹窗正文：隐私政策链接、魅族账号入口及重点文字加粗
    private static CharSequence buildAccountLinkText(Activity activity) {
        // Formats account_cancel_hint1 with the product name. Every occurrence of the p_controller
        // and mc_meizu_account texts becomes a link, while each of the three highlighted phrases
        // is made bold and main_color only at its first occurrence.
        SpannableStringBuilder spanBuilderCommon = new SpannableStringBuilder();
        String pContent = activity.getString(R.string.account_cancel_hint1);
        String pRule = activity.getString(R.string.p_controller);
        String mcAccount = activity.getString(R.string.mc_meizu_account);
        String hint_before_account_info = activity.getString(R.string.hint_before_account_info);
        String safeContent = activity.getString(R.string.safe_msg);
        String mcLogin = activity.getString(R.string.account_login);

        String pContentFormat = String.format(pContent, activity.getString(R.string.product_name));
        spanBuilderCommon.append(pContentFormat);

        // Unlike a single indexOf, indexesOf gives every occurrence its own link span.
        List<Integer> hintPopSet = indexesOf(pContentFormat, pRule);
        for (int position : hintPopSet) {
            spanBuilderCommon.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openOnlinePolicy(activity, "pp", activity.getString(R.string.product_name));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(activity.getResources().getColor(R.color.color_1bb6f6));
                }
            }, position, position + pRule.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        List<Integer> hintAccountFitSet = indexesOf(pContentFormat, mcAccount);
        for (int position : hintAccountFitSet) {
            spanBuilderCommon.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    // Explicit component in another package; startActivity throws
                    // ActivityNotFoundException when no such activity is installed.
                    intent.setComponent(new ComponentName("com.meizu.account", "com.meizu.account.MeizuAccountActivity"));
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(activity.getResources().getColor(R.color.color_1bb6f6));
                }
            }, position, position + mcAccount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Each highlighted phrase must appear in the formatted text; otherwise indexOf returns -1
        // and setSpan throws.
        int beforeHintFrom = pContentFormat.indexOf(hint_before_account_info);
        // Forces fake-bold drawing in addition to the bold style that StyleSpan applies.
        spanBuilderCommon.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
                super.updateDrawState(ds);
            }
        }, beforeHintFrom, beforeHintFrom + hint_before_account_info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Activity.getColor needs API 23 or later, unlike the getResources().getColor calls used
        // for the links.
        ForegroundColorSpan colorSpanFirst = new ForegroundColorSpan(activity.getColor(R.color.main_color));
        // Same range as the bold span; EXCLUSIVE_EXCLUSIVE keeps text inserted at either end out
        // of the highlight.
        spanBuilderCommon.setSpan(colorSpanFirst, beforeHintFrom, beforeHintFrom + hint_before_account_info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        int safeFrom = pContentFormat.indexOf(safeContent);
        spanBuilderCommon.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
                super.updateDrawState(ds);
            }
        }, safeFrom, safeFrom + safeContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpanSafe = new ForegroundColorSpan(activity.getColor(R.color.main_color));
        spanBuilderCommon.setSpan(colorSpanSafe, safeFrom, safeFrom + safeContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int loginFrom = pContentFormat.indexOf(mcLogin);
        spanBuilderCommon.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
                super.updateDrawState(ds);
            }
        }, loginFrom, loginFrom + mcLogin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpanLogin = new ForegroundColorSpan(activity.getColor(R.color.main_color));
        spanBuilderCommon.setSpan(colorSpanLogin, loginFrom, loginFrom + mcLogin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanBuilderCommon;
    }

    // 撤回同意弹窗正文：隐私政策链接
    private static CharSequence buildWithdrawalHintText(Activity activity) {
        // Formats account_cancel_hint3 with the product name and links every occurrence of the
        // p_controller text to the online "pp" policy.
        SpannableStringBuilder spanBuilderCommon = new SpannableStringBuilder();
        String pContent = activity.getString(R.string.account_cancel_hint3);
        String pRule = activity.getString(R.string.p_controller);
        String pContentFormat = String.format(pContent, activity.getString(R.string.product_name));
        spanBuilderCommon.append(pContentFormat);
        List<Integer> hintPopSet = indexesOf(pContentFormat, pRule);
        for (int position : hintPopSet) {
            spanBuilderCommon.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openOnlinePolicy(activity, "pp", activity.getString(R.string.product_name));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(activity.getResources().getColor(R.color.color_1bb6f6));
                }
            }, position, position + pRule.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spanBuilderCommon;
    }


    /**
     * Returns the start of every match, overlapping ones included, because each search resumes one
     * character after the last hit. For example, "aa" in "aaaa" gives [0, 1, 2]. A null text gives
     * an empty list, an empty text gives null.
     */
    private static List<Integer> indexesOf(String text, String searchStr) {
        final List<Integer> indexes = new ArrayList<>();
        if (text != null && text.length() > 0) {
            int index = text.indexOf(searchStr);
            while (index != -1) {
                indexes.add(index);
                index = text.indexOf(searchStr, index + 1);
            }
            return indexes;
        } else if (text != null && text.length() == 0) {
            return null;
        }
        return indexes;
    }

    /**
     * Reduced consent for "pp" only, recorded with an empty uid. A true rejectBtn counts as
     * agreement: "all_agree" is cleared and "simple_agree" is set before onAgree, so
     * checkAgreement shows the full dialog next time. The other button calls onDisagree.
     */
    private static void showSimpleDialog(final Activity activity, AgreeCallback callback) {

        CharSequence dialogContent = UserPolicyHelper.buildBookTitleText(activity);
        String noticeTitle = activity.getString(R.string.notice_title);
        // Example: notice_title "T" gives the title "T?", and "T" is also the agree button text.
        String title = noticeTitle + "?";

        String alterReject = activity.getString(R.string.alter_reject_agree);
        Dialog dialog = PolicySdk.showBasicDialogRecord(activity, title, dialogContent
                , noticeTitle, alterReject, new String[]{"pp"}, "", new p_2.h_2() {
                    @Override
                    public void onPermissionClick(DialogInterface dialog, boolean checked, boolean rejectBtn) {
                        if (rejectBtn) { //同意
                            UserPolicyHelper.clearFlag("all_agree");
                            UserPolicyHelper.setFlagTrue("simple_agree");
                            callback.onAgree();
                        } else {
                            callback.onDisagree();
                        }
                    }
                });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Full consent for both policy types with the signed-in uid. Agreement clears "re_grant",
     * stores "all_agree", calls onAgree and then records the consent with autoUploadRecord type
     * "2". Refusal changes no flag and calls neither callback method. The body is built inside
     * try, so an exception leaves nothing shown.
     */
    private static void showAgreeDialog(final Activity activity, AgreeCallback callback) {
        Dialog dialog = null;
        try {
            String agreeTitle = activity.getString(R.string.app_name);
            String agreeTitleContent = activity.getString(R.string.exit_policy_hint2);
            String hintContent = activity.getString(R.string.permission_explain_hint_content);
            CharSequence dialogContent = UserPolicyHelper.buildLinkedText(activity, hintContent, false);
            SpannableStringBuilder slotsBuilder = new SpannableStringBuilder();
            slotsBuilder.append(agreeTitleContent).append("\n\n").append(dialogContent);
            String agree = activity.getString(R.string.agree);
            String disagree = activity.getString(R.string.disagree);
            // Captured by the listener, so the record uses the uid as it was when the dialog was
            // built.
            String uid = UserManager.getInstance().getUserInfo() != null ? String.valueOf(UserManager.getInstance().getUserInfo().getUid()) : "";
            dialog = PolicySdk.showBasicDialogRecord(activity, agreeTitle, slotsBuilder
                    , agree, disagree, policyTypes, uid, new p_2.h_2() {
                        @Override
                        public void onPermissionClick(DialogInterface dialog, boolean checked, boolean allow) {
                            if (allow) { //同意
                                UserPolicyHelper.clearFlag("re_grant");
                                UserPolicyHelper.setFlagTrue("all_agree");
                                callback.onAgree();
                                // Uses the same policy types and uid that this dialog recorded.
                                UserPolicyHelper.autoUploadRecord(activity, policyTypes, uid, "2");
                            }
                        }
                    });

        } catch (Exception o_O) {
            o_O.printStackTrace();
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }


    /**
     * Shows the account-verifying clean-data dialog and tells PolicySdk whether a user is logged
     * in. Only a positive answer reaches the BiCallback, as (true, verifyType); a refusal is only
     * logged, and any exception is printed.
     */
    public static void showWithdrawalCleanDialog(Activity activity, BiCallback<Boolean, String> callback) {
        try {
            CharSequence accountSpan = buildAccountLinkText(activity);
            String uid = UserManager.getInstance().getUserInfo() != null ? String.valueOf(UserManager.getInstance().getUserInfo().getUid()) : "";

            String cleanDataTitle = activity.getString(R.string.unlink_account_hint);
            String alterReject = activity.getString(R.string.unlink_account_cancel);

            Dialog dialog = PolicySdk.showWithdrawalCleanDialogByAccountVerify(activity, UserManager.getInstance().isLoggedIn(), accountSpan
                    , cleanDataTitle, alterReject, new PolicyPermissionDialogBuilder.OnPermissionClickListener() {
                        @Override
                        public void onPermissionClick(DialogInterface dialog, boolean allow, String verifyType) {
                            JLog.d("onPermissionClick: allow:" + allow + ", verifyType:" + verifyType);
                            if (allow) {
                                callback.onResult(true, verifyType);
                            }
                        }
                    });
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Withdraws "pp" consent. On confirm it starts the deletion-info upload with empty account and
     * package values and clears "all_agree"; the upload's result wipes the app's data once the
     * server has it (UploadResultCallback).
     */
    public static void showWithdrawalDialog(final Activity activity) {
        try {
            String title = activity.getString(R.string.cancel_title);
            // This local array shadows the two-type field, so only "pp" is withdrawn.
            String[] policyTypes = new String[]{"pp"};
            CharSequence accountSpan = buildWithdrawalHintText(activity);
            String uid = UserManager.getInstance().getUserInfo() != null ? String.valueOf(UserManager.getInstance().getUserInfo().getUid()) : "";
            String cleanCacheTitle = activity.getString(R.string.clear_cache_alter);
            String alterReject = activity.getString(R.string.alter_reject_agree);
            Dialog dialog;
            dialog = PolicySdk.showWithdrawalDialogRecord(activity, title, accountSpan, cleanCacheTitle, alterReject, policyTypes, uid, new p_2.h_2() {
                @Override
                public void onPermissionClick(DialogInterface dialog, boolean agreed, boolean rejected) {
                    // Both steps run on the button press: the upload starts before "all_agree" is
                    // cleared, and the data wipe waits for the upload's result.
                    if (rejected) { //同意
                        uploadPrivateDeleteInfo(activity, "", "");
                        UserPolicyHelper.clearFlag("all_agree");
                    }
                }
            });


            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flag true picks the reduced "pp"-only dialog and false the full two-type dialog; both report
     * agreement to the same callback.
     */
    public static void showPolicyDialog(Activity activity, boolean flag, AgreeCallback callback) {
        if (flag) {
            showSimpleDialog(activity, callback);
        } else {
            showAgreeDialog(activity, callback);
        }
    }

    /**
     * Results of the consent dialogs; onDisagree is called only from showSimpleDialog.
     */
    public interface AgreeCallback {
        void onAgree();
        void onDisagree();
    }

  /**
   * Called when the newest-policy flow ends, whether the user agreed or refused. It is not called
   * when the check returns a non-zero code.
   */
  public interface PolicyCheckCallback {
     void onConfirm();
}

  /**
   * Persists a boolean consent flag in MmkvStore; the keys used here are "all_agree",
   * "simple_agree" and "re_grant".
   */
  public static void setFlagTrue(String key) {
    MmkvStore.getInstance().getMmkv().putBoolean(key, true);
}

  /**
   * Unset keys read as false, so a fresh install has no flags.
   */
  public static boolean isFlagSet(String key) {
    return MmkvStore.getInstance().getMmkv().getBoolean(key, false);
}

    /**
     * Asks PolicySdk whether the "pp" policy in the current language is the newest.
     * NewestPolicyCallback keeps this instance so it can call showNewestPolicyDialog when consent
     * is needed.
     */
    public void checkNewestPolicy(Activity activity, PolicyCheckCallback policyCheckCallback) {
        PolicySdk.checkNewestPolicy(activity, true,
                PolicySdkToolsUtils.Companion.getLanguage(), "pp",
                new NewestPolicyCallback(this, activity, policyCheckCallback));
    }

    /**
     * Shows the updated-policy dialog with both policy types. Agreement clears "re_grant". Refusal
     * keeps it, clears "all_agree" and sets "simple_agree", so the next checkNewestPolicy shows
     * this dialog again. onConfirm runs after either answer.
     */
    public void showNewestPolicyDialog(Activity activity, PolicyCheckCallback policyCheckCallback) {
        String agreeTitle = activity.getString(R.string.app_name);
        activity.getString(R.string.product_name);
        String uid = UserManager.getInstance().getUserInfo() != null ? String.valueOf(UserManager.getInstance().getUserInfo().getUid()) : "";
        String agree = activity.getString(R.string.agree);
        String disagree = activity.getString(R.string.disagree);
        Dialog dialog = PolicySdk.showNewestDialog(activity, uid, agreeTitle, policyTypes, true, "", agree, disagree, new p_2.h_2() {
            @Override
            public void onPermissionClick(DialogInterface dialog, boolean checked, boolean allow) {
                if (allow) {
                    UserPolicyHelper.clearFlag("re_grant");
                } else {
                    UserPolicyHelper.clearFlag("all_agree");
                    UserPolicyHelper.setFlagTrue("simple_agree");
                }
                policyCheckCallback.onConfirm();
            }
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

  /**
   * Opens the online policy of the given type in the current language, titled with fullName; the
   * SDK's result is not used.
   */
  public static void openOnlinePolicy(Activity activity, String policyType, String fullName) {
        PolicySdk.getOnlinePolicyMethod(activity, PolicySdkToolsUtils.Companion.getLanguage(), policyType,
                fullName, true, new PolicySdk.PolicySdkCallback() {
                    @Override
                    public void getResult(PolicySdkResultBean bean) {

                    }
                });
    }

  /**
   * Starts the withdrawal upload chain: pkgName becomes the flymeId added to each bind map, and
   * accountValue becomes the uid compared with "1" and "0". The activity is held only through a
   * SoftReference, so pending SDK callbacks do not hold it strongly, and the later steps stop once
   * it is cleared.
   */
  public static void uploadPrivateDeleteInfo(Activity activity, String accountValue, String pkgName) {
        final String exitValue = pkgName;
        SoftReference<Activity> reference = new SoftReference<>(activity);

        //获取隐私清单列表
        PolicySdk.getPrivateDeleteInfoListBySecure(activity, new WithdrawDeleteInfoCallback(exitValue, reference, accountValue));
}
}
