/*
 * Fills each message row with its texts and a picture. Glide loads the picture through the
 * application context, with a cross-fade and a placeholder.
 */
package com.meizu.mcare.ui.home.message;

import android.widget.ImageView;

import cn.talmeno.library.common.base.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Message;

import java.util.List;

/**
 * One row per news message, with its title, summary and picture; the same row that
 * MessageMainFragment shows for the latest messages.
 */
public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Placeholder and error use the same image, so a failed load looks like one still loading.
     */
    private final RequestOptions imageOptions = new RequestOptions().placeholder(R.mipmap.message_loading)
            .error(R.mipmap.message_loading);
    private final DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade();

    public MessageAdapter(List<Message> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.l(R.id.message_title, item.getTitle());
        helper.l(R.id.message_content, item.getContent());
        ImageView imageView = helper.h(R.id.image);
        // Rounds the image view's corners with a 10-unit radius before the picture is loaded into
        // it.
        ActiveViewHelper.setBackgroundRoundCorner(imageView, 10f);
        Glide.with(BaseApplication.getContext()).load(item.getImage()).apply(imageOptions)
                .transition(transitionOptions).into(imageView);
    }
}
