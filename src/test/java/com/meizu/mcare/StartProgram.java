package com.meizu.mcare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test: run by ./start): the stand-in server, then the launcher screen
 * or the activity named by -Dstart.activity (extras key=value, key:int=1, key:long=1,
 * key:bool=true, one per line in -Dstart.extras) under Robolectric, then the user's steps that
 * follow the extras: tap=TEXT (the shown view of that text or description, a dialog's first),
 * type=ID=TEXT (into the shown field of that id name; TEXT sms:PHONE is the code last sent to that
 * phone), allow (the system's permission dialog), photo (the gallery answers with a picture) and
 * back. It goes on in the app's activities
 * that a step starts, and back from those that finish. Prints the texts on screen after each step
 * and writes target/screen.png of the screen reached last. -Dstart.location puts the device at a place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class StartProgram {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> screens = new ArrayDeque<>();
    private StandInServer server;
    private Intent outside;
    private Toast shownToast;

    /** An activity on screen and the intent that started it. */
    private static final class Screen {
        final ActivityController<Activity> controller;
        final Activity activity;
        final Intent intent;

        Screen(ActivityController<Activity> controller, Intent intent) {
            this.controller = controller;
            this.activity = controller.get();
            this.intent = intent;
        }
    }

    @Test
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("mcare.server", server.url());
        try {
            // A device location "lat,lng,province,city": the device is there, and its system grants
            // the app's location request (a prompt outside the app, which the steps can't answer).
            String[] location = System.getProperty("start.location", "").split(",");
            if (location.length == 4) {
                StandIns.locateDevice(Double.parseDouble(location[0]), Double.parseDouble(location[1]), location[2], location[3]);
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            String name = System.getProperty("start.activity", "");
            Class<?> cls = Class.forName(name.isEmpty() ? "com.meizu.mcare.ui.MainActivity" : name);
            Intent intent = new Intent(app, cls);
            List<String> steps = new ArrayList<>();
            for (String arg : System.getProperty("start.extras", "").split("\n")) {
                arg = arg.trim();
                if (!steps.isEmpty() || arg.equals("back") || arg.equals("allow") || arg.equals("photo") || arg.startsWith("tap=") || arg.startsWith("type=")) {
                    steps.add(arg);
                } else {
                    putExtra(intent, arg);
                }
            }
            open(intent);
            settle();
            show();
            for (String step : steps) {
                System.out.println("== step: " + step);
                if (!act(step)) {
                    System.out.println("== found nothing for " + step + "; stopped");
                    break;
                }
                settle();
                show();
            }
            savePng(screens.peek().activity);
        } finally {
            server.stop();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent));
    }

    /**
     * Lets the screen work a while (its clock going on, so frames are drawn); then goes on in the
     * activities of the app that it started, and back from those that finished, with their results.
     */
    private void settle() throws Exception {
        boolean changed = true;
        while (changed) {
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            changed = false;
            while (screens.size() > 1 && screens.peek().activity.isFinishing()) {
                Screen finished = screens.pop();
                try {
                    shadowOf(screens.peek().activity).receiveResult(finished.intent,
                            shadowOf(finished.activity).getResultCode(), shadowOf(finished.activity).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                finished.controller.pause().stop().destroy();
                System.out.println("== back in " + screens.peek().activity.getClass().getName());
                changed = true;
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    System.out.println("== started " + next.getComponent().getClassName());
                    open(next);
                    changed = true;
                } else {
                    System.out.println("== started outside the app: " + next);
                    outside = next;
                }
            }
        }
    }

    /** Does one step of the user's: tap=TEXT, type=ID=TEXT, allow, photo or back. False when it finds nothing to do it on. */
    private boolean act(String step) {
        Activity activity = screens.peek().activity;
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : shownDialogs()) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        if (shownPopup() != null) {
            roots.add(0, shownPopup().getContentView());
        }
        roots.add(activity.getWindow().getDecorView());
        if (step.equals("allow")) {
            // the system's permission dialog: all that the screen asked for last is granted
            try {
                StandIns.answerPermissionRequest(activity, true);
                return true;
            } catch (AssertionError nothingAsked) {
                return false;
            }
        }
        if (step.equals("photo")) {
            // the gallery the screen opened answers with a picture
            if (outside == null || !Intent.ACTION_PICK.equals(outside.getAction()) && !Intent.ACTION_GET_CONTENT.equals(outside.getAction())) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "photo.png"))) {
                Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(activity).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "photo.png"))));
            outside = null;
            return true;
        }
        if (step.equals("back")) {
            if (roots.size() > 1) {
                shownDialogs().iterator().next().onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return true;
        }
        if (step.startsWith("tap=")) {
            for (View root : roots) {
                View view = find(root, step.substring(4));
                View shown = view;
                while (view != null && view.getParent() instanceof View) {
                    if (view.getParent() instanceof AdapterView) {
                        // an item of a list, a grid or a dialog's list: the tap is the list's item click
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        return true;
                    }
                    if (view.isClickable()) {
                        break;
                    }
                    view = (View) view.getParent();
                }
                if (shown != null && !view.isClickable()) {
                    // what a touch on its middle reaches (a clickable view laid over it)
                    int[] at = new int[2];
                    shown.getLocationInWindow(at);
                    view = touched(root, at[0] + shown.getWidth() / 2, at[1] + shown.getHeight() / 2);
                }
                if (view != null && view.isClickable()) {
                    view.performClick();
                    return true;
                }
            }
            return false;
        }
        String[] field = step.substring(5).split("=", 2);
        int id = app.getResources().getIdentifier(field[0], "id", app.getPackageName());
        for (View root : roots) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view instanceof TextView && view.isShown()) {
                ((TextView) view).setText(field.length > 1 ? typed(field[1]) : "");
                return true;
            }
        }
        return false;
    }

    /** The text as typed; sms:PHONE is the code that the stand-in SMS gateway last sent to that phone. */
    private String typed(String text) {
        com.google.gson.JsonObject codes = server.data().getAsJsonObject("_sms_codes");
        if (text.startsWith("sms:")) {
            return codes != null && codes.has(text.substring(4)) ? codes.get(text.substring(4)).getAsString() : "";
        }
        return text;
    }

    /** The topmost shown clickable view that holds the point of the window, as a touch there finds it. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = touched(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** The shown view whose text or content description (or hint, while it is empty) is the text. */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())
                || view instanceof TextView && ((TextView) view).length() == 0 && text.equals(String.valueOf(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts on screen, of any dialog or drop-down shown, and a toast that is new. */
    private void show() {
        Activity activity = screens.peek().activity;
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        for (Dialog dialog : shownDialogs()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (shownPopup() != null) {
            System.out.println("== popup");
            printTexts(shownPopup().getContentView());
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** A drop-down (search suggestions, ...) on screen, or null. */
    private PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static Set<Dialog> shownDialogs() {
        Set<Dialog> dialogs = new LinkedHashSet<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static void putExtra(Intent intent, String extra) {
        int eq = extra.indexOf('=');
        if (eq <= 0) {
            return;
        }
        String key = extra.substring(0, eq);
        String value = extra.substring(eq + 1);
        if (key.endsWith(":int")) {
            intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
        } else if (key.endsWith(":long")) {
            intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
        } else if (key.endsWith(":bool")) {
            intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void savePng(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawn once before: a cross-fade (of a picture over its placeholder) starts at its first draw.
        decor.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : shownDialogs()) {
            View view = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: target/screen.png");
    }
}
