/*
 * Fragment base that drives a StateView through its loading, content and error displays.
 * onCreateView takes the view with id stateview from the binding root. When the device is offline
 * it shows a network error at once; otherwise it starts the progress display and calls initView.
 * Each show method does nothing while stateView is null. A retry tap opens the Wi-Fi settings
 * screen while the device is offline and otherwise calls onRetry, which subclasses override.
 */
package com.meizu.mcare.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.R;

import cn.talmeno.library.common.base.BaseApplication;
import cn.talmeno.library.common.widget.StateView;
import app.util.NetworkUtils;

public abstract class StateFragment extends BaseFragment {
    public StateView stateView;

    public int errorCode = -1;

    @Override
    protected boolean isInitDeferred() {
        return true;
    }

    /**
     * Returns null until onCreateView has found the state view.
     */
    public TextView getActionButton() {
        if (stateView != null) {
            return stateView.getBtnAction();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up after super.onCreateView, so the layout must contain a view with id stateview;
        // both branches below dereference it without a null check.
        stateView = getDataBinding().getRoot().findViewById(R.id.stateview);


        //加载前没有网络，直接显示失败界面
        if (!isNetworkAvailable(getContext())) {
            showError(BaseApplication.a().getString(R.string.network_not_connected));
            stateView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap can arrive after the fragment is detached, when getActivity() returns
                    // null.
                    if (getActivity() == null) return;
                    if (!NetworkUtils.isNetworkConnected(getActivity().getApplicationContext())) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } else {
                        onRetry(v);
                    }
                }
            });
        } else {
            stateView.showProgress();
            initView(savedInstanceState);
        }

        return v;
    }


    /**
     * Returns false for a null context or when there is no active network, and otherwise reports
     * isAvailable() of the active network.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {//这里检查传递进来的context对象是否为空
            //获取系统服务器，确切的说是连接管理者
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {//判断当前设备是不是连接了网络
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Default does nothing; a subclass overrides it to reload once the user taps retry with a
     * connection present.
     */
    public  void onRetry(View view) {
        //do nothing
    }


    public void showContent() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    /**
     * Goes through showErrorText, so no retry listener is attached by this path.
     */
    public void showNoData() {
        showErrorText("无数据");
    }

    public void setActionButtonClick(View.OnClickListener listener) {
        if (stateView != null) {
            stateView.setActionButtonClick(listener);
        }
    }

    /**
     * Uses the refresh animation asset, and through showErrorWithRetry replaces any earlier retry
     * listener.
     */
    public void showError(String message) {
        showErrorWithRetry(message, "assets://empty_view_refresh.pag");
    }

    public void showErrorText(String errorText) {
        showErrorWithDrawable(errorText, "");
    }

    public void showErrorWithDrawable(String text, String icon) {
        if (stateView != null) {
            stateView.setErrorDrawable(icon);
            stateView.showErrorText(text);
        }
    }

    /**
     * Applies hasTabBar before setting the drawable and text, in contrast to
     * showErrorWithDrawable.
     */
    public void showErrorWithTabBar(String text, String icon, boolean showDesp) {
        if (stateView != null) {
            stateView.hasTabBar(showDesp);
            stateView.setErrorDrawable(icon);
            stateView.showErrorText(text);
        }
    }

    /**
     * error_file is passed straight to setErrorDrawable, as an asset path such as the one
     * showError uses.
     */
    public void showErrorWithRetry(String text, String error_file) {
        if (stateView != null) {
            stateView.setErrorDrawable(error_file);
            stateView.showErrorText(text);
            stateView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkConnected(getActivity().getApplicationContext())) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);

                    } else {
                        onRetry(v);
                    }
                }
            });
        }
    }


    public void showLoading() {
        if (stateView != null) {
            stateView.showProgress();
        }
    }


}
