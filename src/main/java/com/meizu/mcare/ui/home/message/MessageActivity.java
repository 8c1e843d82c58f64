/*
 * Shows a paged list of messages for one category given by CLASSIFY_ID and CLASSIFY_TITLE.
 * onInitReady sets up the list and requests the first page, and each page goes through the model's
 * loadMessages. A single reused observer passes each result and its refresh mode to showMessages
 * or onLoadError. Scrolling to the end asks for the next page after a short delay, and a tapped
 * message opens through ActivityNavigator with the From extra as its source.
 */
package com.meizu.mcare.ui.home.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.ui.base.PagingActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.widget.ViewConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AnalyticsUtils;
import app.util.RefreshMode;

public class MessageActivity extends PagingActivity<List<Message>> implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private MessageAdapter adapter;

    private MessageModel model;
    /**
     * Stays -1 when no category is given, and is passed unchanged to loadMessages.
     */
    private int classifyId = -1;

    private OnLiveObserver<List<Message>> observer;

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
    }

    @Override
    public String getToolBarTitle() {
        // A null intent gives an empty title, while a missing extra gives null.
        return getIntent() != null ? getIntent().getStringExtra("CLASSIFY_TITLE") : "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new MessageAdapter(null);
            adapter.U();
            adapter.c0(this, recyclerView);
            adapter.Z(new ViewConfig());
            adapter.X(true);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Message item = (Message) MessageActivity.this.adapter.t().get(position);
                    ActivityNavigator.openMessage(getActivity(), item, mFrom);
                }
            });
        }

        // Runs on every call, not only the first, so the list is reattached to the same adapter.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        classifyId = getIntent().getIntExtra("CLASSIFY_ID", -1);
        recyclerView = (RecyclerView) getDataBinding().getRoot().findViewById(R.id.recyclerview);
        recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        initAdapter();
        // mFrom is read only after this first request is issued; showMessages uses it as the
        // analytics location.
        loadData(RefreshMode.New);

        if (getIntent() != null) {
            mFrom = getIntent().getStringExtra("From");
        }
    }

    @Override
    protected void loadData(RefreshMode mRfMode) {
        super.loadData(mRfMode);
        if (model == null) {
            model = ViewModelProviders.of(this).get(MessageModel.class);
        }

        // One observer is kept, and later loads only change its loader mode, so the callbacks
        // report the mode of the latest request through getLoader().
        if (observer == null) {
            observer = new OnLiveObserver<List<Message>>(mRfMode) {
                @Override
                public void onError(int code, String error) {
                    onLoadError(getLoader(), error);
                }

                @Override
                public void onSuccess(List<Message> list) {
                    showMessages(getLoader(), list);
                }
            };
        } else {
            observer.setLoader(mRfMode);
        }

        model.loadMessages(false, page, pageSize, classifyId).observe(this, observer);
    }

    protected void showMessages(RefreshMode mRfMode, List<Message> list) {
        super.onLoadSuccess(mRfMode, list);
        // Only an empty first page shows the empty screen; an empty More page falls through and
        // ends paging.
        if (mRfMode == RefreshMode.New && (list == null || list.size() == 0)) {
            showError("没有广播消息", "assets://ic_empty_pay.pag");
        } else {
            if (list == null) {
                list = new ArrayList<>();
            }
            // Each shown message logs one exposure event with its id, its category and the source.
            for (Message msg : list){
                HashMap<String, String> params = new HashMap<>();
                params.put("content_id",msg.getMid());
                params.put("content_sort",msg.getCate());
                params.put("location",mFrom);
                AnalyticsUtils.recordEvent("exposure_information", params);
            }
            hasMore = true;
            showContent();

            // A short page is taken as the last page: with a pageSize of 20, 7 messages take the
            // X(false) branch, while a full page of 20 calls O() instead.
            if (list.size() < pageSize) {
                needsRefresh = false;
                adapter.X(false);
            } else {
                adapter.O();
            }

            adapter.f(list);
        }
    }

    @Override
    protected boolean hasData() {
        return hasMore;
    }

    @Override
    public void onLoadMoreRequested() {
        // Delays the More request by 500 ms through the activity's handler.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(RefreshMode.More);
            }
        }, 500);
    }
}
