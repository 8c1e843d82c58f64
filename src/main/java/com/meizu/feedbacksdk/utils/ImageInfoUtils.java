/*
 * Helpers for image attachments: one reports a file's size on disk, the other collects the URI
 * strings from a list of ImageInfo entries.
 */
package com.meizu.feedbacksdk.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.meizu.feedbacksdk.feedback.entity.fck.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageInfoUtils {

    private static final String SUB_TAG = "ImageInfoUtils";

    /**
     * Returns the length in bytes, or -1 when nothing exists at the path, so a missing file can be
     * told apart from an empty one, which gives 0.
     */
    public static long calculateFileSize(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file.length();
        } else {
            return -1;
        }
    }

    public static ArrayList<String> getImgPathUris(List<ImageInfo> imageItemInfos) {
        ArrayList<String> mImageUrisArrayList = new ArrayList<>();
        Iterator<ImageInfo> it = imageItemInfos.iterator();
        while (it.hasNext()) {
            ImageInfo imageItemInfo = it.next();
            // Entries with a null or empty URI are skipped. The rest are parsed and turned back
            // into strings, keeping input order.
            if (TextUtils.isEmpty(imageItemInfo.getUri())) {
                continue;
            }
            Uri uri = Uri.parse(imageItemInfo.getUri());
            if (uri != null) {
                mImageUrisArrayList.add(uri.toString());
            }
        }
        return mImageUrisArrayList;
    }
}
