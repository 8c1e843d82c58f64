package app.push;

import android.content.Context;

import com.meizu.cloud.pushsdk.PushMessageReceiver;

import app.main.UserManager;

/**
 * The app's push receiver: a message goes to PushHandler, the device's push id is kept by
 * UserManager.
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onMessage(Context context, String message) {
        PushHandler.getInstance().dispatch(context, message);
    }

    @Override
    public void onRegister(Context context, String pushId) {
        UserManager.getInstance().setPushId(pushId);
    }
}
