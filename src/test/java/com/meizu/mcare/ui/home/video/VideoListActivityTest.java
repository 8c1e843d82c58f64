/*
 * Starts the video list for category 2 and checks that only that category's videos are shown, that
 * the action bar title comes from the title extra, and that tapping a row opens the player with
 * that video.
 */
package com.meizu.mcare.ui.home.video;

import android.content.Intent;
import android.view.View;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void showsTheVideosOfOneCategoryAndOpensOne() {
        StandIns.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("CLASSIFY_ID", 2).putExtra("CLASSIFY_TITLE", "维修科普");
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both titles must be present before the absence check below means anything, since an
        // empty list would pass it as well.
        StandIns.waitFor(() -> find(root, "屏幕维修全过程") != null && find(root, "电池为什么会鼓包") != null);
        // A video from another category must not be listed.
        assertNull(find(root, "新机开箱与设置"));
        assertEquals("维修科普", screen.getActionBar().getTitle().toString());

        tap(find(root, "屏幕维修全过程"));
        assertEquals(203, ((Video) StandIns.nextScreen(VideoActivityNew.class).getSerializableExtra("VIDEO")).getId());
    }
}
