/*
 * Binds a topic's rows, which are typed only as DataSupportBase, to list_item_faq rows.
 */
package com.meizu.feedbacksdk.feedback.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

import java.util.List;

/**
 * A topic's FAQs.
 */
public class TopicPageAdapter extends QuickAdapter2<DataSupportBase> {

    public TopicPageAdapter(Context context, List<DataSupportBase> data) {
        super(context, R.layout.list_item_faq, data);
    }

    @Override
    protected void convert(ViewFinder holder, DataSupportBase item) {
        // Only FaqListInfo rows get a title; for any other kind of item this method leaves the
        // row's title untouched.
        if (item instanceof FaqListInfo) {
            holder.setText(R.id.faq_title, ((FaqListInfo) item).getTitle());
        }
    }
}
