/*
 * Checks the video home screen. A category opens the category list with its id and title, and the
 * full video list loads page by page as it is scrolled to its end, after which a late video opens
 * the player. Twenty copies of the first video are added to the served data for the paging and
 * removed again in a finally block, which trims the array back to its first four entries.
 */
package com.meizu.mcare.ui.home.video;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoMainActivityTest {

    @Test
    public void showsCategoriesAndPagesAllVideosAndOpensACategoryAndAVideo() {
        // Twenty more videos: a first page of twenty, four on the second.
        JsonArray videos = StandIns.server().data().getAsJsonArray("videos");
        for (int i = 1; i <= 20; i++) {
            // Each copy keeps the first entry's other fields, with ids 301 to 320 and names 教程1 to
            // 教程20.
            JsonObject video = videos.get(0).getAsJsonObject().deepCopy();
            video.addProperty("id", 300 + i);
            video.addProperty("name", "教程" + i);
            videos.add(video);
        }
        try {
            VideoMainActivity screen = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
            View root = screen.getWindow().getDecorView();
            RecyclerView list = screen.findViewById(R.id.video_recycler_view);
            // Four seeded plus twenty added make 24 videos, so a first page of 20 leaves 4 for the
            // next page.
            StandIns.waitFor(() -> find(root, "维修科普") != null && videos(list) == 20);

            tap(find(root, "维修科普"));
            Intent category = StandIns.nextScreen(VideoListActivity.class);
            assertEquals(2, category.getIntExtra("CLASSIFY_ID", -1));
            assertEquals("维修科普", category.getStringExtra("CLASSIFY_TITLE"));

            // Scrolling to the last adapter position reaches the end of the list, which triggers
            // the load of the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StandIns.waitFor(() -> videos(list) == 24);
            // The short second page is the last: no load-more row is left.
            assertEquals(1 + 24, list.getAdapter().getItemCount());

            // 教程20, the last video added, sits at the end of the second page, so the list is
            // scrolled down again to bind it.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StandIns.waitFor(() -> find(list, "教程20") != null);
            tap(find(list, "教程20"));
            assertEquals(320, ((Video) StandIns.nextScreen(VideoActivityNew.class).getSerializableExtra("VIDEO")).getId());
        } finally {
            // Trims from the end, where the copies were appended, until only the seeded four
            // remain.
            while (videos.size() > 4) {
                videos.remove(videos.size() - 1);
            }
        }
    }

    private static int videos(RecyclerView list) {
        // Counts data items, not adapter rows, and returns zero until the adapter is set, so
        // waitFor can poll it.
        return list.getAdapter() == null ? 0 : ((VideoListAdapter) list.getAdapter()).getData().size();
    }
}
