package com.meizu.feedbacksdk.help.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.fragment.BaseFragment;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.widget.LoaderRecyclerView;
import com.meizu.feedbacksdk.help.entity.mine.MyAskInfo;
import com.meizu.feedbacksdk.help.presenter.mine.MyAskPresenter;
import com.meizu.feedbacksdk.utils.help.ActivityHelper;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.List;

/**
 * The "my asks" tab: the user's questions, page by page; one opens its page.
 */
public class MyAskFragment extends BaseFragment implements ListUiCallback {
    private QuickAdapter2<DataSupportBase> adapter;
    private ListPresenter presenter;
    private LoaderRecyclerView list;

    protected ListPresenter createPresenter() {
        return new MyAskPresenter(getActivity(), this, getArguments());
    }

    protected int getItemLayout() {
        return R.layout.list_item_myask;
    }

    protected void bind(ViewFinder holder, DataSupportBase item) {
        holder.setText(R.id.tv_myask_title, ((MyAskInfo) item).getTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createContentView(inflater, container, R.layout.base_load_more_recycler_view_container);
        list = root.findViewById(R.id.lrv_base);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuickAdapter2<DataSupportBase>(getContext(), getItemLayout()) {
            @Override
            protected void convert(ViewFinder holder, DataSupportBase item) {
                bind(holder, item);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((MzRecyclerView.OnItemClickListener) (parent, view, position, id) ->
                ActivityHelper.startDetailActivity(getActivity(), adapter.getItem(position - adapter.getHeaderLayoutCount())));
        presenter = createPresenter();
        setPresenter(presenter);
        presenter.initData();
        list.setLoadNotifyer(() -> presenter.loadData(presenter.getNextPage()));
        showLoadingStatus();
        loadData();
        return root;
    }

    @Override
    protected void loadData() {
        presenter.loadData(1);
    }

    @Override
    public void updateUI(List<DataSupportBase> items) {
        resetLoadingStatus();
        adapter.replaceAll(items);
        list.onItemsLoaded(presenter.getLoadMoreState());
    }

    @Override
    public void updateHeadUI(DataSupportBase head) {
    }

    @Override
    public void updateEmptyUI(int code) {
        resetLoadingStatus();
    }
}
