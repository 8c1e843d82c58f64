/*
 * Binds each draft to a row of the layout passed in, filling the title, content and time views.
 */
package com.meizu.feedbacksdk.feedback.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.fck.DraftInfo;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.utils.Utils;

import java.util.List;

/**
 * A draft row: its label, its text and when it was last kept.
 */
public class DraftBoxAdapter extends QuickAdapter2<DraftInfo> {

    public DraftBoxAdapter(Context context, int layoutId, List<DraftInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewFinder holder, DraftInfo item) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        // The update time is parsed as a decimal long before formatting; a null or non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        holder.setText(R.id.tv_time, Utils.formatToDateTime(Long.parseLong(item.getDraftUpdateTime())));
    }
}
