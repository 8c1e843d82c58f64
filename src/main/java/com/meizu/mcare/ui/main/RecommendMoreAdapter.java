package com.meizu.mcare.ui.main;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.base.BaseApplication;

import com.bumptech.glide.load.engine.h_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.RecommendMore;

import java.util.List;

import l0.b_2;

import s0.d_2;

import u0.a_2;

import x.c;

/**
 * 更多推荐服务列表 adapter
 */
public class RecommendMoreAdapter extends BaseQuickAdapter<RecommendMore.ValueBean, BaseViewHolder> {

    /**
     * Built once per adapter and shared by every row's icon load.
     */
    d_2 requestOptions = new d_2().V(R.drawable.default_image)
            .j(R.drawable.default_image).h().f(h_2.a);
    a_2 transitionOptions = new a_2.a_3(300).b(true).a();

    public RecommendMoreAdapter(@Nullable List<RecommendMore.ValueBean> data) {
        super(R.layout.layout_recommend_more_item, data);
    }

    /**
     * Runs on every bind. A recycled row gets its title reset and a new icon load for the same
     * ImageView.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecommendMore.ValueBean item) {
        helper.l(R.id.tv_title, item.getName());
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        c.r(BaseApplication.a())
                .p(item.getIcon())
                .a(requestOptions)
                .l(b_2.h(transitionOptions))
                .g(ivIcon);
    }
}
