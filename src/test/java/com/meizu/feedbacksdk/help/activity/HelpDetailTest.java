/*
 * Checks the question detail screen against the server's question records: what the header, answer
 * list and menu show, and what the answer button does. HelpCommunity.forbid sets the user's ban
 * level, and the @After hook puts it back to 0 so no level leaks into the next test. The helper
 * open builds a fresh activity for an ask_id after clearing remembered dialogs. answerButton waits
 * for the button's label, while shownTip and deleteShown read the dialog and menu state that the
 * tests assert on.
 */
package com.meizu.feedbacksdk.help.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.account.SignInActivity;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.help.entity.AnswerInfo;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.mcare.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpDetailTest {

    @After
    public void allowed() {
        HelpCommunity.forbid(0);
    }

    @Test
    public void aQuestionShowsItsAnswersAndItsAskerDeletesIt() {
        String token = HelpCommunity.signIn();
        // Question 1 was asked by someone else, so its answers show but the delete item stays
        // hidden.
        HelpDetailActivity other = open(1);
        QuickAdapter<?> answers = other.getQuickAdapter();
        TextView title = other.getHeaderView().findViewById(R.id.tv_detail_topic);
        StandIns.waitFor(() -> answers.getCount() > 0 && title.length() > 0);
        AnswerInfo first = (AnswerInfo) answers.getItem(0);
        assertEquals("热心魅友", first.getAuthorName());
        assertEquals("可以试试三脚架模式，手持时尽量保持稳定。", first.getContent());
        assertEquals("夜景模式拍照发虚怎么办？", title.getText().toString());
        assertFalse(deleteShown(other));

        // ask posts a question in category 3 as the signed-in user and returns its id, so the next
        // page belongs to its asker.
        int askId = HelpCommunity.ask(token, "手机壳有推荐的款式吗欢迎大家推荐", 3);
        HelpDetailActivity own = open(askId);
        // A new question has no answers, and the wait is for the prompt view to be added to the
        // header.
        StandIns.waitFor(() -> own.getHeaderView().findViewById(R.id.tv_no_answer_prompt) != null);
        assertEquals("问题已推送给煤油，请耐心等待回答",
                ((TextView) own.getHeaderView().findViewById(R.id.tv_no_answer_prompt)).getText().toString());
        StandIns.waitFor(() -> deleteShown(own));
        // Menu item 1 is the delete item that deleteShown checks. The first entry of the list
        // dialog confirms, and a null view is enough for performItemClick.
        shadowOf(own).clickMenuItem(1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        StandIns.waitFor(own::isFinishing);
        // Once the screen has finished, the question is gone from the server.
        assertNull(HelpCommunity.question(askId));
    }

    @Test
    public void theForbidLevelDecidesWhatTheAnswerButtonDoes() {
        String token = HelpCommunity.signIn();
        int askId = HelpCommunity.ask(token, "很久以前问的问题一直没人回答", 3);
        // createTime is in seconds: now minus 40 days (3,456,000 s) makes the question old enough
        // that its asker's button reads 重新编辑 further down.
        HelpCommunity.question(askId).addProperty("createTime", System.currentTimeMillis() / 1000 - 40 * 24 * 3600);
        // At level 1 the user may still answer someone else's question.
        HelpCommunity.forbid(1);
        answerButton(open(1), "我的回答").performClick();
        assertEquals(1, StandIns.nextScreen(AskMoreActivity.class).getIntExtra("ask_id", 0));

        // Level 2 shows a tip instead. The loop then drains every started screen to prove none of
        // them was the answer screen.
        HelpCommunity.forbid(2);
        answerButton(open(1), "我的回答").performClick();
        assertEquals("您已被禁止提问和回答", shownTip());
        for (Intent started; (started = StandIns.startedScreen()) != null; ) {
            assertNotEquals(AskMoreActivity.class.getName(), started.getComponent().getClassName());
        }

        // Level 3 hides the question: only the tip shows and the title stays empty.
        HelpCommunity.forbid(3);
        HelpDetailActivity hidden = open(1);
        StandIns.waitFor(() -> "您已被禁止提问和回答".equals(shownTip()));
        assertEquals("", ((TextView) hidden.getHeaderView().findViewById(R.id.tv_detail_topic)).getText().toString());

        // the asker of an unanswered question long past edits it again, unless forbidden to ask
        HelpCommunity.forbid(1);
        // At level 1 re-editing is refused with 您已被禁止提问. At level 0 it reopens the ask form with
        // the old title and is_question_again set.
        answerButton(open(askId), "重新编辑").performClick();
        assertEquals("您已被禁止提问", shownTip());
        HelpCommunity.forbid(0);
        answerButton(open(askId), "重新编辑").performClick();
        Intent again = StandIns.nextScreen(QuestionAskActivity.class);
        assertTrue(again.getBooleanExtra("is_question_again", false));
        assertEquals("很久以前问的问题一直没人回答", again.getStringExtra("question_title"));
    }

    @Test
    public void itsAskerMayAskAgainAQuestionNoLongerLookingForAnswers() {
        String token = HelpCommunity.signIn();
        int askId = HelpCommunity.ask(token, "夜里充电时手机会自动重启吗", 3);
        // A _showState of -3 turns the asker's button into 重新提问, which opens the answer screen for
        // this same question.
        HelpCommunity.question(askId).addProperty("_showState", -3);
        answerButton(open(askId), "重新提问").performClick();
        assertEquals(askId, StandIns.nextScreen(AskMoreActivity.class).getIntExtra("ask_id", 0));
    }

    @Test
    public void anotherQuestionOpenedOverTheDetailIsTheOneAnswered() {
        HelpCommunity.signIn();
        ActivityController<HelpDetailActivity> detail = Robolectric.buildActivity(HelpDetailActivity.class, start(1)).setup();
        // newIntent with ask_id 2 replaces the question on screen, so the title and the answer
        // button now follow question 2.
        detail.newIntent(start(2));
        TextView title = detail.get().getHeaderView().findViewById(R.id.tv_detail_topic);
        StandIns.waitFor(() -> "系统更新后耗电变快了怎么解决".contentEquals(title.getText()));
        // answered before or not (other tests answer it), the button goes on to the answer screen
        Button answer = detail.get().findViewById(R.id.bt_help_answer);
        StandIns.waitFor(answer::isShown);
        answer.performClick();
        assertEquals(2, StandIns.nextScreen(AskMoreActivity.class).getIntExtra("ask_id", 0));
    }

    @Test
    public void aSignInFromTheQuestionReloadsItForItsOwner() {
        SharedPreferenceUtils.setSPBoolean(RuntimeEnvironment.getApplication(), Utils.PERMISSION_INTERNET_ENABLED, true);
        MzAccountAuthHelper.setAccessToken(null);
        HelpCommunity.question(3).remove("_adopted");
        HelpDetailActivity own = open(3);
        // With no access token, the answer button sends the user to SignInActivity.
        answerButton(own, "我的回答").performClick();
        Intent signIn = StandIns.nextScreen(SignInActivity.class);
        // the account app signs the seed's account in (the asker of question 3) and comes back
        StandIns.signInDevice();
        // Delivering RESULT_OK for that sign-in request makes the screen reload. The signed-in
        // account owns question 3, so the delete item appears.
        shadowOf(own).receiveResult(signIn, Activity.RESULT_OK, null);
        StandIns.waitFor(() -> deleteShown(own) && own.getQuickAdapter().getCount() > 0);
        // On the owner's own question, clicking an answer opens the answer screen with same_one
        // set to true.
        own.onItemClickByPosition(own.getQuickAdapter().getItem(0));
        assertTrue(StandIns.nextScreen(AskMoreActivity.class).getBooleanExtra("same_one", false));
    }

    private static HelpDetailActivity open(int askId) {
        // Clearing remembered dialogs means shownTip sees only dialogs raised by this new screen.
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(HelpDetailActivity.class, start(askId)).setup().get();
    }

    private static Intent start(int askId) {
        return new Intent(RuntimeEnvironment.getApplication(), HelpDetailActivity.class).putExtra("ask_id", askId);
    }

    /** The owner's delete item is in the menu. */
    private static boolean deleteShown(HelpDetailActivity detail) {
        // optionsMenu is a private field read by reflection. It is null until the menu is created,
        // and item 1 is the delete item.
        Menu menu = ReflectionHelpers.getField(detail, "optionsMenu");
        return menu != null && menu.findItem(1).isVisible();
    }

    private static Button answerButton(HelpDetailActivity detail, String text) {
        Button button = detail.findViewById(R.id.bt_help_answer);
        // Waits until the button is shown with the expected label, so a click takes the branch
        // that label names.
        StandIns.waitFor(() -> button.isShown() && text.contentEquals(button.getText()));
        return button;
    }

    private static String shownTip() {
        // Returns the message of the latest dialog while it is showing, or null otherwise, so
        // equality checks fail until a tip appears.
        AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return tip != null && tip.isShowing() ? String.valueOf(shadowOf(tip).getMessage()) : null;
    }
}
