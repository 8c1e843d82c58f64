/*
 * Holds app-wide paths and many small persisted settings. A static initializer derives
 * external-storage paths and creates the picture and download folders when the class loads. init
 * must run once to build the singleton, whose only state is the cache folder read by getCacheDir
 * and getImageCacheDir. The other methods are static getters and setters over private
 * SharedPreferences files, most keys sharing app_settings. Getters supply a default when a key was
 * never written, and setters save through apply().
 */
package com.meizu.feedbacksdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {
    static final String APPCANFIG_FILE = "app_config";
    static final String CACHE_DIR = "cache";
    static final String IMAGE_CACHE_DIR = "images";
    /**
     * Hidden .log folder at the root of external storage; only the path is built here, the folder
     * is not created.
     */
    public static final String DEFAULT_SDCARD_LOG_DIR;
    public static final String ATTACHMENT_SAVE_DIR;
    static final String SDCARD_PATH;
    public static String PICTURE_SAVE_DIR;
    /**
     * Built by init; it stays null until init runs, and getCacheDir dereferences it without a
     * check.
     */
    static AppConfig current;
    public static boolean wifiImageMode;
    static {
        // Computed once per process when the class is first used, before any Context is available,
        // so these paths sit under the shared external-storage root rather than per-app folders.
        SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        DEFAULT_SDCARD_LOG_DIR = SDCARD_PATH + File.separator + ".log";
        // Utils.hasFroyo picks between the platform's DIRECTORY_PICTURES constant and a literal
        // folder name; both give a Pictures folder under the storage root.
        if (Utils.hasFroyo()) {
            PICTURE_SAVE_DIR = SDCARD_PATH +"/"+ Environment.DIRECTORY_PICTURES;
        } else {
            PICTURE_SAVE_DIR = SDCARD_PATH + "/Pictures";
        }
        ATTACHMENT_SAVE_DIR = SDCARD_PATH + "/Download";
        // These folders are created as a side effect of class loading, so touching any AppConfig
        // member first runs FileUtils.makeDir on both.
        FileUtils.makeDir(PICTURE_SAVE_DIR);
        FileUtils.makeDir(ATTACHMENT_SAVE_DIR);
    }
    private File mCacheDir;
    private AppConfig(final Context context) {
            if (FileUtils.isSDCardReady()) {
                // With external storage ready, the cache is <root>/Android/data/<package>/cache;
                // otherwise it is the internal folder from Context.getCacheDir. The external
                // folder is not created here.
                File cacheDir = new File(SDCARD_PATH + "/Android/data/" + context.getPackageName());
                mCacheDir = new File(cacheDir, CACHE_DIR);
            } else {
                mCacheDir = context.getCacheDir();
            }
    }

    public static String getAccessToken(Context context) {
        // Mode 0 is MODE_PRIVATE; the token has its own personal_center file and is null when
        // never saved.
        SharedPreferences preferences = context.getSharedPreferences("personal_center", 0);
        return preferences.getString("access_token", null);
    }

    public static String getAuthorAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("personal_center_authoraccount", 0);
        String account = preferences.getString("authoraccount", null);
        return account;
    }

    public static String getAuthorImg(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("personal_center_authorimg", 0);
        return preferences.getString("authorimg", null);
    }

    public static String getAuthorName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("personal_center_authorname", 0);
        String name = preferences.getString("authorname", null);
        return name;
    }

    /**
     * Requires init to have run; before that, current is null and this throws
     * NullPointerException.
     */
    static File getCacheDir() {
        return current.mCacheDir;
    }

    public static boolean getCheckInRemind(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("app_settings", 0);
        // Defaults to true, so the reminder counts as on until it is switched off; the stored key
        // is register_remind.
        return preferences.getBoolean("register_remind", true);
    }

    public static String getCollectDate (Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        // Returns the fixed string 1900-01-01 when no date was stored, so the result is never
        // null.
        return preferences.getString("collect_date", "1900-01-01");
    }

    public static String getDateOfSendWifiImageMode (Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        // Null when no date was saved, unlike getCollectDate, which has a fixed fallback.
        return preferences.getString("date_of_send_wifi_image_mode", null);
    }

    public static boolean getDebugLogSwitch (Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        // Debug logging is off unless it was switched on and saved.
        return preferences.getBoolean("debug_log_switch", false);
    }

    public static boolean getDoubleClickPraiseNoticed(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        return preferences.getBoolean("photograph_double_click_praise_noticed", false);
    }

    public static boolean getGreenHandIntroduce(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        return preferences.getBoolean("is_introduced", false);
    }

    public static boolean getHasCheckinReminderNoticeReddot(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        // Defaults to true, so the red dot counts as pending until it is cleared.
        return preferences.getBoolean("checkin_reminder_notice_reddot", true);
    }

    /**
     * 获取首页导航栏的数据
     * @param context   当前上下文
     * @return  返回保存的导航栏数据
     */
    public static String getHomeNavigation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        // Raw stored navigation text, returned unparsed; null when never saved.
        return preferences.getString("navigation_info", null);
    }

    public static File getImageCacheDir() {
        // Builds the images subfolder of the cache folder through FileUtils.getDir, so it has the
        // same init precondition as getCacheDir.
        return FileUtils.getDir(getCacheDir(), IMAGE_CACHE_DIR);
    }

    public static int getInputMethodHeight(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        // 0 when no height has been saved yet.
        return preferences.getInt("inputMethod_height", 0);
    }

    public static boolean getNewMessageRemind(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("app_settings", 0);
        return preferences.getBoolean("new_message_remind", true);
    }

    public static boolean getNewNotificationRemind(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("app_settings",0);
        return preferences.getBoolean("new_notification_remind",true);
    }

    /**
     * Synchronized on AppConfig.class, the same lock init uses. Returns null when the stored
     * string is missing or empty, and also when it fails to parse, after printing the stack trace.
     */
    public static synchronized JSONObject getPhotographHomeData (Context context) {
        SharedPreferences preferences = context.getSharedPreferences("photograph_data", 0);
        String photographHomeJson = preferences.getString("photograph_home_data", null);
        JSONObject photographHomeJsonObject = null;
        if (!TextUtils.isEmpty(photographHomeJson)) {
            try {
                photographHomeJsonObject = new JSONObject(photographHomeJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return photographHomeJsonObject;
    }

    public static int getUserFansCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_fans_count", 0);
        // Counts live in separate files and default to 0.
        return preferences.getInt("fans_count", 0);
    }

    public static int getUserFriendsCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_friends_count", 0);
        return preferences.getInt("friends_count", 0);
    }

    public static String getUserGroupAndGoldCoins(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_group_and_gold_coins", 0);
        // The default is the placeholder group with 0 coins, the same pair
        // setUserGroupAndGoldCoins writes for empty input.
        return preferences.getString("group_coins", "暂无分组,0");
    }

    public static boolean getUserIsCheckIn(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_check_in", 0);
        return preferences.getBoolean("check_in", false);
    }

    public static String getUserRegisterDays(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_register_days", 0);
        // Days are stored as a string, with "0" as the default.
        return preferences.getString("register_days", "0");
    }

    public static Boolean getUserRegisterSuccessed(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_register_successed", 0);
        // The return type is a boxed Boolean, but the value comes from getBoolean, so it is never
        // null.
        return preferences.getBoolean("user_registered", false);
    }

    public static boolean getWifiImageMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        return preferences.getBoolean("wifi_image_mode", false);
    }

    public static void init(final Context context) {
        synchronized (AppConfig.class) {
            // Each call replaces the singleton and recomputes the cache folder from the given
            // Context; the lock only guards this assignment.
            current = new AppConfig(context);
        }
    }

    public static void setAccessToken(String token, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("personal_center", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Saving null removes the key, so getAccessToken returns null again.
        editor.putString("access_token",token);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getter sees the value, but a process kill before the write can lose it.
        editor.apply();
    }

    public static void setAuthorAccount(String account, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("personal_center_authoraccount", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("authoraccount",account);
        editor.apply();
    }

    public static void setAuthorImg(String img, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("personal_center_authorimg", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("authorimg",img);
        editor.apply();
    }

    public static void setAuthorName(String name, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("personal_center_authorname", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("authorname",name);
        editor.apply();
    }

    /**
     * Parameter order is (context, uid), the reverse of the (value, context) setters above.
     */
    public static void setAuthorUid(Context context, String uid) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_uid", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("author_uid", uid);
        editor.apply();
    }

    public static String getAuthorUid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_uid", 0);
        // Defaults to "0" rather than null when no uid was saved.
        return preferences.getString("author_uid", "0");
    }

    public static void setCheckInRemind(Context context, boolean checkInRemind) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings",0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("register_remind", checkInRemind);
        editor.apply();
    }

    public static void setCollectDate (Context context, String date) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("collect_date", date);
        editor.apply();
    }

    public static void setDateOfSendWifiImageMode(Context context, String date) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("date_of_send_wifi_image_mode", date);
        editor.apply();
    }

    public static void setDebugLogSwitch (Context context, boolean isDebugLogSwitchOpen) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings",0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("debug_log_switch", isDebugLogSwitchOpen);
        editor.apply();
    }

    public static void setDoubleClickPraiseNoticed(Context context, boolean isNoticed) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("photograph_double_click_praise_noticed",isNoticed);
        editor.apply();
    }

    public static void setGreenHandIntroduce(Context context, boolean isIntroduced) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_introduced",isIntroduced);
        editor.apply();
    }

    public static void setHasCheckinReminderNoticeReddot(Context context, boolean isTrue) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("checkin_reminder_notice_reddot", isTrue);
        editor.apply();
    }

    /**
     * 设置首页导航栏的数据
     * @param context   当前上下文
     * @param navigationJsonData    导航栏数据
     */
    public static void setHomeNavigation(Context context, String navigationJsonData) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("navigation_info", navigationJsonData);
        editor.apply();
    }

    public static void setInputMethodHeight(Context context, int height) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("inputMethod_height", height);
        editor.apply();
    }

    public static void setNewMessageRemind(Context mContext,boolean isNewMessageRemind) {
        SharedPreferences preferences = mContext.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("new_message_remind",isNewMessageRemind);
        editor.apply();
    }

    public static void setNewNotificationRemind(Context mContext, boolean isNewNotificationRemind) {
        SharedPreferences preferences = mContext.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("new_notification_remind", isNewNotificationRemind);
        editor.apply();
    }

    public static void setPhotographHomeData(Context context, JSONObject photographHomeJsonObject) {
        SharedPreferences preferences = context.getSharedPreferences("photograph_data", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // The argument must not be null, or toString() throws. The object is stored as JSON text
        // and parsed again by getPhotographHomeData.
        editor.putString("photograph_home_data", photographHomeJsonObject.toString());
        editor.apply();
    }

    public static void setUserFansCount(Context context, int Count) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_fans_count", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("fans_count", Count);
        editor.apply();
    }

    public static void setUserFriendsCount(Context context, int Count) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_friends_count", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("friends_count", Count);
        editor.apply();
    }

    public static void setUserGroupAndGoldCoins(Context context, String groupName, String goldCoins) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_group_and_gold_coins", 0);
        // Null or empty values become placeholders before joining. Example: ("A", "") stores
        // "A,0", and (null, "12") stores the placeholder group followed by ",12".
        if (null != groupName && !groupName.equals(""))
            groupName = groupName;
        else
            groupName = "暂无分组";

        if (null != goldCoins && !goldCoins.equals(""))
            goldCoins = goldCoins;
        else
            goldCoins = "0";

        SharedPreferences.Editor editor = preferences.edit();
        // Both values share one comma-joined string under group_coins, read back whole by
        // getUserGroupAndGoldCoins.
        editor.putString("group_coins", groupName + "," + goldCoins);
        editor.apply();
    }

    public static void setUserIsCheckIn(Context context, boolean isCheckIn) {
        SharedPreferences preferences = context.getSharedPreferences("user_check_in", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("check_in", isCheckIn);
        editor.apply();
    }

    public static void setUserRegisterDays(Context context, String registerDays) {
        SharedPreferences preferences = context.getSharedPreferences("user_center_register_days", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as a string to match getUserRegisterDays; no format is checked.
        editor.putString("register_days", registerDays);
        editor.apply();
    }

    public static void setUserRegisterSuccessed(Context context, boolean isRegisterSuccessed) {
        SharedPreferences preferences = context.getSharedPreferences("user_register_successed",0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("user_registered", isRegisterSuccessed);
        editor.apply();
    }

    public static void setWifiImageMode(Context context, boolean wifiImageMode) {
        SharedPreferences preferences = context.getSharedPreferences("app_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("wifi_image_mode", wifiImageMode);
        // Writes only the preference; the static wifiImageMode field is a separate value and is
        // not changed here.
        editor.apply();
    }
}
