// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the pipeline's memory cache of the pictures loaded, by URI.
package com.facebook.imagepipeline.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashMap;
import java.util.Map;

public class ImagePipeline {
    private final Map<Uri, Bitmap> memory = new HashMap<>();

    public synchronized void put(Uri uri, Bitmap bitmap) {
        memory.put(uri, bitmap);
    }

    public synchronized void evictFromCache(Uri uri) {
        memory.remove(uri);
    }

    /** Nothing is kept on disk here: Glide, which fetches the pictures, keeps its own files. */
    public void evictFromDiskCache(Uri uri) {
    }

    /** The decoded picture: the one loaded before, or a local file's, decoded now. */
    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(final ImageRequest request, Object callerContext) {
        return new DataSource<CloseableReference<CloseableImage>>() {
            @Override
            public CloseableReference<CloseableImage> getResult() {
                Bitmap bitmap;
                synchronized (ImagePipeline.this) {
                    bitmap = memory.get(request.getSourceUri());
                }
                if (bitmap == null && "file".equals(request.getSourceUri().getScheme())) {
                    bitmap = BitmapFactory.decodeFile(request.getSourceUri().getPath());
                }
                return bitmap == null ? null : CloseableReference.<CloseableImage>of(new CloseableStaticBitmap(bitmap));
            }

            @Override
            public boolean close() {
                return true;
            }
        };
    }
}
