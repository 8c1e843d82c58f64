/*
 * Shows the "me" profile screen: the user's avatar, name, masked phone number and membership
 * label, plus entry points to orders, devices, coupons, VIP benefits and settings. onInitReady
 * sets up a full-bleed transparent status bar, the avatar image options and the collapsing header,
 * and onResume refreshes the member label and user data each time the screen is shown. When the
 * cached profile has no name, it is fetched from the server, saved and shown. Scrolling the
 * content moves the two header images by offsets and fades them out.
 */
package com.meizu.mcare.ui.me;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivityMeBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import app.main.UserManager;

import app.util.AnalyticsUtils;
import app.util.StatusBarUtils;

import cn.talmeno.library.common.widget.CircleCropTransformation;

import model.ApiResult;

import network.HttpObserver;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class MeActivity extends BaseActivity {
    /**
     * Negative pixel offset from a dimension resource, added to the header image's top margin in
     * applyScrollOffset.
     */
    int headerOffset;
    /**
     * Scroll distance, in pixels, over which the header fades from fully shown to hidden.
     */
    int scrollRange;
    ColorDrawable actionBarBackground;
    private ImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView vipView;
    private ImageView topImageView;
    private ImageView headerImageView;
    private ActivityMeBinding binding;
    /**
     * Placeholder, error image and circle crop for the avatar; it is built in onInitReady and used
     * each time loadUserInfo loads the avatar.
     */
    RequestOptions requestOptions = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me;
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    public boolean isFitsSystem() {
        return false;
    }

    /**
     * Updates the member label only for a logged-in user; otherwise the label keeps its earlier
     * text.
     */
    private void init() {
        if (UserManager.getInstance().isLoggedIn()) {
            showVipLevel();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each clickable view opens one screen, and some also record an analytics event. Unknown
        // ids do nothing.
        switch (v.getId()) {
            case R.id.img_back: {
                getActivity().finish();
                break;
            }
            case R.id.ll_change_broken: {
                ActivityNavigator.openBroken(getActivity(), "【我的】服务状态入口");
                break;
            }
            case R.id.my_equipment: {
                AnalyticsUtils.trackEvent(getApplicationContext(), "click_my_device");
                ActivityNavigator.openMyDevice(getActivity(), 39393);
                break;
            }
            case R.id.my_order: {
                AnalyticsUtils.trackEvent(getActivity(), "click_my_coupon");
                ActivityNavigator.openMyCoupons(getActivity());
                break;
            }
            case R.id.order: {
                ActivityNavigator.openOrder(getActivity(), "【我的维修记录】入口");
                break;
            }
            case R.id.pay: {
                ActivityNavigator.openPayOrder(getActivity());
                AnalyticsUtils.trackEvent(getApplicationContext(), "click_my_pay");
                break;
            }
            case R.id.rl_settings: {
                ActivityNavigator.openSettings(getActivity());
                AnalyticsUtils.trackEvent(getApplicationContext(), "click_setting");
                break;
            }
            // The VIP row, its arrow and its logo all lead to the same benefits screen.
            case R.id.rl_vip:
            case R.id.iv_vip_right_arrow:
            case R.id.iv_vip_logo: {
                ActivityNavigator.openVip(getActivity(), "【我的】会员权益入口");
                break;
            }
            case R.id.ll_info:{
                AnalyticsUtils.trackEvent(getApplicationContext(), "click_personal_INFO");
                ActivityNavigator.openMeInfo(getActivity());
                break;
            }
        }
    }


    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // The layout is drawn under the status and navigation bars with dark icons on light bars,
        // so the header images show behind a transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        StatusBarUtils.setTranslucentStatusBar(this, 0, 0);
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head)
                .transform(new CircleCropTransformation(getApplicationContext()));
        binding = (ActivityMeBinding) getDataBinding();
        avatarView = binding.c;
        nameView = binding.n;
        phoneView = binding.o;
        vipView = binding.q;
        // This view is made visible only when the given package is not installed, and hidden when
        // it is.
        if (!AppUtils.isPackageInstalledInApp("com.meizu.feedback")) {
            binding.g.setVisibility(View.VISIBLE);
        } else {
            binding.g.setVisibility(View.GONE);
        }

        setupHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made on other screens (login, profile edits) show up
        // when the user returns here.
        init();
        loadUserInfo();
    }

    public void setupHeader() {
        // A global system setting picks the header style: 0 uses the gradient and fades the header
        // on scroll, and any other value dims both images to a fixed alpha of 80 that scrolling
        // leaves unchanged.
        int nightMode = Settings.Global.getInt(getContentResolver(), "flymelab_flyme_night_mode", 0);
        headerOffset = -getResources().getDimensionPixelOffset(R.dimen.me_scroll_head_offset);
        scrollRange = getResources().getDimensionPixelOffset(R.dimen.me_scroll_top_range);
        actionBarBackground = new ColorDrawable(Color.WHITE);
        // Starts fully transparent, so the action bar shows no background until the content
        // scrolls.
        actionBarBackground.setAlpha(0);
        topImageView = this.binding.r;
        headerImageView = this.binding.s;
        if (nightMode == 0) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{getResources().getColor(R.color.head_img_start_color), getResources().getColor(R.color.head_img_end_color)});
            headerImageView.setBackground(gradientDrawable);
        } else {
            headerImageView.setAlpha(80);
            topImageView.setAlpha(80);
        }
        binding.m.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                applyScrollOffset(scrollY);
                // Maps the scroll position linearly to alpha, clamped to 0..255. For example, with
                // scrollRange 300, a scrollY of 150 gives 127, a scrollY of 600 gives 510 capped
                // to 255, and a negative scrollY gives 0.
                int mAlpha = scrollY < 0 ? 0 : (scrollY * 255) / scrollRange;
                mAlpha = mAlpha > 255 ? 255 : mAlpha;
                if (getActionBarManager().getActionBar() != null) {
                    if (nightMode == 0) {
                        actionBarBackground.setAlpha(mAlpha);
                        getActionBarManager().getActionBar().setBackgroundDrawable(actionBarBackground);
                    }
                }
                if (nightMode == 0) {
                    // The header images fade out as the action bar fades in, so their alphas
                    // always add up to 255.
                    topImageView.setAlpha(255 - mAlpha);
                    headerImageView.setAlpha(255 - mAlpha);
                }
            }
        });
    }

    public void loadUserInfo() {
        try {
            // A logged-out user gets a hidden name view; the avatar and phone views are not
            // changed.
            if (!UserManager.getInstance().isLoggedIn()) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                UserInfo info = UserManager.getInstance().getUserInfo();
                if (info == null) return;
                if (!TextUtils.isEmpty(info.getName())) {
                    this.nameView.setText(info.getName());
                    Glide.with(this)
                            .load(info.getAvatar())
                            .apply(requestOptions)
                            .into(this.avatarView);
                    if (!TextUtils.isEmpty(info.getPhone())) {
                        // Masks the middle digits of an 11-digit number, e.g. "13812345678"
                        // becomes "138****5678".
                        String s = info.getPhone().substring(0, 3)+"****"+ info.getPhone().substring(7, 11);
                        this.phoneView.setText(s);
                    }
                } else {
                    // An empty name counts as an incomplete profile: a placeholder is shown while
                    // the full info is fetched.
                    this.nameView.setText("获取中");
                    UserManager.getInstance().fetchUserInfo(new HttpObserver<UserInfo>("client/info") {
                        @Override
                        protected void onFailure(ApiResult apiResult) {
                        }

                        @Override
                        public void onNext(UserInfo t) {
                            if (t != null) {
                                // The fetched profile is saved first, so later resumes take the
                                // cached branch above instead of fetching again.
                                UserManager.getInstance().saveUserInfo(t);
                                if (t.getPhone() != null && t.getPhone().length() >= 11) {
                                    phoneView.setText(t.getPhone().substring(0, 3)+"****"+ t.getPhone().substring(7, 11));
                                }
                                nameView.setText(t.getName());
                                Glide.with(MeActivity.this)
                                        .load(t.getAvatar())
                                        .apply(requestOptions)
                                        .into(avatarView);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception thrown while filling the views is printed and the screen stays as it
            // is.
            e.printStackTrace();
        }
    }

    /**
     * Moves the two header images with the scroll. A positive scroll moves the top image up by the
     * full amount. A negative (overscroll) value moves it down by 0.625 of the amount, e.g. -80
     * gives a top margin of 50.
     */
    private void applyScrollOffset(int scroll) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topImageView.getLayoutParams();
        if (scroll >= 0) {
            params.topMargin = -scroll;
        } else {
            params.topMargin = -(int) (scroll * 0.625F);
        }
        topImageView.setLayoutParams(params);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) headerImageView.getLayoutParams();
        // The header image follows the same way but starts shifted up by headerOffset. For
        // example, a scroll of -100 with headerOffset -40 gives 52 - 40 = 12, which the clamp
        // below lowers to 0.
        if (scroll >= 0) {
            params1.topMargin = -scroll + this.headerOffset;
        } else {
            params1.topMargin = (int) (scroll * -0.52F + this.headerOffset);
        }
        // The margin is capped at 0, so the header image never moves down past its resting top
        // edge.
        if (params1.topMargin > 0) {
            params1.topMargin = 0;
        }
        headerImageView.setLayoutParams(params1);
    }

    private void showVipLevel()
    {
        // Maps vip 0, 1 and 2 to the three member labels; any other value leaves the label
        // unchanged.
        if (UserManager.getInstance().getUserInfo() == null) return;
        if (UserManager.getInstance().getUserInfo().getVip()==0)
        {
            vipView.setText("普通会员");
        }else if (UserManager.getInstance().getUserInfo().getVip()==1)
        {
            vipView.setText("Care 会员");
        }else if (UserManager.getInstance().getUserInfo().getVip()==2)
        {
            vipView.setText("VIP 会员");
        }
    }
}
