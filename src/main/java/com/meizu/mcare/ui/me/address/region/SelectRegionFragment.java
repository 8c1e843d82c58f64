/*
 * Shows one level of the region picker. newInstance packs the level and parent id into arguments,
 * and initView reads them back. Level 0 observes the province list, and any other level observes
 * the children of REGION_ID. The first non-null result builds the adapter. A tap then posts a
 * RegionSelectEvent tagged with this fragment's level, which SelectRegionActivity uses to advance
 * or finish.
 */
package com.meizu.mcare.ui.me.address.region;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.AddressInfo;
import com.meizu.mcare.ui.base.StateFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SelectRegionFragment extends StateFragment {
    private RecyclerView recyclerView;
    private SelectRegionAdapter adapter;
    private SelectRegionModel viewModel;
    /**
     * Copied into each posted event so the activity knows which level the pick belongs to.
     */
    private int regionType;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scroll_container;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so each stacked level gets its own instance
        // and LiveData.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(SelectRegionModel.class);
        }
        View view = getDataBinding().getRoot();
        view.setBackgroundColor(Color.WHITE);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setOnScrollListener(getScrollListener());
        // A missing argument reads as 0 and falls into the province branch.
        regionType = getArguments().getInt("REGION_TYPE", 0);
        // The loading state stays until the observer calls showRegions or onRegionError.
        showLoading();
        if (regionType == 0) {
            viewModel.getProvinces().observe(this, new OnLiveObserver<List<AddressInfo>>() {
                @Override
                public void onError(int code, String msg) {
                    onRegionError(msg);
                }

                @Override
                public void onSuccess(List<AddressInfo> data) {
                    showRegions(data);
                }
            });
        } else {
            int regionId = getArguments().getInt("REGION_ID", -1);
            // -1 is both the key's fallback and the placeholder passed for level 0, so any child
            // level without a real parent id fails here instead of issuing a request.
            if (regionId == -1) {
                throw new IllegalArgumentException("region id can not be null");
            }
            viewModel.loadChildren(regionId, regionType).observe(this, new OnLiveObserver<List<AddressInfo>>() {
                @Override
                public void onError(int code, String msg) {
                    onRegionError(msg);
                }

                @Override
                public void onSuccess(List<AddressInfo> data) {
                    showRegions(data);
                }
            });
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * The type is the level (0 to 3) and the id is the parent region. Both go into the argument
     * Bundle so a recreated fragment sees the same values.
     */
    public static SelectRegionFragment newInstance(int type, int id) {
        SelectRegionFragment fragment = new SelectRegionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("REGION_TYPE", type);
        bundle.putInt("REGION_ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onRegionError(String msg) {
        showError(msg);
    }

    public void showRegions(List<AddressInfo> regions) {
        showContent();
        // The adapter is built only once. Later deliveries only switch to the content view and
        // don't replace the list, and a null list shows content with no rows.
        if (adapter == null && regions != null) {
            adapter = new SelectRegionAdapter(regions);
            adapter.U();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read from the adapter's current data at the tapped position, not
                    // from the list captured at creation.
                    AddressInfo info = (AddressInfo) adapter.getData().get(position);
                    EventBus.getDefault().post(new SelectRegionActivity.RegionSelectEvent(info.getId(), regionType, info.getName()));
                }
            });
        }
    }
}
