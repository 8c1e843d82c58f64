/*
 * Shows a row of thumbnail slots, inflated from a layout, for a list of picture addresses, and
 * opens an image browser on the full-size list when a slot is tapped. The constructors inflate the
 * layout once. Each call to setImages then hides the whole row or the unused slots, wires the used
 * slots to imageUrls, and hands those slots with thumbUrls to ViewUtils.setThumbs for loading.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.AntiShakeUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGroupWidget extends LinearLayout {
    private LinearLayout groupView;
    private Context context;

    public ImageGroupWidget(Context context) {
        super(context);
        initView(context);
    }

    public ImageGroupWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated through the context that Utils returns here. When that context is
        // null, nothing is inflated and groupView stays unset.
        Context dpiContext = Utils.getKeepDpiContext(context, true);
        if (dpiContext != null) {
            LayoutInflater factory = (LayoutInflater) dpiContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Because this widget is passed as the root, the inflated children are attached to it
            // directly.
            groupView = (LinearLayout) factory.inflate(getLayoutId(), this);
        }
    }

    private int getLayoutId() {
        return R.layout.sdv_thumb_group;
    }

    public void setImages(final Context context, List<String> thumbUrls, final List<String> imageUrls) {
        final List<SimpleDraweeView> thumbImageList = new ArrayList<SimpleDraweeView>();
        // Either list being null hides the whole row and stops before any slot is touched.
        if (thumbUrls == null || imageUrls == null) {
            Utils.log(ImageGroupWidget.class.getSimpleName(), "error thumbImageList is null");
            setVisibility(GONE);
            return;
        }
        // The row is hidden only when both lists are empty; one non-empty list is enough to show
        // it.
        if (thumbUrls.size() <= 0 && imageUrls.size() <= 0) {
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
        }


        // The slot count comes from ViewUtils.THUMB_IDS_LIST, and imageUrls decides how many slots
        // are used. With two image URLs, slots 0 and 1 get click handlers and every later slot is
        // set GONE.
        for (int i = 0; i < ViewUtils.THUMB_IDS_LIST.size(); i++) {
            SimpleDraweeView thumb = (SimpleDraweeView) groupView.findViewById(ViewUtils.THUMB_IDS_LIST.get(i));
            if (i >= imageUrls.size()) {
                thumb.setVisibility(GONE);
            } else {
                thumb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap that AntiShakeUtils reports as too fast is dropped, so one
                        // tap opens one browser.
                        if (AntiShakeUtils.isFastDoubleClick()) {
                            return;
                        }
                        ViewUtils.startImageBrowserActivity(context, v, imageUrls);
                    }
                });
                // The slot index is stored as the tag, which is the same index the slot has in
                // imageUrls.
                thumb.setTag(i);
                //图片谷歌辅助功能
                thumb.setContentDescription(this.context.getString(R.string.viewImage_content_disc));
                thumbImageList.add(thumb);
            }
        }
        // Only the used slots are passed, in slot order, along with the thumbnail URLs.
        ViewUtils.setThumbs(thumbImageList, thumbUrls);
    }
}
