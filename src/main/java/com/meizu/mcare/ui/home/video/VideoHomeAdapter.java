/*
 * Binds videos into grid cards showing the name, the like count and a preview image. The image is
 * loaded with Glide through the application context, with rounded corners, one placeholder for
 * loading and errors, and a cross-fade on arrival.
 */
package com.meizu.mcare.ui.home.video;

import android.widget.ImageView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Video;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class VideoHomeAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {


    RequestOptions  requestOptions = new RequestOptions()
            .placeholder(R.drawable.mcare_ic_placeholder_7)
            .error(R.drawable.mcare_ic_placeholder_7);

    DrawableTransitionOptions transformOptions = new DrawableTransitionOptions()
            .crossFade();

    public VideoHomeAdapter() {
        super(R.layout.video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {

        helper.setText(R.id.card_key_text,item.getName());
        // The like text is shown as stored, without the ten-thousand formatting used on the player
        // screen, so a value updated there may read like "4.0".
        helper.setText(R.id.likeCountView,item.getLike());
        ImageView imageView=helper.getView(R.id.img_preview);
        ActiveViewHelper.setBackgroundRoundCorner(imageView, 10f);
        Glide
                .with(BaseApplication.getInstance())
                .load(item.getImage())
                .apply(requestOptions)
                .transition(transformOptions)
                .into(imageView);
        // The spoken label is "点赞数量 " (number of likes) followed by the same raw text.
        helper.getView(R.id.likeCountView).setContentDescription("点赞数量 "+item.getLike());
    }
}
