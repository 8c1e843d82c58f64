/*
 * Drives BannerManager.onBannerClick with banners built from JSON and checks which screen each act
 * starts. Act 1 opens a web page that carries the signed-in user's access parameters. Act 2 opens
 * an in-app screen named by its class, or a web page. Act 3 opens a live-room link in an installed
 * app that views its scheme, and otherwise in a browser. Started intents are read back from
 * Robolectric's shadow of the activity or of the application.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Banner;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.coupons.CouponsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.util.GsonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BannerManager.onBannerClick: where a banner goes by its act. */
@RunWith(RobolectricTestRunner.class)
public class BannerClickRoutingTest {

    /**
     * One activity receives every click in a test. Each getNextStartedActivity call consumes the
     * oldest intent still queued, and returns null when the queue is empty.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void act1OpensTheWebPageWithTheUsersAccessParams() {
        UserInfo user = StandIns.signIn();
        click(1, "https://cs-api.example/page/a");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected address is the link followed by a query of access_token, a fixed user id of
        // 10001 and version=1, in that order. So a link ending in /page/a becomes
        // /page/a?access_token=<token>&...&version=1.
        assertEquals("https://cs-api.example/page/a?access_token=" + user.getAccessToken() + "&flyme_uid=10001&version=1", web.getStringExtra("URL"));

        // An empty link starts nothing, so the queue of started activities stays empty.
        click(1, "");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void act2OpensTheInAppLink() {
        // A link that names an activity class opens that class. A link that is a web address
        // carries the address unchanged in its URL extra, without the access parameters that act 1
        // adds.
        click(2, "com.meizu.mcare.ui.coupons.CouponsActivity");
        assertEquals(CouponsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(2, "https://cs-api.example/page/b");
        assertEquals("https://cs-api.example/page/b", shadowOf(activity).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void act3OpensTheLiveRoomElseTheLinkInTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities(true) makes a start fail unless the package manager resolves the intent.
        // The routing can then only reach the viewers that addViewer registers.
        shadowOf(app).checkActivities(true);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // With only a browser that views https links, the live link opens in it. Its intent is
        // taken from the application's queue and must carry FLAG_ACTIVITY_NEW_TASK.
        addViewer(packages, new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"), "https");

        click(3, "https://live.example/room/123");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals("https://live.example/room/123", browser.getDataString());
        assertEquals("com.android.browser", browser.getComponent().getPackageName());
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once an app that views the new scheme is installed, the same link is rewritten into that
        // scheme and started from the activity. The rewritten link has host live, the room number
        // 123 as its last path segment and a fixed from query parameter.
        addViewer(packages, new ComponentName("com.example.live", "com.example.live.RoomActivity"), "bilibili");
        click(3, "https://live.example/room/123");
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, room.getAction());
        assertEquals("bilibili", room.getData().getScheme());
        assertEquals("live", room.getData().getHost());
        assertEquals("123", room.getData().getLastPathSegment());
        assertEquals("207017", room.getData().getQueryParameter("from"));
    }

    /** An installed activity that views links of the scheme. */
    private static void addViewer(ShadowPackageManager packages, ComponentName activity, String scheme) {
        // The activity must be known before a filter can be attached to it. A filter with
        // ACTION_VIEW, CATEGORY_DEFAULT and the scheme lets an implicit view intent for that
        // scheme resolve to this activity.
        packages.addActivityIfNotPresent(activity);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme(scheme);
        packages.addIntentFilterForActivity(activity, links);
    }

    private void click(int act, String link) {
        // Builds a banner with bid, name, act and link from JSON. The link is spliced in
        // unescaped, so it must not contain a quote or a backslash.
        Banner banner = GsonUtils.getInstance().fromJson2(
                "{\"bid\":\"1\",\"name\":\"横幅\",\"act\":" + act + ",\"link\":\"" + link + "\"}", Banner.class);
        BannerManager.getInstance().onBannerClick(activity, banner);
    }
}
