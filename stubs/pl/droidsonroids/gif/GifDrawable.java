// Stand-in for android-gif-drawable (native decoder): the GIF's first frame, decoded by the platform, as a still picture.
package pl.droidsonroids.gif;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(InputStream stream) throws IOException {
        super(null, BitmapFactory.decodeStream(stream));
    }

    /** setLoopCount: a still picture has no loops. */
    public void g(int loopCount) {
    }

    /** reset: back to the first frame, which is the one shown. */
    public void f() {
        invalidateSelf();
    }

    public void stop() {
    }
}
