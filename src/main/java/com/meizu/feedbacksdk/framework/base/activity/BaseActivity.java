package com.meizu.feedbacksdk.framework.base.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.activity.faq.HomeSearchActivity;
import com.meizu.feedbacksdk.framework.base.presenter.WebViewPresenter;
import com.meizu.feedbacksdk.framework.widget.LoadingStatusView;
import com.meizu.feedbacksdk.help.activity.HelpSearchActivity;
import com.meizu.feedbacksdk.help.event.LoginEvent;
import com.meizu.feedbacksdk.utils.NavigationBarUtil;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import com.meizu.mcare.utils.AuthListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.app.k;

/**
 * The root of the feedback module's screens: the action bar, the page name for statistics, the
 * screen's presenter, the loading view, the account token and the network consent dialog. A
 * screen with event handlers receives the module's events while it lives.
 */
public class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_LOGIN = 100;
    protected Context mContext;
    private String mPageName;
    protected WebViewPresenter mBasePresenter;
    private LoadingStatusView mLoadingView;
    private MzAccountAuthHelper mAuthHelper;
    private boolean mNeedLogin;
    /** The account app's sign-in screen came back signed in: the next token is of a new sign-in. */
    private boolean mSignedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noHandlers) {
            // a screen without event handlers
        }
        initNavigationBar();
        initAfterBaseActivityOnCreate();
    }

    /** The module's theme in place of the app's, before a screen's views are made. */
    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, R.style.FeedbackTheme, first);
    }

    /** A screen's own set-up after the base's; runs within onCreate. */
    public void initAfterBaseActivityOnCreate() {
    }

    public void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.t(true);
        }
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public String getPageName() {
        return mPageName;
    }

    public void setPageTitle(String title) {
        setTitle(title);
    }

    public void setBasePresenter(WebViewPresenter presenter) {
        mBasePresenter = presenter;
    }

    public void setLoadingView(LoadingStatusView loadingView) {
        mLoadingView = loadingView;
    }

    /** Shows the screen's loading view (id loading_status_view) loading. */
    protected void initLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = (LoadingStatusView) findViewById(R.id.loading_status_view);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.setStatus(NetWorkUtils.isNetworkAvailable(mContext) ? 2 : 1);
        }
    }

    public void cancelLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = (LoadingStatusView) findViewById(R.id.loading_status_view);
        }
        if (mLoadingView != null) {
            mLoadingView.setStatus(0);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the device account's token; onTokenGetSuccess follows. An account that is not signed
     * in is asked to sign in (every call fetches anew, restart or not).
     */
    public void initMzAccount(boolean restart) {
        initMzAccount(restart, true);
    }

    /** The same; without needLogin, an account that is not signed in is not asked to. */
    public void initMzAccount(boolean restart, boolean needLogin) {
        mNeedLogin = needLogin;
        if (mAuthHelper != null) {
            mAuthHelper.cancel();
        }
        mAuthHelper = new MzAccountAuthHelper(getApplicationContext(), new AuthListener() {
            @Override
            public void onLoginRequest(Intent intent) {
                if (mNeedLogin) {
                    startActivityForResult(intent, REQUEST_LOGIN);
                }
            }

            @Override
            public void onSuccess(String token, boolean invalidateToken) {
                MzAccountAuthHelper.setAccessToken(token);
                runOnUiThread(() -> {
                    onTokenGetSuccess();
                    // As the web pages' sign-in does: the module's screens reload for the user.
                    if (mSignedIn) {
                        mSignedIn = false;
                        EventBus.getDefault().post(new LoginEvent("login_success"));
                    }
                });
            }

            @Override
            public void onError(int type) {
                Utils.log("BaseActivity", "token error " + type);
            }
        });
        mAuthHelper.getToken(false);
    }

    /** The navigation bar under a screen, in the module's colours (the bottom-widget screens). */
    public void initNavigationBar() {
        NavigationBarUtil.initNavigationBar(this, Color.WHITE);
    }

    /** Opens the search of FAQs (and the community's answers). */
    public void launcherSearchActivity() {
        startSearch(HomeSearchActivity.class);
    }

    /** Opens the search of the help community's questions. */
    public void launcherHelpSearchActivity() {
        startSearch(HelpSearchActivity.class);
    }

    private void startSearch(Class<?> searchScreen) {
        startActivity(new Intent(this, searchScreen));
        overridePendingTransition(R.anim.mz_search_activity_open_enter_alpha, R.anim.mz_search_activity_open_exit_alpha);
    }

    /** What the screen does once the network is allowed: by default, its set-up. */
    public void doSomeThingNeedPermissionForCTA() {
        initAfterBaseActivityOnCreate();
    }

    /** Fetches a new token, the old one having been refused. */
    public void restartGetToken() {
        initMzAccount(true, mNeedLogin);
    }

    public void onTokenGetSuccess() {
    }

    /**
     * Asks the user to allow the network (CTA), unless allowed before; once allowed (at once when
     * it was before), the screen goes on with what needs it; refusing closes the screen.
     */
    public void showPermissionDialog() {
        if (NetWorkUtils.isPermissionOK(mContext)) {
            doSomeThingNeedPermissionForCTA();
            return;
        }
        k dialog = new k(this);
        dialog.j(getString(R.string.app_sdk_name));
        dialog.p(new String[]{Manifest.permission.INTERNET}, new String[]{getString(R.string.permision_net)});
        dialog.o(new k.h() {
            @Override
            public void onPermissionClick(DialogInterface dialogInterface, boolean showed, boolean allowed) {
                NetWorkUtils.mPermissionOK = allowed;
                if (allowed) {
                    SharedPreferenceUtils.setSPBoolean(mContext, Utils.PERMISSION_INTERNET_ENABLED, true);
                    doSomeThingNeedPermissionForCTA();
                } else {
                    finish();
                }
            }
        });
        dialog.f().show();
    }

    public void hideSoftInputWindow() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && mAuthHelper != null) {
            mSignedIn = resultCode == RESULT_OK;
            mAuthHelper.handleAuthResult(resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UsageStatsUtils.onStart(mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UsageStatsUtils.onStop(mPageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAuthHelper != null) {
            mAuthHelper.cancel();
        }
        if (mBasePresenter != null) {
            mBasePresenter.onDestroy();
        }
    }
}
