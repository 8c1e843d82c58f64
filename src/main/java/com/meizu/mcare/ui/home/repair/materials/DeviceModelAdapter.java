/*
 * Binds each MobileCat to one row of device_model_items_layout showing its name. MaterialsActivity
 * shows it in the search suggestion popup and creates it with a null list.
 */
package com.meizu.mcare.ui.home.repair.materials;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.MobileCat;

import java.util.List;

public class DeviceModelAdapter extends BaseQuickAdapter<MobileCat,BaseViewHolder> {
    /**
     * The list may be null, as it is when the activity creates this adapter before any models are
     * fetched.
     */
    public DeviceModelAdapter(@Nullable List<MobileCat> data) {
        super(R.layout.device_model_items_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileCat item) {
        helper.l(R.id.device_model_tv,item.getName());
    }
}
