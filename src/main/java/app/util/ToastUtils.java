/*
 * Builds toasts through ToastMaker with the application context rather than the caller's. Only
 * showToast also shows the toast, always with the short duration.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import app.toast.ToastMaker;

public class ToastUtils {
    /**
     * The returned toast is not shown; the caller must call show.
     */
    public static ToastMaker makeToast(Context context, CharSequence text, int duration) {
        return ToastMaker.make(context.getApplicationContext(), text, duration);
    }

    public static ToastMaker makeToastFromRes(Context context, int textResId, int duration) {
        // textResId is a string resource id, resolved with the caller's context.
        return ToastMaker.make(context.getApplicationContext(), context.getText(textResId), duration);
    }

    public static void showToast(Context context, CharSequence text) {
        ToastMaker.make(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
