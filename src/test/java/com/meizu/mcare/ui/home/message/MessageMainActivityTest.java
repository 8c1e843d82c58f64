/*
 * Tests the message home screen. A category entry opens MessageActivity with the category's id and
 * title, a message opens MessageViewActivity carrying that Message, and scrolling to the end loads
 * the second page. The test adds twenty messages to the shared "messages" server array, then trims
 * it back to its first five in finally.
 */
package com.meizu.mcare.ui.home.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageMainActivityTest {

    @Test
    public void showsAllCategoriesAndPagesAllMessagesAndOpensACategoryAndAMessage() {
        // Twenty more messages: a first page of twenty, five on the second.
        JsonArray messages = StandIns.server().data().getAsJsonArray("messages");
        for (int i = 1; i <= 20; i++) {
            // Each new message is a deep copy of the first one, so setting mid and title leaves
            // the original alone; mids 601 to 620 keep the copies distinct.
            JsonObject message = messages.get(0).getAsJsonObject().deepCopy();
            message.addProperty("mid", String.valueOf(600 + i));
            message.addProperty("title", "资讯" + i);
            messages.add(message);
        }
        try {
            MessageMainActivity screen = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
            View root = screen.getWindow().getDecorView();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            // With 25 messages available, the first page holds 20; the check on 20 shows that the
            // first load stopped there.
            StandIns.waitFor(() -> find(root, "服务公告") != null && messages(list) == 20);

            tap(find(root, "服务公告"));
            Intent category = StandIns.nextScreen(MessageActivity.class);
            assertEquals(3, category.getIntExtra("CLASSIFY_ID", -1));
            assertEquals("服务公告", category.getStringExtra("CLASSIFY_TITLE"));

            tap(find(root, "新机上市，到店体验"));
            assertEquals("101", ((Message) StandIns.nextScreen(MessageViewActivity.class).getSerializableExtra("MESSAGE")).getMid());

            // Scrolling to the last adapter position is expected to fetch the rest: 20 plus 5
            // gives 25.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StandIns.waitFor(() -> messages(list) == 25);
        } finally {
            // Removes from the end only, so the five original entries stay in their order; runs
            // even after a failed assertion.
            while (messages.size() > 5) {
                messages.remove(messages.size() - 1);
            }
        }
    }

    private static int messages(RecyclerView list) {
        // Gives 0 while no adapter is set, so the check can be polled before the list is bound. It
        // counts the adapter's data, not the attached children, so rows off screen count too.
        return list.getAdapter() == null ? 0 : ((MessageAdapter) list.getAdapter()).getData().size();
    }
}
