/*
 * Follows one answered feedback, the server question with qid 1, through its thread screen: it is
 * found by its content in the list screen, opened, rated, replied to with a picture and deleted.
 * Each check reads the server state through question(), which scans "fck_questions" for qid 1 and
 * returns null once that entry is gone. The steps share one FckDetailActivity and its footer view,
 * and deleting comes last because it closes the screen.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackThreadTest {

    @Test
    public void answeredFeedbackIsRatedRepliedToWithAPictureAndDeleted() throws IOException {
        // Sign-in and the internet flag are set at the start of the test, before the list screen
        // is built.
        StandIns.signInDevice();
        SharedPreferenceUtils.setSPBoolean(RuntimeEnvironment.getApplication(), Utils.PERMISSION_INTERNET_ENABLED, true);

        // my feedback: the answered one opens its thread
        MyFeedbackActivity mine = Robolectric.buildActivity(MyFeedbackActivity.class,
                new Intent().putExtra("title", "我的反馈")).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_base);
        StandIns.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        // Laid out 100000 pixels tall so every row is bound to a child view; rows outside the
        // laid-out height would have no child to match by text.
        rows.layout(0, 0, 1080, 100000);
        // Each row whose content matches is clicked; the click starts FckDetailActivity, whose
        // intent is then taken from the shadow's queue and used to build the thread screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("手机偶尔自动重启".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_content)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(FckDetailActivity.class.getName(), open.getComponent().getClassName());
        FckDetailActivity thread = Robolectric.buildActivity(FckDetailActivity.class, open).setup().get();
        ListView messages = thread.findViewById(R.id.lv_base);
        // The thread is treated as loaded once its adapter holds 3 items, and the question's "dot"
        // on the server is then expected to be 0.
        StandIns.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 3);
        assertEquals(0, question().get("dot").getAsInt());
        View footer = thread.getFooterView();

        // rated unsatisfying, with a reason
        footer.findViewById(R.id.bt_unsatisfied).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Picking position 0 of the reason dialog's list is expected to store _eva as 3 on the
        // server, after which the evaluation layout is hidden.
        StandIns.waitFor(() -> question().get("_eva").getAsInt() == 3);
        assertEquals(View.GONE, footer.findViewById(R.id.evaluation_layout).getVisibility());

        // a reply with a picture
        ((EditText) footer.findViewById(R.id.et_reply)).setText("更新后还是会重启");
        footer.findViewById(R.id.bt_add_image).performClick();
        // getNextStartedActivityForResult returns the request the add-image button started; it is
        // answered with a file URI to a 4x4 PNG.
        Intent pick = shadowOf(thread).getNextStartedActivityForResult().intent;
        shadowOf(thread).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        footer.findViewById(R.id.bt_send).performClick();
        // After sending, the question holds two replies; the new one at index 1 has the typed text
        // and one image URL.
        StandIns.waitFor(() -> question().getAsJsonArray("_replies").size() == 2);
        JsonObject reply = question().getAsJsonArray("_replies").get(1).getAsJsonObject();
        assertEquals("更新后还是会重启", reply.get("content").getAsString());
        assertEquals(1, reply.getAsJsonArray("imgUrl").size());

        // deleted: gone from the server, the thread closes
        shadowOf(thread).clickMenuItem(1);
        StandIns.waitFor(thread::isFinishing);
        // Idling the main looper lets work posted to it run before the server state is read, where
        // question() must now return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(question() == null);
    }

    /**
     * Linear scan for qid 1; returning null when absent is how deletion is checked.
     */
    private static JsonObject question() {
        for (JsonElement question : StandIns.server().data().getAsJsonArray("fck_questions")) {
            if (question.getAsJsonObject().get("qid").getAsInt() == 1) {
                return question.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Writes a 4x4 ARGB PNG to a temp file (PNG ignores the quality of 100), so the picker result
     * points to a real image file.
     */
    private static File picture() throws IOException {
        File file = File.createTempFile("screen", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
