/*
 * Binds each suggested FAQ to a list_item_faq row that holds only its question.
 */
package com.meizu.feedbacksdk.feedback.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;

import java.util.List;

/**
 * Suggested FAQs: one question a row.
 */
public class FaqRecommendAdapter extends QuickAdapter2<FaqListInfo> {

    public FaqRecommendAdapter(Context context, List<FaqListInfo> data) {
        super(context, R.layout.list_item_faq, data);
    }

    @Override
    protected void convert(ViewFinder holder, FaqListInfo item) {
        // The category name is left out even though FaqListInfo carries one; only faq_title is
        // filled.
        holder.setText(R.id.faq_title, item.getTitle());
    }
}
