/*
 * Binds each Video to a grid cell: the title, a formatted like count, and a cover image loaded
 * through Glide with a cross-fade on a rounded background.
 */
package com.meizu.mcare.ui.home.video;

import android.widget.ImageView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Video;

import java.text.DecimalFormat;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class VideoListAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    /**
     * The same drawable serves as the placeholder while loading and as the error image.
     */
    public RequestOptions placeholderOptions = new RequestOptions().placeholder(R.drawable.bg_video_item).error(R.drawable.bg_video_item);
    private DrawableTransitionOptions imageOptions;
    private DecimalFormat decimalFormat;

    public VideoListAdapter(){
        super(R.layout.item_video_list);
        imageOptions = new DrawableTransitionOptions().crossFade();
        // One decimal place with at least one integer digit, used for the ten-thousand unit.
        decimalFormat = new DecimalFormat("######0.0");
    }

    // Counts of 10000 and more are shown in units of ten thousand ("w")
    private String formatLikeCount(double count){
        // Example: 9999.7 is truncated to 9999, while 12345 becomes 1.2345 and is shown as 1.2w.
        if(count<10000) return String.valueOf(((int) count));
        else return decimalFormat.format(count/10000)+"w";
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        helper.setText(R.id.tv_video_title, item.getName());
        // The like count arrives as a string. A null or empty value leaves the count view as it
        // was, and a non-numeric value makes parseDouble throw NumberFormatException.
        if (item.getLike() != null && !item.getLike().equals("")) {
            helper.setText(R.id.tv_video_sales, formatLikeCount(Double.parseDouble(item.getLike()))+" 赞");
        }
        ImageView iv = (ImageView)helper.getView(R.id.iv_comm);
        ActiveViewHelper.setBackgroundRoundCorner(iv,10f);
        // Using the application context ties the image request to the app rather than to this
        // list's screen.
        Glide.with(BaseApplication.getContext()).load(item.getImage()).apply(placeholderOptions).transition(imageOptions).into(iv);
    }
}
