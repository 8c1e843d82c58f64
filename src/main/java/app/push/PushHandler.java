/*
 * Turns a JSON push payload into an action: dispatch parses it into a Notify and branches on its
 * type. Type 1 logs the user out and restarts the app, type 0 shows a system notification through
 * NotificationSender, and any other type is ignored. The handler is a stateless singleton.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Notify;
import com.meizu.mcare.ui.WebViewActivity;

import app.main.UserManager;

import app.util.GsonUtils;
import app.util.CacheUtils;

import manager.ActivityStack;

public class PushHandler {

    /**
     * Drops the message unless the notification body exists and its title, content and action are
     * all non-empty. The action is passed on as the URL the notification opens.
     */
    private void showNotification(Notify s, Context context) {
        Notify.Notification notification = s.getNotification();
        if (notification == null || TextUtils.isEmpty(notification.getContent())
                || TextUtils.isEmpty(notification.getTitle()) || TextUtils.isEmpty(s.getAction())) {
            return;
        }
        NotificationSender notificationSender = new NotificationSender(context);
        notificationSender.show(notification.getTitle(), notification.getContent(), s.getAction());
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and JVM class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final PushHandler INSTANCE = new PushHandler();
    }

    public static PushHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Empty content or JSON that parses to null is ignored silently.
     */
    public void dispatch(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        Notify s = GsonUtils.getInstance().fromJson2(content, Notify.class);
        if (s == null) {
            return;
        }

        switch (s.getType()) {
            case 1:
                // Mark the user as logged out and restart from the top activity
                CacheUtils.putCached("zhuxiao", Boolean.TRUE);
                UserManager.getInstance().logoutAndRestart(ActivityStack.getInstance().getTopActivity());
                break;
            case 0:
                showNotification(s, context);
                return;
            default:
                return;
        }
    }

    /**
     * Builds and posts one high-importance notification per call; tapping it opens WebViewActivity
     * with the given URL.
     */
    public static class NotificationSender {

        private String TAG = "notify";

        private Context context;

        public NotificationSender(Context context) {
            this.context = context;
        }

        @SuppressLint("UnspecifiedImmutableFlag")
        public void show(String title, String content, String url) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);

            // The value is in 0..99999. All notifications share one channel.
            int notificationId = (int) (Math.random() * 100000);
            String channelId = "mcare";
            String channelName = "mcare";

            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists does not change that channel's
            // importance, so later edits to the importance here do not reach existing installs.
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            Intent intent = new Intent(context, WebViewActivity.class);
            // NEW_TASK is required because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            bundle.putInt("From", 1);
            intent.putExtras(bundle);
            // The random request code keeps these PendingIntents from matching one another, since
            // extras are ignored when intents are compared.
            PendingIntent activity = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(activity)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVibrate(new long[]{0, 1000, 1000, 1000})
                    .setSmallIcon(R.mipmap.ic_launcher);
            Log.i(TAG, "after build a builder");
            notificationManager.notify((int) (Math.random() * 100000), builder.build());
        }
    }

}
