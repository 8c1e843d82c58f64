/*
 * Binds each search-history SelfSearch to the mc_selfhelp_item_keyword row. The holder is given
 * the entry's title for the title view and the close view id.
 */
package com.meizu.mcare.ui.home.selfhelp.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.SelfSearch;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SelfSearch, BaseViewHolder> {
    public SearchHistoryAdapter( @Nullable List<SelfSearch> data) {
        super(R.layout.mc_selfhelp_item_keyword, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfSearch item) {
        holder.l(R.id.title, item.getTitle());
        holder.c(R.id.close);
    }
}
