/*
 * Binds each VCode to one vcode_list_item row: the code text, a status label chosen from the
 * status value, and colours for both. Status 0 is the only value given the vcode_available code
 * colour and the black status colour, matching the activity, which accepts only status 0.
 */
package com.meizu.mcare.ui.home.repair.vcode;

import android.graphics.Color;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.VCode;

import java.util.List;

public class SelectVCodeAdapter extends BaseQuickAdapter<VCode, BaseViewHolder> {

    /**
     * The list may be null; it is handed unchanged to BaseQuickAdapter along with the row layout.
     */
    public SelectVCodeAdapter(@Nullable List<VCode> data) {
        super(R.layout.vcode_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VCode item) {
        //code
        holder.l(R.id.vcode_item_name, item.getCode());
        //select button
        holder.n(R.id.order_select, false);
        holder.c(R.id.order_select);

        // Statuses 1 to 4 differ only in their label and share the vcode_unavailable colour. A
        // value outside 0 to 4 matches no case, so no label or code colour is passed for it.
        switch (item.getStatus()) {
            case 0:
                holder.l(R.id.vcode_list_status, "未使用");
                holder.m(R.id.vcode_item_name, BaseApplication.getInstance().getResources().getColor(R.color.vcode_available));
                //select button
                holder.n(R.id.order_select, true);
                break;
            case 1:
                holder.l(R.id.vcode_list_status, "已锁定");
                holder.m(R.id.vcode_item_name, BaseApplication.getInstance().getResources().getColor(R.color.vcode_unavailable));
                break;
            case 2:
                holder.l(R.id.vcode_list_status, "已使用");
                holder.m(R.id.vcode_item_name, BaseApplication.getInstance().getResources().getColor(R.color.vcode_unavailable));
                break;
            case 3:
                holder.l(R.id.vcode_list_status, "已作废");
                holder.m(R.id.vcode_item_name, BaseApplication.getInstance().getResources().getColor(R.color.vcode_unavailable));
                break;
            case 4:
                holder.l(R.id.vcode_list_status, "已失效");
                holder.m(R.id.vcode_item_name, BaseApplication.getInstance().getResources().getColor(R.color.vcode_unavailable));
                break;
        }

        // Runs for every status, including values the switch missed: 0 gets black and any other
        // value gets repair_not_match.
        if (item.getStatus() == 0) holder.m(R.id.vcode_list_status, Color.BLACK);
        else holder.m(R.id.vcode_list_status, BaseApplication.getInstance().getResources().getColor(R.color.repair_not_match));
    }
}
