/*
 * Shows the FAQ list of one question type in a load-more list. onCreateView builds the list and
 * its adapter, shows the loading status and calls loadData right away; loadData requests the list
 * for the tab's question_type argument. A success resets the loading status and replaces the
 * adapter's items. A failure switches the loading status view to an error state, and a tapped row
 * opens that FAQ's detail screen.
 */
package com.meizu.feedbacksdk.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.adapter.FaqListAdapter;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.fragment.BaseFragment;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.framework.widget.LoaderRecyclerView;
import com.meizu.feedbacksdk.utils.help.ActivityHelper;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.ArrayList;

/**
 * One tab of the hot FAQs: those of the question type its tab names (argument question_type).
 */
public class HotListFragment extends BaseFragment {
    private FaqListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createContentView(inflater, container, R.layout.base_load_more_recycler_view_container);
        LoaderRecyclerView list = root.findViewById(R.id.lrv_base);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FaqListAdapter(getContext(), new ArrayList<FaqListInfo>());
        list.setAdapter(adapter);
        // Click positions count header rows, so the header count is subtracted to index the data:
        // with one header, position 3 is item 2.
        list.setOnItemClickListener((MzRecyclerView.OnItemClickListener) (parent, view, position, id) ->
                ActivityHelper.startDetailActivity(getActivity(), adapter.getItem(position - adapter.getHeaderLayoutCount())));
        showLoadingStatus();
        loadData();
        return root;
    }

    @Override
    protected void loadData() {
        // Missing arguments give type 0, the same value getInt returns for a missing key.
        int type = getArguments() == null ? 0 : getArguments().getInt("question_type");
        new DataNet().request(DataManager.getApi().getFaqList(0, type, 1), new ResponseCallback<BaseEntity<FaqListInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<FaqListInfo> entity) {
                resetLoadingStatus();
                adapter.replaceAll(entity.getData());
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (getLoadingStatusView() != null) {
                    // Code -1 shows status 1 and any other code shows status 3; the null check
                    // covers a status view that is not there.
                    getLoadingStatusView().setStatus(code == -1 ? 1 : 3);
                }
            }
        });
    }
}
