/*
 * Binds each Address to one item_address row, showing name, phone and full address, and registers
 * the edit and delete views so the activity's child-click listener receives their taps.
 */
package com.meizu.mcare.ui.me.address;

import android.util.TypedValue;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Address;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    private int itemBackgroundRes = -1;

    public AddressAdapter(List<Address> data) {
        super(R.layout.item_address, data);
        // Initialize the selected background.
        TypedValue value = new TypedValue();
        BaseApplication.a().getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground, value, true);
        itemBackgroundRes = value.resourceId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.l(R.id.name, item.getName())
                .l(R.id.tel, item.getPhone())
                .l(R.id.detail, item.getFullAddress());
        // Mark the default address
        if (item.getIsDefault() == 1) {
            helper.n(R.id.default_address, true);
        } else {
            helper.j(R.id.default_address, false);
        }
        helper.c(R.id.edit);
        helper.c(R.id.delete);
    }

}
