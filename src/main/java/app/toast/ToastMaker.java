package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast built on a given context and shown later with show(). app.util.ToastUtils hands it only
 * the application context, so a toast never holds on to a screen.
 */
public final class ToastMaker {

    private final Toast toast;

    private ToastMaker(Toast toast) {
        this.toast = toast;
    }

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static ToastMaker make(Context context, CharSequence text, int duration) {
        return new ToastMaker(Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
