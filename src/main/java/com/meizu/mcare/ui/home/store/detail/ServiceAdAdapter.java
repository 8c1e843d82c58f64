/*
 * Binds each service ad entry to an item_service_ad row by loading its picture into the item_img
 * view with Glide. Every row reuses one set of request options and one cross-fade factory held by
 * the adapter.
 */
package com.meizu.mcare.ui.home.store.detail;

import android.widget.ImageView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.StoreDetail;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ServiceAdAdapter extends BaseQuickAdapter<StoreDetail.ServiceAdBean, BaseViewHolder> {

    /**
     * Sets no placeholder, error image or crop, so Glide's defaults apply to every ad image.
     */
    RequestOptions requestOptions = new RequestOptions();
    DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder().build();

    @Override
    protected void convert(BaseViewHolder helper, StoreDetail.ServiceAdBean item) {
        ImageView imageView = helper.getView(R.id.item_img);

        Glide.with(BaseApplication.a())
                .load(item.getPic())
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(transitionOptions))
                .into(imageView);
    }

    protected ServiceAdAdapter() {
        super(R.layout.item_service_ad);
    }

}
