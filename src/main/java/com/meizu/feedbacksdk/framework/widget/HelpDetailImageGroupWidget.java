/*
 * Displays a row of clickable image thumbnails held in fixed slot views of an inflated layout. The
 * layout is inflated once in the constructor, and setThumbnails then shows one slot per browse
 * image, hides the rest, and hands the visible slots together with the thumbnail list to
 * ViewUtils.setThumbs for loading. Tapping a slot, unless it is a fast repeat tap, opens the image
 * browser with the full browse list.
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

public class HelpDetailImageGroupWidget extends LinearLayout {

    private LinearLayout thumbGroup;

    public HelpDetailImageGroupWidget(Context context) {
        super(context);
        inflateLayout(context);
    }

    public HelpDetailImageGroupWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * The context is first replaced by Utils.getKeepDpiContext; if that returns null, nothing is
     * inflated and thumbGroup stays null.
     */
    private void inflateLayout(Context context) {
        context = Utils.getKeepDpiContext(context, true);
        if (context == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with this as root attaches the layout to this widget and returns this, so
        // thumbGroup is the widget itself.
        thumbGroup = (LinearLayout) inflater.inflate(getLayoutId(), this);
    }

    private int getLayoutId() {
        return R.layout.help_detail_sdv_thumb_group;
    }

    /**
     * If either list is null the widget is hidden and no slot is touched; two empty lists also
     * hide it, but the loop still runs and hides every slot.
     */
    public void setThumbnails(final Context context, List<String> thumbImageList, final  List<String> browseImageList) {
        List<SimpleDraweeView> items = new ArrayList<>();
        if (thumbImageList == null || browseImageList == null) {
            Utils.log("HelpDetailImageGroupWidget","error thumbImageList is null");
            setVisibility(GONE);
            return;
        }
        if (thumbImageList.size() <= 0 && browseImageList.size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // The number of slots comes from ViewUtils.THUMB_IDS_LIST. For example, with five slot ids
        // and two browse images, slots 0 and 1 get listeners and slots 2 to 4 become GONE.
        for (int i = 0; i < ViewUtils.THUMB_IDS_LIST.size(); i++) {
            SimpleDraweeView thumb = thumbGroup.findViewById(ViewUtils.THUMB_IDS_LIST.get(i));

            if (i >= browseImageList.size()) {
                thumb.setVisibility(GONE);
            } else {
                thumb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShakeUtils.isFastDoubleClick()) {
                            return;
                        }

                        ViewUtils.startImageBrowserActivity(context, v, browseImageList);
                    }
                });
                // The tag records the slot index, so listeners can tell which image was tapped.
                thumb.setTag(i);
                items.add(thumb);
            }
        }

        ViewUtils.setThumbs(items, thumbImageList);
    }

}
