package com.meizu.feedbacksdk.help.adapter;

import android.content.Context;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.help.entity.AnswerInfo;
import com.meizu.feedbacksdk.help.presenter.HelpDetailPresenter;

import java.util.List;

/**
 * A question's answers: who answered and what. A praise given on an answer's thread marks the
 * list to be drawn again when the page comes back.
 */
public class HelpDetailAdapter extends QuickAdapter<DataSupportBase> {
    private boolean praiseChanged;

    public HelpDetailAdapter(Context context, List<DataSupportBase> data, HelpDetailPresenter presenter) {
        super(context, R.layout.list_item_answer, data);
    }

    public boolean isPraiseChanged() {
        return praiseChanged;
    }

    public void setPraiseChanged(boolean praiseChanged) {
        this.praiseChanged = praiseChanged;
    }

    @Override
    protected void convert(ThumbBinder holder, DataSupportBase item) {
        if (item instanceof AnswerInfo) {
            holder.setText(R.id.answer_author, ((AnswerInfo) item).getAuthorName());
            holder.setText(R.id.answer_content, ((AnswerInfo) item).getContent());
        }
    }
}
