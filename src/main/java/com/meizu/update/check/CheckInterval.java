/*
 * Throttles update checks using a timestamp stored under "check_update_time" in the preferences
 * from UpdatePushManager.getPreference. needCheck compares it with the clock,
 * markLastCheckUpdateTime records now, and clearLastCheckUpdateTime writes 0 so the next needCheck
 * returns true.
 */
package com.meizu.update.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.meizu.update.push.UpdatePushManager;

public class CheckInterval {
    /**
     * 检查是否满足检查更新条件
     */
    public static final boolean needCheck(Context context,long checkInterval){
        boolean needCheck = true;
        long lastCheck = getLastCheckUpdateTime(context);
        // A stored 0 (never checked or cleared) skips the interval test, so the check proceeds.
        if(lastCheck>0){
            long current = System.currentTimeMillis();
            // A non-positive interval falls back to one day: with lastCheck 1000 and current
            // 86401001, the difference exceeds one day, so a check is due.
            long interval = checkInterval>0 ? checkInterval : DateUtils.DAY_IN_MILLIS;
            // Math.abs also allows a check when the clock moved backwards by more than the
            // interval.
            needCheck = Math.abs(current-lastCheck)>interval;
        }
        return needCheck;
    }

    /**
     * 上次检查更新的时间
     */
    public static final long getLastCheckUpdateTime(Context context){
        SharedPreferences sp = UpdatePushManager.getPreference(context);
        long lastCheckTime = 0;
        // Without preferences this returns 0, which makes needCheck return true.
        if(sp!=null){
            lastCheckTime = sp.getLong("check_update_time",0);
        }
        return lastCheckTime;
    }

    /**
     * 设置上次检查的时间
     */
    public static final void markLastCheckUpdateTime(Context context){
        markLastCheckUpdateTime(context,System.currentTimeMillis());
    }


    /**
     * 清除上次检查的时间，下次检查不再等待间隔
     */
    public static final void clearLastCheckUpdateTime(Context context){
        markLastCheckUpdateTime(context,0);
    }

    private static final void markLastCheckUpdateTime(Context context,long time){
        SharedPreferences sp = UpdatePushManager.getPreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("check_update_time",time);
        editor.apply();
    }

}
