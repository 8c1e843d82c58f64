/*
 * Binds DevicesSection entries to device rows and section headers. A device row shows name, SN,
 * version and image, and gets a current-device tag when its SN equals the session id read once in
 * the constructor. Sections flagged as error items take a separate branch around the rights button
 * instead.
 */
package com.meizu.mcare.ui.home.device;

import android.widget.ImageView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.DevicesSection;

import com.bumptech.glide.request.RequestOptions;

import app.main.UserManager;

import com.bumptech.glide.Glide;

public class SelectDeviceAdapter extends BaseSectionQuickAdapter<DevicesSection, BaseViewHolder> {

    RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.ic_device).error(R.drawable.ic_device);
    private String currentSn;

    public SelectDeviceAdapter() {
        // Passes the item layout and the header layout with no initial data; rows arrive later
        // from the activity.
        super(R.layout.device_item, R.layout.device_registed_head_item, null);

        // Read once, so a session change after construction does not re-tag existing rows.
        currentSn= UserManager.getInstance().getSessionId();
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicesSection item) {
        if (item.isShowErrorItem()) {
            helper.j(R.id.deviceContent, false);
            helper.n(R.id.empty_rights_item, true);
            helper.c(R.id.rightsBtn);
        } else {
            helper.l(R.id.nameTv, item.t.getName());
            helper.l(R.id.modelTv, "SN:" + item.t.getSn());
            helper.l(R.id.versionTv, item.t.getVersion());
            Glide.with(BaseApplication.getContext()).load(item.t.getImg()).apply(imageOptions).into((ImageView) helper.h(R.id.iconIv));
            helper.n(R.id.deviceContent, true);
            helper.j(R.id.empty_rights_item, false);
            // Both branches set the tag view, since recycled holders may carry state from an
            // earlier row.
            if(currentSn!=null&&currentSn.equals(item.t.getSn())) {
                helper.n(R.id.currentTag,true);
                helper.k(R.id.currentTag, R.string.current_device);
            }else {
                helper.j(R.id.currentTag,false);
            }

        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DevicesSection item) {
        // The header count fills the format string as text, e.g. a num of 3 becomes "3".
        helper.l(R.id.header, String.format(BaseApplication.getContext().getString(R.string.device_registed), "" + item.getNum()));
    }
}
