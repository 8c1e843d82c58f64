/*
 * Drives the two feedback entry screens under Robolectric and checks their effect on the server
 * state that StandIns.server() exposes as the "fck_questions" array. Each test counts that array
 * first, acts on the screen, then waits until the array holds exactly one more entry and reads it
 * at the old size's index, so entries seeded earlier don't matter. The @Before step signs the
 * device in and stores the internet-permission flag as true, so both are in place before any
 * activity is built inside a test. After a submit the test waits for the screen to finish and
 * checks which service it started; the first test then reopens the list screen to find the new
 * entry.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.widget.ImageAddPicGridView;
import com.meizu.feedbacksdk.service.UploadFileService;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.mcare.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitTest {

    @Before
    public void signedInWithNetworkConsent() {
        StandIns.signInDevice();
        SharedPreferenceUtils.setSPBoolean(RuntimeEnvironment.getApplication(), Utils.PERMISSION_INTERNET_ENABLED, true);
    }

    @Test
    public void quickFeedbackIsStoredAndListedInMyFeedback() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FckStraightActivity.class)
                .putExtra("category_id", 1).putExtra("label_title", "系统");
        // setup() takes the activity through create, start and resume, so the list view exists
        // when it returns.
        FckStraightActivity straight = Robolectric.buildActivity(FckStraightActivity.class, start).setup().get();
        ListView list = straight.findViewById(R.id.lv_base);
        // The submit button is waited for rather than assumed, since it may be added only after
        // the screen's content arrives.
        StandIns.waitFor(() -> straight.findViewById(R.id.bt_button_widget) != null);
        View submit = straight.findViewById(R.id.bt_button_widget);
        // Before an issue is chosen and a contact given, submit is disabled.
        assertTrue(!submit.isEnabled());

        // the header row comes first; the first quick issue, then a contact
        list.performItemClick(list.getChildAt(1), 1, 1);
        ((EditText) straight.findViewById(R.id.et_contact)).setText("13800000000");
        // With an issue row picked and a contact entered, the button is enabled.
        assertTrue(submit.isEnabled());
        // The count is taken before submitting because the new question is read at index before;
        // with 5 questions already stored it would be element 5.
        int before = questions().size();
        submit.performClick();

        StandIns.waitFor(() -> questions().size() == before + 1);
        JsonObject question = questions().get(before).getAsJsonObject();
        // The stored content is the text of the row clicked at position 1, and _contact holds the
        // number typed into et_contact.
        assertEquals("待机耗电快", question.get("content").getAsString());
        assertEquals("13800000000", question.get("_contact").getAsString());
        // Only after the screen finishes is its started-service queue read; getNextStartedService
        // removes the intent it returns, and that intent must name UploadFileService.
        StandIns.waitFor(straight::isFinishing);
        Intent upload = shadowOf(straight).getNextStartedService();
        assertEquals(UploadFileService.class.getName(), upload.getComponent().getClassName());

        // A fresh list screen loads from the server again, and its row count is expected to match
        // the whole fck_questions array, before + 1.
        MyFeedbackActivity mine = Robolectric.buildActivity(MyFeedbackActivity.class,
                new Intent().putExtra("title", "我的反馈")).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_base);
        StandIns.waitFor(() -> rows.getAdapter().getItemCount() == before + 1);
        // The RecyclerView gets no layout pass of its own here, so it is measured and laid out by
        // hand at 1080x1920 for child 0 to exist; that first row must show the new question.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("待机耗电快", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void formWithoutContentShowsItsMessageAndSendsNothingAndAFeedbackCarriesItsPicture() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FckSubmitActivity.class)
                .putExtra("category_id", 3).putExtra("label_title", "建议");
        FckSubmitActivity form = Robolectric.buildActivity(FckSubmitActivity.class, start).setup().get();
        // The empty form's click must toast "请填写反馈内容" and leave the question count unchanged.
        int asked = questions().size();
        form.findViewById(R.id.bt_button_widget).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, questions().size());

        int before = questions().size();
        ((EditText) form.findViewById(R.id.et_content)).setText("希望增加深色模式");
        // a picture from the gallery (the grid's add item)
        ImageAddPicGridView pictures = form.findViewById(R.id.help_image_gridview);
        // The grid is laid out by hand so that child 0, the add item, exists; clicking its
        // thumbnail starts the picker activity.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 400);
        pictures.getChildAt(0).findViewById(R.id.image_thumbnail).performClick();
        // receiveResult needs the intent that was started, taken from the shadow, and answers it
        // with RESULT_OK and the URI from StandIns.galleryPicture().
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(StandIns.galleryPicture()));
        form.findViewById(R.id.bt_button_widget).performClick();
        StandIns.waitFor(() -> questions().size() == before + 1);
        assertEquals("希望增加深色模式", questions().get(before).getAsJsonObject().get("content").getAsString());
        // categoryId 3 is the category_id extra the form was started with.
        assertEquals(3, questions().get(before).getAsJsonObject().get("categoryId").getAsInt());
        StandIns.waitFor(form::isFinishing);
        // the upload service is handed the picture's file
        java.util.List<String> sent = shadowOf(form).getNextStartedService().getStringArrayListExtra("images_path_list");
        // Exactly one path is handed over, and it must name an existing file on disk.
        assertEquals(1, sent.size());
        assertTrue(new java.io.File(sent.get(0)).isFile());
    }

    /**
     * Looked up through StandIns.server() on every call rather than kept, so each waitFor
     * condition reads the current state.
     */
    private static JsonArray questions() {
        return StandIns.server().data().getAsJsonArray("fck_questions");
    }
}
