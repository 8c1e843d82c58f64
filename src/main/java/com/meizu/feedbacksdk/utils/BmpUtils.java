package com.meizu.feedbacksdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Small copies of pictures.
 */
public class BmpUtils {

    /** The picture at the path, decoded at about the given size; null if it cannot be read. */
    public static Bitmap getThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
