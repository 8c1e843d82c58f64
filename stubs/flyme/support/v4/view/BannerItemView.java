// Stand-in for the maker's flyme.support BannerItemView: one banner page holding its content over an optional soft shadow image.
package flyme.support.v4.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BannerItemView extends FrameLayout {

    private final ImageView mShadow;
    private boolean mShowShadow;

    public BannerItemView(Context context) {
        super(context);
        mShadow = new ImageView(context);
        mShadow.setScaleType(ImageView.ScaleType.FIT_XY);
        mShadow.setAlpha(0.3f);
        mShadow.setTranslationY(8 * context.getResources().getDisplayMetrics().density);
        mShadow.setVisibility(GONE);
        addView(mShadow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds the page content; with showShadow the shadow image set by setShadow shows beneath it. */
    public void addContentView(View content, boolean showShadow) {
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mShowShadow = showShadow;
        mShadow.setVisibility(showShadow && mShadow.getDrawable() != null ? VISIBLE : GONE);
    }

    /** The shadow is drawn from this bitmap, usually the content's own picture. */
    public void setShadow(Bitmap bitmap) {
        mShadow.setImageBitmap(bitmap);
        mShadow.setVisibility(mShowShadow && bitmap != null ? VISIBLE : GONE);
    }
}
