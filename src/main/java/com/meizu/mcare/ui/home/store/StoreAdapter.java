/*
 * Binds StoreInfo items to the item_store row layout and handles taps on the row's buttons. The
 * constructor registers one child-click listener. It reads the tapped item by position, then
 * starts map navigation, runs the call flow through callStore and showDialDialog, opens the store
 * detail screen, or opens a promotion link in a web view. convert fills each row's text and its
 * open-state label. It also fills at most one promotion block, chosen by the first active entry,
 * and loads images with the shared Glide options.
 */
package com.meizu.mcare.ui.home.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.bean.LatLng;
import com.meizu.mcare.bean.StoreInfo;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.MapNavigationUtils;

import java.math.BigDecimal;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import com.meizu.mcare.R;

import app.util.AnalyticsUtils;

import com.bumptech.glide.Glide;

public class StoreAdapter extends BaseQuickAdapter<StoreInfo, BaseViewHolder> {
    private double userLatitude;
    private double userLongitude;

    /**
     * Shared by every row: the same drawable shows while an image loads and when loading fails,
     * and loaded images cross-fade in.
     */
    RequestOptions placeholderOptions = new RequestOptions().placeholder(R.drawable.store_active_default).error(R.drawable.store_active_default);
    DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade();

    public StoreAdapter(final BaseActivity activity, List<StoreInfo> list, double userLatitude, double userLongitude) {
        super(R.layout.item_store, list);
        this.userLatitude = userLatitude;
        this.userLongitude = userLongitude;

        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position indexes the adapter's current data; a null item ignores the tap.
                final StoreInfo storeInfo = (StoreInfo) getData().get(position);
                if (storeInfo == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_store_navi:
                    case R.id.tv_store_navi1:
                        // The navigation event is tracked only when navigateWithBaiduMap returns
                        // without throwing; an ActivityNotFoundException is printed and swallowed.
                        try {
                            MapNavigationUtils.navigateWithBaiduMap(
                                    new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude()),
                                    storeInfo.getName(), storeInfo.getAddress());
                            AnalyticsUtils.trackPage("click_nearby_store_navigation");
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.tv_store_phone:
                    case R.id.tv_store_phone1:
                        callStore(storeInfo);
                        break;
                    case R.id.tv_store_goto:
                    case R.id.tv_store_goto1:
                        // 去门店
                        StoreInfo clickedStore = (StoreInfo) adapter.getData().get(position);
                        // Passes the store's id, name, province, city and cate to the detail
                        // screen.
                        ActivityNavigator.openStoreDetail((Activity) mContext, storeInfo.getId(),
                                storeInfo.getName(), storeInfo.getProvince(),
                                storeInfo.getCity(), storeInfo.getCate());
                        AnalyticsUtils.trackPage("click_nearby_store_service");
                        break;
                    // Each promotion view opens the link of the first active entry with its style.
                    // convert shows the view that matches the first entry's style, so the tap
                    // opens that same entry. The inner break leaves only the for loop; the outer
                    // break leaves the switch.
                    case R.id.iv_store_h5_big:
                        for (StoreInfo.Active active : storeInfo.getActive()) {
                            if ("3".equals(active.getStyle())) {
                                ActivityNavigator.openWebView(activity, active.getLink());
                                break;
                            }
                        }
                        break;
                    case R.id.iv_store_h5_h:
                        for (StoreInfo.Active active : storeInfo.getActive()) {
                            if ("2".equals(active.getStyle())) {
                                ActivityNavigator.openWebView(activity, active.getLink());
                                break;
                            }
                        }
                        break;
                    case R.id.iv_store_h5:
                        for (StoreInfo.Active active : storeInfo.getActive()) {
                            if ("1".equals(active.getStyle())) {
                                ActivityNavigator.openWebView(activity, active.getLink());
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a dialog around tel with a call and a cancel choice. The listener given with the call
     * label fires an ACTION_DIAL intent, which opens the dialer with the number filled in rather
     * than placing the call, and then logs the tap.
     */
    private void showDialDialog(final String tel) {
        new flyme.support.v7.app.b_2.a_2(mContext)
                .o(tel)
                .w(mContext.getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent callIntent = new Intent(
                                        Intent.ACTION_DIAL, Uri
                                        .parse("tel:" + tel));
                                callIntent
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(callIntent);
                                AnalyticsUtils.trackPage("click_nearby_store_call");
                            }
                        })
                .q(mContext.getString(R.string.cancel), null).c().show();
    }

    private void callStore(StoreInfo store) {
        // The event is tracked before any check, so every tap counts, even when the store has no
        // number.
        AnalyticsUtils.trackEvent(mContext, "NEAR_STORE_CALL_CLICK");
        if (!TextUtils.isEmpty(store.getTel())) {
            try {
                // Only the part before the first slash is dialled: "0755-1234/0755-5678" dials
                // "0755-1234".
                if (store.getTel().contains("/"))
                    showDialDialog(store.getTel().substring(0, store.getTel().indexOf("/")));
                else
                    showDialDialog(store.getTel());
            } catch (Exception e) {
                // Any exception while splitting the number or opening the dialog shows a "phone
                // number is wrong" toast instead.
                Toast.makeText(mContext, "电话号码有误", Toast.LENGTH_SHORT).show();
            }
        } else {
            // An empty but non-null number does nothing; only a null number shows the toast asking
            // the user to contact customer service.
            if (store.getTel() == null)
                Toast.makeText(mContext, "暂时没有号码，请联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfo item) {
        // The stored distance is divided by 1000 and rounded half up to one decimal before the
        // kilometre suffix is added: 1234 becomes 1.234 and shows as 1.2.
        double distanceKm = item.getDistance() / 1000;
        helper.setText(R.id.tv_store_distance1, new BigDecimal(distanceKm)
                .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()
                + "千米");
        helper.setText(R.id.tv_store_name, item.getName())
                .setText(R.id.tv_store_address, item.getAddress());
        helper.c(R.id.tv_store_phone1)
                .c(R.id.tv_store_goto1)
                .c(R.id.tv_store_navi1);

        // The closed-state label can show only when status is "1" and isRest is 1; any other
        // status hides it.
        if (item.getStatus().equals("1")) {
            helper.j(R.id.tv_store_goto1, true);
            if (item.getIsRest() == 1) {
                helper.getView(R.id.tv_store_state).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_store_state).setVisibility(View.GONE);
            }
        } else {
            helper.j(R.id.tv_store_goto1, false);
            helper.getView(R.id.tv_store_state).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_store_time, item.getWtime());

        helper.getView(R.id.tv_store_goto).setVisibility(View.VISIBLE);
        // Only the first active entry decides which of the three promotion views is visible; a
        // style other than "1" to "3" changes none of them.
        if (item.getActive() != null && item.getActive().size() > 0) {
            StoreInfo.Active active = item.getActive().get(0);
            if ("1".equals(active.getStyle())) {
                helper.j(R.id.iv_store_h5, true);
                helper.j(R.id.iv_store_h5_h, false);
                helper.j(R.id.iv_store_h5_big, false);
                helper.setText(R.id.tv_store_h5, active.getTitle());
                helper.setText(R.id.tv_store_h5_date, active.getStart() + " 至 " + active.getEnd());
                ImageView cover = (ImageView)helper.getView(R.id.iv_store_cover);
                ActiveViewHelper.setBackgroundRoundCorner(cover, 10f);
                // Glide is given the application context, so these loads are not tied to the
                // activity's lifecycle.
                Glide.with(BaseApplication.getContext()).load(active.getImage())
                        .apply(placeholderOptions)
                        .transition(transitionOptions)
                        .into(cover);
                helper.c(R.id.iv_store_h5);
            } else if ("2".equals(active.getStyle())) {
                helper.j(R.id.iv_store_h5, false);
                helper.j(R.id.iv_store_h5_h, true);
                helper.j(R.id.iv_store_h5_big, false);
                helper.setText(R.id.tv_store_h5_h, active.getTitle());
                helper.setText(R.id.tv_store_h5_h_date, active.getStart() + " 至 " + active.getEnd());
                helper.c(R.id.iv_store_h5_h);
            } else if ("3".equals(active.getStyle())) {
                helper.j(R.id.iv_store_h5, false);
                helper.j(R.id.iv_store_h5_h, false);
                helper.j(R.id.iv_store_h5_big, true);
                // Style 3 loads the image into the big promotion view itself, while style 1 loads
                // it into the separate cover view.
                ImageView cover = (ImageView)helper.getView(R.id.iv_store_h5_big);
                ActiveViewHelper.setBackgroundRoundCorner(cover, 10f);
                Glide.with(BaseApplication.getContext()).load(active.getImage())
                        .apply(placeholderOptions)
                        .transition(transitionOptions)
                        .into(cover);
                helper.c(R.id.iv_store_h5_big);
            }
        }
    }
}
