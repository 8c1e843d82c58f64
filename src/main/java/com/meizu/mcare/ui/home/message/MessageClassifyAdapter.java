package com.meizu.mcare.ui.home.message;

import android.widget.ImageView;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Classify;

import java.util.List;

import l0.b_2;

import s0.d_2;

import x.c;

/**
 * One grid cell per category, showing its name and background image.
 */
public class MessageClassifyAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {

    public d_2 imageOptions = new d_2().V(R.drawable.ic_message_click).j(R.drawable.ic_message_click);
    private b_2 cornerTransform = new b_2().e();

    public MessageClassifyAdapter(List<Classify> data) {
        super(R.layout.classify_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify item) {
        helper.l(R.id.contentTv, item.getName());
        ImageView iconIv = (ImageView) helper.h(R.id.classifyIv);
        // The rounded-corner background of 10 is applied before the image request starts.
        ActiveViewHelper.setBackgroundRoundCorner(iconIv, 10);
        c.r(BaseApplication.getContext()).p(item.getBg()).a(imageOptions).l(cornerTransform).g(iconIv);
    }
}
