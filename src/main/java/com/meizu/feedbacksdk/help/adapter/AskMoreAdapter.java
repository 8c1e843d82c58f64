package com.meizu.feedbacksdk.help.adapter;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.help.entity.AskMoreInfo;
import com.meizu.feedbacksdk.help.presenter.AskMorePresenter;

import java.util.List;

/**
 * An answer's thread: one message a row.
 */
public class AskMoreAdapter extends QuickAdapter2<AskMoreInfo> {

    public AskMoreAdapter(List<AskMoreInfo> data, AskMorePresenter presenter) {
        super(presenter.getActivity(), R.layout.list_item_answer, data);
    }

    @Override
    protected void convert(ViewFinder holder, AskMoreInfo item) {
        holder.setText(R.id.answer_content, item.getContent());
    }
}
