/*
 * Binds each keyword search result SelfSearch to the search result row, handing the holder its
 * title for the searchText view. The activity supplies the list and handles clicks.
 */
package com.meizu.mcare.ui.home.selfhelp.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.SelfSearch;

import java.util.List;

public class SelfHelpSearchAdapter extends BaseQuickAdapter<SelfSearch, BaseViewHolder> {
    public SelfHelpSearchAdapter( @Nullable List<SelfSearch> data) {
        super(R.layout.mc_selfhelp_item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfSearch item) {
        holder.l(R.id.searchText, item.getTitle());
    }
}
