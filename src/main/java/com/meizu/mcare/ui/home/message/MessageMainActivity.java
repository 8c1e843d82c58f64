/*
 * Shows the message home: a grid of categories in a list header above a paged list of all
 * messages. The first screen comes from one loadMessageMerge call that fills both parts. Later
 * pages come from loadData with category -1, through a single reused observer as in the
 * per-category screen. Tapping a category opens its message list and logs a click event, and
 * tapping a message opens it with this page as the source.
 */
package com.meizu.mcare.ui.home.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Classify;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.bean.MessageMerge;
import com.meizu.mcare.ui.base.PagingActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.widget.ViewConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.util.AnalyticsUtils;
import app.util.RefreshMode;

public class MessageMainActivity extends PagingActivity<List<Message>> implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    /**
     * Lives inside the inflated message_header view, not in the activity layout.
     */
    private RecyclerView classifyRecyclerView;
    private MessageClassifyAdapter classifyAdapter;
    private MessageModel model;

    private OnLiveObserver<List<Message>> observer;

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.home_actions_more);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initMessageAdapter() {
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(null);
            messageAdapter.U();
            messageAdapter.c0(this, recyclerView);
            messageAdapter.Z(new ViewConfig());
            messageAdapter.X(true);
            // Inflated without a parent; the category RecyclerView is taken from it before the
            // view goes to i().
            View classifyHeader = LayoutInflater.from(getActivity()).inflate(R.layout.message_header, null);
            classifyRecyclerView = (RecyclerView) classifyHeader.findViewById(R.id.classifyRecyclerView);
            messageAdapter.i(classifyHeader);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Message item = (Message) MessageMainActivity.this.messageAdapter.t().get(position);
                    ActivityNavigator.openMessage(getActivity(), item, "【更多资讯】页");
                }
            });
        }
        // Reattached on each call, always to the same adapter.
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) getDataBinding().getRoot().findViewById(R.id.recyclerview);
        recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
        initMessageAdapter();
        // The first page comes from loadHomeData, not loadData; in this file loadData is called
        // only from onLoadMoreRequested.
        loadHomeData();
    }

    @Override
    protected void loadData(RefreshMode mRfMode) {
        super.loadData(mRfMode);
        if (model == null) {
            model = ViewModelProviders.of(this).get(MessageModel.class);
        }

        // Built on the first loadData call; later calls only change its loader, so the callbacks
        // see the latest refresh mode via getLoader().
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

        // Uses -1 as the category id, the same value MessageActivity uses when no CLASSIFY_ID is
        // given.
        model.loadMessages(false, page, pageSize, -1).observe(this, observer);
    }

    public void showClassifies(List<Classify> list) {
        // Built once, and the list from the first call is the one kept; later calls only reattach
        // the adapter.
        if (classifyAdapter == null) {
            classifyAdapter = new MessageClassifyAdapter(list);
            classifyAdapter.U();
            // Two columns, with rows laid out vertically.
            LinearLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            this.classifyRecyclerView.setLayoutManager(mLayoutManager);

            classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Classify item = (Classify) MessageMainActivity.this.classifyAdapter.t().get(position);
                    ActivityNavigator.openMessageClassify(getActivity(), item.getId(), item.getName(), "【更多资讯】页");

                    // Logs the click with this page as the source block and the category id as
                    // text.
                    HashMap<String,String> params = new HashMap<>();
                    params.put("source_block_name","【更多资讯】页");
                    params.put("column_name",item.getId()+"");
                    AnalyticsUtils.recordEvent("click_information_sort", params);
                }
            });
        }
        classifyRecyclerView.setAdapter(classifyAdapter);
    }

    protected void showMessages(RefreshMode mRfMode, List<Message> list) {
        super.onLoadSuccess(mRfMode, list);
        // Null becomes an empty list first, so on a New load it reaches the retry screen and on a
        // More load it ends paging.
        if (list == null) {
            list = Collections.emptyList();
        }
        // Unlike MessageActivity, an empty first page here shows an error with a retry option.
        if (mRfMode == RefreshMode.New && (list == null || list.size() == 0)) {
            showErrorWithRetry("没有广播消息");
        } else {
            for (Message msg : list){
                HashMap<String, String> params = new HashMap<>();
                params.put("content_id",msg.getMid());
                params.put("content_sort",msg.getCate());
                params.put("location","【更多资讯】页");
                AnalyticsUtils.recordEvent("exposure_information", params);
            }
            hasMore = true;
            showContent();

            // A short page is taken as the last: with a pageSize of 20, 12 messages call X(false)
            // and clear needsRefresh, while 20 messages call O().
            if (list.size() < pageSize) {
                needsRefresh = false;
                messageAdapter.X(false);
            } else {
                messageAdapter.O();
            }

            messageAdapter.f(list);
        }
    }

    @Override
    protected boolean hasData() {
        return hasMore;
    }

    public void loadHomeData() {
        if (model == null) {
            model = ViewModelProviders.of(this).get(MessageModel.class);
        }

        // Uses the current page and pageSize for the merged first request.
        model.loadMessageMerge(page, pageSize).observe(this, new OnLiveObserver<MessageMerge>() {
            @Override
            public void onError(int code, String error) {
                showError(error, "assets://ic_empty_pay.pag");
            }

            @Override
            public void onSuccess(MessageMerge merge) {
                // Content is shown before either part is checked, so a null merge leaves an empty
                // screen without an error.
                showContent();
                if (merge != null) {
                    if (merge.getClassifys() != null) {
                        showClassifies(merge.getClassifys());
                    }

                    if (merge.getMessages() != null) {
                        // Merged messages go through the same path as a New page, including the
                        // empty-screen check and the end of paging.
                        showMessages(RefreshMode.New, merge.getMessages());
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 500 ms before asking for the More page.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(RefreshMode.More);
            }
        }, 500);
    }
}
