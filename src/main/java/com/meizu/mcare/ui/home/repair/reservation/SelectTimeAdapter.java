/*
 * Adapter that shows each time bucket's time text in the same select_date_list_item row and
 * date_selected view as the date list, starting with no data.
 */
package com.meizu.mcare.ui.home.repair.reservation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.SelectDayAndTime;

public class SelectTimeAdapter extends BaseQuickAdapter<SelectDayAndTime.TimebucketsBean, BaseViewHolder> {

    public SelectTimeAdapter() {
        super(R.layout.select_date_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDayAndTime.TimebucketsBean item) {
        helper.setText(R.id.date_selected, item.getTime());
    }
}
