/*
 * List adapter for MobileCat rows in select_mobile_list_items that starts with no data and shows
 * each model's name.
 */
package com.meizu.mcare.ui.home.repair.materials;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.MobileCat;

public class SelectMobileAdapter extends BaseQuickAdapter<MobileCat,BaseViewHolder> {
    public SelectMobileAdapter() {
        // No data is passed in, so rows appear only after a list is supplied later.
        super(R.layout.select_mobile_list_items, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileCat item) {
        helper.l(R.id.select_mobile_list_item_name_tv,item.getName());
    }
}
