package com.meizu.mcare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Moving between the app's screens as the system does for a user: a screen that one asks for is
 * started with the intent it sent, and a screen that finishes hands its result back to the one
 * that asked for it. Also the user's view of lists, dialogs and toasts.
 */
public final class Screens {

    private static final Map<Activity, Object[]> openers = new HashMap<>();

    private Screens() {
    }

    /** Starts the screen of that class once the activity has asked for it (other requests are passed over). */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent[] asked = new Intent[1];
        StandIns.waitFor(() -> {
            for (Intent next; asked[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    asked[0] = next;
                }
            }
            return asked[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(screen, asked[0]).setup();
        openers.put(controller.get(), new Object[]{from, asked[0], controller});
        return controller.get();
    }

    /** Waits for the screen to finish, gives its result to the screen that opened it, and destroys it. */
    public static void back(Activity opened) {
        StandIns.waitFor(opened::isFinishing);
        Object[] opener = openers.remove(opened);
        shadowOf((Activity) opener[0]).receiveResult((Intent) opener[1], shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        ((ActivityController<?>) opener[2]).pause().stop().destroy();
        StandIns.waitFor(() -> true);
    }

    /** The shown list row (under root) that holds a text view with this text, or null while there is none. */
    public static View row(View root, String text) {
        View view = text(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The text view (a button too) under root that shows this text, or null while there is none. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a dialog that offers the item in its list, and taps the item. */
    public static void choose(String item) {
        ListView[] list = new ListView[1];
        int[] index = {-1};
        StandIns.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            list[0] = dialog instanceof AlertDialog && dialog.isShowing() ? ((AlertDialog) dialog).getListView() : null;
            for (int i = 0; list[0] != null && list[0].getAdapter() != null && i < list[0].getAdapter().getCount(); i++) {
                if (item.contentEquals((CharSequence) list[0].getAdapter().getItem(i))) {
                    index[0] = i;
                }
            }
            return index[0] >= 0;
        });
        list[0].performItemClick(list[0].getAdapter().getView(index[0], null, list[0]), index[0], index[0]);
        StandIns.waitFor(() -> true);
    }

    /** Waits for a dialog with this message, and answers it. */
    public static AlertDialog dialog(String message) {
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.contentEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        StandIns.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The verification code the server last sent to the phone. */
    public static String smsCode(String phone) {
        return StandIns.server().data().getAsJsonObject("_sms_codes").get(phone).getAsString();
    }
}
