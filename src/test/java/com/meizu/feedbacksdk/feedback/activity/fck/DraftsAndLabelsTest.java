/*
 * Shows the feedback form keeping an unsent entry as a draft when its screen is torn down, and the
 * drafts box listing that draft and reopening the form filled from it. Also checks that the label
 * picker hands the chosen category back to its caller.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.LabelLayout;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.fck.DraftInfo;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DraftsAndLabelsTest {

    @Test
    public void unsentFormIsKeptAsDraftAndReopensFilledFromTheDraftsBox() {
        // server() is called for its setup only; its return value is not used.
        StandIns.server();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FckSubmitActivity.class)
                .putExtra("category_id", 1).putExtra("label_title", "系统").putExtra("type", 2);
        ActivityController<FckSubmitActivity> form = Robolectric.buildActivity(FckSubmitActivity.class, start).setup();
        ((EditText) form.get().findViewById(R.id.et_content)).setText("充电时发烫");
        ((EditText) form.get().findViewById(R.id.et_contact)).setText("qq 10086");
        // The form is torn down without being submitted, and the drafts box below then finds
        // exactly one draft of type 2.
        form.pause().stop().destroy();

        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView list = box.findViewById(R.id.draft_list_view);
        // The adapter is set only once drafts load, so null is checked before the count.
        StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Unspecified measure specs and a fixed layout bind row 0, so getChildAt(0) returns a view
        // to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        Intent reopen = shadowOf(box).getNextStartedActivity();
        assertEquals(FckSubmitActivity.class.getName(), reopen.getComponent().getClassName());
        // The draft travels as a Serializable DraftInfo extra, and its title is the label_title
        // the form was first opened with.
        DraftInfo draft = (DraftInfo) reopen.getSerializableExtra("draft");
        FckSubmitActivity again = Robolectric.buildActivity(FckSubmitActivity.class, reopen).setup().get();
        assertEquals("充电时发烫", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
        assertEquals("qq 10086", ((EditText) again.findViewById(R.id.et_contact)).getText().toString());
        assertEquals("系统", draft.getTitle());
    }

    @Test
    public void labelPickedIsHandedBack() {
        StandIns.server();
        // The label picker is opened with an empty intent, so it needs no extras to list its
        // labels.
        FckLabelActivity labels = Robolectric.buildActivity(FckLabelActivity.class, new Intent()).setup().get();
        LabelLayout layout = labels.findViewById(R.id.label_category_layout);
        StandIns.waitFor(() -> layout.getChildCount() == 3);
        TextView second = (TextView) layout.getChildAt(1);
        assertEquals("卡顿死机", second.getText().toString());
        second.performClick();

        // Picking a label finishes the picker with RESULT_OK and both the label's name and its id,
        // 12, in the result intent.
        assertTrue(labels.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
        assertEquals("卡顿死机", shadowOf(labels).getResultIntent().getStringExtra("category_name"));
        assertEquals(12, shadowOf(labels).getResultIntent().getIntExtra("category_id", 0));
    }
}
