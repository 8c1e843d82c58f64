/*
 * Binds each SelfHot entry to an item_self_hot row, setting only the name view. Clicks on a row
 * are handled by the activity that owns the adapter, through BaseQuickAdapter's item click
 * listener.
 */
package com.meizu.mcare.ui.home.selfhelp;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.SelfHot;

import java.util.List;

public class SelfHelpHotAdapter extends BaseQuickAdapter<SelfHot, BaseViewHolder> {
    public SelfHelpHotAdapter(Activity activity, @Nullable List<SelfHot> data) {
        super(R.layout.item_self_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfHot item) {
        helper.setText(R.id.name, item.getName());
    }
}
