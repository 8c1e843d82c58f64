/*
 * Shows each search hit as a title-and-category row of the FAQ category layout.
 */
package com.meizu.feedbacksdk.help.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.help.entity.HelpSearchInfo;

import java.util.List;

/**
 * The community questions a search found: the question and its category.
 */
public class HelpSearchAdapter extends QuickAdapter2<HelpSearchInfo> {

    public HelpSearchAdapter(Context context, List<HelpSearchInfo> data) {
        super(context, R.layout.list_item_faq_category, data);
    }

    @Override
    protected void convert(ViewFinder holder, HelpSearchInfo item) {
        // Title and category name come straight from the hit; this adapter sets no click handling.
        holder.setText(R.id.faq_title, item.getTitle());
        holder.setText(R.id.faq_category, item.getCategoryName());
    }
}
