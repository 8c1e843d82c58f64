/*
 * Opens a tapped home banner according to its act code (1, 2 or 3), then records a HOME_BANNER
 * analytics event carrying the banner name. A single shared instance is reached through
 * getInstance.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.mcare.bean.Banner;
import com.meizu.mcare.utils.ActivityNavigator;

import app.util.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class BannerManager {

    private static class InstanceHolder {
        private final static BannerManager instance = new BannerManager();
    }

    public static BannerManager getInstance() {
        return InstanceHolder.instance;
    }

    public void onBannerClick(final Activity context, final Banner banner) {
        String link = banner.getLink();
        // An empty link returns before any navigation and before the analytics event, so such taps
        // are not counted.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        int act = banner.getAct();
        switch (act) {
            case 1:
                ActivityNavigator.openWebView(context, link, true);
                break;
            case 2:
                ActivityNavigator.openLink(context, link);
                break;
            case 3:
                try {
                    // The segment keeps its leading slash. A link with no slash makes
                    // substring(-1) throw, and that lands in the browser fallback below, as does a
                    // failed startActivity.
                    String index = link.substring(link.lastIndexOf("/"));
                    String host = "bilibili://live/" + index
                            + "?extra_jump_from=207017"
                            + "&from=207017"
                            + "&";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(host));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    // The fallback starts from the application context, which is not an activity,
                    // so it needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getInstance().startActivity(intent);
                }
                break;
            // Unknown act codes open nothing but still fall through to the analytics event.
            default:
                break;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("name", banner.getName());
        AnalyticsUtils.trackEventWithContext(context, "HOME_BANNER", map);
    }
}
