/*
 * Covers the ask form. A submitted question is stored on the server with the picked category and
 * the user's id, opens its detail page and heads the recommended channel. A summary that is too
 * short, or one with no category, is stopped in the form. A banned user or a repeated title gets
 * an error dialog from the server. askCamera opens the form with category 2 (相机) set, submit
 * clears the anti-repeat timestamps and confirms, and dialogTitle reads whichever dialog is
 * showing.
 */
package com.meizu.feedbacksdk.help.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.help.entity.HelpTitleInfo;
import com.meizu.feedbacksdk.help.fragment.HelpChannelFragment;
import com.meizu.feedbacksdk.utils.AntiShakeUtils;
import com.meizu.mcare.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionAskTest {

    @After
    public void allowed() {
        HelpCommunity.forbid(0);
    }

    @Test
    public void askedQuestionOpensItsPageAndIsListed() {
        HelpCommunity.signIn();
        QuestionAskActivity form = askCamera("相机连拍的时候会卡顿怎么办");
        ((EditText) form.findViewById(R.id.help_contents_editText)).setText("连拍十张以上就卡住");
        // Submitting ends in the detail screen of the new question, and its ask_id is used to look
        // the question up on the server.
        submit(form);

        Intent opened = StandIns.nextScreen(HelpDetailActivity.class);
        int askId = opened.getIntExtra("ask_id", 0);
        JsonObject asked = HelpCommunity.question(askId);
        assertEquals("相机连拍的时候会卡顿怎么办", asked.get("title").getAsString());
        // Category 2 comes from the category_id extra that askCamera passes.
        assertEquals(2, asked.get("categoryId").getAsInt());
        assertEquals(HelpCommunity.USER, asked.get("_uid").getAsLong());

        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class, opened).setup().get();
        TextView title = detail.getHeaderView().findViewById(R.id.tv_detail_topic);
        StandIns.waitFor(() -> "相机连拍的时候会卡顿怎么办".contentEquals(title.getText()));
        assertEquals("连拍十张以上就卡住", ((TextView) detail.getHeaderView().findViewById(R.id.tv_detail_description)).getText().toString());

        // listed first on the recommended channel
        HelpListPageActivity help = Robolectric.buildActivity(HelpListPageActivity.class).setup().get();
        // A one-slot array lets the waiting lambda hand out the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        StandIns.waitFor(() -> {
            for (Fragment page : help.getSupportFragmentManager().getFragments()) {
                // Channel id 0 is the recommended channel, and the wait also needs its list to
                // hold loaded items.
                if (page instanceof HelpChannelFragment && page.getView() != null && page.getArguments().getInt("channel_id") == 0) {
                    list[0] = page.getView().findViewById(R.id.lrv_base);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        @SuppressWarnings("unchecked")
        HelpTitleInfo first = ((QuickAdapter2<HelpTitleInfo>) list[0].getAdapter()).getItem(0);
        // The new question is the first item, ahead of the seeded ones.
        assertEquals(askId, first.getAskId());
        assertEquals("相机", first.getCategoryName());
    }

    @Test
    public void aShortOrUncategorisedQuestionShowsTheFormsMessage() {
        HelpCommunity.signIn();
        QuestionAskActivity form = Robolectric.buildActivity(QuestionAskActivity.class).setup().get();
        // Menu item 1 submits. With an empty summary, the form shows the 至少输入10个字 hint.
        shadowOf(form).clickMenuItem(1);
        TextView hint = form.findViewById(R.id.input_limit_summary_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("至少输入10个字", hint.getText().toString());

        ((EditText) form.findViewById(R.id.help_summary_editText)).setText("屏幕在阳光下看不清楚怎么办");
        // The 13-character summary passes the length rule, so the hint hides and the missing
        // category is flagged instead.
        shadowOf(form).clickMenuItem(1);
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals("请选择问题类别", ((TextView) form.findViewById(R.id.tv_please_choose)).getText().toString());
        // No dialog and no started activity show that nothing was sent.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theServerRefusesAForbiddenUserAndTheSameQuestionTwice() {
        HelpCommunity.signIn();
        // At ban level 1 the server refuses the question, and the form offers to submit again.
        HelpCommunity.forbid(1);
        submit(askCamera("相机的水印可以自定义文字吗"));
        StandIns.waitFor(() -> dialogTitle().equals("提交失败，是否重新提交？"));

        HelpCommunity.forbid(0);
        // Signing in again yields the token that ask needs to post the same title first, which
        // makes the second submit a duplicate.
        String token = HelpCommunity.signIn();
        HelpCommunity.ask(token, "相机的水印可以自定义文字吗", 2);
        submit(askCamera("相机的水印可以自定义文字吗"));
        StandIns.waitFor(() -> dialogTitle().equals("请勿重复提交相同的问题"));
    }

    /** The question form with the camera category picked and the summary typed. */
    private static QuestionAskActivity askCamera(String summary) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionAskActivity.class)
                .putExtra("category_id", 2).putExtra("label_title", "相机");
        QuestionAskActivity form = Robolectric.buildActivity(QuestionAskActivity.class, start).setup().get();
        assertEquals("相机", ((TextView) form.findViewById(R.id.label)).getText().toString());
        ((EditText) form.findViewById(R.id.help_summary_editText)).setText(summary);
        return form;
    }

    /** Submits, a while after any submit before; on mobile data the user confirms. */
    private static void submit(QuestionAskActivity form) {
        // AntiShakeUtils keeps the time of the last submit in static fields. Zeroing them makes
        // this click count as a fresh one, even right after another test's submit.
        ReflectionHelpers.setStaticField(AntiShakeUtils.class, "mLastSubmitTime", 0L);
        ReflectionHelpers.setStaticField(AntiShakeUtils.class, "mLastBlockTime", 0L);
        shadowOf(form).clickMenuItem(1);
        // The confirm dialog must be showing, and its positive button sends the question.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String dialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        CharSequence title = dialog == null ? null : shadowOf(dialog).getTitle();
        CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
        // Falls back to the message when the title is null or empty. With no dialog it returns the
        // text null, which matches no expected title.
        return String.valueOf(title == null || title.length() == 0 ? message : title);
    }
}
