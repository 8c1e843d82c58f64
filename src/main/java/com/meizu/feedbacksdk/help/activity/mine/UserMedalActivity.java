/*
 * Shows the user's level progress and earned medals: a header with avatar, level icons and a score
 * progress bar sits above a recycler grid of medals. The base recycler activity takes the adapter,
 * the header layout and the presenter from this class's overrides. The presenter, built from the
 * launch extras, fills the header through setUserNameAndHeadImageView and setUserInfoView and
 * fills the grid through setMedalInfos. DataManager is attached in initVariables and detached in
 * onDestroy, and a login success event asks for the data again.
 */
package com.meizu.feedbacksdk.help.activity.mine;

import com.meizu.feedbacksdk.framework.base.adapter.RecyclerQuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.help.event.LoginEvent;
import com.meizu.feedbacksdk.help.presenter.mine.UserMedalPresenter;
import com.meizu.feedbacksdk.help.view.mine.UserMedalView;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.WebViewActivity;
import com.meizu.feedbacksdk.framework.base.activity.BaseRecyclerActivity;
import com.meizu.feedbacksdk.framework.widget.MedalDetailDialog;
import com.meizu.feedbacksdk.framework.widget.TipDialog;
import com.meizu.feedbacksdk.help.entity.mine.MedalInfo;
import com.meizu.feedbacksdk.help.entity.mine.UserInfo;
import com.meizu.feedbacksdk.help.widget.subscribe.IntegralProgressBar;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;
import com.meizu.feedbacksdk.utils.collection.ListUtils;
import com.meizu.feedbacksdk.utils.help.SetUserLevelIconUtils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import org.greenrobot.eventbus.Subscribe;

import flyme.support.v7.app.ActionBar;

import java.util.List;

public class UserMedalActivity extends BaseRecyclerActivity implements UserMedalView {

    private static final String TAG = "UserMedalActivity";

    private SimpleDraweeView avatarView;
    private ImageView currentLevelIcon;
    private ImageView currentLevelImage;
    private ImageView nextLevelImage;
    private ImageButton levelDetailButton;
    private IntegralProgressBar levelProgressBar;
    private UserMedalPresenter presenter;
    private QuickAdapter2 adapter;
    private View rootView;

    /**
     * The UserInfo goes in as a Serializable under user_info; initPresenter hands the whole extras
     * bundle to the presenter.
     */
    public static void actionStart(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, UserMedalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", userInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void removeTitleBarBottomLine() {
        ActionBar actionBar = getSupportActionBar();
        // Only acts when the activity has an action bar.
        if (actionBar != null) {
            actionBar.u(null);
        }
    }

    @Override
    public void setUserNameAndHeadImageView(String nickName, String headPortrait) {
        Log.d("UserMedalActivity", "setUserNameAndHeadImageView: " + headPortrait);
        // Only null falls back to the grey default avatar; any other value, including an empty
        // string, goes to the network image loader.
        if (headPortrait != null) {
            ViewUtils.setNetWorkImage(avatarView, headPortrait);
        }else {
            avatarView.setImageResource(R.drawable.default_avatar_gray_icon);
        }
     }

    @Override
    public RecyclerQuickAdapter createAdapter() {
        // Each grid cell shows the medal icon from its URL, its name, and its remark in the state
        // text, which is always made visible.
        adapter = new QuickAdapter2<MedalInfo>(this, R.layout.user_detail_medal_image_gridview) {
            @Override
            protected void convert(ViewFinder holder, MedalInfo item) {
                super.convert(holder, item);
                ViewUtils.setSimpleDraweeImage(holder, R.id.user_detail_medal_image, item.getIconUrl());
                holder.setText(R.id.tv_medal_title, item.getMedalName());
                holder.setVisible(R.id.tv_medal_get_state, true);
                holder.setText(R.id.tv_medal_get_state, item.getRemark());
            }
        };
        return adapter;
    }

    @Override
    public void setMedalInfos(List<MedalInfo> medalInfos) {
        // A null or empty list returns early, leaving the medals already shown unchanged instead
        // of clearing the grid.
        if(ListUtils.isEmpty(medalInfos)){
            Utils.log(TAG,"medalInfos = null");
            return;
        }
        adapter.replaceAll(medalInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getHeadLayoutInflaterContext() {

        return Utils.getKeepDpiContext(this,true);
    }

    @Override
    public int getHeaderViewLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public BaseListPresenter initPresenter() {
        Utils.log(TAG, "initPresenter");

        // Keeps the presenter in a field so onLoginEvent can request data again later.
        presenter = new UserMedalPresenter(this, this, getIntent().getExtras());
        setBasePresenter(presenter);
        return presenter;
    }

    @Override
    public void initVariables() {
        Utils.log(TAG, "initVariables");
        // Paired with the detach in onDestroy.
        DataManager.getInstance().attach();
        setPageName("page_medal_level");
    }

    @Override
    public void initView() {
        Utils.log(TAG, "initView");

        rootView = getHeaderView().findViewById(R.id.root_view);
        avatarView = (SimpleDraweeView) getHeaderView().findViewById(R.id.user_center_head_image);
        levelProgressBar = (IntegralProgressBar) getHeaderView().findViewById(R.id.integral_progress);
        levelDetailButton = (ImageButton) getHeaderView().findViewById(R.id.ib_levelDetail);
        currentLevelIcon = (ImageView) getHeaderView().findViewById(R.id.user_current_level);
        currentLevelImage = (ImageView) getHeaderView().findViewById(R.id.iv_level_current);
        nextLevelImage = (ImageView) getHeaderView().findViewById(R.id.iv_level_next);

        // Clears any click listener on the header view, so only its own child views respond to
        // taps.
        getHeaderView().setOnClickListener(null);

        levelDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the level explanation page in the web view activity, titled with the
                // level_description string.
                WebViewActivity.actionStart(UserMedalActivity.this, 2, "http://support.example/v4/co-levelGroup/showList",getApplicationContext().getResources().getString(R.string.level_description));
            }
        });
        removeItemDecoration();
        removeTitleBarBottomLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate has set the screen up, with true as its argument.
        initMzAccount(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataManager.getInstance().detach();
    }

    @Override
    public void onItemClickByPosition(Object item) {
        super.onItemClickByPosition(item);
        // Only MedalInfo items open the detail dialog and log the medal id; other item types and
        // null are ignored.
        if (item != null && item instanceof MedalInfo) {
            MedalInfo medalInfo = (MedalInfo) item;
            MedalDetailDialog medalDetailDialog = new MedalDetailDialog(UserMedalActivity.this, R.style.Dialog_NoTitle, medalInfo.getIconUrl(), medalInfo.getRemark());
            medalDetailDialog.show();
            UsageStatsUtils.onEvent("click_my_medal_detail", "UserMedalActivity", "medal_id", String.valueOf(medalInfo.getMedalId()));
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        Utils.log(TAG, "getRequestType = " + loginEvent.getRequestType());
        // Data is requested again only when the login succeeded, the network permission check
        // passes and the presenter exists.
        if ("login_success".equals(loginEvent.getRequestType()) && NetWorkUtils.isPermissionOK(getApplicationContext())) {
             if(presenter != null){
                presenter.requestData();
            }
        }
    }

    @Override
    public void setUserInfoView(String account,int levelValue, int scoreValue, int nextLevelValue, int currentLevelValue) {
        rootView.setVisibility(View.VISIBLE);
         // Progress is the share of the current level's span already earned. Example: score 150,
         // current 100, next 300 gives (50 / 200) * 100 = 25. If next equals current, the float
         // division yields NaN (cast to 0) or infinity (cast to Integer.MAX_VALUE).
         int progress = (int) ((float) (scoreValue - currentLevelValue) / (float) (nextLevelValue - currentLevelValue) * 100f);
        Utils.log(TAG, "setUserInfoView  levelValue = " + scoreValue + " nextLevelValue" + nextLevelValue + " progress = " + progress + " nextLevelValue = " + nextLevelValue + " currentLevelValue = " + currentLevelValue);
        levelProgressBar.setProgress(progress);
        SetUserLevelIconUtils.setUserLevelIcon(levelValue, currentLevelIcon);
        SetUserLevelIconUtils.setUserLevelIcon(levelValue, currentLevelImage);
        // The next-level icon is looked up as levelValue + 1.
        SetUserLevelIconUtils.setUserLevelIcon(levelValue+1, nextLevelImage);

        // Score, next-level threshold and current-level threshold are shown as plain decimal text
        // on the bar.
        levelProgressBar.setText("" + scoreValue);
        levelProgressBar.setMaxText("" + nextLevelValue);
        levelProgressBar.setCurrentLevelValueText(""+currentLevelValue);
        levelProgressBar.setVisibility(View.VISIBLE);
        // The loading view is dismissed once the header has been filled.
        cancelLoadingView();
    }

    @Override
    public void showTipDialog(String title, String message) {
        TipDialog tipDialog = new TipDialog(this, title, message, false);
         tipDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so this screen gets no menu entries.
        return true;
    }
}
