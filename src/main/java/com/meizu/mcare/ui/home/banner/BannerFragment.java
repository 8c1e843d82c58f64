/*
 * Renders a carousel of banners for one category, read from the "cat" argument. initView
 * configures the pager, sets the initial visibility of the retry text from network state, and
 * calls loadBanners. loadBanners passes the user id and app version code to BannerViewModel.
 * Success replaces the banners field and installs a new pager adapter; an error shows the retry
 * text and hides the pager. The inner adapter reads the shared banners field whenever it builds a
 * page or handles a click, logs exposure and click analytics, and sends login-gated banners
 * through login before reloading.
 */
package com.meizu.mcare.ui.home.banner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.meizu.flyme.activeview.listener.OnUpdateListener;
import com.meizu.flyme.activeview.views.ActiveView;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Banner;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.FragmentBannerBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.BaseFragment;

import flyme.support.v4.view.BannerItemView;
import flyme.support.v4.view.BannerViewPager;

import app.main.BannerManager;
import app.main.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AnalyticsUtils;
import app.util.NetworkUtils;

public class BannerFragment extends BaseFragment {

    private BannerPagerAdapter pagerAdapter;
    private BannerViewPager bannerPager;
    private List<Banner> banners;
    private BannerViewModel viewModel;
    private int category;
    private FragmentBannerBinding binding;

    /**
     * Returns 0 when the package lookup throws NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Holds no list of its own; every method reads the fragment's banners field at call time.
     */
    private class BannerPagerAdapter extends BannerViewPager.b_2 {

        public BannerPagerAdapter() {
        }

        @Override
        public View a(final int position) {
            // Positions outside the current list produce no view.
            if (position < 0 || position >= banners.size()) {
                return null;
            }
            Banner banner = banners.get(position);
            HashMap<String, String> valueMap = new HashMap<>();
            valueMap.put("source_channel", String.valueOf(category));
            valueMap.put("content_id", String.valueOf(banner.getBid()));
            // Exposure is logged on every call, so a page that is built again is counted again.
            AnalyticsUtils.trackEventWithContext(getContext(), "exposure_banner", valueMap);
            final BannerItemView itemView = new BannerItemView(getActivity());
            itemView.setContentDescription(banner.getName());
            final ActiveView activeView = new ActiveView(getActivity());
            activeView.updateResource(banners.get(position).getImage());
            activeView.setContentDescription(banner.getName());
            itemView.addContentView(activeView, true);
            activeView.setOnUpdateListener(new OnUpdateListener() {
                @Override
                public void onUpdateFinished(int updateMode, int updateStatus, String message) {
                    // Only update mode 7 copies the rendered bitmap into the item's shadow; every
                    // other mode is ignored, as is a null bitmap.
                    if (updateMode != 7) {
                        return;
                    }
                    Bitmap bitmap = activeView.getActiveViewBitmap();
                    if (bitmap != null) {
                        itemView.setShadow(bitmap);
                    }
                }
            });
            activeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the list with the captured position at click time, so if setBanners
                    // has since replaced the list, the index points into the new one.
                    Banner banner = banners.get(position);
                    HashMap<String, String> valueMap = new HashMap<>();
                    valueMap.put("source_channel", String.valueOf(category));
                    valueMap.put("content_id", String.valueOf(banner.getBid()));
                    AnalyticsUtils.trackEventWithContext(getContext(), "click_banner", valueMap);
                    // banners that require login reload after a successful login
                    if (banner.getIs_login() == 1 && !UserManager.getInstance().isLoggedIn()) {
                        getBaseActivity().checkLogin(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                loadBanners(category);
                            }

                            @Override
                            public void onLoginFail(int errorCode, String message) {
                            }
                        });
                        return;
                    }
                    BannerManager.getInstance().onBannerClick(BannerFragment.this.getActivity(), banners.get(position));
                }
            });
            itemView.setClickable(true);
            return itemView;
        }

        @Override
        public int b() {
            // Reports 0 before any banners have loaded.
            return banners == null ? 0 : banners.size();
        }

    }

    private void setBanners(ArrayList<Banner> banners) {
        // A null or empty result leaves the current banners and adapter unchanged, so an empty
        // response keeps the old carousel.
        if (banners == null || banners.size() == 0) {
            return;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        this.banners = banners;
        pagerAdapter = new BannerPagerAdapter();
        bannerPager.setBannerAdapter(pagerAdapter);
        // Starts on index 1 when there are at least two banners. Example: 3 banners start at index
        // 1, and 1 banner starts at 0.
        bannerPager.setCurrentItem(banners.size() <= 1 ? 0 : 1);
    }

    private void onRetryClick(View view) {
        loadBanners(category);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_banner;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = (FragmentBannerBinding) getDataBinding();
        bannerPager = binding.bannerPager;
        bannerPager.setAutoFling(true);
        bannerPager.setFocusable(true);
        bannerPager.setEnableLayerAni(true);
        // The title text doubles as the retry control and reloads the same category.
        binding.titleText.setOnClickListener(view -> onRetryClick(view));

        Bundle bundle = getArguments();
        // Defaults to 1 only when there are no arguments. A bundle without "cat" gives 0,
        // Bundle.getInt's default.
        category = 1;
        if (bundle != null) {
            category = bundle.getInt("cat");
        }

        // Only the initial visibility depends on connectivity; the load below runs either way.
        if (!NetworkUtils.isConnected(getContext())) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }

        loadBanners(category);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pager is paused before the reference is dropped, and it is null after destruction.
        bannerPager.pause();
        bannerPager = null;
    }

    public void loadBanners(int category) {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(BannerViewModel.class);
        }
        // -1 is sent when there is no user info.
        long uid = -1;
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info != null) {
            uid = info.getUid();
        }
        // Each call adds a new observer to the LiveData returned by the view model.
        viewModel.loadBanners(uid, getVersionCode(getBaseActivity().getApplicationContext()), category).observe(this, new OnLiveObserver<List<Banner>>() {
            @Override
            public void onSuccess(List<Banner> result) {
                binding.titleText.setVisibility(View.GONE);
                binding.bannerPager.setVisibility(View.VISIBLE);
                // The cast requires the delivered list to be an ArrayList.
                setBanners((ArrayList<Banner>) result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                binding.titleText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the pager's space in the layout while the retry text is shown.
                binding.bannerPager.setVisibility(View.INVISIBLE);
            }
        });
    }

}
