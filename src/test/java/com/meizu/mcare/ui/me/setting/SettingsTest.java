/*
 * Robolectric tests of the settings reached from the Mine tab. They cover the push switch saved at
 * the server, the filing link, the version check, withdrawal of consent in the privacy centre, and
 * the service mode screen. Consent is read through the UserPolicyHelper flags all_agree and
 * simple_agree. PolicySdk.secureService31 decides whether withdrawal goes through identity
 * verification; one test sets it, and the @After method resets it. Dialogs are answered through
 * press, which clicks a button and then lets pending work run.
 */
package com.meizu.mcare.ui.me.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.main.UserManager;
import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void noSecureService() {
        // Reset after every test so the verification test's setting cannot change the withdrawal
        // path of the tests that follow.
        PolicySdk.secureService31 = false;
    }

    @Test
    public void settingsSwitchPushAtTheServerAndCheckTheVersion() {
        SettingActivity settings = openSettings();
        CompoundButton push = settings.findViewById(R.id.switch_setting_push);
        JsonObject account = StandIns.server().data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        boolean was = push.isChecked();
        // The switch starts from the account's notice value, where 1 means on.
        assertEquals(was, account.get("notice").getAsInt() == 1);
        settings.findViewById(R.id.cb_layout_setting_push).performClick();
        assertEquals(!was, push.isChecked());
        // Expected server value after the toggle: a switch that was on gives 0, one that was off
        // gives 1.
        int notice = was ? 0 : 1;
        StandIns.waitFor(() -> account.get("notice").getAsInt() == notice);
        assertEquals(notice, UserManager.getInstance().getUserInfo().getNotice());

        // The filing link opens its page and leaves the push switch alone.
        settings.findViewById(R.id.tv_setting_filing).performClick();
        assertEquals("https://beian.miit.gov.cn", StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL"));
        // The switch still holds its toggled state after the link has opened.
        assertEquals(!was, push.isChecked());

        settings.findViewById(R.id.cb_layout_setting_version).performClick();
        // The server version is left at its seeded 1, so the check reports that the app is already
        // the latest.
        StandIns.waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionIsOfferedInTheMarket() {
        // Shared with the server; it is changed only after the screen is open and restored in
        // finally, even if the wait fails.
        JsonObject version = StandIns.server().data().getAsJsonObject("version");
        SettingActivity settings = openSettings();
        // Raised above the seeded 1, so the check finds a newer version and shows an offer dialog
        // titled with the version name.
        version.addProperty("cur_version", 2);
        version.addProperty("cur_version_name", "2.0");
        try {
            settings.findViewById(R.id.cb_layout_setting_version).performClick();
            StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            version.addProperty("cur_version", 1);
            version.addProperty("cur_version_name", "1.0.0");
        }
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0", shadowOf(offer).getTitle().toString());
        press(offer, DialogInterface.BUTTON_POSITIVE);
        // The positive button starts a market intent for the app's own package.
        assertEquals("market://details?id=com.meizu.mcare", StandIns.nextStarted().getDataString());
    }

    @Test
    public void withdrawingConsentInThePrivacyCentreTakesItBack() {
        SettingsPrivacyActivity privacy = openPrivacyCentre();
        privacy.findViewById(R.id.layout_setting_identifier).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("撤回同意", shadowOf(dialog).getTitle().toString());
        // Not now: consent stays.
        assertEquals("暂不", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Dismissing with the negative button leaves all_agree set.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(UserPolicyHelper.isFlagSet("all_agree"));

        privacy.findViewById(R.id.layout_setting_identifier).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("撤回并清除数据", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The withdrawal ends with a toast about an empty custom private list, and all_agree is
        // then cleared.
        StandIns.waitFor(() -> "自定义私有清单为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserPolicyHelper.isFlagSet("all_agree"));
    }

    @Test
    public void withSecureServiceTheWithdrawalWaitsForIdentityVerificationThatNeverSucceedsHere() {
        PolicySdk.secureService31 = true;
        SettingsPrivacyActivity privacy = openPrivacyCentre();
        privacy.findViewById(R.id.layout_setting_identifier).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the secure service on, the positive button carries a different label and leads to
        // FactorAuthenticationActivity.
        assertEquals("注销服务数据", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent verify = StandIns.nextScreen(FactorAuthenticationActivity.class);
        Activity screen = Robolectric.buildActivity(FactorAuthenticationActivity.class, verify).setup().get();
        // A code is entered and refused: no server can check it here.
        ((EditText) screen.findViewById(R.id.vcode_edit)).setText("123456");
        screen.findViewById(R.id.next).performClick();
        TextView error = screen.findViewById(R.id.tv_login_code_error_msg);
        StandIns.waitFor(() -> "无法在此校验，身份验证未完成".equals(error.getText().toString()));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // The verification screen's result code and intent are handed to the privacy activity as
        // its activity result, which then toasts 已取消 and leaves consent in place.
        shadowOf(privacy).receiveResult(verify, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(UserPolicyHelper.isFlagSet("all_agree"));
    }

    @Test
    public void basicServiceModeLogsOutAndFullModeAsksConsentAgain() {
        SettingActivity settings = openSettings();
        // The border row opens the service mode screen, built below from the started intent.
        settings.findViewById(R.id.cb_layout_setting_border).performClick();
        AppServiceModeActivity mode = Robolectric.buildActivity(AppServiceModeActivity.class,
                StandIns.nextScreen(AppServiceModeActivity.class)).setup().get();
        CheckBox full = mode.findViewById(R.id.cb_service_mode_agree);
        CheckBox basic = mode.findViewById(R.id.cb_service_mode_disagree);
        // Full mode starts out checked.
        assertTrue(full.isChecked());

        mode.findViewById(R.id.cb_layout_service_mode_disagree).performClick();
        AlertDialog reduced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("仅使用基本功能?", shadowOf(reduced).getTitle().toString());
        assertEquals("仅使用基本功能", reduced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Confirming basic mode clears all_agree, sets simple_agree, logs the user out and starts
        // MainActivity.
        press(reduced, DialogInterface.BUTTON_POSITIVE);
        assertTrue(basic.isChecked() && !full.isChecked());
        assertFalse(UserPolicyHelper.isFlagSet("all_agree"));
        assertTrue(UserPolicyHelper.isFlagSet("simple_agree"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());

        // Switching back also asks through a dialog, and confirming it sets all_agree again.
        mode.findViewById(R.id.cb_layout_service_mode_agree).performClick();
        press(((AlertDialog) ShadowDialog.getLatestDialog()), DialogInterface.BUTTON_POSITIVE);
        assertTrue(full.isChecked() && !basic.isChecked());
        assertTrue(UserPolicyHelper.isFlagSet("all_agree"));
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // An always-true condition, passed so the click's effects have run before the caller
        // checks them.
        StandIns.waitFor(() -> true);
    }

    private static SettingActivity openSettings() {
        return StandIns.openFromMineTab(R.id.btn_settings, SettingActivity.class);
    }

    private static SettingsPrivacyActivity openPrivacyCentre() {
        // Clicking the privacy row only records the started intent, so the activity is built from
        // it here.
        openSettings().findViewById(R.id.cb_layout_setting_privacy).performClick();
        return Robolectric.buildActivity(SettingsPrivacyActivity.class, StandIns.nextScreen(SettingsPrivacyActivity.class)).setup().get();
    }
}
