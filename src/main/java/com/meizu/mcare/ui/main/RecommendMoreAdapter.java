/*
 * Binds each recommended entry to a grid cell showing its name and icon; the icon loads through
 * Glide with a placeholder, center crop and a fade-in.
 */
package com.meizu.mcare.ui.main;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.base.BaseApplication;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.RecommendMore;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.Glide;

/**
 * 更多推荐服务列表 adapter
 */
public class RecommendMoreAdapter extends BaseQuickAdapter<RecommendMore.ValueBean, BaseViewHolder> {

    /**
     * Built once per adapter and shared by every row. The default image covers both loading and
     * failed loads, and ALL caches both the source and the transformed image on disk.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_image)
            .error(R.drawable.default_image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * Gives a 300 ms fade; enabling cross-fade also fades the placeholder out while the loaded
     * image fades in.
     */
    DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    public RecommendMoreAdapter(@Nullable List<RecommendMore.ValueBean> data) {
        super(R.layout.layout_recommend_more_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendMore.ValueBean item) {
        helper.l(R.id.tv_title, item.getName());
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        Glide.with(BaseApplication.a())
                .load(item.getIcon())
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(transitionOptions))
                .into(ivIcon);
    }
}
