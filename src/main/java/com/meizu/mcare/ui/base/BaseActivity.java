/*
 * Base screen for the app. onCreate binds the layout and falls back to PlainBinding when the
 * layout has none. It then sets the binding's handler variable, attaches the toolbar helper and
 * calls onInitReady, so subclasses find views, binding and toolbar ready. checkLogin runs a
 * sign-in chain. The auth helper fetches a token, opening the account's sign-in screen through
 * onActivityResult when needed, and loginWithToken trades the token for user info. The pending
 * LoginCallback is cleared before it is invoked. onDestroy cancels posted messages and any sign-in
 * still running.
 */
package com.meizu.mcare.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.BR;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.utils.AuthListener;
import com.meizu.mcare.utils.McareMzAccountAuthHelper;
import com.meizu.mcare.widget.ObservableScrollView;

import api.ApiClient;
import app.main.ToolbarHelper;
import app.main.UserManager;
import flyme.support.v7.app.AppCompatActivity;
import model.ApiResult;
import network.HttpObserver;
import request.RequestExecutor;

/**
 * Base of the app's screens: binds getLayoutResId() with data binding, sets up the action bar from
 * getToolBarTitle()/isShowActionBar(), hands the binding this screen as its click handler, then
 * calls onInitReady. It also signs the user in for checkLogin.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that links the account sign-in screen's result back to mAuthHelper in
     * onActivityResult.
     */
    private static final int REQUEST_LOGIN = 0x4c4f;

    /**
     * Where the screen was opened from (the "From" extra), for analytics.
     */
    protected String mFrom;

    private ViewDataBinding mDataBinding;
    private final ToolbarHelper mToolbarHelper = new ToolbarHelper();
    private Handler mHandler;
    private McareMzAccountAuthHelper mAuthHelper;
    /**
     * Only one sign-in callback waits at a time. It is cleared on the first success or failure.
     */
    private LoginCallback mLoginCallback;

    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFail(int code, String msg);
    }

    protected abstract int getLayoutResId();

    protected abstract void onInitReady(@Nullable Bundle savedInstanceState);

    public String getToolBarTitle() {
        return "";
    }

    public boolean isShowActionBar() {
        return true;
    }

    public boolean isShowBackButton() {
        return true;
    }

    public boolean isFitsSystem() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil returns null for a layout without a layout tag. The fallback wraps the
        // layout's root, which is the first child of the content view.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        if (mDataBinding == null) {
            mDataBinding = new PlainBinding(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        }
        mDataBinding.getRoot().setFitsSystemWindows(isFitsSystem());
        // Makes this screen, and so its onClick, the handler for click expressions in the layout.
        // PlainBinding ignores it.
        mDataBinding.setVariable(BR.handler, this);
        // Runs the bindings now, so views hold their bound values before onInitReady reads them.
        mDataBinding.executePendingBindings();
        // Attached before onInitReady so subclasses can call getActionBarManager there.
        mToolbarHelper.attach(this);
        onInitReady(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar helper gets the first chance at the item, such as the back button.
        return mToolbarHelper.handleHomeItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops every runnable still queued on this screen's handler, so none of them runs
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAuthHelper != null) {
            // Stops a sign-in still in progress when the screen is destroyed.
            mAuthHelper.cancel();
        }
        mToolbarHelper.release();
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * False once the screen is finishing or gone, for callbacks that arrive late.
     */
    public boolean isRunning() {
        return !isFinishing() && !isDestroyed();
    }

    public ViewDataBinding getDataBinding() {
        return mDataBinding;
    }

    public ToolbarHelper getActionBarManager() {
        return mToolbarHelper;
    }

    public Handler getHandler() {
        // Created on first use, on the main looper, so posted work runs on the UI thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public <T extends ViewModel> T newModel(Class<T> modelClass) {
        // Scoped to this activity, so repeated calls with the same class get the same model.
        return ViewModelProviders.of(this).get(modelClass);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lifts the action bar off a list once the list is scrolled away from its top.
     */
    public RecyclerView.OnScrollListener getScrollListenerForRecycleView() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (getSupportActionBar() != null) {
                    // canScrollVertically(-1) is true once the list is away from its top. The
                    // elevation is 4dp in pixels, for example 12px at density 3, and it returns to
                    // 0 at the top.
                    getSupportActionBar().setElevation(recyclerView.canScrollVertically(-1) ? 4 * getResources().getDisplayMetrics().density : 0);
                }
            }
        };
    }

    /**
     * The same for a scrolling form.
     */
    public ObservableScrollView.OnScrollListener getScrollListenerForScrollView() {
        return (view, x, y, oldx, oldy) -> {
            if (getSupportActionBar() != null) {
                // Uses the scroll offset y instead: any offset above 0 lifts the bar.
                getSupportActionBar().setElevation(y > 0 ? 4 * getResources().getDisplayMetrics().density : 0);
            }
        };
    }

    /**
     * Runs the callback at once for a signed-in user. Otherwise the system account's token is
     * fetched (the account's sign-in screen shows first when it has none) and exchanged with the
     * server for the user's info.
     */
    public void checkLogin(final LoginCallback callback) {
        if (UserManager.getInstance().isLoggedIn()) {
            callback.onLoginSuccess();
            return;
        }
        // A newer call replaces an earlier pending callback, and any helper still running is
        // cancelled first.
        mLoginCallback = callback;
        if (mAuthHelper != null) {
            mAuthHelper.cancel();
        }
        // The device's accounts, read through the application context
        mAuthHelper = new McareMzAccountAuthHelper(getApplicationContext(), new AuthListener() {
            @Override
            public void onLoginRequest(Intent intent) {
                // The sign-in screen's answer comes back through onActivityResult with
                // REQUEST_LOGIN.
                startActivityForResult(intent, REQUEST_LOGIN);
            }

            @Override
            public void onSuccess(String token, boolean invalidateToken) {
                loginWithToken(McareMzAccountAuthHelper.getUserId(getApplicationContext()), token);
            }

            @Override
            public void onError(int type) {
                // The helper's error type is passed on as the failure code, with a fixed message.
                onLoginFailed(type, "登录失败");
            }
        });
        mAuthHelper.getToken(false);
    }

    private void loginWithToken(String uid, String token) {
        // The token and the account's user id are sent to the server. Success saves the returned
        // user before reporting.
        RequestExecutor.prepare(ApiClient.getInstance().getApiService().loginNoInfo(uid, token))
                .subscribe(new HttpObserver<UserInfo>("login-sdk/no-info") {
                    @Override
                    protected void onFailure(ApiResult apiResult) {
                        onLoginFailed(apiResult.getStatus(), apiResult.getMessage());
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // The user is saved and the broadcast sent before the callback runs, so
                        // the callback already sees a signed-in user.
                        UserManager.getInstance().saveUserInfo(userInfo);
                        UserManager.getInstance().sendLoginSuccessBroadcast();
                        // The field is cleared before the call, so a callback that starts
                        // checkLogin again keeps its new pending callback.
                        LoginCallback callback = mLoginCallback;
                        mLoginCallback = null;
                        if (callback != null) {
                            callback.onLoginSuccess();
                        }
                    }
                });
    }

    private void onLoginFailed(int code, String msg) {
        LoginCallback callback = mLoginCallback;
        mLoginCallback = null;
        if (callback != null) {
            callback.onLoginFail(code, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results after the helper is gone, are left to the subclass.
        if (requestCode == REQUEST_LOGIN && mAuthHelper != null) {
            mAuthHelper.handleAuthResult(resultCode, data);
        }
    }
}
