/*
 * Lists the user's service records from BrokenModel in a RecyclerView. onInitReady wires the list
 * and observes loadBrokenList. A failed request shows the empty view with its message, an empty
 * list shows the error view with a fixed text and animation asset, and data fills the list.
 * Tapping a row opens a web page keyed by that record's serial number and insure type id. The page
 * view is logged with its source only when a non-empty From extra is present.
 */
package com.meizu.mcare.ui.me.broken;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Broken;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import app.util.AnalyticsUtils;

public class BrokenActivity extends StateActivity {

	private RecyclerView recyclerView;
	private BrokenAdapter adapter;

	/**
	 * The adapter, layout manager, divider and click handler are set up only on the first call.
	 * Lists passed in later calls are ignored, and the existing adapter is just re-attached.
	 */
	private void showBrokenList(List<Broken> brokenList) {

		if (adapter == null) {
			adapter = new BrokenAdapter(getActivity(), brokenList);
			adapter.U();
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.divider_height);
			// ARGB string with alpha 0x08, which gives a nearly transparent black divider.
			int dividerColor = Color.parseColor("#08000000");
			DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 0, dividerHeight,
					dividerColor);
			recyclerView.addItemDecoration(itemDecoration);
			adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					// The row is looked up from the adapter's data at the tapped position.
					Broken broken = (Broken) adapter.getData().get(position);
					if (broken != null) {
						// The serial number and insure type id are appended as query parameters by
						// plain concatenation, without encoding.
						ActivityNavigator.openWebView(getActivity(),
								"https://service.example/care/broken-detail.html?sn=" + broken.getSn() + "&insure_type=" + broken.getInsure_type_id());
					}
				}
			});
		}
		// Outside the if, so the adapter is re-set on every successful load.
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_scroll_container;
	}

	@Override
	public String getToolBarTitle() {
		return "服务状态查询";
	}

	@Override
	protected void onInitReady(@Nullable Bundle savedInstanceState) {
		View root = getDataBinding().getRoot();
		recyclerView = root.findViewById(R.id.recycler_view);
		recyclerView.setOnScrollListener(getScrollListenerForRecycleView());
		// The model is created once per activity through ViewModelProviders and kept in the field
		// declared at the end of the class.
		if (model == null) {
			model = ViewModelProviders.of(this).get(BrokenModel.class);
		}
		model.loadBrokenList().observe(this, new OnLiveObserver<List<Broken>>() {

			@Override
			public void onError(int code, String msg) {
				showEmpty(msg);
			}

			@Override
			public void onSuccess(List<Broken> data) {
				// Null and size 0 are both treated as "no service product purchased".
				if (data == null || data.size() == 0) {
					showError("未购买服务产品","assets://ic_empty_pay.pag");
				} else {
					showContent();
					showBrokenList(data);
				}
			}
		});

		if (getIntent() != null) {
			mFrom = getIntent().getStringExtra("From");
			if (!TextUtils.isEmpty(mFrom)) {
				HashMap<String, String> map = new HashMap<>();
				map.put("source_block_name", mFrom);
				// Sent only when the caller named a source block, so plain opens are not tracked
				// here.
				AnalyticsUtils.trackPageWithParams("page_service_status", map);
			}
		}
	}

	private BrokenModel model;
}
