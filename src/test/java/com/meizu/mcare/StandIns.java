package com.meizu.mcare;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.mcare.bean.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.main.UserManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server the app's requests go to during the tests (one for the whole run: the app
 * builds its HTTP client once), and a wait that lets main-thread work and answers arrive.
 */
public final class StandIns {

    private static StandInServer server;

    private StandIns() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("mcare.server", server.url());
        }
        return server;
    }

    /**
     * Signs the seed's account in as the app does (the account server's token traded for the user)
     * and keeps the user, for tests whose job starts signed in.
     */
    public static UserInfo signIn() {
        server();
        try {
            Request request = new Request.Builder().url(server.url() + "/account/login")
                    .post(new FormBody.Builder().add("phone", "13800000000").add("password", "123456").build()).build();
            JsonObject data;
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            }
            UserInfo user = ApiClient.getInstance().getApiService()
                    .loginNoInfo(data.get("uid").getAsString(), data.get("token").getAsString())
                    .toBlocking().first().getData();
            UserManager.getInstance().saveUserInfo(user);
            // The app writes its cached copy on an I/O thread: the user is kept once it is there.
            waitFor(() -> app.util.CacheUtils.getCached("USERINFO", "").contains(user.getAccessToken()));
            return user;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs the seed's account in on the device as the account app does (the account and its token
     * left with the AccountManager), for jobs that ask the device for the token; returns the token.
     */
    public static String signInDevice() {
        server();
        Request request = new Request.Builder().url(server.url() + "/account/login")
                .post(new FormBody.Builder().add("phone", "13800000000").add("password", "123456").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            android.accounts.AccountManager manager = android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication());
            android.accounts.Account account = new android.accounts.Account(data.get("uid").getAsString(), "com.meizu.account");
            manager.addAccountExplicitly(account, null, null);
            manager.setAuthToken(account, "basic", data.get("token").getAsString());
            return data.get("token").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper (its clock a frame further each round, so frame callbacks such as data
     * binding run too) until the condition holds, failing after five seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- started screens ----

    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * The next activity the app started that is not a runtime permission request, or null when none
     * is left. The home asks for the location permission at a time that varies with the machine (and
     * not at all while an earlier fix is kept), so its request may stand anywhere among the others.
     */
    public static android.content.Intent startedScreen() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        android.content.Intent next;
        do {
            next = app.getNextStartedActivity();
        } while (next != null && PERMISSION_REQUEST.equals(next.getAction()));
        return next;
    }

    /** Waits for the next started activity that is not a permission request (see startedScreen). */
    public static android.content.Intent nextStarted() {
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = startedScreen()) != null);
        return next[0];
    }

    /** Waits for the next started screen and checks that it is the given one. */
    public static android.content.Intent nextScreen(Class<?> screen) {
        android.content.Intent next = nextStarted();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        return next;
    }

    /**
     * Signed in and past consent, taps the row of the home's mine tab and opens the screen it
     * starts, which is the given one.
     */
    public static <T extends android.app.Activity> T openFromMineTab(int row, Class<T> screen) {
        signIn();
        agreeToPolicies();
        com.meizu.mcare.ui.MainActivity home = org.robolectric.Robolectric.buildActivity(com.meizu.mcare.ui.MainActivity.class).setup().get();
        ((com.meizu.mcare.databinding.ActivityMain2Binding) home.getDataBinding()).tabMine.performClick();
        waitFor(() -> true);
        ((com.meizu.mcare.ui.base.BaseFragment) home.getCurrentFragment()).getView().findViewById(row).performClick();
        T opened = org.robolectric.Robolectric.buildActivity(screen, nextScreen(screen)).setup().get();
        waitFor(() -> true);
        return opened;
    }

    /**
     * Lets the install-session manager start anew with this test's application (its database, task
     * manager and network watch are kept for the process, as the app has one application).
     */
    public static void freshSessionManager() {
        try {
            Class<?> tasks = Class.forName("com.meizu.flyme.appstore.appmanager.install.internal.TaskManager");
            Object holder = tasks.getDeclaredField("Companion").get(null);
            org.robolectric.util.ReflectionHelpers.setField(holder, "instance", null);
            Class<?> database = com.meizu.flyme.appstore.appmanager.install.internal.dao.SessionDatabase.class;
            androidx.room.RoomDatabase open = org.robolectric.util.ReflectionHelpers.getStaticField(database, "INSTANCE");
            if (open != null) {
                open.close();
            }
            org.robolectric.util.ReflectionHelpers.setStaticField(database, "INSTANCE", null);
            org.robolectric.util.ReflectionHelpers.setStaticField(com.meizu.flyme.appstore.appmanager.DownloaderApi.class, "context", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- consent, device location and runtime permissions (names written out: imports stay as they were) ----

    /**
     * Leaves the user's consent to the current policies on the device (the app's flag and the policy
     * SDK's record), for tests whose job starts past the first launch.
     */
    public static void agreeToPolicies() {
        com.meizu.mcare.helper.UserPolicyHelper.setFlagTrue("all_agree");
        com.meizu.flyme.policy.sdk.PolicySdk.autoUploadRecord(org.robolectric.RuntimeEnvironment.getApplication(),
                new String[]{"pp", "up"}, "", "2", null);
    }

    /**
     * Puts the device at the given place (the platform's last fix, and the address of the geocoder
     * that the location SDK stand-in uses) and
     * makes LocationHelper, which keeps its first fix, its listeners and its running client for the process,
     * locate anew.
     */
    public static void locateDevice(double latitude, double longitude, String province, String city) {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) application.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(location);
        android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        android.location.Geocoder geocoder = new android.location.Geocoder(application, java.util.Locale.CHINA);
        shadowOf(geocoder).setFromLocation(java.util.Collections.singletonList(address));
        org.robolectric.util.ReflectionHelpers.setStaticField(com.amap.api.location.AMapLocationClient.class, "geocoder", geocoder);
        try {
            java.lang.reflect.Field last = app.main.LocationHelper.class.getDeclaredField("lastLocation");
            last.setAccessible(true);
            last.set(app.main.LocationHelper.getInstance(), null);
            java.lang.reflect.Field listeners = app.main.LocationHelper.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((java.util.List<?>) listeners.get(app.main.LocationHelper.getInstance())).clear();
            java.lang.reflect.Field client = app.main.LocationHelper.class.getDeclaredField("locationClient");
            client.setAccessible(true);
            client.set(app.main.LocationHelper.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the activity's last runtime permission request as the user would in the system
     * dialog: all granted or all denied. Returns the permissions that were asked.
     */
    public static String[] answerPermissionRequest(android.app.Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission was requested");
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
        }
        // As the platform does on delivering the answer: the activity may ask again afterwards.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request.requestedPermissions;
    }

    /** Taps the list's row at the adapter position (headers counted) once the list has it. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView rows, int position) {
        waitFor(() -> rows.getAdapter().getItemCount() > position);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getLayoutManager().findViewByPosition(position).performClick();
    }

    /**
     * A new picture in the device's gallery (a PNG in the shared Pictures folder), by the address a
     * gallery answers a pick with: its row in the media store, whose _data names the picture's file.
     */
    public static Uri galleryPicture() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "photo" + (Gallery.PICTURES.size() + 1) + ".png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Gallery.PICTURES.add(picture);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Gallery.PICTURES.size());
    }

    /** The device's media store as far as a gallery's answer needs it: a picture's row, its file in _data. */
    private static final class Gallery extends ContentProvider {
        static final List<File> PICTURES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        private static File picture(Uri uri) {
            long id = ContentUris.parseId(uri);
            return id < 1 || id > PICTURES.size() ? null : PICTURES.get((int) id - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File picture = picture(uri);
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (picture != null) {
                rows.addRow(new Object[]{picture.getAbsolutePath()});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return picture(uri) == null ? null : "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
