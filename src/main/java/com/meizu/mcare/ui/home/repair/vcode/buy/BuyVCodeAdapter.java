/*
 * Binds each BuyVCode to an item_vcode row, filling the title, price and description views from
 * its name, price and remark. It registers the buy button as a child click, which the activity
 * receives through its OnItemChildClickListener.
 */
package com.meizu.mcare.ui.home.repair.vcode.buy;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.BuyVCode;

import java.util.List;

public class BuyVCodeAdapter extends BaseQuickAdapter<BuyVCode, BaseViewHolder> {
    public BuyVCodeAdapter(@Nullable List<BuyVCode> data) {
        super(R.layout.item_vcode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyVCode item) {
        helper.setText(R.id.title, item.getName())
                .setText(R.id.price, item.getPrice())
                .setText(R.id.desc, item.getRemark());
        helper.addOnClickListener(R.id.buy);
    }
}
