/*
 * Checks the user centre screen. Signed in, it shows the nickname and the masked account number.
 * It marks the entry at position 2 with a dot when question 3 has news and opens the questions
 * screen from that entry. From position 1 it opens the medal screen, which gets the centre's
 * UserInfo in the user_info extra; its level bar shows that user's experience and the next
 * level's. Signed out, the name is empty and the avatar leads to sign-in.
 */
package com.meizu.feedbacksdk.help.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.account.SignInActivity;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.help.entity.mine.MedalInfo;
import com.meizu.feedbacksdk.help.entity.mine.UserInfo;
import com.meizu.feedbacksdk.help.widget.subscribe.IntegralProgressBar;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void theUserCentreShowsTheUserAndLeadsToMedalsAndQuestions() {
        HelpCommunity.signIn();
        // The _dot on question 3 is what lights the dot on the entry at position 2.
        HelpCommunity.question(3).addProperty("_dot", 1);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView name = centre.findViewById(R.id.user_center_nick_name);
        StandIns.waitFor(() -> "测试用户".contentEquals(name.getText()));
        assertEquals("138****0000", ((TextView) centre.findViewById(R.id.tv_flyme_account)).getText().toString());
        ListView entries = centre.findViewById(R.id.lv_base);
        entries.measure(0, 0);
        // The list is laid out by hand so that its entry views exist before getChildAt is called.
        entries.layout(0, 0, 1080, 1920);
        StandIns.waitFor(() -> entries.getChildAt(2).findViewById(R.id.user_center_dot).getVisibility() == View.VISIBLE);

        entries.performItemClick(entries.getChildAt(2), 2, 2);
        StandIns.nextScreen(MyAskAndAnswerActivity.class);

        // medals and level, of the user the centre has
        entries.performItemClick(entries.getChildAt(1), 1, 1);
        Intent medals = StandIns.nextScreen(UserMedalActivity.class);
        UserInfo user = (UserInfo) medals.getSerializableExtra("user_info");
        assertEquals("测试用户", user.getNickname());
        UserMedalActivity page = Robolectric.buildActivity(UserMedalActivity.class, medals).setup().get();
        // Three medals are expected, the first one named 初来乍到.
        StandIns.waitFor(() -> page.getQuickAdapter().getData().size() == 3);
        assertEquals("初来乍到", ((MedalInfo) page.getQuickAdapter().getItem(0)).getMedalName());
        IntegralProgressBar level = page.getHeaderView().findViewById(R.id.integral_progress);
        // The progress bar's private text fields are read by reflection. They must equal the exp
        // and next-level exp of the user passed in.
        assertEquals(String.valueOf(user.getExp()), ReflectionHelpers.getField(level, "currentText"));
        assertEquals(String.valueOf(user.getNextLevelExp()), ReflectionHelpers.getField(level, "maxText"));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInFromTheAvatar() {
        // Clearing the access token signs the user out before the screen starts.
        MzAccountAuthHelper.setAccessToken(null);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals("", ((TextView) centre.findViewById(R.id.user_center_nick_name)).getText().toString());
        centre.findViewById(R.id.user_center_head_image).performClick();
        StandIns.nextScreen(SignInActivity.class);
    }
}
