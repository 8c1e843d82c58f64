/*
 * Checks that typing words into the action bar's search field lists the matching question, and
 * that clicking it opens the detail screen with its ask_id and category name.
 */
package com.meizu.feedbacksdk.help.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.help.entity.HelpSearchInfo;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HelpSearchTest {

    @Test
    public void aQuestionFoundByItsWordsOpens() {
        HelpCommunity.signIn();
        HelpSearchActivity search = Robolectric.buildActivity(HelpSearchActivity.class).setup().get();
        EditText field = search.getActionBar().getCustomView().findViewById(R.id.mc_search_edit);
        // Setting the text starts the search, and the wait expects exactly one match for 黑屏.
        field.setText("黑屏");
        RecyclerView results = search.findViewById(R.id.rv_base);
        StandIns.waitFor(() -> search.getQuickAdapter().getData().size() == 1);
        HelpSearchInfo found = (HelpSearchInfo) search.getQuickAdapter().getItem(0);
        assertEquals("相机打开后黑屏一会儿才显示画面", found.getTitle());

        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        // Laying the list out creates its rows. Header rows come first, so the header count is the
        // index of the first result's row.
        results.getChildAt(search.getQuickAdapter().getHeaderLayoutCount()).performClick();
        Intent detail = StandIns.nextScreen(HelpDetailActivity.class);
        assertEquals(4, detail.getIntExtra("ask_id", 0));
        assertEquals("相机", detail.getStringExtra("category_name"));
    }
}
