package com.meizu.mcare.ui.home.store.detail;

import android.widget.ImageView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.StoreDetail;

import crossfade.CrossFadeFactory;

import imageloader.ImageLoader;

import imageoptions.ImageOptions;

import imagetransition.ImageTransition;

/**
 * Adapter for the service ad pictures; each row only binds the item's picture into item_img.
 */
public class ServiceAdAdapter extends BaseQuickAdapter<StoreDetail.ServiceAdBean, BaseViewHolder> {

    ImageOptions requestOptions;
    CrossFadeFactory transitionOptions;

    @Override
    protected void convert(BaseViewHolder helper, StoreDetail.ServiceAdBean item) {
        ImageView imageView = helper.getView(R.id.item_img);

        // The load uses the adapter-level options and cross-fade fields, so every row shares the
        // same settings.
        ImageLoader.with(BaseApplication.a())
                .load(item.getPic())
                .apply(requestOptions)
                .transition(ImageTransition.withCrossFade(transitionOptions))
                .into(imageView);
    }

    protected ServiceAdAdapter() {
        super(0);
    }

}
