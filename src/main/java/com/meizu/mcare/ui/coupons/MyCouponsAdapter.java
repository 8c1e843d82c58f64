/*
 * Adapter for the user's coupons with a layout chosen by the caller. Its p method passes each
 * coupon's price, name, a "start - expire" date string and tips under their view ids, and passes a
 * button caption only when status is 0.
 */
package com.meizu.mcare.ui.coupons;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Coupons;

import java.util.List;

public class MyCouponsAdapter extends BaseQuickAdapter<Coupons, BaseViewHolder> {
    private int status;

    public MyCouponsAdapter(int status, int layoutResId, @Nullable List<Coupons> data) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void p(BaseViewHolder helper, Coupons item) {

        helper.l(R.id.price, item.getPrice()).l(R.id.title, item.getName()).l(R.id.date
                , item.getStart_time() + " - " + item.getExpire_time())
                .l(R.id.desp, item.getTips());


        // status is fixed at construction, so every row of one adapter takes the same branch.
        if (this.status == 0) {
            helper.l(R.id.btn, "去使用");
        }
        helper.c(R.id.btn);
    }

}
