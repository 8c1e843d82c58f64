/*
 * Turns a pushed reply into a notification on the feedback_reply channel; a tap on it opens
 * MyFeedbackActivity with flag 12 and the feedback title.
 */
package com.meizu.feedbacksdk.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.fck.MyFeedbackActivity;
import com.meizu.feedbacksdk.push.entity.PushMsgInfo;

/**
 * Tells the user of an answer to their feedback: a notification that opens their feedback list.
 */
public class PushMessageHandler {
    private static final String CHANNEL = "feedback_reply";

    public void handleMessage(Context context, PushMsgInfo info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Made on every message; when a channel with this id already exists, the platform keeps it
        // and updates only its name.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.my_opinion_feedback),
                NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(context, MyFeedbackActivity.class)
                .putExtra("flag", 12)
                .putExtra("title", context.getString(R.string.my_opinion_feedback))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        android.app.Notification notification = new android.app.Notification.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.mz_push_notification_small_icon)
                .setTicker(info.getTicker())
                .setContentTitle(info.getTicker())
                .setContentText(info.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, info.getIdType(), open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        // Tag and id together key the notification, so a new message with the same idType replaces
        // the earlier one.
        manager.notify(CHANNEL, info.getIdType(), notification);
    }
}
