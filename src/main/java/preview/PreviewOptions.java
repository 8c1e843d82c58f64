package preview;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for previewing a photo just taken or picked. The photo file is rewritten under the
 * same path, so the preview skips Glide's memory and disk caches and always reads the file again.
 */
public class PreviewOptions {

    public RequestOptions build() {
        return new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }
}
