/*
 * Opens the video player with a video built from the served data and checks playback, the product
 * card, the like toggle and the buy link. The like count lives in the same JSON object the
 * screen's requests update, so a click changes both the label and that object. Each test puts the
 * count back in a finally block, so later tests see the seeded value. The second test strips the
 * like field from the video it passes, to check that a missing count starts from zero.
 */
package com.meizu.mcare.ui.home.video;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.databinding.ActivityVideo1Binding;
import com.meizu.mcare.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityNewTest {

    @Test
    public void playsTheVideoShowsItsProductCountsALikeAndItsCancelAndOpensTheProduct() {
        StandIns.signIn();
        // Entry 2 of the videos array is kept as a live reference, so it can be read after the
        // clicks to see what the like requests wrote.
        JsonObject seeded = StandIns.server().data().getAsJsonArray("videos").get(2).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivityNew.class)
                .putExtra("VIDEO", new Gson().fromJson(seeded, Video.class)).putExtra("From", "【更多视频】页");
        try {
            VideoActivityNew screen = Robolectric.buildActivity(VideoActivityNew.class, intent).setup().get();
            ActivityVideo1Binding binding = (ActivityVideo1Binding) screen.getDataBinding();
            // The product shows once the video has played its play time (5 s).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
            StandIns.waitFor(() -> binding.commodityLayout.getVisibility() == View.VISIBLE);
            assertEquals("原装屏幕总成", binding.nameView.getText().toString());
            assertEquals("¥ 599", binding.priceView.getText().toString());
            assertTrue(((BaseVideoView) screen.findViewById(R.id.videoview)).isInPlaybackState());

            TextView like = screen.findViewById(R.id.likeCountView);
            assertEquals("30", like.getText().toString());
            // The first click likes (30 to 31, and the server entry follows); the second click
            // cancels it and brings both back to 30.
            like.performClick();
            StandIns.waitFor(() -> like.getText().toString().equals("31"));
            assertEquals("31", seeded.get("like").getAsString());
            like.performClick();
            StandIns.waitFor(() -> like.getText().toString().equals("30"));
            assertEquals("30", seeded.get("like").getAsString());

            binding.buyView.performClick();
            String url = StandIns.nextScreen(WebViewActivity.class).getStringExtra("URL");
            // The buy link must carry the signed-in user's access token and user id 10001; the URL
            // itself is the failure message.
            assertTrue(url, url.startsWith("https://cs-api.example/shop/screen?from=video&access_token=") && url.contains("flyme_uid=10001"));
        } finally {
            // Restores the count even when an assertion fails, so any later reader of this video
            // sees 30 again.
            seeded.addProperty("like", "30");
        }
    }

    @Test
    public void aVideoWithoutALikeCountCountsTheFirstLike() {
        StandIns.signIn();
        JsonObject seeded = StandIns.server().data().getAsJsonArray("videos").get(3).getAsJsonObject();
        // A deep copy is edited so that the server's own entry keeps its like field; only the
        // video handed to the screen lacks it.
        JsonObject listed = seeded.deepCopy();
        listed.remove("like");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivityNew.class)
                .putExtra("VIDEO", new Gson().fromJson(listed, Video.class));
        try {
            VideoActivityNew screen = Robolectric.buildActivity(VideoActivityNew.class, intent).setup().get();
            TextView like = screen.findViewById(R.id.likeCountView);
            // With no like field, the label starts at 0, and one click takes it to 1.
            assertEquals("0", like.getText().toString());
            like.performClick();
            StandIns.waitFor(() -> like.getText().toString().equals("1"));
        } finally {
            // The click raised the server entry's count, so it is reset to 0 afterwards.
            seeded.addProperty("like", "0");
        }
    }
}
