/*
 * Shows one store's details. onInitReady reads the store id and category from the launching intent
 * and asks RetailStoreModel for the detail. On success it keeps the result in storeDetail, fills
 * in work time, phone and address, then appends activity banners and service-category grids; on
 * error it shows the empty state with the message. onClick reads the same storeDetail for map
 * navigation and calling, so those two taps do nothing until a load has succeeded. The booking and
 * parts-price taps do not use it.
 */
package com.meizu.mcare.ui.home.store.detail;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AnalyticsUtils;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.LatLng;
import com.meizu.mcare.bean.StoreDetail;
import com.meizu.mcare.bean.StoreInfo;
import com.meizu.mcare.databinding.ActivityStoreDetailBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.ui.home.store.RetailStoreModel;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.MapNavigationUtils;

import flyme.support.v7.app.b_2;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

/**
 * 单个服务网点详情页面
 */
public class StoreDetailActivity extends StateActivity {

    /**
     * Created only when still null, so a repeated onInitReady reuses the same model.
     */
    private RetailStoreModel storeModel;

    private ActivityStoreDetailBinding binding;
    /**
     * Null until the detail request succeeds with data; the navigate and call handlers check it
     * first.
     */
    private StoreDetail storeDetail;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_store_detail;
    }

    @Override
    public String getToolBarTitle() {
        // Falls back to an empty title only when there is no intent; a missing STORE_NAME extra
        // yields null.
        if (getIntent() != null) {
            return getIntent().getStringExtra("STORE_NAME");
        }
        return "";
    }

    /**
     * The confirm-labelled button's listener opens the dialer prefilled through a tel: URI instead
     * of placing the call directly; the cancel-labelled button has no listener.
     */
    private void callStore(String phone) {
        new b_2.a_2(getActivity())
                .o(phone)
                .w(getActivity().getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .q(getActivity().getString(sdk.meizu.account.factor.authentication.sdk.R.string.cancel), null)
                .c().show();
    }

    /**
     * Called only with a non-empty list. It makes the section visible, then inflates one view per
     * entry by its style string: "1" has title, date range and image, "2" has title and dates
     * only, and "3" has the image only. Any other style, including null, adds nothing. Every added
     * view opens the entry's link when tapped.
     */
    private void showActiveBanners(List<StoreInfo.Active> data) {
        binding.activeContainer.setVisibility(View.VISIBLE);
        binding.activeTitle.setVisibility(View.VISIBLE);
        int loadingUnloadingDrawable = R.drawable.default_pic_store_240;
        // Built once and shared by every banner image in the loop below.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(loadingUnloadingDrawable)
                .error(loadingUnloadingDrawable);
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade();


        for (final StoreInfo.Active active : data) {
            ViewGroup viewGroup = binding.activeContainer;
            View itemView = null;
            if ("1".equals(active.getStyle())) {
                // Passing the container with attachToRoot false applies its layout params without
                // attaching; the single addView at the end attaches it.
                itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_activity_1, viewGroup, false);
                ((TextView) itemView.findViewById(R.id.title)).setText(active.getTitle());
                ((TextView) itemView.findViewById(R.id.sub_title)).setText(active.getStart() + " 至 " + active.getEnd());
                ImageView imageView = itemView.findViewById(R.id.item_img_1);
                // Rounds the image background with a corner radius of 10.
                ActiveViewHelper.setBackgroundRoundCorner(imageView, 10f);
                Glide.with(BaseApplication.a())
                        .load(active.getImage())
                        .apply(requestOptions)
                        .transition(transitionOptions)
                        .into(imageView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openLink(getActivity(), active.getLink());
                    }
                });

            } else if ("2".equals(active.getStyle())) {
                itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_activity_2, viewGroup, false);
                ((TextView) itemView.findViewById(R.id.title_2)).setText(active.getTitle());
                ((TextView) itemView.findViewById(R.id.sub_title_2)).setText(active.getStart() + " 至 " + active.getEnd());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openLink(getActivity(), active.getLink());
                    }
                });
            } else if ("3".equals(active.getStyle())) {
                itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_activity_3, viewGroup, false);
                ImageView imageView = itemView.findViewById(R.id.item_img_3);
                ActiveViewHelper.setBackgroundRoundCorner(imageView, 10f);
                Glide.with(BaseApplication.a())
                        .load(active.getImage())
                        .apply(requestOptions)
                        .transition(transitionOptions)
                        .into(imageView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openLink(getActivity(), active.getLink());
                    }
                });
            }
            // Still null when the style matched none of the three branches.
            if (itemView != null) {
                viewGroup.addView(itemView);
            }
        }
    }

    /**
     * Returns on null or empty input without making serviceCatTitle visible. Otherwise it adds one
     * item_store_category block per category, with its title and, when the category has entries, a
     * 3-column grid of ServiceCatAdapter cells.
     */
    private void showServiceCategories(List<StoreDetail.ServiceCatBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            StoreDetail.ServiceCatBean catBean = data.get(i);
            // Inflated with a null parent, so the root's XML layout params are dropped and addView
            // gives it the container's default params.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_category, null);
            TextView cateTitle = itemView.findViewById(R.id.cate_title);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            cateTitle.setText(catBean.getTitle());

            recyclerView.setHasFixedSize(true);

            // A category with no entries still gets its title block added, just with no adapter on
            // its list.
            if (catBean.getValue() != null && catBean.getValue().size() > 0) {
                ServiceCatAdapter catAdapter = new ServiceCatAdapter(catBean.getValue());
                catAdapter.U();
                // Vertical scrolling is disabled so the grid never scrolls on its own. With 3
                // spans, 7 entries fill rows of 3, 3 and 1.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(catAdapter);
                catAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Looks the entry up by adapter position; a null or empty url makes the
                        // tap do nothing.
                        StoreDetail.ServiceCatBean.ValueBean item = catAdapter.getData().get(position);
                        String url = item.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            ActivityNavigator.openLink(getActivity(), url);
                        }
                    }
                });
            }

            binding.serviceCatContainer.addView(itemView);
        }

        // Reached only after at least one category block was added.
        binding.serviceCatTitle.setVisibility(View.VISIBLE);


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.store_navigate: {
                try {

                    if (storeDetail != null) {

                        // Latitude and longitude must parse as doubles; when they are missing
                        // or malformed, navigation is skipped.
                        MapNavigationUtils.navigateWithBaiduMap(new LatLng(Double.parseDouble(storeDetail.getLatitude()), Double.parseDouble(storeDetail.getLongitude())),
                                storeDetail.getName(), storeDetail.getAddress());
                    }
                } catch (ActivityNotFoundException | NumberFormatException | NullPointerException e) {
                    // The failure is only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }
            break;
            case R.id.call_store: {
                // No dialog appears before the detail has loaded.
                if (storeDetail != null) {
                    callStore(storeDetail.getTel());
                }
            }
            break;
            case R.id.fix_pick_container: {
                // Province and city come from the launching intent rather than the loaded detail,
                // so this entry does not wait for storeDetail. The last argument is a fixed label
                // naming this entry point.
                String city = getIntent().getStringExtra("CITY");
                String province = getIntent().getStringExtra("PROVINCE");
                ActivityNavigator.startRepairBooking(getActivity(), province, city, "【附近门店服务】预约维修入口");
            }
            break;
            case R.id.fix_price_container: {
                // Passes a fixed label naming the parts-price entry on this page.
                ActivityNavigator.startPartsPrice(getActivity(),"【附近门店服务】配件价格入口");
            }
            break;
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityStoreDetailBinding) getDataBinding();
        String storeId = getIntent().getStringExtra("STORE_ID");

        String cate = getIntent().getStringExtra("CATE");
        // Only category "3" hides serviceEntryLayout; any other value, including a missing extra,
        // shows it.
        if ("3".equals(cate)) {
            binding.serviceEntryLayout.setVisibility(View.GONE);
        } else {
            binding.serviceEntryLayout.setVisibility(View.VISIBLE);
        }
        if (storeModel == null) {
            storeModel = newModel(RetailStoreModel.class);
        }
        // Observed with this activity as lifecycle owner, so the callbacks are tied to its
        // lifecycle.
        storeModel.getStoreDetail(storeId).observe(this, new OnLiveObserver<StoreDetail>() {
            @Override
            public void onError(int errorCode, String message) {
                showEmpty(message);
            }

            @Override
            public void onSuccess(StoreDetail data) {
                // Assigned before the null check, so a null result leaves storeDetail null while
                // showContent still runs.
                storeDetail = data;
                showContent();
                if (data != null) {
                    binding.tvWorkTime.setText(data.getWtime());
                    binding.tvTel.setText(data.getTel());
                    binding.tvAddress.setText(data.getAddress());

                    // Banners are added only for a non-empty list; showServiceCategories does its
                    // own empty check.
                    if (storeDetail.getActive() != null && storeDetail.getActive().size() > 0) {
                        showActiveBanners(storeDetail.getActive());
                    }

                    showServiceCategories(storeDetail.getServiceCat());
                }
            }
        });
        // Records the page view on each init, whether or not the load succeeds.
        AnalyticsUtils.trackPage("page_service_centre");
    }
}
