/*
 * Shows the "mine" tab: user name, masked phone, avatar, membership label and expiry, plus entry
 * points to settings, coupons, devices, repair records and membership pages. On every onResume it
 * refreshes the label and the profile. A cached UserInfo with a name is shown directly. Otherwise
 * a placeholder is shown, and the profile is fetched from "client/info", saved through UserManager
 * and rendered. The view references and avatarOptions these methods read are set in initView.
 */
package com.meizu.mcare.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.widget.CircleCropTransformation;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.FragmentMineBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import network.HttpObserver;

import model.ApiResult;

import app.main.UserManager;

import app.util.AnalyticsUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class MineFragment extends BaseFragment {

    private FragmentMineBinding binding;

    private ImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView vipView;
    private TextView expireView;

    /**
     * Placeholder image, error image and circle crop for the avatar. It is built in initView
     * because the crop transformation is created with the activity.
     */
    RequestOptions avatarOptions = null;


    /**
     * Does nothing when logged out, so the membership label keeps its last text.
     */
    private void refreshLoginState() {
        if (UserManager.getInstance().isLoggedIn()) {
            updateVipLabel();
        }
    }

    private void updateVipLabel() {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        // Maps vip 0, 1 and 2 to their labels; any other value leaves the text as it was.
        if (UserManager.getInstance().getUserInfo().getVip() == 0) {
            vipView.setText("普通会员");
        } else if (UserManager.getInstance().getUserInfo().getVip() == 1) {
            vipView.setText("Care 会员");
        } else if (UserManager.getInstance().getUserInfo().getVip() == 2) {
            vipView.setText("VIP 会员");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        avatarOptions = new RequestOptions()
            .placeholder(R.drawable.default_mine_avatar)
            .error(R.drawable.default_mine_avatar)
            .transform(new CircleCropTransformation(getActivity()));
        binding = (FragmentMineBinding) getDataBinding();
        binding.setClickHandler(new MineClickHandler());

        // The view fields are cached here from the binding. updateVipLabel and loadUserInfo use
        // them, so they rely on initView having run.
        avatarView = binding.ivAvatar;
        nameView = binding.tvName;
        phoneView = binding.tvPhone;
        vipView = binding.tvVip;
        expireView= binding.tvExpire;
        //如果用户App无意见反馈则提供入口
        if(!AppUtils.isPackageInstalledInApp("com.meizu.feedback")){
            binding.llFeedback.setVisibility(View.VISIBLE);
        } else{
            binding.llFeedback.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state and profile are read again each time the fragment resumes, not just once at
        // creation.
        refreshLoginState();
        loadUserInfo();
    }

    public void loadUserInfo() {
        // Any exception while binding is printed and swallowed, which leaves the views however far
        // the update had got.
        try{
            if (!UserManager.getInstance().isLoggedIn()) {
                // When logged out, only the name is hidden; the phone, avatar and expiry views are
                // not touched here.
                nameView.setVisibility(View.GONE);


            } else {
                nameView.setVisibility(View.VISIBLE);
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // When logged in but with no cached profile, the method returns after making the
                // name view visible.
                if (userInfo == null) {
                    return;
                }
                // A cached profile counts as complete only when its name is non-empty; only then
                // is it rendered without a network call.
                if(!TextUtils.isEmpty(userInfo.getName())){
                    String phone="";
                    // Only an 11-character phone is masked, keeping the first three and last four
                    // characters, so "12345678901" becomes "123****8901". Any other length shows
                    // an empty string.
                    if (!TextUtils.isEmpty(userInfo.getPhone())&&userInfo.getPhone().length()==11){
                        phone=userInfo.getPhone().substring(0,3) + "****" + userInfo.getPhone().substring(7,11);
                    }
                    phoneView.setText(phone);
                    nameView.setText(userInfo.getName());

                    // A null expiry leaves the view as it was, and an empty one hides it.
                    // Otherwise the view shows the prefix followed by the expiry text.
                    if (UserManager.getInstance().getUserInfo().getExpie()!=null){
                        if (!(!(UserManager.getInstance().getUserInfo().getExpie().length() > 0))){
                            expireView.setVisibility(View.VISIBLE);
                            expireView.setText("会员时间至: " + UserManager.getInstance().getUserInfo().getExpie());
                        }else{
                            expireView.setVisibility(View.GONE);
                        }
                    }

                    Glide.with(getActivity())
                        .load(userInfo.getAvatar())
                        .apply(avatarOptions)
                        .into(avatarView);
                    return;
                }
                // The placeholder name stays until the fetch returns, and it stays for good if the
                // request fails, since onFailure does nothing.
                nameView.setText("获取中");
                UserManager.getInstance().fetchUserInfo(new HttpObserver<UserInfo>("client/info") {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo != null) {
                            // The response is saved first. The expiry below is then read back
                            // through UserManager rather than from this callback's argument.
                            UserManager.getInstance().saveUserInfo(userInfo);
                            String phone = userInfo.getPhone();
                            phoneView.setText(!TextUtils.isEmpty(phone) && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7, 11) : "");
                            nameView.setText(userInfo.getName());

                            if (UserManager.getInstance().getUserInfo().getExpie()!=null){
                                if (!(!(UserManager.getInstance().getUserInfo().getExpie().length() > 0))){
                                    expireView.setVisibility(View.VISIBLE);
                                    expireView.setText("会员时间至: " + UserManager.getInstance().getUserInfo().getExpie());
                                }else{
                                    expireView.setVisibility(View.GONE);
                                }
                            }

                            Glide.with(MineFragment.this.getActivity())
                                .load(userInfo.getAvatar())
                                .apply(avatarOptions)
                                .into(avatarView);
                        }
                    }

                    @Override
                    protected void onFailure(ApiResult result) {

                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class MineClickHandler {

        @SuppressLint("NonConstantResourceId")
        public void onClick(View v) {

            // Several ids share destinations. iv_setting and btn_settings both open settings, but
            // only btn_settings is tracked. btn_mine_info and iv_arrow record the same event and
            // open the same page. btn_mine_vip, btn_mine_ad and btn_settings_repair_stats all open
            // the membership page with the same source label.
            switch (v.getId()) {

                case R.id.iv_setting:
                    ActivityNavigator.openSettings(getActivity());
                    break;
                case R.id.btn_mine_info://个人信息
                    AnalyticsUtils.trackEvent(getActivity(), "click_personal_INFO");
                    ActivityNavigator.openMeInfo(getActivity());
                    break;
                case R.id.iv_arrow:
                    AnalyticsUtils.trackEvent(getActivity(), "click_personal_INFO");
                    ActivityNavigator.openMeInfo(getActivity());
                    break;
                case R.id.btn_mine_my_coupons:
                    // 点击 优惠券 kpi 埋点
                    AnalyticsUtils.trackEvent(getActivity(), "click_my_coupon");
                    ActivityNavigator.openMyCoupons(getActivity());
                    break;
                case R.id.btn_mine_vip:
                    ActivityNavigator.openVip(getActivity(), "【我的】会员权益入口");
                    break;
                case R.id.btn_settings:
                    ActivityNavigator.openSettings(getActivity());
                    AnalyticsUtils.trackEvent(getActivity(), "click_setting");//进入设置页面KPI埋点记录
                    break;
                case R.id.btn_mine_ad:
                    ActivityNavigator.openVip(getActivity(), "【我的】会员权益入口");
                    break;
                case R.id.btn_mine_device:
                    // 点击 我的设备
                    AnalyticsUtils.trackEvent(getActivity(), "click_my_device");
                    ActivityNavigator.openMeActivity(getActivity(), 39393);
                    break;
                case R.id.btn_settings_repair_broken:
                    AnalyticsUtils.trackEvent(getActivity(), "ME_STATUS");
                    ActivityNavigator.openBroken(getActivity(), "【我的】服务状态入口");
                    break;
                case R.id.btn_settings_repair_order://我的维修记录
                    ActivityNavigator.openOrder(getActivity(), "【我的维修记录】入口");
                    break;
                case R.id.btn_settings_repair_pay://我的维修支付记录
                    ActivityNavigator.openPayOrder(getActivity());
                    AnalyticsUtils.trackEvent(getActivity(), "click_my_pay");
                    break;
                case R.id.btn_settings_repair_stats:
                    ActivityNavigator.openVip(getActivity(), "【我的】会员权益入口");
                    break;
                default:
                    break;
            }
        }

    }
}
