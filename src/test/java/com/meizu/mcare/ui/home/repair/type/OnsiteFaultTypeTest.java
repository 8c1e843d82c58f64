/*
 * Checks the onsite fault-type picker as opened from the onsite repair form with apply code 3. On
 * the first visit, Done with nothing selected is refused and the screen stays open; two picks are
 * then returned. On a second visit from the same form those picks come back already selected, so
 * pressing Done alone returns them. The result is read from the picker's result intent under
 * SELECT_ONSITE_FAULT_TYPES.
 */
package com.meizu.mcare.ui.home.repair.type;

import android.content.Intent;
import android.view.View;

import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.OnsiteFaultType;
import com.meizu.mcare.ui.home.repair.onsite.OnsiteRepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnsiteFaultTypeTest {

    /** The form's earlier choice comes back selected; an empty choice is not taken. */
    @Test
    public void faultTypesKeepTheEarlierChoiceAndRefuseAnEmptyOne() {
        StandIns.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnsiteRepairActivity.class).putExtra("APPLY_CODE", 3);
        OnsiteRepairActivity form = Robolectric.buildActivity(OnsiteRepairActivity.class, intent).setup().get();
        form.findViewById(R.id.tv_visit_reason).performClick();
        OnsiteFaultTypeActivity first = Screens.open(form, OnsiteFaultTypeActivity.class);
        View types = first.findViewById(R.id.container);
        // The fault types load asynchronously; waiting for one title means the list is ready to
        // tap.
        StandIns.waitFor(() -> Screens.text(types, "续航变短") != null);
        first.findViewById(R.id.done_btn).performClick();
        Screens.toast(first.getString(R.string.mcare_please_select_fault_type));
        // An empty choice raises the toast and must not finish the picker.
        assertFalse(first.isFinishing());
        Screens.text(types, "续航变短").performClick();
        Screens.text(types, "屏幕碎裂").performClick();
        first.findViewById(R.id.done_btn).performClick();
        // The second visit is opened from this same form after the return, so the preselected
        // types can only come from what the form kept.
        Screens.back(first);

        form.findViewById(R.id.tv_visit_reason).performClick();
        OnsiteFaultTypeActivity again = Screens.open(form, OnsiteFaultTypeActivity.class);
        StandIns.waitFor(() -> Screens.text(again.findViewById(R.id.container), "续航变短") != null);
        // No taps before Done: the preselected types alone must satisfy the non-empty rule.
        again.findViewById(R.id.done_btn).performClick();
        ArrayList<?> chosen = (ArrayList<?>) shadowOf(again).getResultIntent().getSerializableExtra("SELECT_ONSITE_FAULT_TYPES");
        assertEquals(2, chosen.size());
        // Both earlier picks come back, with fid 11 first and fid 21 second.
        assertEquals(11, ((OnsiteFaultType) chosen.get(0)).getFid());
        assertEquals(21, ((OnsiteFaultType) chosen.get(1)).getFid());
    }
}
