/*
 * Shows one channel's questions in a loading list that asks for the next page when it reaches its
 * end. The page field counts the pages requested, and each loadData call captures it so the
 * response knows whether to replace the list (page 1) or append to it. A failed later page rolls
 * page back so the next load-more asks for the same page again, while a failed first page goes to
 * the loading status view. Clicking a row opens that question's detail page.
 */
package com.meizu.feedbacksdk.help.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.fragment.BaseFragment;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.framework.widget.LoaderRecyclerView;
import com.meizu.feedbacksdk.help.activity.HelpDetailActivity;
import com.meizu.feedbacksdk.help.entity.HelpTitleInfo;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.List;

/**
 * One channel of the help list (arguments type, channel_id): its questions, page by page as the
 * list reaches its end; a question opens its page.
 */
public class HelpChannelFragment extends BaseFragment {
    private QuickAdapter2<HelpTitleInfo> adapter;
    private LoaderRecyclerView list;
    /**
     * Pages start at 1; the load notifier raises it before each further request.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createContentView(inflater, container, R.layout.base_load_more_recycler_view_container);
        list = root.findViewById(R.id.lrv_base);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuickAdapter2<HelpTitleInfo>(getContext(), R.layout.list_item_faq_category) {
            @Override
            protected void convert(ViewFinder holder, HelpTitleInfo item) {
                holder.setText(R.id.faq_title, item.getTitle());
                holder.setText(R.id.faq_category, item.getCategoryName());
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((MzRecyclerView.OnItemClickListener) (parent, view, position, id) -> {
            // Row positions include header rows, so the header count is subtracted to get the data
            // index; a null item means no question there.
            HelpTitleInfo question = adapter.getItem(position - adapter.getHeaderLayoutCount());
            if (question != null) {
                HelpDetailActivity.actionStart(getActivity(), question.getAskId(), question.getCategoryName());
            }
        });
        list.setLoadNotifyer(() -> {
            page++;
            loadData();
        });
        showLoadingStatus();
        loadData();
        return root;
    }

    @Override
    protected void loadData() {
        // Without arguments an empty bundle is used, so getInt yields 0 for both channel_id and
        // type.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Captured so the callbacks use the page this request asked for, even if page changes
        // meanwhile.
        final int loading = page;
        new DataNet().request(DataManager.getApi().getHelpList(args.getInt("channel_id"), args.getInt("type"), loading),
                new ResponseCallback<BaseEntity<HelpTitleInfo>>() {
                    @Override
                    public void onSubscribeSuccess(BaseEntity<HelpTitleInfo> entity) {
                        resetLoadingStatus();
                        List<HelpTitleInfo> questions = entity.getData();
                        if (loading == 1) {
                            adapter.replaceAll(questions);
                        } else if (questions != null) {
                            adapter.getData().addAll(questions);
                            adapter.notifyDataSetChanged();
                        }
                        // Reports the number of items received, with 0 for a null page.
                        list.onItemsLoaded(questions == null ? 0 : questions.size());
                    }

                    @Override
                    public void onSubscribeError(int code, String message) {
                        // A first-page failure shows on the status view when there is one; without
                        // it, nothing changes.
                        if (getLoadingStatusView() != null && loading == 1) {
                            getLoadingStatusView().setStatus(code == -1 ? 1 : 3);
                        } else if (loading > 1) {
                            // Example: page 3 fails, page goes back to 2, and the next load-more
                            // raises it to 3 and asks again.
                            page = loading - 1;
                            list.setFootviewState(LoaderRecyclerView.FootviewState.FINISH);
                        }
                    }
                });
    }
}
