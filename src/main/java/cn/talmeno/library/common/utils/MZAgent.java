/*
 * Forwards statistics events to UsageStatsProxy3, with or without a parameter map, and swallows
 * every exception so none reaches the caller. The context argument is not used.
 */
package cn.talmeno.library.common.utils;

import android.content.Context;

import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.HashMap;

//魅族统计类
public class MZAgent {

    public static void onEvent(Context context, String eventId) {
        try {
            UsageStatsProxy3.getInstance().onEvent(eventId, null, null);
        } catch (Exception e) {
        }
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
        try {
            UsageStatsProxy3.getInstance().onEvent(eventId, null, map);
        } catch (Exception e) {
        }
    }

}
