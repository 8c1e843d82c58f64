/*
 * Covers answering in the help community: an answer and a picture sent from AskMoreActivity, the
 * answer counted on HelpDetailActivity, the asker adopting an answer, and an answer refused for
 * sensitive words. HelpCommunity.signIn puts the seed user in place and sets its forbid level to
 * none before any screen is built. Screens are created with answer() and open(), both keyed by the
 * ask_id extra, and a thread's items are read through the adapter that thread() casts. Effects on
 * the server are read back with HelpCommunity.question.
 */
package com.meizu.feedbacksdk.help.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.help.entity.AnswerInfo;
import com.meizu.feedbacksdk.help.entity.AskMoreInfo;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AskMoreTest {

    @Test
    public void anAnswerIsSentAndCountedAndTheAskerAdoptsOne() throws IOException {
        HelpCommunity.signIn();
        AskMoreActivity answering = answer(2);
        ((EditText) answering.findViewById(R.id.comment_edit_text)).setText("换成省电模式会好一些");
        // The toast confirms sending; the thread's adapter then holds the answer as its only item.
        answering.findViewById(R.id.send_msg).performClick();
        StandIns.waitFor(() -> "回答已发送".equals(ShadowToast.getTextOfLatestToast()));
        StandIns.waitFor(() -> thread(answering).getData().size() == 1);
        assertEquals("换成省电模式会好一些", thread(answering).getItem(0).getContent());
        // a picture from the gallery follows in the thread
        answering.findViewById(R.id.iv_add_image).performClick();
        Intent gallery = shadowOf(answering).getNextStartedActivityForResult().intent;
        shadowOf(answering).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        StandIns.waitFor(() -> thread(answering).getData().size() == 2);
        assertTrue(thread(answering).getItem(1).getImageUrl().endsWith(".png"));

        // counted on the question's page, where the user now adds to the answer
        HelpDetailActivity question = open(2);
        // The question's page must list the one answer, and its answer button must read "补充回答" for
        // a user who has already answered.
        StandIns.waitFor(() -> question.getQuickAdapter().getCount() == 1);
        assertEquals("换成省电模式会好一些", ((AnswerInfo) question.getQuickAdapter().getItem(0)).getContent());
        Button button = question.findViewById(R.id.bt_help_answer);
        StandIns.waitFor(() -> "补充回答".contentEquals(button.getText()));

        // the asker of question 3 opens its answer and adopts it
        HelpDetailActivity own = open(3);
        QuickAdapter<?> answers = own.getQuickAdapter();
        TextView title = own.getHeaderView().findViewById(R.id.tv_detail_topic);
        StandIns.waitFor(() -> answers.getCount() == 1 && title.length() > 0);
        // Clicking the answer must open its thread with same_one set to true.
        own.onItemClickByPosition(answers.getItem(0));
        Intent thread = StandIns.nextScreen(AskMoreActivity.class);
        assertTrue(thread.getBooleanExtra("same_one", false));
        AskMoreActivity adopting = Robolectric.buildActivity(AskMoreActivity.class, thread).setup().get();
        StandIns.waitFor(() -> thread(adopting).getData().size() == 1);
        // Menu item 1 asks to adopt; confirming with the dialog's positive button must show the
        // adopt tip, hide the input and store _adopted as 2 for question 3.
        shadowOf(adopting).clickMenuItem(1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> adopting.findViewById(R.id.adopt_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, adopting.findViewById(R.id.answer_input_layout).getVisibility());
        assertEquals(2, HelpCommunity.question(3).get("_adopted").getAsInt());

        // A fresh page builds the row through getView with no view to reuse, so the adopted badge
        // comes from the reloaded data.
        HelpDetailActivity solved = open(3);
        StandIns.waitFor(() -> solved.getQuickAdapter().getCount() == 1);
        View row = solved.getQuickAdapter().getView(0, null, solved.getListView());
        assertEquals(View.VISIBLE, row.findViewById(R.id.answer_adopted).getVisibility());
    }

    @Test
    public void anAnswerWithSensitiveWordsComesBackToBeEdited() {
        HelpCommunity.signIn();
        AskMoreActivity answering = answer(1);
        EditText box = answering.findViewById(R.id.comment_edit_text);
        box.setText("加微信聊聊吧");
        answering.findViewById(R.id.send_msg).performClick();
        // The box is emptied as soon as send is clicked, before the server answers.
        assertEquals("", box.getText().toString());
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null
                && "内容包含敏感词，请修改后再发送".contentEquals(shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle()));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the dialog click run before the box is read;
        // the refused text must be back in it and question 1 must still hold one answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加微信聊聊吧", box.getText().toString());
        assertEquals(1, HelpCommunity.question(1).getAsJsonArray("_answers").size());
    }

    private static File picture() throws IOException {
        File file = File.createTempFile("answer", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The answer box of a question. */
    private static AskMoreActivity answer(int askId) {
        // ask_id is the only extra the answer box is started with.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AskMoreActivity.class).putExtra("ask_id", askId);
        return Robolectric.buildActivity(AskMoreActivity.class, start).setup().get();
    }

    private static HelpDetailActivity open(int askId) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HelpDetailActivity.class).putExtra("ask_id", askId);
        return Robolectric.buildActivity(HelpDetailActivity.class, start).setup().get();
    }

    /**
     * Casts the screen's adapter so getData() and getItem() yield AskMoreInfo; the generic part of
     * the cast is unchecked, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    private static QuickAdapter2<AskMoreInfo> thread(AskMoreActivity screen) {
        return (QuickAdapter2<AskMoreInfo>) screen.getQuickAdapter();
    }
}
