package com.meizu.mcare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import com.meizu.cloud.pushsdk.PushMessageReceiver;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test: run by ./start): the stand-in server, then the launcher screen
 * or the activity named by -Dstart.activity (extras key=value, key:int=1, key:long=1,
 * key:bool=true, one per line in -Dstart.extras) under Robolectric, then the user's steps that
 * follow the extras: tap=TEXT (the shown view of that text or description, a dialog's first),
 * type=ID=TEXT (into the shown field of that id name; TEXT sms:PHONE is the code last sent to that
 * phone), allow (the system's permission dialog), photo (the gallery answers with a picture),
 * js=NAME.METHOD(ARG,...) (the shown page's script calls the app), push=TEXT (a push message
 * arrives) and back. It does the device's part: goes on in the app's activities that a step starts
 * (the one beneath paused and stopped) and back in the one beneath when they finish (restarted,
 * with their result if it asked for one), and runs the app's services that are started. Prints the
 * texts on screen after each step, the address of a shown web page and new notifications, and
 * writes target/screen.png of the screen reached last. -Dstart.location puts the device at a place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class StartProgram {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> screens = new ArrayDeque<>();
    private final Map<String, ServiceController<Service>> services = new HashMap<>();
    private final List<Notification> shownNotifications = new ArrayList<>();
    private int startId;
    private StandInServer server;
    private Intent outside;
    private Toast shownToast;
    /** The thread a shown page's script calls the app on, with a Looper as the device's web view gives it. */
    private HandlerThread scriptThread;
    /** The page each web view was last told it started, as the device's web engine tells its client. */
    private final Map<WebView, String> startedPages = new WeakHashMap<>();

    /** An activity on screen, the intent that started it, and the screen that asked for its result (request code), if one did. */
    private static final class Screen {
        final ActivityController<Activity> controller;
        final Activity activity;
        final Intent intent;
        final Activity caller;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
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
            // the device is on Wi-Fi
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            String name = System.getProperty("start.activity", "");
            Class<?> cls = Class.forName(name.isEmpty() ? "com.meizu.mcare.ui.MainActivity" : name);
            Intent intent = new Intent(app, cls);
            List<String> steps = new ArrayList<>();
            for (String arg : System.getProperty("start.extras", "").split("\n")) {
                arg = arg.trim();
                if (!steps.isEmpty() || arg.equals("back") || arg.equals("allow") || arg.equals("photo") || arg.startsWith("tap=")
                        || arg.startsWith("type=") || arg.startsWith("js=") || arg.startsWith("push=")) {
                    steps.add(arg);
                } else {
                    putExtra(intent, arg);
                }
            }
            open(intent, null, -1);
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

    private void open(Intent intent, Activity caller, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, caller, requestCode));
    }

    /**
     * Lets the screen work a while (its clock going on, so frames are drawn); then runs the services
     * the app started, goes on in the activities of the app that it started (the one beneath paused
     * and stopped), and back from those that finished (the one beneath restarted and resumed, with
     * the result if it asked for one).
     */
    private void settle() throws Exception {
        boolean changed = true;
        while (changed) {
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            changed = false;
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                changed |= runService(next);
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // the same start as recorded with its request code (-1: no result asked)
                ShadowActivity.IntentForResult started = shadowOf(screens.peek().activity).getNextStartedActivityForResult();
                int requestCode = started != null && started.intent == next ? started.requestCode : -1;
                if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    System.out.println("== started " + next.getComponent().getClassName());
                    Screen beneath = screens.peek();
                    if (!beneath.stopped) {
                        beneath.controller.pause().stop();
                        beneath.stopped = true;
                    }
                    open(next, beneath.activity, requestCode);
                    changed = true;
                } else {
                    System.out.println("== started outside the app: " + next + (next.getData() == null ? "" : " " + next.getDataString()));
                    outside = next;
                }
            }
            while (backFromFinished()) {
                changed = true;
            }
        }
    }

    /**
     * Takes a finished activity off the screens (not the last); when it was on top, the one beneath
     * is restarted, gets its result if it asked for one, and resumes. False when none has finished.
     */
    private boolean backFromFinished() {
        for (Iterator<Screen> it = screens.iterator(); screens.size() > 1 && it.hasNext(); ) {
            Screen finished = it.next();
            if (!finished.activity.isFinishing()) {
                continue;
            }
            boolean top = finished == screens.peek();
            it.remove();
            if (!finished.stopped) {
                finished.controller.pause();
            }
            Screen beneath = screens.peek();
            if (top && !beneath.activity.isFinishing()) {
                beneath.controller.restart();
                if (finished.requestCode >= 0 && finished.caller == beneath.activity) {
                    shadowOf(beneath.activity).receiveResult(finished.intent,
                            shadowOf(finished.activity).getResultCode(), shadowOf(finished.activity).getResultIntent());
                }
                beneath.controller.resume();
                beneath.stopped = false;
                System.out.println("== back in " + beneath.activity.getClass().getName());
            }
            (finished.stopped ? finished.controller : finished.controller.stop()).destroy();
            return true;
        }
        return false;
    }

    /**
     * Runs a service of the app as the device does: created on its first start (or after it stopped
     * itself), then given the intent. False for a service outside the app.
     */
    private boolean runService(Intent intent) throws ClassNotFoundException {
        android.content.pm.ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : resolved != null ? resolved.serviceInfo.name : null;
        if (name == null || intent.getComponent() != null && !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("== service outside the app: " + intent);
            return false;
        }
        System.out.println("== service " + name);
        ServiceController<Service> service = services.get(name);
        if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
            if (service != null) {
                service.destroy();
            }
            @SuppressWarnings("unchecked")
            Class<Service> cls = (Class<Service>) Class.forName(name);
            service = Robolectric.buildService(cls, intent).create();
            services.put(name, service);
        }
        service.withIntent(intent).startCommand(0, ++startId);
        return true;
    }

    /** Does one step of the user's: tap=TEXT, type=ID=TEXT, allow, photo, js=..., push=TEXT or back. False when it finds nothing to do it on. */
    private boolean act(String step) throws Exception {
        Activity activity = screens.peek().activity;
        // what a touch can reach: a shown dialog of the screen (the last on top) and a drop-down, else the screen
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : shownDialogs()) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        if (shownPopup() != null) {
            roots.add(0, shownPopup().getContentView());
        }
        if (shownDialogs().isEmpty()) {
            roots.add(activity.getWindow().getDecorView());
        }
        if (step.startsWith("push=")) {
            // as the push service delivers a message to the app
            app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                    .putExtra("message", step.substring(5)));
            return true;
        }
        if (step.startsWith("js=")) {
            return callScript(step.substring(3), roots);
        }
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
            shadowOf(activity).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(StandIns.galleryPicture()));
            outside = null;
            return true;
        }
        if (step.equals("back")) {
            if (!shownDialogs().isEmpty()) {
                new ArrayList<>(shownDialogs()).get(shownDialogs().size() - 1).onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return true;
        }
        if (step.startsWith("tap=")) {
            for (View root : roots) {
                View view = findShown(root, v -> shows(v, step.substring(4), false));
                view = view != null ? view : findShown(root, v -> shows(v, step.substring(4), true));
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
            // a posted notification of that title or text: its content intent is sent
            for (Notification notification : notifications()) {
                if (step.substring(4).equals(String.valueOf(shadowOf(notification).getContentTitle()))
                        || step.substring(4).equals(String.valueOf(shadowOf(notification).getContentText()))) {
                    notification.contentIntent.send();
                    return true;
                }
            }
            return false;
        }
        String[] field = step.substring(5).split("=", 2);
        int id = app.getResources().getIdentifier(field[0], "id", app.getPackageName());
        for (View root : roots) {
            View view = id == 0 ? null : findShown(root, v -> v.getId() == id);
            if (view instanceof TextView) {
                ((TextView) view).setText(field.length > 1 ? typed(field[1]) : "");
                return true;
            }
        }
        return false;
    }

    /** The first shown view under the view (itself first) that matches, or null; hidden views and their children are skipped. */
    private static View findShown(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * NAME.METHOD(ARG,...): the page's script calls that method of the object that the shown web
     * view registered under NAME, with string arguments, on a thread of its own with a Looper as the
     * bridge does (the thread goes on, so what the call built there, such as a dialog, keeps working).
     */
    private boolean callScript(String call, List<View> roots) throws Exception {
        int dot = call.indexOf('.');
        int open = call.indexOf('(');
        String arguments = call.substring(open + 1, call.lastIndexOf(')'));
        Object[] args = arguments.isEmpty() ? new Object[0] : arguments.split(",", -1);
        for (View root : roots) {
            WebView web = (WebView) findShown(root, v -> v instanceof WebView);
            String page = web == null ? null : shadowOf(web).getLastLoadedUrl();
            if (page != null && shadowOf(web).getWebViewClient() != null && !page.equals(startedPages.put(web, page))) {
                // the page that calls is the one the web view loaded: its client has heard it start
                shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
            }
            Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(call.substring(0, dot));
            for (Method method : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                if (method.getName().equals(call.substring(dot + 1, open)) && method.getParameterCount() == args.length
                        && method.isAnnotationPresent(JavascriptInterface.class)) {
                    if (scriptThread == null) {
                        scriptThread = new HandlerThread("JavaBridge");
                        scriptThread.start();
                    }
                    CountDownLatch done = new CountDownLatch(1);
                    new Handler(scriptThread.getLooper()).post(() -> {
                        try {
                            method.invoke(bridge, args);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                        } finally {
                            done.countDown();
                        }
                    });
                    while (!done.await(20, TimeUnit.MILLISECONDS)) {
                        // the main thread goes on meanwhile
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    }
                    return true;
                }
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

    /**
     * Whether the view's text or content description (or hint, while it is empty) is the text; a
     * field's typed text counts only with fields.
     */
    private static boolean shows(View view, String text, boolean fields) {
        return text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || view instanceof TextView && (fields || !(view instanceof EditText)) && text.equals(((TextView) view).getText().toString().trim())
                || view instanceof TextView && ((TextView) view).length() == 0 && text.equals(String.valueOf(((TextView) view).getHint()));
    }

    /** The texts on screen (and the address of a shown web page), of any dialog or drop-down shown, and a toast or notification that is new. */
    private void show() {
        Activity activity = screens.peek().activity;
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        printWeb(activity.getWindow().getDecorView());
        for (Dialog dialog : shownDialogs()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
            printWeb(dialog.getWindow().getDecorView());
        }
        if (shownPopup() != null) {
            System.out.println("== popup");
            printTexts(shownPopup().getContentView());
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Notification notification : notifications()) {
            if (!shownNotifications.contains(notification)) {
                shownNotifications.add(notification);
                System.out.println("== notification: " + shadowOf(notification).getContentTitle() + " / " + shadowOf(notification).getContentText());
            }
        }
    }

    /** The address that a shown web view under the view last loaded. */
    private static void printWeb(View root) {
        WebView web = (WebView) findShown(root, v -> v instanceof WebView);
        if (web != null) {
            System.out.println("== web: " + (shadowOf(web).getLastLoadedUrl() != null ? shadowOf(web).getLastLoadedUrl()
                    : shadowOf(web).getLastLoadDataWithBaseURL() != null ? shadowOf(web).getLastLoadDataWithBaseURL().baseUrl : "nothing loaded"));
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** A drop-down (search suggestions, ...) of the screen on top, or null. */
    private PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && onTop(popup.getContentView().getContext()) ? popup : null;
    }

    /** The dialogs shown by the screen on top (or by no screen), in the order they were shown. */
    private Set<Dialog> shownDialogs() {
        Set<Dialog> dialogs = new LinkedHashSet<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && onTop(dialog.getContext())) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** Whether the window of this context is on top: it belongs to the screen on top, or to no screen. */
    private boolean onTop(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == screens.peek().activity;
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

    private void savePng(Activity activity) throws Exception {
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
