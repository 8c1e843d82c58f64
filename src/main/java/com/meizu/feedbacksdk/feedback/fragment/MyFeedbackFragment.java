/*
 * Lists the signed-in user's feedback. onCreateView builds the list and its row binder and calls
 * refreshData. refreshData asks the API for the user's feedback with the account's access token
 * and, if the fragment is still added, replaces the rows and shows the empty view when there are
 * none. handleFckEvent clears the unread dot of a thread once it is read, and a tapped row opens
 * that thread's detail screen with its question id and category name.
 */
package com.meizu.feedbacksdk.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.activity.fck.FckDetailActivity;
import com.meizu.feedbacksdk.feedback.entity.home.MyFeedbackInfo;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.utils.Utils;

import java.util.List;

import flyme.support.v7.widget.MzRecyclerView;

/**
 * The signed-in user's feedback, newest first: category, text, date, and a dot on those with an
 * unread answer; a tap opens its thread.
 */
public class MyFeedbackFragment extends Fragment {
    private QuickAdapter2<MyFeedbackInfo> mAdapter;
    /**
     * Made visible only when a successful load leaves the list empty.
     */
    private View mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.base_recycler_view_container, container, false);
        RecyclerView list = root.findViewById(R.id.rv_base);
        mEmptyView = root.findViewById(R.id.ll_empty);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuickAdapter2<MyFeedbackInfo>(getContext(), R.layout.list_item_my_feedback) {
            @Override
            protected void convert(ViewFinder holder, MyFeedbackInfo item) {
                holder.setText(R.id.title, item.getCategoryName());
                holder.setText(R.id.tv_content, item.getContent());
                holder.setText(R.id.tv_time, Utils.formatSecondToDateTime(item.getCreateTime()));
                // The red dot shows only for dot value 1; handleFckEvent sets it to 0 to hide it.
                holder.setVisible(R.id.my_ask_red_dot, item.getDot() == 1);
            }
        };
        list.setAdapter(mAdapter);
        ((MzRecyclerView) list).setOnItemClickListener((MzRecyclerView.m) (parent, view, position, id) -> {
            // Click positions include header rows, so the header count is subtracted before
            // reading the item.
            MyFeedbackInfo item = mAdapter.getItem(position - mAdapter.getHeaderLayoutCount());
            FckDetailActivity.actionStart(getContext(), item.getQid(), item.getCategoryName(), 10002);
        });
        refreshData();
        return root;
    }

    /** Loads the list again, once the account's token is there. */
    public void refreshData() {
        // Before onCreateView there is no adapter, and without a token there is no account to ask
        // for, so nothing is requested.
        if (mAdapter == null || MzAccountAuthHelper.getAccessToken() == null) {
            return;
        }
        new DataNet().request(DataManager.getApi().getMyFeedback(MzAccountAuthHelper.getAccessToken(), 1),
                new ResponseCallback<BaseEntity<MyFeedbackInfo>>() {
                    @Override
                    public void onSubscribeSuccess(BaseEntity<MyFeedbackInfo> entity) {
                        // A response that arrives after the fragment has left its activity is
                        // dropped, so no view of a detached fragment is touched.
                        if (isAdded()) {
                            mAdapter.replaceAll(entity.getData());
                            mEmptyView.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /** The thread of the question was read: its dot goes. */
    public void handleFckEvent(int questionId) {
        // Reads mAdapter without a null check, so it must be called after onCreateView.
        List<MyFeedbackInfo> items = mAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getQid() == questionId && items.get(i).getDot() != 0) {
                items.get(i).setDot(0);
                // The header count is added back to get the adapter position; only rows whose dot
                // actually changes are redrawn.
                mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
            }
        }
    }
}
