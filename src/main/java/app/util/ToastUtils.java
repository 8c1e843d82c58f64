package app.util;

import android.content.Context;

import app.toast.ToastMaker;

public class ToastUtils {
    /**
     * Only the application context reaches ToastMaker, never the caller's context itself.
     */
    public static ToastMaker makeToast(Context context, CharSequence charSequence, int i) {
        return ToastMaker.make(context.getApplicationContext(), charSequence, i);
    }

    public static ToastMaker makeToastFromRes(Context context, int i, int i2) {
        // i is a string resource id, resolved with the caller's context.
        return ToastMaker.make(context.getApplicationContext(), context.getText(i), i2);
    }

    public static void showToast(Context context, CharSequence charSequence) {
        ToastMaker.make(context.getApplicationContext(), charSequence, 0).show();
    }
}
