package com.meizu.feedbacksdk.help.fragment;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.help.entity.mine.MyAnswerInfo;
import com.meizu.feedbacksdk.help.presenter.MyAnswerPresenter;

/**
 * The "my answers" tab: the questions the user answered.
 */
public class MyAnswerFragment extends MyAskFragment {

    @Override
    protected ListPresenter createPresenter() {
        return new MyAnswerPresenter(getActivity(), this, getArguments());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.list_item_myanswer;
    }

    @Override
    protected void bind(ViewFinder holder, DataSupportBase item) {
        holder.setText(R.id.tv_myanswer_title, ((MyAnswerInfo) item).getTitle());
        holder.setText(R.id.tv_myanswer_content, ((MyAnswerInfo) item).getContent());
    }
}
