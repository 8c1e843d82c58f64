/*
 * Adapter for claimable coupons using the layout_common_coupons item layout. Its p method passes
 * each coupon's price, name, a "start - expire" date string and tips to the holder under their
 * view ids, together with a fixed caption for the button.
 */
package com.meizu.mcare.ui.coupons;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Coupons;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<Coupons, BaseViewHolder> {
    public CouponsAdapter(@Nullable List<Coupons> data) {
        super(R.layout.layout_common_coupons, data);
    }

    @Override
    protected void p(BaseViewHolder helper, Coupons item) {
        helper.l(R.id.price, item.getPrice()).l(R.id.title, item.getName()).l(R.id.date
                , item.getStart_time() + " - " + item.getExpire_time())
                .l(R.id.desp, item.getTips()).l(R.id.btn, "领取");

        helper.c(R.id.btn);
    }

}
