/*
 * Binds each Materials item to one row of activity_materials_list_items, showing its repair name
 * and its price formatted through the rmb string resource. MaterialsActivity builds it with the
 * fetched parts list and adds a footer for the notice.
 */
package com.meizu.mcare.ui.home.repair.materials;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Materials;

import java.util.List;

public class MaterialsAdapter extends BaseQuickAdapter<Materials,BaseViewHolder> {
    public MaterialsAdapter(@Nullable List<Materials> data) {
        super(R.layout.activity_materials_list_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        // The price goes through String.format with the rmb resource as the pattern, so that
        // resource decides the currency symbol and layout.
        helper.l(R.id.activity_materials_list_item_name_tv,item.getRepair_name())
                .l(R.id.activity_materials_list_item_money_tv,String.format(BaseApplication.a().getString(R.string.rmb),item.getPrice()));
    }
}
