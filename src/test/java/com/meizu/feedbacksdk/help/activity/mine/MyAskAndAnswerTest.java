/*
 * Opens the screen of the user's own questions and answers and checks both tabs. Every listed
 * question belongs to the signed-in user, and question 3 shows a red dot set through its _dot
 * field. Opening question 3 starts the detail screen and clears the dot on the server. The answers
 * tab lists the user's answer to question 4 together with that question's title. listOf finds a
 * tab's list once its fragment has a view and items.
 */
package com.meizu.feedbacksdk.help.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.help.activity.HelpDetailActivity;
import com.meizu.feedbacksdk.help.entity.mine.MyAnswerInfo;
import com.meizu.feedbacksdk.help.entity.mine.MyAskInfo;
import com.meizu.feedbacksdk.help.fragment.MyAnswerFragment;
import com.meizu.feedbacksdk.help.fragment.MyAskFragment;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyAskAndAnswerTest {

    @Test
    public void myQuestionsAndAnswersOpenTheirQuestionsAndReadTheirNews() {
        HelpCommunity.signIn();
        // A _dot of 1 on question 3 is what makes its row show the red dot.
        HelpCommunity.question(3).addProperty("_dot", 1);
        MyAskAndAnswerActivity mine = Robolectric.buildActivity(MyAskAndAnswerActivity.class).setup().get();

        RecyclerView asks = listOf(mine, MyAskFragment.class);
        List<?> asked = ((QuickAdapter2<?>) asks.getAdapter()).getData();
        // row ends at the index of question 3, or stays -1 if that question is not listed.
        int row = -1;
        for (int i = 0; i < asked.size(); i++) {
            MyAskInfo ask = (MyAskInfo) asked.get(i);
            assertTrue(HelpCommunity.question(ask.getAskId()).get("_uid").getAsLong() == HelpCommunity.USER);
            row = ask.getAskId() == 3 ? i : row;
        }
        asks.measure(0, 0);
        // A tall layout creates every row, so row indexes the child view for question 3.
        asks.layout(0, 0, 1080, 100000);
        assertEquals(View.VISIBLE, asks.getChildAt(row).findViewById(R.id.my_ask_red_dot).getVisibility());
        asks.getChildAt(row).performClick();
        Intent opened = StandIns.nextScreen(HelpDetailActivity.class);
        assertEquals(3, opened.getIntExtra("ask_id", 0));
        // Opening the question resets its _dot to 0 on the server.
        StandIns.waitFor(() -> HelpCommunity.question(3).get("_dot").getAsInt() == 0);

        RecyclerView answers = listOf(mine, MyAnswerFragment.class);
        MyAnswerInfo answered = null;
        for (Object item : ((QuickAdapter2<?>) answers.getAdapter()).getData()) {
            // The last item for question 4 wins, and answered stays null if there is none.
            answered = ((MyAnswerInfo) item).getAskId() == 4 ? (MyAnswerInfo) item : answered;
        }
        assertEquals("相机打开后黑屏一会儿才显示画面", answered.getTitle());
        assertEquals("清除相机的数据后就好了。", answered.getContent());
    }

    /** The list of the tab, once loaded. */
    private static RecyclerView listOf(MyAskAndAnswerActivity mine, Class<? extends Fragment> tab) {
        RecyclerView[] list = new RecyclerView[1];
        StandIns.waitFor(() -> {
            for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
                // The fragment class must match exactly, so a subclass of the tab class is not
                // picked.
                if (fragment.getClass() == tab && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.lrv_base);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }
}
