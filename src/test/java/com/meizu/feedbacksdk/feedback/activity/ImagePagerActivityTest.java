/*
 * Opens the full-screen picture pager on real PNG files written to temporary storage. It checks
 * that the pager starts at the requested index, labels the page as one-based position over count,
 * loads a picture into a page, and relabels when paged.
 */
package com.meizu.feedbacksdk.feedback.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.widget.HackyViewPager;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void picturesOpenFullScreenAtTheTappedOneAndPageOn() throws IOException {
        String[] pictures = {picture("first"), picture("second")};
        // Index 1 of two pictures is the second, so the pager should open on item 1 and the label
        // should read 2/2.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, pictures)
                .putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, 1);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, start).setup().get();
        TextView indicator = pager.findViewById(R.id.indicator);
        HackyViewPager pages = pager.findViewById(R.id.pager);

        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/2", indicator.getText().toString());
        // The condition given to waitFor is that some page's image view holds a drawable, so the
        // test goes on only once a picture from a file URL has been decoded.
        StandIns.waitFor(() -> shown(pages) != null);

        // Paging back to item 0 must relabel to 1/2, which shows that the indicator follows page
        // changes and not just the start index.
        pages.setCurrentItem(0);
        assertEquals("1/2", indicator.getText().toString());
    }

    /** The picture shown on the current page, once loaded. */
    private static Object shown(HackyViewPager pages) {
        // Scans every attached page, not only the current one, and returns the first drawable
        // found; pages without an image view or without a loaded drawable are skipped, and null
        // means nothing has loaded yet.
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView image = pages.getChildAt(i).findViewById(R.id.image);
            if (image != null && image.getDrawable() != null) {
                return image.getDrawable();
            }
        }
        return null;
    }

    private static String picture(String name) throws IOException {
        File file = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }
}
