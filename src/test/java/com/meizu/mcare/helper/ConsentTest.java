/*
 * Drives MainActivity's consent dialogs and checks what each choice leaves in UserPolicyHelper's
 * flags and on screen. Each test calls StandIns.server() first, then launches MainActivity and
 * clicks the latest shown AlertDialog through the helpers at the bottom. Launches within one test
 * share the flags stored by earlier launches, so each step depends on the steps above it.
 * PolicySdk.policyVersion is a static field that one test raises to force a re-grant prompt, and
 * the @After method sets it back to 1 for the next test.
 */
package com.meizu.mcare.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.main.ServiceFragment;
import com.meizu.mcare.ui.me.setting.SettingsPrivacyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Runs after every test, failed ones too, since the static value would otherwise carry into
     * later tests.
     */
    @After
    public void publishedPolicyBack() {
        PolicySdk.policyVersion = 1;
    }

    @Test
    public void firstLaunchAsksConsentBeforeTheHomeOnceAndPolicyPagesOpen() {
        StandIns.server();
        MainActivity home = launch();
        AlertDialog consent = showingDialog();
        assertEquals("mCare", shadowOf(consent).getTitle().toString());
        // No fragment yet: the home content is held back until a choice is made in the dialog.
        assertNull(home.getCurrentFragment());

        // The policy link in the text opens the bundled page in the web view.
        clickLink(consent, "《隐私政策》");
        Intent page = StandIns.nextScreen(WebViewActivity.class);
        assertEquals("file:////android_asset/p_0.html", page.getStringExtra("URL"));

        click(consent, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.getCurrentFragment() instanceof ServiceFragment);

        // The next launch opens the home with no dialog.
        ShadowDialog.reset();
        MainActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(again.getCurrentFragment() instanceof ServiceFragment);

        // Settings > privacy: the policy SDK shows the privacy policy page, and the collection notice's.
        SettingsPrivacyActivity privacy = Robolectric.buildActivity(SettingsPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.layout_setting_privacy_policy).performClick();
        AlertDialog policy = showingDialog();
        assertEquals("隐私政策", shadowOf(policy).getTitle().toString());
        assertEquals("file:///android_asset/p_0.html", shadowOf((WebView) shadowOf(policy).getView()).getLastLoadedUrl());
        policy.dismiss();
        privacy.findViewById(R.id.layout_setting_personal_info).performClick();
        AlertDialog notice = showingDialog();
        assertEquals("个人信息收集说明", shadowOf(notice).getTitle().toString());
        assertEquals("file:///android_asset/pcpi_0.html", shadowOf((WebView) shadowOf(notice).getView()).getLastLoadedUrl());
    }

    @Test
    public void firstLaunchChoicesSetTheConsentFlags() {
        StandIns.server();
        // Agree: full consent.
        launch();
        click(showingDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(UserPolicyHelper.isFlagSet("all_agree"));
        assertFalse(UserPolicyHelper.isFlagSet("simple_agree"));

        // Refuse, then agree in the reduced dialog: basic use, and the home opens.
        UserPolicyHelper.clearFlag("all_agree");
        MainActivity home = launch();
        // Refusing does not close the app; it brings up a second, reduced dialog, which the next
        // line fetches because getLatestDialog now returns it.
        click(showingDialog(), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog reduced = showingDialog();
        assertEquals("同意并继续", reduced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(reduced, DialogInterface.BUTTON_POSITIVE);
        assertFalse(UserPolicyHelper.isFlagSet("all_agree"));
        assertTrue(UserPolicyHelper.isFlagSet("simple_agree"));
        assertTrue(home.getCurrentFragment() instanceof ServiceFragment);

        // Refuse twice: the app closes with no consent.
        UserPolicyHelper.clearFlag("simple_agree");
        home = launch();
        click(showingDialog(), DialogInterface.BUTTON_NEGATIVE);
        click(showingDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        assertFalse(UserPolicyHelper.isFlagSet("all_agree"));
        assertFalse(UserPolicyHelper.isFlagSet("simple_agree"));
    }

    @Test
    public void changedPolicyAsksForReGrant() {
        StandIns.server();
        StandIns.agreeToPolicies();
        // Consent was already given, so a version above 1 makes the next launch ask again and set
        // re_grant while that dialog is open.
        PolicySdk.policyVersion = 2;
        // Agree: full consent kept, and the next launch asks nothing.
        launch();
        AlertDialog reGrant = showingDialog();
        assertTrue(UserPolicyHelper.isFlagSet("re_grant"));
        assertEquals("同意", reGrant.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(reGrant, DialogInterface.BUTTON_POSITIVE);
        // Agreeing clears re_grant and keeps all_agree, so the launch after it shows no dialog.
        assertFalse(UserPolicyHelper.isFlagSet("re_grant"));
        assertTrue(UserPolicyHelper.isFlagSet("all_agree"));
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        // Refuse a later change: basic use.
        PolicySdk.policyVersion = 3;
        launch();
        click(showingDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(UserPolicyHelper.isFlagSet("all_agree"));
        assertTrue(UserPolicyHelper.isFlagSet("simple_agree"));
    }

    /**
     * The condition given to waitFor holds at once, so the call is made only for whatever waitFor
     * does before it checks the condition.
     */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> true);
        return activity;
    }

    /**
     * The latest dialog must still be showing; a dismissed dialog fails the assertion.
     */
    private static AlertDialog showingDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Waits after the click in the same way as launch, since the dialog's choice may only take
     * effect after pending work has run.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        StandIns.waitFor(() -> true);
    }

    /**
     * Calls onClick of the first clickable span over the first occurrence of text in the dialog
     * message, as a tap on that part of the text would; text must appear in the message.
     */
    private static void clickLink(AlertDialog dialog, String text) {
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned spanned = (Spanned) message.getText();
        int at = spanned.toString().indexOf(text);
        spanned.getSpans(at, at + text.length(), ClickableSpan.class)[0].onClick(message);
    }
}
