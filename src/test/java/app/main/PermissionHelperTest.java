/*
 * Exercises PermissionHelper through Robolectric activities. On the home screen, location is
 * requested only after the consent dialog is accepted, with fine and coarse asked together. A
 * granted permission is stored under KEY_GRANTED_PERMISSIONS, and a later request for it is
 * answered granted without a new system request. After two refusals, a dialog offers the
 * permission settings. Each callback is recorded as the word granted or denied, so the order of
 * answers can be asserted.
 */
package app.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.util.MmkvStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void locationIsAskedAfterConsentFineAndCoarseTogetherAndRemembered() {
        StandIns.server();
        StandIns.locateDevice(22.27, 113.57, "广东省", "珠海市");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> true);
        // Consent is not yet given here, so the home screen has made no permission request.
        assertNull(shadowOf(home).getLastRequestedPermission());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A permission request appears only after the consent dialog's positive button is pressed.
        StandIns.waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        String[] asked = StandIns.answerPermissionRequest(home, true);
        // Both location permissions go out in one request, fine first and coarse second.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, asked);
        StandIns.waitFor(() -> PermissionHelper.hasPermission(home, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void grantedPermissionIsRememberedAndNotAskedAgain() {
        StandIns.agreeToPolicies();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        // requestPermission takes no activity, yet the request is asserted on the FragmentActivity
        // built just above.
        PermissionHelper.requestPermission(Manifest.permission.READ_PHONE_STATE, recorder(results));
        StandIns.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // The first request object is kept so that assertSame can show, at the end, that the
        // second call issued no new one.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        StandIns.answerPermissionRequest(activity, true);
        StandIns.waitFor(() -> results.size() == 1);
        // The grant is stored in the MMKV string set under KEY_GRANTED_PERMISSIONS. An empty
        // HashSet is the default when that key is absent.
        assertTrue(MmkvStore.getInstance().getMmkv().getStringSet("KEY_GRANTED_PERMISSIONS", new HashSet<>())
                .contains(Manifest.permission.READ_PHONE_STATE));

        // A second request for the same permission reports granted again, while the last request
        // object stays the same one.
        PermissionHelper.requestPermission(Manifest.permission.READ_PHONE_STATE, recorder(results));
        StandIns.waitFor(() -> results.size() == 2);
        assertEquals("[granted, granted]", results.toString());
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionDeniedTwiceOffersTheSettings() {
        StandIns.agreeToPolicies();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        // A one-slot array holds the previous request because a lambda can only capture
        // effectively final locals. Each pass waits until the last request differs from it, which
        // means a fresh request has been made.
        ShadowActivity.PermissionsRequest[] previous = {null};
        for (int i = 1; i <= 2; i++) {
            PermissionHelper.requestPermission(Manifest.permission.READ_PHONE_STATE, recorder(results));
            StandIns.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != previous[0]);
            previous[0] = shadowOf(activity).getLastRequestedPermission();
            StandIns.answerPermissionRequest(activity, false);
            // answers copies i for the same reason, giving the lambda a value of 1 on the first
            // pass and 2 on the second.
            int answers = i;
            StandIns.waitFor(() -> results.size() == answers);
            if (i == 1) {
                // The first refusal is only remembered.
                assertNull(ShadowDialog.getLatestDialog());
            }
        }
        assertEquals("[denied, denied]", results.toString());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // The settings dialog appears only after the second denial, and its title names the
        // permission in words.
        assertEquals("请开启“读取手机识别码”权限?", shadowOf(settings).getTitle().toString());
        // Draining the queue of activities started for result removes the requests made so far.
        // The entry taken after the click can then only be the one the settings button starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the permission requests made so far
        }
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] next = {null};
        StandIns.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult opened = next[0];
        // The settings screen is opened with the permission controller's show action and the
        // permission as an extra. Its request code is asserted as the fixed value 2887.
        assertEquals("com.meizu.flyme.permissioncontroller.SHOW_APPSEC", opened.intent.getAction());
        assertEquals(Manifest.permission.READ_PHONE_STATE, opened.intent.getStringExtra("permission"));
        assertEquals(2887, opened.requestCode);
    }

    private static PermissionHelper.PermissionCallback recorder(List<String> results) {
        // Each callback appends one word, so the list's toString shows the order of answers, such
        // as [granted, granted].
        return new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied() {
                results.add("denied");
            }
        };
    }
}
