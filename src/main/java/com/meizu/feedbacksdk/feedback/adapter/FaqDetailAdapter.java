/*
 * Binds each related question to a list_item_faq row, filling only its title view.
 */
package com.meizu.feedbacksdk.feedback.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqTitleInfo;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;

import java.util.List;

/**
 * The questions related to an FAQ, under its answer.
 */
public class FaqDetailAdapter extends QuickAdapter<FaqTitleInfo> {

    public FaqDetailAdapter(Context context, List<FaqTitleInfo> data) {
        // Uses QuickAdapter with a ThumbBinder holder, where the other FAQ adapters use
        // QuickAdapter2 and ViewFinder.
        super(context, R.layout.list_item_faq, data);
    }

    @Override
    protected void convert(ThumbBinder holder, FaqTitleInfo item) {
        holder.setText(R.id.faq_title, item.getTitle());
    }
}
