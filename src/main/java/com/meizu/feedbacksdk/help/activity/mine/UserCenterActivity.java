/*
 * Builds a user center screen: a header with avatar, nickname and account sits above a list of
 * four fixed entry rows. A fifth internal-test row is added when the launch extra asks for it or
 * when the presenter reports test type 1. The rows live in the entities list, which the adapter
 * wraps directly, so any code that adds rows or changes their dots must call notifyDataSetChanged
 * to show it. onCreate fills the rows, builds the views, then creates the presenter and loads user
 * data. The presenter reports back through the UserCenterView callbacks, and EventBus login and
 * network events trigger reloads.
 */
package com.meizu.feedbacksdk.help.activity.mine;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;
import com.meizu.feedbacksdk.help.event.LoginEvent;
import com.meizu.feedbacksdk.help.event.NetStatusEvent;
import com.meizu.feedbacksdk.help.presenter.mine.UserCenterPresenter;
import com.meizu.feedbacksdk.help.view.mine.UserCenterView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.SettingsActivity;
import com.meizu.feedbacksdk.feedback.activity.fck.MyFeedbackActivity;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.base.entity.UserCenterListEntity;
import com.meizu.feedbacksdk.utils.ActionBarUtil;
import com.meizu.feedbacksdk.utils.DeviceUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import org.greenrobot.eventbus.Subscribe;
import com.meizu.flyme.policy.sdk.UpdateCheckCallback;
import com.meizu.flyme.policy.sdk.UpdateChecker;
import com.meizu.update.UpdateInfo;

import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity implements UserCenterView {

    private static final String TAG = "UserCenterActivity";

    private View bgImageBack;
    private SimpleDraweeView headImage;
    private TextView nickNameText;
    private TextView accountText;
    private QuickAdapter<UserCenterListEntity> adapter;
    private ImageView bgImage;
    /**
     * Top margin of bgImageBack as laid out, captured once in initView. onListScrolled offsets
     * from it, so at scroll 0 the back image returns to its laid-out place.
     */
    private int headerMarginTop;
    private UserCenterPresenter presenter;
    /**
     * Backing list handed to the adapter. Indexes 0 to 3 are the fixed rows from initEntities, and
     * index 4, when present, is the internal-test row. checkAppUpdate and updateDotView reach rows
     * by these fixed indexes, so reordering initEntities changes which row they mark.
     */
    private List<UserCenterListEntity> entities = new ArrayList<>();

    /**
     * The flag travels as the inner_user extra, which addInternalTestEntity reads to decide on the
     * fifth row.
     */
    public static void actionStart(Context context, boolean isShowInnerUser) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("inner_user", isShowInnerUser);
        context.startActivity(intent);
    }

    private void openMyAskAndAnswer() {
        MyAskAndAnswerActivity.actionStart(this);
        UsageStatsUtils.onEvent("click_my_ask_answer", "UserCenterActivity");

    }

    private void openMyFeedback() {
        MyFeedbackActivity.actionStart(this, 2, mContext.getString(R.string.my_opinion_feedback));
        UsageStatsUtils.onEvent("click_my_bug_feedback", "UserCenterActivity");

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListView() {

        ListView lv = (ListView) findViewById(R.id.lv_base);
        assert lv != null;
        View v = LayoutInflater.from(this).inflate(R.layout.head_user_center, lv, false);
        // Added as a non-selectable header, so every list position is one more than its entity
        // index: position 1 is entities index 0.
        lv.addHeaderView(v, null, false);
        bindHeaderViews(v);
        // Each row resolves its title string and icon drawable from the resource ids held in the
        // entity, and shows the dot view only while hasDot is set.
        adapter = new QuickAdapter<UserCenterListEntity>(this, R.layout.user_center_item, entities) {
            @Override
            protected void convert(ThumbBinder jevalDownHolder, UserCenterListEntity entity) {
                jevalDownHolder.setText(R.id.user_center_text, getString(entity.getTitle()));
                jevalDownHolder.setImageDrawable(R.id.user_center_image, getDrawable(entity.getRes()));
                jevalDownHolder.setVisible(R.id.user_center_dot, entity.isHasDot());
            }
        };
        lv.setAdapter(adapter);
        // Position 0 is the header view
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the initEntities order shifted by the header: 1 medal, 2
                // questions and answers, 3 feedback, 4 settings, 5 the internal-test row, which
                // exists only when it was added.
                if(position == 1){
                    openMedal();
                }else if (position == 2) {
                    openMyAskAndAnswer();
                } else if (position == 3) {
                    openMyFeedback();
                } else if (position == 4) {
                    openSettings();
                } else if(position == 5){
                    openInnerUser();
                }
            }
        });
        // The scroll-change listener exists only from API 23, so on older versions the background
        // images keep their laid-out margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onListScrolled(scrollY);
                }
            });
        }


    }

    private void initPresenter() {

        // Must run before refreshUserInfo and before any row click, since both call methods on
        // presenter.
        presenter = new UserCenterPresenter(this, this);
        setBasePresenter(presenter);
    }

    private void initView() {
        // initListView comes first so the adapter exists before the update-check callback calls
        // notifyDataSetChanged. addInternalTestEntity follows initEntities, so the optional row
        // always lands at index 4.
        super.initActionBar();
        initListView();
        removeTitleBarBottomLine();
        checkAppUpdate();
        addInternalTestEntity();

        bgImage = (ImageView) findViewById(R.id.user_center_bg_image);
        bgImageBack = findViewById(R.id.user_center_bg_image_back);

        // In night mode the back view is hidden and the front image is turned greyscale
        // (saturation 0) and drawn at 25% opacity.
        if (DeviceUtils.isNightModeOn(this)) {
            bgImageBack.setVisibility(View.GONE);
            bgImage.setVisibility(View.VISIBLE);
            DeviceUtils.actInMzNightMode(bgImage, 2);
            ColorMatrix ma = new ColorMatrix();
            ma.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(ma);
            bgImage.setColorFilter(cf);
            bgImage.setAlpha(0.25f);
        } else {
            bgImageBack.setVisibility(View.VISIBLE);
            bgImage.setVisibility(View.VISIBLE);
        }

        // Read here, before any scroll has changed the margin, so the value stays the untouched
        // baseline.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgImageBack.getLayoutParams();
        headerMarginTop = layoutParams.topMargin;
    }

    private void openMedal() {
        UsageStatsUtils.onEvent("click_my_medal","UserCenterActivity");
        // Passes the presenter's current user info on to the medal screen as an intent extra.
        UserMedalActivity.actionStart(this,presenter.getUserInfo());
    }

    private void openSettings() {
        SettingsActivity.actionStart(this);
        UsageStatsUtils.onEvent("click_settings", "UserCenterActivity");
    }

    private void initEntities() {
        entities.add(new UserCenterListEntity(R.drawable.ic_level, R.string.user_medal, false));
        entities.add(new UserCenterListEntity(R.drawable.ic_aq, R.string.my_question_and_answer, false));
        entities.add(new UserCenterListEntity(R.drawable.ic_myfeedback, R.string.my_opinion_feedback, false));
        entities.add(new UserCenterListEntity(R.drawable.ic_setting, R.string.action_settings, false));

    }

    private void addInternalTestEntity(){
        // Defaults to false, so a launch without the extra gets only the four fixed rows.
        if (getIntent() != null && getIntent().getBooleanExtra("inner_user",false)) {
            entities.add(new UserCenterListEntity(R.drawable.top10, R.string.internal_test, false));
        }
    }


    // Shows a dot on the settings entry when an app update is available
    private void checkAppUpdate() {
        // The callback is wrapped in runOnUiThread so the row change and adapter refresh happen on
        // the UI thread.
        UpdateChecker.checkUpdate(getApplicationContext(), new UpdateCheckCallback() {
            @Override
            public void onCheckEnd(final int code, final UpdateInfo updateInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Index 3 is the settings row. Code 0 is treated as success; the dot is
                        // then set only when the update info reports an existing or needed update.
                        // Any other code, or a null info, clears the dot.
                        UserCenterListEntity listEntity = entities.get(3);
                        if (code != 0) {
                            listEntity.setHasDot(false);
                        } else {
                            Utils.log(TAG, " CheckListener.CODE_SUCCESS");
                            if (updateInfo != null && (updateInfo.mExistsUpdate || updateInfo.mNeedUpdate))
                                listEntity.setHasDot(true);
                            else
                                listEntity.setHasDot(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }



    private void refreshUserInfo() {
        // Does nothing when logged out; resetting the header for that case is left to onResume
        // through showLoggedOutState.
        if (MzAccountAuthHelper.isLogin(getApplication())) {
            presenter.loadData();
            presenter.loadUserInfo(mContext);
            presenter.loadBadges(mContext);

        }
    }
    /**
     * Puts the header back to the grey default avatar with an empty name and account, so details
     * of a previous login are not left on screen.
     */
    private void showLoggedOutState() {
        Utils.DebugLog(TAG, "showUnLoginUi");
        headImage.setImageResource(R.drawable.default_avatar_gray_icon);
        setUserName("", "");
        accountText.setText("");
    }
    private void removeTitleBarBottomLine() {
        ActionBar actionBar = getSupportActionBar();
        // Only acts when the activity has an action bar.
        if (actionBar != null) {
            actionBar.E(R.drawable.mz_titlebar_ic_back_dark);
            actionBar.u(null);
        }
    }
    private void setHeadImg(String path) {
        try {
            Uri imageUri = Uri.parse(path);
            // Evicting the URI from the disk and memory caches makes Fresco fetch the image again,
            // so a new avatar saved under the same path is not hidden by a cached copy.
            Fresco.getImagePipeline().evictFromDiskCache(imageUri);
            Fresco.getImagePipeline().evictFromCache(imageUri);
            headImage.setImageURI(imageUri);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.DebugLog(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_fragment);
        setPageName("page_user_center_activity");

        // Rows must exist before initView, and the presenter must exist before refreshUserInfo
        // calls it.
        initEntities();
        initView();
        initPresenter();
        refreshUserInfo();

        ActionBarUtil.setStatusBarDarkIcon(this, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the one onOptionsItemSelected matches to open search.
        menu.add(0, 1, 0, R.string.search).setIcon(R.drawable.mz_titlebar_ic_search_dark).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
    @Subscribe
    public void onLoadDataEvent(NetStatusEvent event) {
        Utils.log(TAG, "onLoadDataEvent, netStatusEvent = " + event.toString());
        // Only a network status event for the user show request path reloads the list data; events
        // for other paths are only logged.
        if ("/v1/user/show".equals(event.getRequestPath())) {
            presenter.loadData();
        }
    }
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        Utils.log(TAG, "getRequestType = " + loginEvent.getRequestType());
        // Only the login_success request type refreshes; other login event types are ignored.
        if ("login_success".equals(loginEvent.getRequestType())) {
            refreshUserInfo();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 1) {
            launcherSearchActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made elsewhere show up. On first start it
        // repeats the load onCreate already made.
        Boolean isLogin = MzAccountAuthHelper.isLogin(getApplication());
        Utils.DebugLog(TAG, "onResume isLogin =" + isLogin);
        if (isLogin) {
            refreshUserInfo();
        } else {
            showLoggedOutState();
        }
    }

    @Override
    public void onTokenGetSuccess() {
        super.onTokenGetSuccess();
        Utils.log(TAG, "onTokenGetSuccess");
        // Unlike refreshUserInfo, reloadData does not check the login state or load badges.
        reloadData();
    }

    // Moves the background images along with the list scroll position
    private void onListScrolled(int scrollY) {
        // Example with headerMarginTop 40. At scrollY 100, bgImage gets margin -100 and the back
        // view gets -100 + 40 = -60. At scrollY -80, bgImage gets -(int)(-50) = 50, and the back
        // view gets (int)(41.6 + 40) = 81, which the clamp below turns to 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        if (scrollY >= 0) {
            layoutParams.topMargin = -scrollY;
        } else {
            layoutParams.topMargin = -(int) (scrollY * 0.625f);
        }
        bgImage.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsBack = (RelativeLayout.LayoutParams) bgImageBack.getLayoutParams();
        if (scrollY >= 0) {
            layoutParamsBack.topMargin = -scrollY + headerMarginTop;
        } else {
            layoutParamsBack.topMargin = (int) (scrollY * -0.52f + headerMarginTop);
        }
        // Keeps the back view's top margin from going positive, so its top edge never drops below
        // the top of its parent.
        if (layoutParamsBack.topMargin > 0) {
            layoutParamsBack.topMargin = 0;
        }
        bgImageBack.setLayoutParams(layoutParamsBack);
    }

    private void openInnerUser(){
        String url = presenter.getInnerUserUrl();
        Utils.log(TAG, " onClick url = " + url);
        // A logged-out user is sent to initMzAccount(false) instead of the page, and the URL
        // fetched above is not used.
        if (!MzAccountAuthHelper.isLogin(mContext.getApplicationContext())) {
            initMzAccount(false);
            return;
        }

        InnerUserActivity.startWithUrl(this,url);
    }

    @Override
    public void setUserName(String nickName, String nickNameFlyme) {
        Utils.log(TAG, "setUserName nickName =" + nickName + " flyme =" + nickNameFlyme);
        // Falls back in order: nickName("A", "B") shows A, ("", "B") shows B, and (null, null)
        // shows an empty text.
        if (TextUtils.isEmpty(nickName)) {
            if (TextUtils.isEmpty(nickNameFlyme)) {
                nickNameText.setText("");
            } else {
                nickNameText.setText(nickNameFlyme);
            }
        } else {
            nickNameText.setText(nickName);
        }
    }

    @Override
    public void setAvatar(String localPath, String localBackPath) {
        Utils.log(TAG, "setAvatar headUri =" + localPath + " bgImg =" + localBackPath);
        // Only the head image path is used; localBackPath appears only in the log.
        setHeadImg(localPath);
    }

    public void reloadData() {
        Utils.log(TAG, "update");
        presenter.loadData();
        presenter.loadUserInfo(getApplicationContext());
    }

    private void bindHeaderViews(View headView) {
        headImage = (SimpleDraweeView) headView.findViewById(R.id.user_center_head_image);
        nickNameText = (TextView) headView.findViewById(R.id.user_center_nick_name);
        accountText = (TextView) headView.findViewById(R.id.tv_flyme_account);
        // Logged-out taps call initMzAccount(false). Logged-in taps start whatever activity
        // handles the com.meizu.account.ACCOUNTCENTER action.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageStatsUtils.onEvent("click_user_center_head", "UserCenterActivity");
                boolean isLogin = MzAccountAuthHelper.isLogin(getApplicationContext());
                Utils.log(TAG, "UserHead onClick isLogin =" + isLogin);
                if (!isLogin) {
                    initMzAccount(false);
                } else {
                    Intent intent = new Intent("com.meizu.account.ACCOUNTCENTER");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onTestTypeChanged(int type) {
        // The row is added only for type 1, and never once the list holds five rows. The list is
        // redrawn for every type.
        if(type == 1 && entities.size()<5){
            entities.add(new UserCenterListEntity(R.drawable.top10,R.string.internal_test,false));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserInfoView(int nextLevelValue, int levelValue, int currentLevelValue, String account) {
        Utils.log(TAG, "setUserInfoView account =" + account);
        // Only the account text is shown here; the level values reach this screen but are not
        // displayed.
        accountText.setText(account);

    }

    @Override
    public void updateDotView(int questionDot, int answerDot, int commentDot) {
        Utils.log(TAG, "updateDotView");
          // questionDot drives the dot on row index 1 (questions and answers) and answerDot the
          // dot on row index 2 (feedback). A dot shows for any count of 1 or more.
          entities.get(1).setHasDot(questionDot>=1);
        entities.get(2).setHasDot(answerDot>=1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCacheAvatar(String avatar, String background) {
        // Only logs the paths; no view changes.
        Log.d(TAG, "setCacheAvatar: headUri=" + avatar + " bgImg=" + background);

    }


}
