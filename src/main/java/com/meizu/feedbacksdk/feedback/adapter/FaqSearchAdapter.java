/*
 * Binds each found FAQ title to a list_item_faq_category row, with its question and its category
 * name.
 */
package com.meizu.feedbacksdk.feedback.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqTitleInfo;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;

import java.util.List;

/**
 * The FAQ questions found by a title search.
 */
public class FaqSearchAdapter extends QuickAdapter2<FaqTitleInfo> {

    public FaqSearchAdapter(Context context, List<FaqTitleInfo> data) {
        // Shares its row layout with FaqListAdapter, but holds FaqTitleInfo items rather than
        // FaqListInfo.
        super(context, R.layout.list_item_faq_category, data);
    }

    @Override
    protected void convert(ViewFinder holder, FaqTitleInfo item) {
        holder.setText(R.id.faq_title, item.getTitle());
        holder.setText(R.id.faq_category, item.getCategoryName());
    }
}
