/*
 * Drives the help list and channel manager screens under Robolectric against the server data
 * exposed by StandIns. One test picks 相机 in the panel opened from the action bar's custom view. It
 * checks that the list for channel 2 holds only 相机 questions, then opens one, which reaches the
 * detail screen with ask_id 1. The other test clears every saved channel order and drags 相机 ahead
 * of 系统 in the subscribed grid. It then checks that the new order comes back in the result intent,
 * reaches the server as a list of ids and sets the tab order of a fresh help list.
 */
package com.meizu.feedbacksdk.help.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.widget.DragGrid;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.help.adapter.SubscribedChannelAdapter;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;
import com.meizu.feedbacksdk.help.entity.HelpTitleInfo;
import com.meizu.feedbacksdk.help.fragment.HelpChannelFragment;
import com.meizu.feedbacksdk.help.widget.subscribe.AllSubscriptionChannelItemView;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpChannelsTest {

    @Test
    public void aChannelPickedInThePanelListsItsQuestionsAndOpensOne() {
        HelpCommunity.signIn();
        HelpListPageActivity help = Robolectric.buildActivity(HelpListPageActivity.class).setup().get();
        ActionBar bar = help.getActionBar();
        // Tabs are added after the channels load, so the tab count is awaited before the custom
        // view is clicked.
        StandIns.waitFor(() -> bar.getTabCount() == 6);
        // the channel picked in the panel under the tabs
        bar.getCustomView().performClick();
        // The click shows a PopupWindow, and the application shadow hands back the latest one
        // shown.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView channels = panel.getContentView().findViewById(R.id.news_channel_grid_view_added);
        // The grid inside the popup is measured and laid out by hand so that it creates its item
        // views; before that, getChildAt has nothing to return.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1000);
        for (int i = 0; i < channels.getChildCount(); i++) {
            if ("相机".equals(((AllSubscriptionChannelItemView) channels.getChildAt(i)).getTitle())) {
                // Clicking an item with its own position selects that channel. The loop scans
                // every child, so 相机 may sit anywhere in the grid.
                channels.performItemClick(channels.getChildAt(i), i, i);
            }
        }
        panel.dismiss();
        StandIns.waitFor(() -> "相机".contentEquals(bar.getSelectedTab().getText()));
        // Channel id 2 is the page behind the selected 相机 tab, and its list must reach at least
        // two questions before they are read.
        RecyclerView questions = pageOf(help, 2).getView().findViewById(R.id.lrv_base);
        StandIns.waitFor(() -> questions.getAdapter().getItemCount() >= 2);
        @SuppressWarnings("unchecked")
        List<HelpTitleInfo> listed = ((QuickAdapter2<HelpTitleInfo>) questions.getAdapter()).getData();
        List<String> titles = new ArrayList<>();
        for (HelpTitleInfo question : listed) {
            assertEquals("相机", question.getCategoryName());
            titles.add(question.getTitle());
        }
        assertTrue(titles.contains("夜景模式拍照发虚怎么办？"));

        questions.measure(0, 0);
        // A very tall layout makes the list create a row for every item, so the index of a title
        // in the data is also the index of its row.
        questions.layout(0, 0, 1080, 100000);
        questions.getChildAt(titles.indexOf("夜景模式拍照发虚怎么办？")).performClick();
        Intent detail = StandIns.nextScreen(HelpDetailActivity.class);
        assertEquals(1, detail.getIntExtra("ask_id", 0));
    }

    @Test
    public void channelsDraggedIntoANewOrderKeepIt() {
        HelpCommunity.signIn();
        // Removing the saved _channels of each user makes the grid load the default order,
        // whatever an earlier test saved.
        for (JsonElement user : StandIns.server().data().getAsJsonArray("help_users")) {
            user.getAsJsonObject().remove("_channels");
        }
        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class).setup();
        ChannelActivity manager = controller.get();
        DragGrid grid = manager.findViewById(R.id.gv_user_subscribed);
        StandIns.waitFor(() -> grid.getChildCount() == 6);
        // A fixed count of 1 keeps the first channel, 推荐, in place, so a long press on it starts
        // no drag and returns false.
        assertEquals(1, grid.getFixed());

        // the fixed channel stays; 相机 dragged over 系统 takes its place
        assertFalse(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0));
        // A long press on position 2 (相机) starts a drag. The move and up events at the centre of
        // position 1 drop it there and push 系统 one place on.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(2), 2, 2));
        View target = grid.getChildAt(1);
        grid.onTouchEvent(touch(MotionEvent.ACTION_MOVE, target));
        grid.onTouchEvent(touch(MotionEvent.ACTION_UP, target));
        List<String> order = Arrays.asList("推荐", "相机", "系统", "建议", "相册", "魅族 16th");
        assertEquals(order, names(((SubscribedChannelAdapter) grid.getAdapter()).getChannels()));

        // Going back ends the activity with the reordered list in its channel_list extra.
        manager.onBackPressed();
        @SuppressWarnings("unchecked")
        List<ChannelInfo> result = (List<ChannelInfo>) shadowOf(manager).getResultIntent().getSerializableExtra("channel_list");
        assertEquals(order, names(result));
        // The server keeps the order as a list of channel ids: 2 now comes before 1, matching 相机
        // before 系统.
        StandIns.waitFor(() -> synced().equals("[0,2,1,3,6,101]"));

        // the help list's tabs come in that order
        HelpListPageActivity help = Robolectric.buildActivity(HelpListPageActivity.class).setup().get();
        ActionBar bar = help.getActionBar();
        StandIns.waitFor(() -> bar.getTabCount() == 6);
        for (int i = 0; i < order.size(); i++) {
            assertEquals(order.get(i), bar.getTabAt(i).getText().toString());
        }
    }

    /**
     * Returns the shown HelpChannelFragment whose channel_id argument equals channelId, waiting
     * until it exists and has a view. The one-slot array lets the lambda hand the match out.
     */
    private static HelpChannelFragment pageOf(HelpListPageActivity help, int channelId) {
        HelpChannelFragment[] page = new HelpChannelFragment[1];
        StandIns.waitFor(() -> {
            for (Fragment fragment : help.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HelpChannelFragment && fragment.getView() != null
                        && fragment.getArguments().getInt("channel_id") == channelId) {
                    page[0] = (HelpChannelFragment) fragment;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Builds a touch event at the centre of the given view. Its left and top are relative to its
     * parent, so the point is in the grid's own coordinates.
     */
    private static MotionEvent touch(int action, View over) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                over.getLeft() + over.getWidth() / 2f, over.getTop() + over.getHeight() / 2f, 0);
    }

    private static List<String> names(List<ChannelInfo> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelInfo channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    /**
     * Returns the signed-in user's _channels array as JSON text. While nothing is saved it returns
     * an empty string, so the wait above keeps polling.
     */
    private static String synced() {
        for (JsonElement user : StandIns.server().data().getAsJsonArray("help_users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == HelpCommunity.USER && user.getAsJsonObject().has("_channels")) {
                return user.getAsJsonObject().get("_channels").toString();
            }
        }
        return "";
    }
}
