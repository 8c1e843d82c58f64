/*
 * Binds HomeShopping.Commodity items into item_shopping rows: title, minimum price, a "¥"-prefixed
 * discount price, and a preview image with rounded corners loaded by Glide. The placeholder/error
 * options and the crossfade transition are built once in the constructor and reused for every row.
 */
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

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class ShoppingAdapter extends BaseQuickAdapter<HomeShopping.Commodity, BaseViewHolder> {
    RequestOptions imageOptions;
    DrawableTransitionOptions imageTransform;

    public ShoppingAdapter() {
        super(R.layout.item_shopping);
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.bn_def_buyphone)
                .error(R.drawable.bn_def_buyphone);
        imageTransform = new DrawableTransitionOptions().crossFade();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopping.Commodity item) {
        helper.setText(R.id.main_shopping_item_title, item.getpName());
        helper.setText(R.id.main_shopping_item_new_price, item.getMinPrice());
        // The discount text is set in both branches, as "¥" plus the double, so 99.0 shows
        // "¥99.0". Only a positive value also gets the strike-through, which is ORed into the
        // paint's existing flags so the others are kept.
        double discountPrice = item.getDiscountPrice();
        if (discountPrice <= 0) {
            helper.j(R.id.main_shopping_item_old_price, false);
            helper.setText(R.id.main_shopping_item_old_price, "¥" + discountPrice);
        } else {
            helper.j(R.id.main_shopping_item_old_price, true);
            helper.setText(R.id.main_shopping_item_old_price, "¥" + discountPrice);
            TextView textView = helper.getView(R.id.main_shopping_item_old_price);
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        ImageView imageView = helper.getView(R.id.main_shopping_item_img);
        // The corner radius of 10f is applied to the view before the image load starts.
        ActiveViewHelper.setBackgroundRoundCorner(imageView, 10f);
        Glide.with(BaseApplication.a()).load(item.getPreview()).apply(imageOptions).transition(imageTransform).into(imageView);
    }
}
