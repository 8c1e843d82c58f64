/*
 * Builds a home service screen out of a data-bound layout, two child fragments and several
 * MainModel LiveData streams. Each stream rewrites its own part of the binding when results
 * arrive: care banners, the feedback tile, app update dialogs and the remote assistance tile. A
 * LocationHelper callback fetches recommendations for the current city and shows them in a
 * vertical auto-scrolling text strip. Scroll position, onStop and onDestroy pause or resume that
 * strip. The model is created lazily by whichever method first needs it. ViewClickHandler routes
 * tile taps, some only after a login check, and some tiles pick their target from state that the
 * streams stored earlier.
 */
package com.meizu.mcare.ui.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.talmeno.library.common.base.BaseApplication;

import com.amap.api.location.AMapLocation;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Care;
import com.meizu.mcare.bean.Recommend;
import com.meizu.mcare.bean.RemoteAssistance;
import com.meizu.mcare.bean.ServceParams;
import com.meizu.mcare.bean.Update;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.FragmentMainServiceBinding;
import com.meizu.mcare.ui.MainModel;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.ui.home.banner.BannerFragment;
import com.meizu.mcare.ui.home.store.home.HomeNearStoreFragment;
import com.meizu.mcare.utils.VerticalTextview;
import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.utils.UrlBuilder;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.widget.RoundedCornersTransform;
import com.meizu.mcare.widget.SpringScrollView;

import app.main.LocationHelper;
import app.main.UserManager;
import app.util.AnalyticsUtils;
import app.util.CacheUtils;
import app.util.SystemUtils;
import app.util.ToastUtils;

import flyme.support.v7.app.b_2;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceFragment extends BaseFragment {

    /**
     * Assigned in initView before initData registers any observer or listener, so every callback
     * below can use it without a null check.
     */
    private FragmentMainServiceBinding binding;
    /**
     * Shared by all observers; each entry point repeats the null check so the methods can run in
     * any order and still create only one model.
     */
    private MainModel model;
    //滚动推荐控件在屏幕上的位置
    private int[] location = new int[2];
    /**
     * Stays null until the first non-empty recommendation list is bound, which is why
     * onScrollChanged, onStop and onDestroy check it before use.
     */
    private VerticalTextview recommendView;

    //定位监听
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationResult(@Nullable AMapLocation location) {
            // getViewLifecycleOwner throws when the fragment has no view, so results that arrive
            // while the view is absent are dropped here.
            if (location != null && getView() != null) {
                if (model == null) {
                    model = getBaseActivity().newModel(MainModel.class);
                }
                String modelCarrier = SystemUtils.getCarrierModel();
                // Observed with the fragment's view as owner, so this observer's lifetime
                // follows the view.
                model.getRecommend(modelCarrier, location.getCity()).observe(getViewLifecycleOwner(), new OnLiveObserver<List<Recommend>>() {
                    @Override
                    public void onSuccess(@Nullable List<Recommend> recommends) {
                        //recommends不为空时继续
                        if (recommends != null && recommends.size() > 0) {
                            //判断是否点击过关闭按钮
                            if (!CacheUtils.getCached("RECOMMEND_" + recommends.get(0).getId(), Boolean.FALSE)) {
                                try {
                                    recommendView = binding.recommendTextview;
                                    //添加文字内容到列表
                                    ArrayList<String> recommendStrings = new ArrayList<>();
                                    // Item names become the strip's lines in list order, and an
                                    // exposure event is logged for every item as soon as it is
                                    // bound, not when it scrolls into view.
                                    for (Recommend recommend : recommends) {
                                        recommendStrings.add(recommend.getName());
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("content_id", String.valueOf(recommend.getId()));
                                        hashMap.put("content_name", String.valueOf(recommend.getName()));
                                        AnalyticsUtils.trackPageWithParams("exposure_activity_recommend", hashMap);
                                    }
                                    recommendView.setTextList(recommendStrings);

                                    //设置文字大小和颜色
                                    recommendView.setText(14, 0, ContextCompat.getColor(BaseApplication.getContext(), com.meizu.ptrpullrefreshlayout.R.color.mz_theme_color_blue));
                                    //停留 5000ms
                                    recommendView.setTextStillTime(5000);
                                    //滚动时间 500ms
                                    recommendView.setAnimTime(500);
                                    //监听点击
                                    recommendView.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Positions index the same list that produced
                                            // recommendStrings, so position n is the nth
                                            // recommendation's name and link.
                                            Recommend recommend = recommends.get(position);
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            hashMap.put("content_id", String.valueOf(recommend.getId()));
                                            hashMap.put("content_name", String.valueOf(recommend.getName()));
                                            AnalyticsUtils.trackPageWithParams("click_activity_recommend", hashMap);
                                            ActivityNavigator.openWebView(getActivity(), recommends.get(position).getLink());
                                        }
                                    });
                                    recommendView.startAutoScroll();
                                    //设置关闭按钮监听
                                    binding.ivRecommendClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Writes the same key that the check above reads, so
                                            // later results with this first id stay hidden.
                                            // Scrolling is stopped before the child views are
                                            // removed.
                                            CacheUtils.putCached("RECOMMEND_" + recommends.get(0).getId(), Boolean.TRUE);
                                            binding.layoutRecommend.setVisibility(View.GONE);
                                            recommendView.stopAutoScroll();
                                            recommendView.removeAllViews();
                                            AnalyticsUtils.trackPage("click_roll_close");
                                        }
                                    });
                                    //显示滚动条
                                    binding.layoutRecommend.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("recommend", msg);
                    }
                });
            }
        }
    };

    //远程协助
    private boolean remoteEnabled = false;
    private String remoteIndexText = "";
    private String remotePrivacyText = "";
    private int remoteVersion = 0;
    private RemoteAssistance remoteAssistance;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_service;
    }

    /**
     * Intentionally empty; all loading starts from initView.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The cast holds because the layout returned by getLayoutResId generates
        // FragmentMainServiceBinding.
        binding = (FragmentMainServiceBinding) getDataBinding();
        binding.setClickHandler(new ViewClickHandler());
        initData();
    }

    /**
     * Focus is taken by the scroll view first, and then the child fragments and the data streams
     * are started. The remote assistance observer runs last, after ensureModel.
     */
    public void initData() {
        //取消输入框的焦点
        binding.scrollView.setFocusableInTouchMode(true);
        binding.scrollView.requestFocus();
        final ServiceFragment fragment = this;
        // Forwards every scroll change to onScrollChanged, which pauses or resumes the
        // recommendation strip.
        binding.scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> fragment.onScrollChanged(scrollView, x, y, oldx, oldy));
        tryLoadData();
        registerLocationListener();
        // 拉取用户信息并更新
        refreshUserInfo();
        // 检查应用更新
        checkAppUpdate();
        // 获取用户报修入口的状态
        observeServiceStatus();
        // 获取远程协助开关数据
        ensureModel();
        observeRemoteAssistance();
    }

    public void refreshUserInfo() {
        // Passes a null callback, so the fetched user info is not consumed here.
        UserManager.getInstance().fetchUserInfo(null);
    }

    public void ensureModel() {
        if (model == null)
            model = getBaseActivity().newModel(MainModel.class);
    }

    public void observeServiceStatus() {
        if (model == null)
            model = getBaseActivity().newModel(MainModel.class);
        // Observed with the fragment itself as owner, unlike the recommendation stream, which
        // follows the view lifecycle.
        model.getFeedbackLock().observe(this, new OnLiveObserver<Integer>() {
            @Override
            public void onSuccess(Integer resultCode) {
                // 为1时显示用户报修
                if (1 == resultCode) {
                    binding.tvFeedback.setText(R.string.text_pda);
                    binding.ivFeedback.setImageResource(R.drawable.ic_feedback);
                } else {
                    // 其它情况显示维修配件价格
                    binding.ivFeedback.setImageResource(R.drawable.ic_price);
                    binding.tvFeedback.setText(R.string.text_model_price);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public void registerLocationListener() {
        // 监听定位数据
        LocationHelper.getInstance().addLocationListener(locationListener);
        // 附近门店
        showNearStoreFragment();
    }

    public void observeRemoteAssistance() {
        if (model == null)
            model = getBaseActivity().newModel(MainModel.class);
        model.getRemoteParams().observe(this, new OnLiveObserver<RemoteAssistance>() {
            @Override
            public void onSuccess(RemoteAssistance remoteAssistance) {
                applyRemoteAssistance(remoteAssistance);
            }

            @Override
            public void onError(int code, String msg) {
                // ignored
            }
        });
    }

    /**
     * Stores any non-null response, even a disabled one. The tile is enabled only when all four
     * params are present and the active-model value is exactly "1". Nothing here sets
     * remoteEnabled back to false.
     */
    private void applyRemoteAssistance(RemoteAssistance remoteAssistance) {
        if (remoteAssistance != null) {
            this.remoteAssistance = remoteAssistance;
            ServceParams remoteActiveModel = remoteAssistance.getRemote_active_model();
            ServceParams remoteActiveVersion = remoteAssistance.getRemote_active_version();
            ServceParams remoteIndexText = remoteAssistance.getRemote_index_text();
            ServceParams remotePrivacyText = remoteAssistance.getRemote_privacy_text();
            if (remoteActiveModel != null && remoteActiveVersion != null && remoteIndexText != null && remotePrivacyText != null) {
                if ("1".equals(remoteActiveModel.getSvalue())) {
                    binding.tvRemoteAssistance.setText("远程协助");
                    remoteEnabled = true;
                    this.remoteIndexText = remoteIndexText.getSvalue();
                    this.remotePrivacyText = remotePrivacyText.getSvalue();
                    // An empty version string gives 0, and "3" gives 3. A non-empty value must be
                    // a decimal int, or parseInt throws.
                    remoteVersion = TextUtils.isEmpty(remoteActiveVersion.getSvalue()) ? 0 : Integer.parseInt(remoteActiveVersion.getSvalue());
                    binding.ivRemoteAssistance.setImageResource(R.drawable.ic_remote);
                }
            }
        }
    }

    /**
     * Uses the strip's on-screen y position with a dead band. Below -300, for example -450, a
     * scrolling strip stops. Above 300, for example 350, a paused strip restarts. Between the two,
     * such as 120, the state is left unchanged, so small scrolls near the edges do not toggle it
     * back and forth.
     */
    private void onScrollChanged(SpringScrollView view, int x, int y, int oldx, int oldy) {
        if (recommendView != null) {
            recommendView.getLocationOnScreen(location);
            if (location[1] < -300 && recommendView.isScroll()) {
                recommendView.stopAutoScroll();
            } else if (location[1] > 300 && recommendView.isPause()) {
                recommendView.startAutoScroll();
            }
        }
    }

    /**
     * Argument "cat" is 1. The replace call keeps repeated calls from stacking banners in
     * bannerContainer, and commitAllowingStateLoss lets the commit go through even after the
     * activity has saved its state.
     */
    private void showBannerFragment() {
        Fragment bannerFragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cat", 1);
        bannerFragment.setArguments(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.bannerContainer, bannerFragment);
        ft.commitAllowingStateLoss();
    }

    private void showNearStoreFragment() {
        Fragment nearStoreFragment = new HomeNearStoreFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.layout_near_store, nearStoreFragment);
        ft.commitAllowingStateLoss();
    }

    private void tryLoadData() {
        // 显示轮播图
        showBannerFragment();
        // 获取关怀服务入口
        loadCareBanners();
    }

    /**
     * A null or empty list leaves layoutCare untouched. Otherwise the old children are cleared
     * first, so a repeated emission does not duplicate the banners.
     */
    private void loadCareBanners() {
        if (model == null)
            model = getBaseActivity().newModel(MainModel.class);
        model.getCareNav().observe(this, new OnLiveObserver<List<Care>>() {
            @Override
            public void onSuccess(@Nullable List<Care> cares) {
                if (cares != null && cares.size() != 0) {
                    // A single RequestOptions with rounded corners of 7 and one crossfade
                    // transition are built per emission and shared by every banner.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.bn_def_buyphone)
                            .error(R.drawable.bn_def_buyphone)
                            .transform(new RoundedCornersTransform(7));
                    com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transform = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade();
                    binding.layoutCare.removeAllViews();
                    binding.layoutCare.setVisibility(View.VISIBLE);
                    for (final Care care : cares) {
                        // Inflated with attachToRoot false to get the layout params of layoutCare,
                        // and then added explicitly on the next lines.
                        ImageView bn = (ImageView) LayoutInflater.from(getActivity()).inflate(
                                R.layout.item_care, binding.layoutCare, false);
                        bn.setContentDescription(care.getTitle());
                        binding.layoutCare.addView(bn);
                        // 显示 Banner
                        Glide.with(BaseApplication.a()).load(care.getIndexBanner()).apply(options).transition(transform).into(bn);
                        bn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An analytics event is sent only when the care item names one.
                                if (!TextUtils.isEmpty(care.getEventName())) {
                                    AnalyticsUtils.trackPage(care.getEventName());
                                }
                                // Links starting with "com" are treated as in-app targets. Only
                                // those containing "CouponsActivity" open anything, and other such
                                // links do nothing. Every other link opens in the web view.
                                if (care.getLink().startsWith("com")) {
                                    String pack = care.getLink();
                                    if (pack.contains("CouponsActivity")) {
                                        ActivityNavigator.openCoupons(getActivity());
                                    }
                                } else {
                                    ActivityNavigator.openWebView(getActivity(), care.getLink());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int code, final String msg) {
                // On error the whole care section is hidden.
                binding.layoutCare.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止滚播
        if (recommendView != null) {
            recommendView.stopAutoScroll();
        }
        // Removing the listener stops the LocationHelper singleton from calling back into, and
        // holding, this destroyed fragment.
        LocationHelper.getInstance().removeLocationListener(locationListener);
        locationListener = null;
    }

    @Override
    public void onStop() {
        // Stops the strip while the screen is not visible. Restarting happens only through
        // onScrollChanged or a new recommendation result.
        super.onStop();
        // 停止滚播
        if (recommendView != null) {
            recommendView.stopAutoScroll();
        }
    }

    /**
     * An update is considered only when the server's cur_version is above the installed code. For
     * example, with installed code 10 and cur_version 12, an update_version of 10 or more shows
     * the forced dialog. An update_version of 9 shows the optional dialog, subject to the
     * cached-name check.
     */
    public void checkAppUpdate() {
        if (model == null) {
            model = getBaseActivity().newModel(MainModel.class);
        }
        final int versionCode = AppUtils.getAppVersionCode(getActivity());
        model.getUpdate(versionCode).observe(this, new OnLiveObserver<Update>() {
            @Override
            public void onSuccess(final Update update) {
                if (update != null && update.getCur_version() > versionCode) {
                    if (versionCode <= update.getUpdate_version()) {
                        showVersionTooLowDialog();
                    } else {
                        String curVersionName = CacheUtils.getCached("appUpdate", "");
                        // && binds tighter than ||, so the optional dialog shows when nothing is
                        // cached, or when the server name is non-empty and differs. For example,
                        // cached "2.1" against server "2.2" shows the dialog, and equal names skip
                        // it.
                        if (TextUtils.isEmpty(curVersionName) || !TextUtils.isEmpty(update.getCur_version_name()) && !curVersionName.equals(update.getCur_version_name())) {
                            showNewVersionDialog(update);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Ignoring caches this version name with expiry 2 * 86400 = 172800, which suppresses the check
     * above until the entry expires. Updating opens the market and leaves the activity running.
     */
    private void showNewVersionDialog(final Update update) {
        new b_2.a_2(getActivity())
                .z("发现新版本 " + update.getCur_version_name())
                .o(update.getUpdate_content())
                .q("忽略", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtils.putCachedWithExpiry("appUpdate", update.getCur_version_name(), 2 * 86400);
                    }
                })
                .w("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.openInMarket(getActivity());
                    }
                })
                .c()
                .show();
    }

    /**
     * Both buttons end by finishing the host activity, and updating first opens the market.
     */
    private void showVersionTooLowDialog() {
        // 版本过低则弹出弹窗提示升级并且页面退出 或 应用市场升级
        new b_2.a_2(getActivity())
                .z("您的版本过低，请更新最新版本")
                .g(false)
                .q("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .w("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.openInMarket(getActivity());
                        getActivity().finish();
                    }
                })
                .c()
                .show();
    }

    public static boolean sInitialized = false;

    /**
     * Set on the binding in initView, and dispatches clicks by view id.
     */
    public class ViewClickHandler {
        @SuppressLint("NonConstantResourceId")
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.main_item_feedback:
                    // Reads the label chosen by observeServiceStatus. The price label opens the
                    // materials screen; any other label launches the external feedback app.
                    if (getString(R.string.text_model_price).contentEquals(binding.tvFeedback.getText().toString())) {
                        AnalyticsUtils.trackPage("HOME_PRICE");
                        ActivityNavigator.openMaterials(getActivity(), "【附近门店服务】配件价格入口");
                    } else {
                        AnalyticsUtils.trackPage("HOME_FEEDBACK");
                        // Acts only when the package is installed. If starting the launch intent
                        // throws, it falls back to an explicit action intent limited to that
                        // package.
                        if (AppUtils.isPackageInstalledInApp("com.meizu.feedback")) {
                            if (getActivity() != null) {
                                Intent intent;
                                try {
                                    intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.meizu.feedback");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    intent = new Intent("com.meizu.feedback.activity.fck.FckCategoryActivity");
                                    intent.setPackage("com.meizu.feedback");
                                    getActivity().startActivity(intent);
                                }
                            }
                        }
                    }
                    break;
                case R.id.main_item_home_service:
                    // The login-gated tiles share one pattern: success opens the target with an
                    // entry label, and failure shows the returned message as a toast.
                    getBaseActivity().checkLogin(new BaseActivity.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            ActivityNavigator.openOnsiteRepair(getActivity(), "【上门服务】入口");
                        }

                        @Override
                        public void onLoginFail(int code, String msg) {
                            ToastUtils.showToast(BaseApplication.getContext(), msg);
                        }
                    });
                    break;
                case R.id.main_item_repair_service:
                    getBaseActivity().checkLogin(new BaseActivity.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            ActivityNavigator.openSendRepair(getActivity(), "【寄送快修】入口");
                        }

                        @Override
                        public void onLoginFail(int code, String msg) {
                            ToastUtils.showToast(BaseApplication.getContext(), msg);
                        }
                    });
                    break;
                case R.id.main_item_reservation_service:
                    getBaseActivity().checkLogin(new BaseActivity.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            ActivityNavigator.openReservationRepair(getActivity(), "", "", "【预约服务】入口");
                        }

                        @Override
                        public void onLoginFail(int code, String msg) {
                            ToastUtils.showToast(BaseApplication.getContext(), msg);
                        }
                    });
                    break;
                case R.id.main_item_remote_assistance:
                    // When enabled, a missing download param or value becomes an empty URL, and an
                    // empty version code becomes 0. When not enabled, the tile opens screen safety
                    // repair after login.
                    if (remoteEnabled) {
                        // remoteEnabled being true means applyRemoteAssistance stored a response.
                        // A non-empty version code string must parse as a decimal int.
                        ServceParams downloadUrlParam = remoteAssistance.getRemote_download_url();
                        ServceParams versionCodeParam = remoteAssistance.getRemote_version_code();
                        String remoteDownloadUrl = downloadUrlParam == null || downloadUrlParam.getSvalue() == null ? "" : downloadUrlParam.getSvalue();
                        String remoteVersionCode = versionCodeParam == null ? null : versionCodeParam.getSvalue();
                        ActivityNavigator.openRemoteAssistance(getActivity(), remoteIndexText, remotePrivacyText, remoteVersion, remoteDownloadUrl, TextUtils.isEmpty(remoteVersionCode) ? 0 : Integer.parseInt(remoteVersionCode));
                    } else {
                        getBaseActivity().checkLogin(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                ActivityNavigator.openScreenSafetyRepair(getActivity(), "【碎屏报修】入口");
                            }

                            @Override
                            public void onLoginFail(int code, String msg) {
                                ToastUtils.showToast(BaseApplication.getContext(), msg);
                            }
                        });
                    }
                    break;
                case R.id.main_item_self_service:
                    //自助维修
                    AnalyticsUtils.trackPage("HOME_SELF_SERVICE");
                    getBaseActivity().checkLogin(new BaseActivity.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            // Returns silently when no user info is cached, even after a
                            // successful login.
                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            if (userInfo == null) return;
                            String url = UrlBuilder.buildAppRedirectUrl(userInfo.getUid(), userInfo.getAccessToken());
                            ActivityNavigator.openWebView(getActivity(), url);
                        }

                        @Override
                        public void onLoginFail(int code, String msg) {
                            ToastUtils.showToast(BaseApplication.getContext(), msg);
                        }
                    });
                    break;
                case R.id.main_item_flyme_tips:
                    // If the label equals text_view_flyme_tips, the tips screen opens; any other
                    // label opens the repair records after login.
                    if (getString(R.string.text_view_flyme_tips).contentEquals(binding.tvFlymeTips.getText().toString())) {
                        AnalyticsUtils.trackPage("HOME_GUIDE");
                        ActivityNavigator.openFlymeTips(getActivity());
                    } else {
                        getBaseActivity().checkLogin(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                ActivityNavigator.openOrder(getBaseActivity(), "【维修记录】入口");
                            }

                            @Override
                            public void onLoginFail(int code, String msg) {
                                ToastUtils.showToast(BaseApplication.getContext(), msg);
                            }
                        });
                    }
                    break;
                case R.id.main_more_recommend_service:
                    AnalyticsUtils.trackPage("HOME_MORE_SERVICES");
                    //打开更多服务
                    ActivityNavigator.openRecommendMore(getBaseActivity());
                    break;
                case R.id.view_retail_store:
                    // Sends the nearby-store analytics event before opening the retail store list.
                    AnalyticsUtils.trackEvent(BaseApplication.getContext(), "click_nearby_store_more");
                    ActivityNavigator.openRetailStore(getActivity());
                default:
            }
        }

    }
}
