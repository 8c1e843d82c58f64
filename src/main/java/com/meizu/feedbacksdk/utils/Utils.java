/*
 * Static helpers for a feedback client: logging under a shared tag, dp/px conversion and display
 * size, date formatting, salted MD5, compact comment-count labels chosen by locale country,
 * mapping a view's position into an ancestor, clearing InputMethodManager view fields by
 * reflection, and a main-thread Handler. The methods do not call one another except for logging
 * through log or DebugLog. Shared static state is the three cached reflected Field objects, the
 * lazily created Handler, and the SHOW_LOG flag, which gates DebugLog only.
 */
package com.meizu.feedbacksdk.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.flyme.policy.sdk.aw;
import com.meizu.flyme.policy.sdk.z8;

import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static final Boolean SHOW_OBJECT_INFO = true;
    /**
     * Appended to every non-empty input of md5 before hashing, so the digest is not a plain MD5 of
     * the caller's string.
     */
    public static final String SECRET_SEED = "YOUR_SECRET_SEED";
    public static final String PERMISSION_INTERNET_ENABLED = "permission_internet_enabled";
    /**
     * Base log tag: DebugLog uses it as is, while log joins it to its own tag argument with an
     * underscore.
     */
    public static final String TAG = "FeedbackCenter";
    private static final String SUB_TAG = "FeedbackUtils";

    /**
     * Cached across calls to fixInputMethodManagerLeak, so each name lookup runs only while its
     * field is still null.
     */
    private static Field f_mCurRootView;
    private static Field f_mNextServedView;
    private static Field f_mServedView;

    public static boolean DEBUG = false;
    /**
     * Gates DebugLog only; log writes regardless of this flag.
     */
    public static boolean SHOW_LOG = true;
    private static Handler sMainThreadHandler;
    public static int mTokenFailCount = 3;

    /**
     * Font-scale steps; lockFontSize divides by FONT_SCALE_7 when shrinking text.
     */
    public interface FontScale{
        float FONT_SCALE_3 = 1.06f;
        float FONT_SCALE_4 = 1.12f;
        float FONT_SCALE_5 = 1.18f;
        float FONT_SCALE_6 = 1.44f;
        float FONT_SCALE_7 = 1.7f;
    }

    /**
     * Writes "className : info" at debug level under TAG, only while SHOW_LOG is true.
     */
    public static void DebugLog(String className, String info) {
        if (SHOW_LOG) {
            Log.d(TAG, className + " : " + info);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 据传过来的图片Uri地址获取图片的真实路径
     */
    public static String findImgPathByUri(Context context, Uri imgUri) {
        // Stays empty when the query throws or returns a null cursor, so callers get "" rather
        // than null on failure.
        String imgPath = "";

        Cursor cursor = null;
        try {
            String[] imgs = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(imgUri, imgs, null, null, null);
            if (cursor != null) {
                // If the cursor has no rows, the read below throws and the catch leaves the empty
                // path in place.
                cursor.moveToFirst();
                imgPath = cursor.getString(cursor.getColumnIndex(imgs[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return imgPath;
    }

    /**
     * Sets the manager's mCurRootView, mServedView and mNextServedView fields to null when they
     * hold a value, found by name on the runtime class. A missing field or refused access is
     * printed and swallowed, so calling this never throws; a null context or manager returns at
     * once.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }
        try{
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }

            try {
                if(f_mCurRootView==null){
                    f_mCurRootView = imm.getClass().getDeclaredField("mCurRootView");
                }
                if(f_mNextServedView ==null){
                    f_mServedView = imm.getClass().getDeclaredField("mServedView");
                }
                if(f_mNextServedView ==null){
                    f_mNextServedView = imm.getClass().getDeclaredField("mNextServedView");
                }
                // The fields are not public, so access must be opened before get and set.
                if (!f_mCurRootView.isAccessible()) {
                    f_mCurRootView.setAccessible(true);
                }
                Object obj_get = f_mCurRootView.get(imm);
                if (obj_get != null) {
                    f_mCurRootView.set(imm, null);
                }
                if (!f_mServedView.isAccessible()) {
                    f_mServedView.setAccessible(true);
                }
                obj_get = f_mServedView.get(imm);
                if (obj_get != null) {
                    f_mServedView.set(imm, null);
                }
                if (!f_mNextServedView.isAccessible()) {
                    f_mNextServedView.setAccessible(true);
                }
                obj_get = f_mNextServedView.get(imm);
                if (obj_get != null) {
                    f_mNextServedView.set(imm, null);
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    public static boolean hasFroyo() {
        // Can use static final constants like FROYO, declared in later versions
        // of the OS since they are inlined at compile time. This is guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }


    @SuppressLint("SimpleDateFormat")
    public static String formatToDateTime(long time){
        // Takes epoch milliseconds and formats only the day in the default time zone; a new
        // formatter per call keeps no formatter state shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * @param time 单位:秒(second)
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatSecondToDateTime(long time){
        // Input is seconds, so it is multiplied by 1000 into the milliseconds Date expects, e.g.
        // 86400 becomes 86400000.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time*1000));
    }

    /**
     * 时间戳信息
     */
    public static String formatTimeFootPrintType(Context context,long time){
        // Seconds are converted to milliseconds here; the 12 is passed through unchanged to
        // DateTimeFormatUtils.
        return DateTimeFormatUtils.formatTimeStampString(context, time*1000, 12);
    }

    public static void log(String tag, String msg){
        // The tag becomes TAG + "_" + tag, e.g. log("FeedbackUtils", "x") logs " : x" under
        // "FeedbackCenter_FeedbackUtils".
        Log.d(TAG+"_" + tag, " : "+msg);
    }

    /**
     * Returns null for null or empty input, "" if MD5 is unavailable, and otherwise the lowercase
     * hex of the digest of msg + SECRET_SEED, encoded with the platform default charset.
     */
    public static String md5(String msg){

        if(null != msg && !msg.equals("")){

            try {
                msg = msg+SECRET_SEED;
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(msg.getBytes());
                byte[] bytes = messageDigest.digest();

                StringBuffer stringBuffer = new StringBuffer();

                for(int i=0;i<bytes.length;i++){
                    // Masking with 0xff turns a negative byte into 0..255, so byte -1 becomes "ff"
                    // instead of "ffffffff".
                    stringBuffer.append(Integer.toHexString(bytes[i]&0xff));
                }
                return stringBuffer.toString();
            } catch (NoSuchAlgorithmException e) {
                // Passing TAG here yields the log tag "FeedbackCenter_FeedbackCenter".
                log(TAG, "md5 | e=" + e);
                return "";
            }
        }
        return null;
    }

    public static float getDefaultDisplayDensity(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A fresh DisplayMetrics is filled from the default display rather than read from the
        // context's resources.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        log(SUB_TAG, "getDefaultDisplayMetrics");
        return metrics.density;
    }

    public static int getDefaultDisplayHeight(Context context){
        int height = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        log(SUB_TAG, "getDefaultDisplayHeight");
        return height;
    }

    public static int getDefaultDisplayWidth(Context context){
        int width = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        log(SUB_TAG, "getDefaultDisplayWidth");
        return width;
    }

    public static boolean isActivityInvalid(Activity activity) {
            // True for null, finishing or destroyed activities, so callers can skip UI work on any
            // of those.
            return (activity == null) || activity.isFinishing()
                    || activity.isDestroyed();
    }

    public static boolean onAndroidR() {
        // API level 30 corresponds to Android R.
        return Build.VERSION.SDK_INT >= 30;
    }

    public static void initiateClearUserData(Context context){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks the system to erase this app's data; the platform also stops the app as part of the
        // call.
        manager.clearApplicationUserData();
    }

    /**
     * Negative counts show "0" and counts under 1000 show as digits. In CN, TW and HK, counts
     * under 10000 also show as digits, and larger counts use the ten_thousand string; all other
     * countries use "K". Results are floored, never rounded up.
     */
    public static String getCommentNumFormat(Context context, int num) {
        String feedbackText;
        if (num < 0) {
            feedbackText = "0";
            log(SUB_TAG, "getCommentNumText num =" + num);
        } else if (num < 1000) {
            feedbackText = num + "";
        } else {
            DecimalFormat format = new DecimalFormat("#");
            // FLOOR makes 1999 show "1K", not "2K".
            format.setRoundingMode(RoundingMode.FLOOR); //设置超出位数直接舍去
            String country = context.getResources().getConfiguration().locale.getCountry();
            if (TextUtils.isEmpty(country)) {
                // An empty country is renamed only for the log line and still falls to the default
                // branch.
                country = "default";
            }
            log(SUB_TAG, "countryLanguage : " + country);
            switch (country) {
                case "CN":
                case "TW":
                case "HK":
                    if (num >= 10000) {
                        if (num < 100000) {
                            DecimalFormat df = new DecimalFormat("#.0");
                            df.setRoundingMode(RoundingMode.FLOOR);
                            // One floored decimal: 12345 / 10000 = 1.2345 gives "1.2"; 20000 gives
                            // "2.0", trimmed below to "2".
                            String s = df.format((double) num / 10000.0);
                            if (s.endsWith(".0")) {
                                s = s.substring(0, s.length() - 2);
                            }
                            feedbackText = s + context.getResources().getString(R.string.ten_thousand);
                        } else if (num < 1000000) {
                            // Whole units floored: 123456 gives 12.3456, shown as "12" plus the
                            // unit.
                            feedbackText = format.format((double) num / 10000.0) + context.getResources().getString(R.string.ten_thousand);
                        } else {
                            // Counts of a million or more are capped at a fixed "99" plus the
                            // unit.
                            feedbackText = "99" + context.getResources().getString(R.string.ten_thousand);
                        }
                    } else {
                        feedbackText = num + "";
                    }
                    break;
                default:
                    if (num < 1000) {
                        feedbackText = num + "";
                    } else if (num < 1000000) {
                        // 1000 to 999999 show whole thousands, e.g. 45678 gives "45K"; larger
                        // counts are capped at "999K".
                        feedbackText = format.format((double) num / 1000.0) + "K";
                    } else {
                        feedbackText = "999K";
                    }
                    break;
            }
        }
        return feedbackText;
    }

    public static boolean isNumOrLetters(String str){
        // One or more ASCII letters, digits or underscores across the whole string; an empty
        // string does not match.
        String pattern = "^[A-Za-z0-9_]+$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Kills every running process whose name equals procName, logging each PID; names are compared
     * exactly.
     */
    public static void killProcess(Context context,String procName){
        ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = pids.iterator(); iterator.hasNext(); ) {
            ActivityManager.RunningAppProcessInfo process = iterator.next();
            String processName = process.processName;
            if(processName.equals(procName)){
                int pid = process.pid;
                android.os.Process.killProcess(pid);
                log(SUB_TAG, "Killed -->" + "PID:"+pid + "--ProcessName:"+processName );
            }
        }
    }

    public static Context getKeepDpiContext(Context currentContext, boolean dpi) {
        log("FeedbackCenter", "getKeepDpiContext: context=" + currentContext + " keepFont=" + dpi);
        Context context;
        if (currentContext == null) {
            return null;
        } else if (currentContext instanceof Activity) {
            Activity activity = (Activity) currentContext;
            // When Config.KEEP_DPI is set, an Activity is replaced by what z8.a returns for it;
            // otherwise the input context is returned unchanged, and null stays null.
            context = Config.KEEP_DPI ? z8.a(activity, true, dpi) : activity;
        } else {
            context = currentContext;
        }
        return context;
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dip2px, e.g. 56px at density 2.75 gives 20.36 + 0.5, so 20.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int string2Color(String colorStr) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            // Any unparsable or null string falls back to red instead of throwing.
            return Color.parseColor("red");
        }
    }

    /**
     * 锁大字体
     */
    public static void lockFontSize(float scale, TextView textView) {
        if (textView == null) {
            return;
        }
        float fontScale = textView.getResources().getConfiguration().fontScale;
        // Only when the system font scale exceeds scale is the current pixel size multiplied by
        // scale / 1.7, e.g. 34px with scale 1.12 becomes 22.4px.
        if (fontScale > scale) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale / FontScale.FONT_SCALE_7);
        }
    }

    /**
     * 获取 view 相对于 parent 的坐标
     */
    public static void getLocationInParent(View view, ViewGroup parent, int[] location) {
        // Walks from the view up its parents, building the point in each level's coordinates, and
        // writes the rounded result into location[0] and location[1]; location needs at least two
        // slots.
        float[] position = { 0.0f, 0.0f };

        // Scroll is subtracted first, giving the view's scroll origin in its own coordinates
        // before any transform.
        position[0] -= view.getScrollX();
        position[1] -= view.getScrollY();

        // Rotation, scale or translation is applied before adding left and top, because the matrix
        // works relative to the view's own bounds.
        if (view.getMatrix() != null
                && !view.getMatrix().isIdentity()) {
            view.getMatrix().mapPoints(position);
        }

        position[0] += view.getLeft();
        position[1] += view.getTop();

        ViewParent viewParent = view.getParent();
        boolean findParent = false;
        while (viewParent instanceof View) {
            final View parentView = (View)viewParent;
            // Stops before applying the target's own scroll, matrix or offset, so the result is in
            // the target parent's coordinates.
            if (parentView == parent) {
                findParent = true;
                break;
            }
            position[0] -= parentView.getScrollX();
            position[1] -= parentView.getScrollY();

            if (parentView.getMatrix() != null
                    && !parentView.getMatrix().isIdentity()) {
                parentView.getMatrix().mapPoints(position);
            }

            // Each ancestor adds its offset, e.g. a child at top 20 inside an ancestor scrolled by
            // 5 with top 100 reaches y = 20 - 5 + 100 = 115.
            position[0] += parentView.getLeft();
            position[1] += parentView.getTop();
            viewParent = viewParent.getParent();
        }
        if (findParent) {
            // Adding 0.5 rounds to the nearest pixel for positive coordinates.
            location[0] = (int) (position[0] + 0.5f);
            location[1] = (int) (position[1] + 0.5f);
        } else {
            // If parent is not an ancestor of view, the walk reaches the root and the location is
            // (0, 0).
            location[0] = 0;
            location[1] = 0;
        }
    }

    public static Handler getMainThreadHandler() {
        // Created on first use and reused afterwards, always bound to the main looper.
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sMainThreadHandler;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Interpolator getPathInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        final int SDK_VERSION = Build.VERSION.SDK_INT;
        // From Lollipop the platform PathInterpolator takes the four cubic control points; below
        // it the same points go to aw instead.
        if(SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        } else {
            return  new aw(controlX1, controlY1,
                    controlX2, controlY2);
        }
    }

}
