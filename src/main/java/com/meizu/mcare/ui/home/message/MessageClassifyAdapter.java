/*
 * Binds each message category to a cell showing its name and background image. The image view
 * first gets rounded corners with radius 10. Glide then loads getBg() with the message icon as
 * placeholder and error image, using a cross-fade.
 */
package com.meizu.mcare.ui.home.message;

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

public class MessageClassifyAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {

    /**
     * Shared by every cell's image load.
     */
    public RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.ic_message_click).error(R.drawable.ic_message_click);
    /**
     * One cross-fade transition is reused for every cell; it adds no corner shaping, since the
     * rounding comes from setBackgroundRoundCorner.
     */
    private DrawableTransitionOptions cornerTransform = new DrawableTransitionOptions().crossFade();

    public MessageClassifyAdapter(List<Classify> data) {
        super(R.layout.classify_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify item) {
        helper.l(R.id.contentTv, item.getName());
        ImageView iconIv = (ImageView) helper.h(R.id.classifyIv);
        ActiveViewHelper.setBackgroundRoundCorner(iconIv, 10);
        Glide.with(BaseApplication.getContext()).load(item.getBg()).apply(imageOptions).transition(cornerTransform).into(iconIv);
    }
}
