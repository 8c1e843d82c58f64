/*
 * Handles a tap on a home banner: it opens the banner's link by a type code and then records a
 * "HOME_BANNER" event carrying the banner name.
 */
package com.meizu.mcare.manager;

import android.app.Activity;

import cn.talmeno.library.common.utils.MZAgent;

import com.meizu.mcare.bean.Banner;
import com.meizu.mcare.utils.Actions;

import java.util.HashMap;

public class BannerManager {

    public static BannerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void doAction(Activity activity,Banner banner) {
        String link = banner.getLink();
        // A null or empty link returns before navigation and before the event is logged.
        if (link == null||link.equals("")) {
            return;
        }
        // 1 opens the link in a web view, 2 starts an activity named by the link; any other code
        // opens nothing but still logs the event.
        switch (banner.getAct()) {
            case 1:
                Actions.startWebViewActivity(activity, link);
                break;
            case 2:
             Actions.startActivityByName(activity, link);
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", banner.getName());
        MZAgent.onEvent(activity, "HOME_BANNER", params);
    }

    private static class SingletonHolder {
        private static final BannerManager INSTANCE = new BannerManager();
    }
}
