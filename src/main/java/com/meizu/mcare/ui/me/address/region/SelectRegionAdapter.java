/*
 * Binds each AddressInfo to an item_select_region row, showing only its name in the regionName
 * view.
 */
package com.meizu.mcare.ui.me.address.region;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.AddressInfo;

import java.util.List;

public class SelectRegionAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {

    /**
     * The list becomes the adapter's data, and click handlers read rows back from it by position.
     */
    public SelectRegionAdapter(List<AddressInfo> addresses) {
        super(R.layout.item_select_region, addresses);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        helper.setText(R.id.regionName, item.getName());
    }
}
