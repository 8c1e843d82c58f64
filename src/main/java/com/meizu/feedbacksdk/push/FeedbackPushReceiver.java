/*
 * Receives push-service callbacks for the feedback feature and acts on only two of them. A message
 * first goes to PolicyPushHandler. If it is not consumed there, it passes on only while
 * new-message reminders are on in AppConfig. It is then parsed with Gson into a PushMsgInfo, and
 * it reaches PushMessageHandler and a change broadcast only when its uid matches
 * MzAccountAuthHelper.getUserId. A registration status carrying a non-empty push id triggers
 * PolicyPlatform.handlePushRegister. Every other callback only logs.
 */
package com.meizu.feedbacksdk.push;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.feedbacksdk.push.entity.PushMsgInfo;
import com.meizu.feedbacksdk.utils.AppConfig;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.flyme.policy.sdk.PolicyPlatform;
import com.meizu.flyme.policy.sdk.PolicyPushHandler;

public class FeedbackPushReceiver extends MzPushMessageReceiver {
    /**
     * Each message ends at the first failed gate: consumed by the policy handler, reminders off,
     * unparseable JSON, or a uid that doesn't match.
     */
    @Override
    public void onMessage(Context context, String message) {
        Utils.log("FeedbackPushReceiver", "****onMessage data = " + message);
        // messages consumed by the policy SDK are not handled here
        if (PolicyPushHandler.consumeMessage(context, message)) {
            return;
        }
        // When the reminder setting is off the message is dropped before parsing, so nothing is
        // shown and no broadcast goes out.
        if (!AppConfig.getNewMessageRemind(context))
            return;
        PushMsgInfo pushMsgInfo = null;
        Gson gson = new Gson();
        // A malformed payload is only logged here; pushMsgInfo stays null and the null check below
        // ends the call.
        try {
            pushMsgInfo = gson.fromJson(message, PushMsgInfo.class);
        } catch (Exception erro) {
            Utils.log("FeedbackPushReceiver", "parse json erro: " + erro.toString());
        }
        Utils.log("FeedbackPushReceiver", "pushMsgInfo = " + pushMsgInfo);
        if (pushMsgInfo == null)
            return;
        String uid = pushMsgInfo.getUid();
        // The uid is compared with equals, so a message with no uid, or with a uid other than the
        // current account id, is dropped silently.
        if (uid != null && uid.equals(MzAccountAuthHelper.getUserId(context))) {
            new PushMessageHandler().handleMessage(context, pushMsgInfo);
            // This broadcast is sent only for messages that passed every check, after the handler
            // has been called, so any receiver registered for this action is told about accepted
            // messages only.
            context.sendBroadcast(new Intent("com.meizu.feedback.MSG_CHANGE_RECEIVER"));
        }
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        Utils.log("FeedbackPushReceiver", "pushSwitchStatus : " + pushSwitchStatus);
    }

    @Override
    public void onRegister(Context context, String s) {
        Utils.log("FeedbackPushReceiver", " onRegister, pushId = " + s);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Utils.log("FeedbackPushReceiver", "registerStatus : " + registerStatus);
        // A null status or an empty push id means there is nothing to register, so PolicyPlatform
        // is told only about registrations that produced a push id.
        if (registerStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(registerStatus.getPushId())) {
            return;
        }
        Utils.log("FeedbackPushReceiver", "Platform handlePushRegister ");
        PolicyPlatform.handlePushRegister(context);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Utils.log("FeedbackPushReceiver", "subAliasStatus : " + subAliasStatus);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Utils.log("FeedbackPushReceiver", "subTagsStatus : " + subTagsStatus);
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
        Utils.log("FeedbackPushReceiver", "******onUnRegister success");
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Utils.log("FeedbackPushReceiver", "unRegisterStatus : " + unRegisterStatus);
    }

    /**
     * The body is empty, so the notification builder passed in is left as it is.
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }
}
