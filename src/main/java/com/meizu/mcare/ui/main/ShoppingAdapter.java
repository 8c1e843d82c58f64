package com.meizu.mcare.ui.main;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.HomeShopping;

import l0.b_2;

import s0.d_2;

import x.c;

/**
 * Binds HomeShopping.Commodity rows to item_shopping. The image options and transform are built
 * once in the constructor and reused for every row.
 */
public class ShoppingAdapter extends BaseQuickAdapter<HomeShopping.Commodity, BaseViewHolder> {
    d_2 imageOptions;
    b_2 imageTransform;

    public ShoppingAdapter() {
        super(R.layout.item_shopping);
        imageOptions = new d_2()
                .V(R.drawable.bn_def_buyphone)
                .j(R.drawable.bn_def_buyphone);
        imageTransform = new b_2().e();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopping.Commodity item) {
        helper.setText(R.id.main_shopping_item_title, item.getpName());
        helper.setText(R.id.main_shopping_item_new_price, item.getMinPrice());
        // A positive value is shown as a struck-through old price. The text is plain double
        // concatenation, so 129 renders as "¥129.0".
        double discountPrice = item.getDiscountPrice();
        if (discountPrice <= 0) {
            helper.j(R.id.main_shopping_item_old_price, false);
            helper.setText(R.id.main_shopping_item_old_price, "¥" + discountPrice);
        } else {
            helper.j(R.id.main_shopping_item_old_price, true);
            helper.setText(R.id.main_shopping_item_old_price, "¥" + discountPrice);
            TextView textView = helper.getView(R.id.main_shopping_item_old_price);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        ImageView imageView = helper.getView(R.id.main_shopping_item_img);
        // Rounds the image corners with a 10f radius before the image is loaded into the view.
        ActiveViewHelper.setBackgroundRoundCorner(imageView, 10f);
        c.r(BaseApplication.a()).p(item.getPreview()).a(imageOptions).l(imageTransform).g(imageView);
    }
}
