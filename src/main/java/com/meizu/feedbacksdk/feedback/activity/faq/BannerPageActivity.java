/*
 * Shows one banner's detail page: an HTML body in the base web view, plus a bottom widget for
 * praise and criticism, with a share button in the title bar. The banner id and title enter as
 * intent extras, and createPresenter hands that whole bundle to BannerPresenter. From then on the
 * activity reads the title, content, counts and share data through mBannerPresenter. initView must
 * look up the two animation views before setBottomWidget runs, or the widget is given null views.
 * Praise and criticism clicks are reported as usage-stats events tagged with the banner id and the
 * current user id.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.banner.BannerDetailInfo;
import com.meizu.feedbacksdk.feedback.model.praise.PraiseHelperConfig;
import com.meizu.feedbacksdk.feedback.presenter.BannerPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseBottomWebViewActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.praise.BasePraiseWidget;
import com.meizu.feedbacksdk.framework.widget.praise.PraiseClickListener;
import com.meizu.feedbacksdk.share.ShareInfo;
import com.meizu.feedbacksdk.share.ShareManager;
import com.meizu.feedbacksdk.utils.Config;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.help.praise.PraiseHelperImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动默认Banner页
 */
public class BannerPageActivity extends BaseBottomWebViewActivity {

  private static final String SUB_TAG = "BannerPageActivity";

  private BannerPresenter mBannerPresenter;
  private BasePraiseWidget mBasePraiseWidget;
  private View mHelpAnimation;
  private View mHelplessAnimation;

  /**
   * The extras bundle is passed unchanged to the presenter, so these two keys are all the caller
   * supplies to the page.
   */
  public static void actionStart(Context context, int bannerId, String title) {
    Intent intent = new Intent(context, BannerPageActivity.class);
    intent.putExtra("banner_id", bannerId);
    intent.putExtra("title", title);
    context.startActivity(intent);
  }

  @Override
  public BasePresenter createPresenter() {
    // The field is kept because every later callback queries this same presenter, so those
    // callbacks depend on createPresenter having run first.
    mBannerPresenter = new BannerPresenter(this, this, getIntent().getExtras());
    return mBannerPresenter;
  }

  /**
   * Usage stats start only here, under the page name, and then the remaining initialization is
   * finished and the title is taken from the presenter.
   */
  @Override
  public void doSomeThingNeedPermissionForCTA() {
    Utils.log(SUB_TAG, "doSomeThingNeedPermissionForCTA");
    UsageStatsUtils.initStats(this.getApplication());
    UsageStatsUtils.onStart(getPageName());
    initAfterBaseActivityOnCreate();
    setPageTitle(mBannerPresenter.getTitle());
  }

  @Override
  protected void initVariables() {
    // In no-account mode the account setup is skipped, and only the user id lookup in
    // postEventToUsageStats still touches the account helper.
    if (!Config.NO_ACCOUNT_MODE) {
      initMzAccount(true);
    }
  }

  @Override
  public void initView() {
    super.initView();
    initAnimation();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPageName("page_banner_activity");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The id Menu.FIRST + 1 is the value onOptionsItemSelected tests for, so the two must stay in
    // step.
    menu.add(Menu.NONE, Menu.FIRST + 1, 1, getString(R.string.menu_share)).setIcon(
        R.drawable.mz_titlebar_ic_share_dark)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == (Menu.FIRST + 1)) {
      ShareInfo info = mBannerPresenter.getShareInfo();
      // When the presenter has no share info, the tap is still consumed by returning true, but
      // nothing is shared and no event is logged.
      if (info != null) {
        UsageStatsUtils.onEvent("click_share_banner_page_button",
            BannerPageActivity.class.getSimpleName(), "banner_id",
            String.valueOf(mBannerPresenter.getId()));
        info.setId(mBannerPresenter.getId());
        info.setType("2");
        ShareManager.getInstance().share(this, info, "text/plain");
      }
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void setBottomWidget(View view) {
    Utils.log(SUB_TAG, "setBottomWidget");
    // The cast assumes the base class always passes a BasePraiseWidget as the bottom view,
    // otherwise it throws ClassCastException.
    mBasePraiseWidget = (BasePraiseWidget) view;
    // The middle slot is left null, so only the help and helpless animation views take part.
    mBasePraiseWidget.setPraiseViews(mHelplessAnimation, null,
        mHelpAnimation);
    // The widget is seeded with the presenter's current counts and praised state, so it shows
    // whatever the presenter holds at this moment.
    mBasePraiseWidget.bind(mBannerPresenter.getPraiseNum(),
        mBannerPresenter.getCriticizeNum(), mBannerPresenter.isPraised(),
        mBannerPresenter.getId());

    mBasePraiseWidget.setPraiseHelper(
        new PraiseHelperImpl(new PraiseHelperConfig()));

    mBasePraiseWidget.setOnPraiseClickListener(new PraiseClickListener() {
      @Override
      public void onClickCriticize() {
        Utils.log(SUB_TAG, "onClickCriticize");
        // Criticism is posted as praise_type 1, while praise below is posted as 0.
        postEventToUsageStats(mBannerPresenter.getBannerId(), 1);
      }

      @Override
      public void onClickPraise() {
        Utils.log(SUB_TAG, "onClickPraise");
        postEventToUsageStats(
            mBannerPresenter.getBannerId(),
            0);
      }

      @Override
      public void onPraiseAnimationEnd(boolean praised) {
        Utils.log(SUB_TAG, "onPraiseAnimationEnd");
      }
    });
  }

  @Override
  public void updateUI(DataSupportBase baseInfo) {
    super.updateUI(baseInfo);
    // The base class has already handled the data, so a null value only skips the HTML update.
    if (baseInfo == null) {
      Utils.log(SUB_TAG, "updateUI baseInfo is null");
      return;
    }

    // The cast assumes this page's presenter always delivers a BannerDetailInfo.
    BannerDetailInfo bannerPageInfo = (BannerDetailInfo) baseInfo;
    Utils.DebugLog(SUB_TAG, "updateUI bannerPageInfo " + bannerPageInfo);
    updateByHtml(bannerPageInfo.getContent());
  }

  private void initAnimation() {
    mHelpAnimation = findViewById(R.id.help_animation);
    mHelplessAnimation = findViewById(R.id.helpless_animation);
  }

  /**
   * Builds one event holding the banner id, the account user id and the praise type, all as
   * strings, and sends it under a single event name tagged with SUB_TAG.
   */
  private void postEventToUsageStats(int bannerId, int praiseType) {
    Map<String, String> stringStringMap = new HashMap<>();
    stringStringMap.put("banner_id", String.valueOf(bannerId));
    stringStringMap.put("user_id",
        MzAccountAuthHelper.getUserId(this.getApplicationContext()));
    stringStringMap.put("praise_type", String.valueOf(praiseType));
    UsageStatsUtils.onEvent("click_help_banner_praise", SUB_TAG, stringStringMap);
  }
}
