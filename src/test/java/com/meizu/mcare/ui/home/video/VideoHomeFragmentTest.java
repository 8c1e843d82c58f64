/*
 * Opens the home screen, switches to the discover tab, and checks that its video strip lists the
 * seeded videos with a count, then that tapping one starts the player with that video. Rows are
 * found by their text with the find and tap helpers from SelectedFragmentTest.
 */
package com.meizu.mcare.ui.home.video;

import android.content.Intent;
import android.view.View;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class VideoHomeFragmentTest {

    @Test
    public void discoverShowsTheVideoStripAndAVideoOpensItsPlayer() {
        StandIns.server();
        StandIns.agreeToPolicies();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMain2Binding) home.getDataBinding()).tabDiscover.performClick();
        View strip = home.getCurrentFragment().getView().findViewById(R.id.fragmentVideoHome);
        // The strip fills after it loads, so the test waits for one title before it checks the
        // others and the count.
        StandIns.waitFor(() -> find(strip, "电池为什么会鼓包") != null);
        assertNotNull(find(strip, "手势导航怎么用"));
        assertNotNull(find(strip, "30"));

        tap(find(strip, "电池为什么会鼓包"));
        Intent player = StandIns.nextScreen(VideoActivityNew.class);
        // The player gets the video as a serializable extra; 204 is the id of the tapped title.
        assertEquals(204, ((Video) player.getSerializableExtra("VIDEO")).getId());
    }
}
