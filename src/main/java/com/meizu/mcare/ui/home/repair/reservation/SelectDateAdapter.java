/*
 * Adapter that shows each SelectDayAndTime's ymd text in the date_selected view of the
 * select_date_list_item row, starting with no data.
 */
package com.meizu.mcare.ui.home.repair.reservation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.SelectDayAndTime;

public class SelectDateAdapter extends BaseQuickAdapter<SelectDayAndTime, BaseViewHolder> {

    public SelectDateAdapter() {
        super(R.layout.select_date_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDayAndTime item) {
        helper.setText(R.id.date_selected, item.getYmd());
    }
}
