/*
 * Binds each FAQ to a list_item_faq_category row, with the question in faq_title and its category
 * name in faq_category.
 */
package com.meizu.feedbacksdk.feedback.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;

import java.util.List;

/**
 * FAQs of a list: the question, and the category it belongs to.
 */
public class FaqListAdapter extends QuickAdapter2<FaqListInfo> {

    public FaqListAdapter(Context context, List<FaqListInfo> data) {
        // Uses the same row layout as the search results, so both lists show question and category
        // alike.
        super(context, R.layout.list_item_faq_category, data);
    }

    @Override
    protected void convert(ViewFinder holder, FaqListInfo item) {
        holder.setText(R.id.faq_title, item.getTitle());
        holder.setText(R.id.faq_category, item.getCategoryName());
    }
}
