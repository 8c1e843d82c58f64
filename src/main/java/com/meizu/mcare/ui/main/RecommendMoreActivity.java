/*
 * Shows a screen of recommended service entries grouped into titled sections. Creation records the
 * device's first locale as language_country. onInitReady then reads an optional from query
 * parameter and calls loadRecommendData, which the retry button also calls. Loading requires a
 * login, and the returned sections are filtered before addRecommendSections inflates one titled
 * three-column grid per section into the content layout. A tap on a grid item is routed by the
 * item's URL to a web view, a login-guarded screen, the hotline dialog or a system speed test.
 */
package com.meizu.mcare.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.RecommendMore;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivityRecommendMoreBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import flyme.support.v7.app.b_2;

import app.main.UserManager;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.util.AnalyticsUtils;
import app.util.SystemUtils;
import app.util.ToastUtils;

public class RecommendMoreActivity extends StateActivity {

    /**
     * Created on the first successful login inside loadRecommendData and reused by later retries,
     * so it stays null until then.
     */
    private RecommendModel recommendModel;

    /**
     * Language and country of the first configured locale joined by an underscore, sent with each
     * recommendation request.
     */
    private String locale;
    /**
     * Set only in onInitReady and read when filtering loaded items that are flagged as broken.
     */
    private boolean fromSpecialEntry = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommend_more;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.main_more_tools);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the first locale of the list is used. With language en and country US the field
        // becomes en_US, and a locale without a country yields a trailing underscore, such as en_.
        LocaleList localeList = getResources().getConfiguration().getLocales();
        Locale locale = localeList.get(0);
        this.locale = locale.getLanguage() + "_" + locale.getCountry();
        // The field is filled before super.onCreate so that it already holds a value if the base
        // class's creation path reaches loadRecommendData.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRetryClick(View v) {
        // After the base retry handling, the whole login-and-load sequence runs again from the
        // start.
        super.onRetryClick(v);
        loadRecommendData();
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // The intent or its data URI may be absent, as when the screen is opened without a link;
        // the flag then stays false.
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String from = uri.getQueryParameter("from");
                if (!TextUtils.isEmpty(from)) {
                    try {
                        // Only the exact number 100001 sets the flag. A non-numeric value such as
                        // abc throws NumberFormatException, which is swallowed and leaves the flag
                        // false.
                        int fromInt = Integer.parseInt(from);
                        if (fromInt == 100001) {
                            fromSpecialEntry = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        loadRecommendData();
    }

    /**
     * Offers the fixed service number in a dialog; nothing is dialled until the user picks the
     * call action, and cancel has no listener.
     */
    private void callHotline() {
        final String number = "400-000-0000";
        new b_2.a_2(this).o(number).w(getString(R.string.phone_call), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // confirms the call and no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                // The hotline click is tracked only after the dialer has been started, never when
                // the dialog is cancelled.
                AnalyticsUtils.trackPage("click_hotline");
            }
        }).q(getString(sdk.meizu.account.factor.authentication.sdk.R.string.cancel), null).c().show();
    }

    /**
     * Builds one view per section in list order and appends it to the content layout; a null or
     * empty list adds nothing.
     */
    private void addRecommendSections(List<RecommendMore> recommendSections) {
        if (recommendSections == null || recommendSections.size() == 0) {
            return;
        }
        ActivityRecommendMoreBinding binding = (ActivityRecommendMoreBinding) getDataBinding();
        for (int i = 0; i < recommendSections.size(); i++) {
            RecommendMore recommendSection = recommendSections.get(i);
            // Inflating without a parent leaves the view with no layout params. The first section
            // therefore falls back to the container's defaults, while later ones get explicit
            // params below.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recommend_more_section_item, null);
            TextView tvGroupName = itemView.findViewById(R.id.tv_group_name);
            RecyclerView rvContent = itemView.findViewById(R.id.rv_content);
            rvContent.setHasFixedSize(true);
            tvGroupName.setText(recommendSection.getTitle());
            // Every section after the first gets a full-width, wrap-content layout with a top
            // margin of dimen_36 to separate it from the one above.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen
                        .dimen_36), 0, 0);
                itemView.setLayoutParams(layoutParams);
            }
            // A section with no values still shows its title but gets no adapter or grid.
            if (recommendSection.getValue() != null && recommendSection.getValue().size() > 0) {
                final RecommendMoreAdapter adapter = new RecommendMoreAdapter(recommendSection.getValue());
                adapter.U();
                // Three columns with vertical scrolling turned off, so the grid lays out all its
                // rows inside the surrounding layout; for example, 7 items give rows of 3, 3 and
                // 1.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity()
                        .getApplicationContext(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // The null check skips taps on positions that have no item.
                        RecommendMore.ValueBean valueBean = adapter.getItem(position);
                        if (valueBean != null) {
                            if (!TextUtils.isEmpty(valueBean.getEventName())) {
                                AnalyticsUtils.trackPage(valueBean.getEventName());
                            }
                            // The URL picks the action. An http prefix opens a web view, and a com
                            // prefix is treated as a class name reached after login. The two
                            // literal keywords open the hotline dialog or the speed test, and any
                            // other value does nothing.
                            final String url = valueBean.getUrl();
                            if (url.startsWith("http")) {
                                ActivityNavigator.openWebView(getActivity(), url);
                            } else if (url.startsWith("com")) {
                                checkLogin(new BaseActivity.LoginCallback() {
                                    @Override
                                    public void onLoginSuccess() {
                                        // Known screens are matched by substring in this order and
                                        // opened through their own navigator methods with a fixed
                                        // source label; the first match wins.
                                        if (url.contains("OnlineServiceActivity")) {
                                            ActivityNavigator.openOnlineService(getActivity(),
                                                    "https://service-api.example/self-service/go",
                                                    true,
                                                    "【更多服务】在线客服入口");
                                        } else if (url.contains("SendRepairActivity")) {
                                            ActivityNavigator.openSendRepair(getActivity(),
                                                    "【更多服务】寄送快修入口");
                                        } else if (url.contains("OnsiteRepairActivity")) {
                                            ActivityNavigator.openOnsiteRepair(getActivity(),
                                                    "【更多服务】上门服务入口");
                                        } else if (url.contains("ScreenSafetyRepairActivity")) {
                                            ActivityNavigator.openScreenSafetyRepair(getActivity(),
                                                    "【更多服务】碎屏报修入口");
                                        } else if (url.contains("ReservationRepairActivity")) {
                                            ActivityNavigator.openReservationRepair(getActivity(), "", "", "【更多服务】预约维修入口");
                                        } else {
                                            // Any other class name is opened directly by name. The
                                            // label stays empty unless the name contains one of
                                            // the three listed screen names.
                                            String eventName = "";
                                            if (url.contains("MaterialsActivity")) {
                                                eventName = "【更多服务】配件价格入口";
                                            } else if (url.contains("OrderActivity")) {
                                                eventName = "【更多服务】维修记录入口";
                                            } else if (url.contains("BrokenActivity")) {
                                                eventName = "【更多服务】服务状态入口";
                                            }
                                            ActivityNavigator.openActivityByClassNameWithFrom(getActivity(),
                                                    url,
                                                    eventName
                                            );
                                        }
                                    }

                                    @Override
                                    public void onLoginFail(int errorCode, String errorMessage) {
                                        // A login failure only shows the error message; the tapped
                                        // entry is not opened.
                                        ToastUtils.showToast(getApplicationContext(), errorMessage);
                                    }
                                });
                            } else if ("TelephoneService".equals(url)) {
                                callHotline();
                            } else if ("SpeedTest".equals(url)) {
                                try {
                                    // Asks a system component to run a single-connection speed
                                    // test with these extras. On firmware without a handler,
                                    // startActivity throws ActivityNotFoundException, which the
                                    // catch turns into a toast.
                                    Intent hotspotIntent = new Intent("com.flyme.netadmin.ACTION_START_MULTICONNECT_SPEED_TEST");
                                    hotspotIntent.putExtra("isvice", false);
                                    hotspotIntent.putExtra("mobile_is_open", false);
                                    hotspotIntent.putExtra("single", true);
                                    getActivity().startActivity(hotspotIntent);
                                } catch (Exception ex) {
                                    ToastUtils.showToast(getApplicationContext(), "此系统固件没有网络测速模块~");
                                }
                            }
                        }
                    }
                });
                rvContent.setLayoutManager(layoutManager);
                rvContent.setAdapter(adapter);
            }
            binding.contentLayout.addView(itemView);
        }
    }

    /**
     * Every load first requires a login. On failure the error message is shown with a retry
     * button, which leads back here through onRetryClick.
     */
    private void loadRecommendData() {
        checkLogin(new BaseActivity.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                if (RecommendMoreActivity.this.recommendModel == null) {
                    RecommendMoreActivity.this.recommendModel = RecommendMoreActivity.this.newModel(RecommendModel.class);
                }
                // The current user's uid and access token are sent together with the locale to
                // fetch the sections.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                RecommendMoreActivity.this.recommendModel.loadRecommend(userInfo.getUid(), userInfo.getAccessToken(), locale).observe(RecommendMoreActivity.this, new OnLiveObserver<List<RecommendMore>>() {
                    @Override
                    public void onSuccess(List<RecommendMore> data) {
                        // A null result shows the content area with no sections in it.
                        if (data == null) {
                            showContent();
                            return;
                        }
                        for (RecommendMore recommendSection : data) {
                            List<RecommendMore.ValueBean> values = recommendSection.getValue();
                            if (values == null) {
                                continue;
                            }
                            // An explicit iterator is used so entries can be removed while walking
                            // the list without a ConcurrentModificationException.
                            Iterator<RecommendMore.ValueBean> iterator = values.iterator();
                            while (iterator.hasNext()) {
                                RecommendMore.ValueBean valueBean = iterator.next();
                                if (valueBean.getIsBroken() == 1) {
                                    if (fromSpecialEntry) {
                                        String url = valueBean.getUrl();
                                        ActivityNavigator.openWebView(getActivity(), url);
                                    }
                                }
                                // A feedback entry is kept on daily builds that lack the feedback
                                // package. Otherwise it stays only if ServiceFragment.sInitialized
                                // is true, so before that initialization it is dropped from its
                                // section.
                                if ("feedback".equals(valueBean.getUrl())) {
                                    boolean packageInstalledInApp = AppUtils.isPackageInstalledInApp("com.meizu.feedback");
                                    if (SystemUtils.isDailyBuild() && !packageInstalledInApp) {
                                        //保留此入口
                                    } else {
                                        //是否有初始化成功
                                        boolean initOk = ServiceFragment.sInitialized;
                                        if (!initOk) {
                                            //未初始化成功时移除此入口
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }

                        // showContent switches the screen to its content state, then
                        // addRecommendSections fills it with the filtered data; a section emptied
                        // by filtering still shows its title.
                        showContent();
                        addRecommendSections(data);

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Any request error replaces the content with a retry prompt whose text is
                        // fixed whatever the error code.
                        showErrorWithRetry("获取推荐列表失败, 点击重试", "assets://ic_empty_pay.pag");
                    }
                });
            }

            @Override
            public void onLoginFail(int errorCode, String errorMessage) {
                showErrorWithRetry(errorMessage, "assets://ic_empty_pay.pag");
            }
        });
    }
}
