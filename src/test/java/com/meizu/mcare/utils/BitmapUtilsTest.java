/*
 * Writes a 2400×1200 PNG into the cache directory and has BitmapUtils.saveBitmapToFile save it
 * against a 1200×1200 limit. It then reads only the bounds of the saved file to check its format
 * and dimensions, and finally checks that a missing source yields false.
 */
package com.meizu.mcare.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A picked picture saved for upload, fitted inside the size asked, its sides in proportion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void aPictureIsSavedAsAJpegThatFitsInsideTheSizeKeepingItsProportions() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File picked = new File(dir, "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A blank bitmap is enough because only its dimensions matter. The class's NATIVE
            // graphics mode makes compress and decode work on real image data.
            Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File saved = new File(dir, "upload.jpg");
        assertTrue(BitmapUtils.saveBitmapToFile(picked.getAbsolutePath(), saved, new ImageSize(1200, 1200)));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth, outHeight and outMimeType without decoding any
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getAbsolutePath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        // The longer side, 2400, is scaled to the 1200 limit, a factor of 0.5. The height of 1200
        // therefore becomes 600, which keeps the 2:1 ratio inside the 1200×1200 box.
        assertEquals(1200, bounds.outWidth);
        assertEquals(600, bounds.outHeight);

        // A file that is no picture is not saved.
        assertFalse(BitmapUtils.saveBitmapToFile(new File(dir, "missing.png").getAbsolutePath(), new File(dir, "none.jpg"), new ImageSize(100, 100)));
    }
}
