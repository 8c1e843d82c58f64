/*
 * Binds each Gathers item into item_gathers: the title, a block of prices or counts chosen by
 * gatherType, and a preview image. The image is clipped so only its top corners are round.
 * setRoundCorner installs the outline that does this clipping on the icon for every bind.
 */
package com.meizu.mcare.ui.main;

import android.graphics.Outline;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Gathers;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.Glide;

public class GathersAdapter extends BaseQuickAdapter<Gathers, BaseViewHolder> {

    DrawableTransitionOptions glideOptions = new DrawableTransitionOptions().crossFade();

    /**
     * The constructor always replaces this value with R.dimen.widget_corner_radius_small converted
     * to pixels.
     */
    private float cornerRadius = 10f;

    public GathersAdapter() {
        super(R.layout.item_gathers);
        final int dimensionPixelSize = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_corner_radius_small);
        cornerRadius = dimensionPixelSize;
    }

    @Override
    protected void p(BaseViewHolder holder, Gathers gathers) {

        holder.l(R.id.tvTitle, gathers.getAdapterTitle());
        // Both count rows are hidden first, so a recycled holder does not keep rows from a
        // different type; each branch below then turns on only its own.
        holder.j(R.id.ll_read_num, false);
        holder.j(R.id.ll_like_num, false);
        if (gathers.getGatherType() == 1) {
            //商品 展示价格信息
            holder.j(R.id.ll_read_num, true);
            holder.l(R.id.tvPrice, "¥" + gathers.getMinPrice());
            double price = gathers.getDiscountPrice();
            // An old price of zero or less is hidden, and a positive one is shown struck through.
            // The strike flag is only ever added and stays on reused holders, but the text shows
            // only when the price is positive.
            if (price <= 0) {
                holder.j(R.id.tvOldPrice, false);
                holder.l(R.id.tvOldPrice, "¥" + price);
            } else {
                holder.j(R.id.tvOldPrice, true);
                holder.l(R.id.tvOldPrice, "¥" + price);
                ((TextView) holder.h(R.id.tvOldPrice)).getPaint().setFlags(((TextView) holder.h(R.id.tvOldPrice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            holder.l(R.id.tvPrice, "¥" + gathers.getMinPrice());

        } else if (gathers.getGatherType() == 2) {
            //资讯 展示阅读量
            holder.j(R.id.ll_like_num, true);
            holder.j(R.id.tv_read_num, true);
            holder.l(R.id.tv_like_num, String.valueOf(gathers.getLike())).l(R.id.tv_read_num, String.valueOf(gathers.getVisits()));
            holder.h(R.id.tv_like_num).setContentDescription("点赞数量" + gathers.getLike());
            holder.h(R.id.tv_read_num).setContentDescription("阅读数量" + gathers.getVisits());
        } else if (gathers.getGatherType() == 3) {
            //视频 展示点赞量
            holder.j(R.id.ll_like_num, true);
            holder.j(R.id.tv_read_num, false);
            holder.l(R.id.tv_like_num, String.valueOf(gathers.getLike()));
        }
        ImageView imageView = (ImageView) holder.h(R.id.ivIcon);
        setRoundCorner(imageView,cornerRadius);
        Glide.with(BaseApplication.getInstance())
            .load(gathers.getListPreview())
            .transition(glideOptions)
            .into(imageView);

    }


    public void setRoundCorner(View view, float radius) {

        if (view != null) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    final int w = view.getWidth();
                    final int h = view.getHeight();
                    float mRadius = radius;
                    // The rectangle reaches radius pixels below the view, so the bottom rounded
                    // corners fall outside it and only the top corners are clipped round. With
                    // radius 8 and height 100, the rectangle spans 0 to 108.
                    outline.setRoundRect(0, 0, w, (int) (h + mRadius), mRadius);
                }
            });
            view.setClipToOutline(true);
        }
    }

}
