/*
 * Binds each entry of a store service category to an item_store_service cell: its title goes into
 * item_title, and Glide loads its picture into item_service_img. The request options and
 * cross-fade factory are built once per adapter and shared by all cells.
 */
package com.meizu.mcare.ui.home.store.detail;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.StoreDetail;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class ServiceCatAdapter extends BaseQuickAdapter<StoreDetail.ServiceCatBean.ValueBean, BaseViewHolder> {

    /**
     * One default store picture serves both while loading and when loading fails. centerCrop fills
     * the cell, and DiskCacheStrategy.ALL caches both the source and the transformed image on
     * disk.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.default_pic_store_240)
            .error(R.drawable.default_pic_store_240)
            .centerCrop()
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    /**
     * A 300 ms fade; with cross-fade enabled the placeholder fades out while the loaded picture
     * fades in.
     */
    DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    public ServiceCatAdapter(@Nullable List<StoreDetail.ServiceCatBean.ValueBean> data) {
        super(R.layout.item_store_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDetail.ServiceCatBean.ValueBean item) {
        helper.setText(R.id.item_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.item_service_img);
        Glide.with(BaseApplication.a())
                .load(item.getPic())
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(transitionOptions))
                .into(imageView);
    }

}
