/*
 * Binds video category entries into list rows. Each row shows the category name and a background
 * image loaded with Glide. The image gets rounded corners, a placeholder while loading and on
 * failure, and a cross-fade when it arrives. The list is handed to the base adapter at
 * construction.
 */
package com.meizu.mcare.ui.home.video;

import android.widget.ImageView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Classify;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class VideoClassifyAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {


    /**
     * The same placeholder drawable is used for both the loading state and the error state.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.mcare_ic_placeholder_7)
            .error(R.drawable.mcare_ic_placeholder_7);

    private DrawableTransitionOptions transformOptions = new DrawableTransitionOptions()
            .crossFade();

    public VideoClassifyAdapter(List<Classify> list) {
        super(R.layout.home_video_classify_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify item) {
        helper.setText(R.id.card_key_text,item.getName());
        ImageView imageView=helper.getView(R.id.img_bg);
        ActiveViewHelper.setBackgroundRoundCorner(imageView, 10f);
        // Loads are tied to the application context, so they are not cancelled along with the
        // hosting screen's lifecycle.
        Glide
                .with(BaseApplication.getInstance())
                .load(item.getBg())
                .apply(requestOptions)
                .transition(transformOptions)
                .into(imageView);
    }

}
