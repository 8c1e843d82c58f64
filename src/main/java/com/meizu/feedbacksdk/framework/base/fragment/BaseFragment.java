/*
 * Base fragment that ties a cached content view, a LoadingStatusView reload flow, a connectivity
 * receiver and an optional presenter to the fragment lifecycle. onCreate registers the receiver on
 * the host activity, and onDestroy unregisters it, resets the loading view and destroys the
 * presenter. Subclasses inflate through createContentView and put their fetch in loadData, which
 * the reload button and restartLoadData both reach. A restored network dismisses the error tip and
 * asks the loading view to retry; token errors are passed on when the host is a BaseActivity.
 */
package com.meizu.feedbacksdk.framework.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.base.callback.TokenCallback;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.widget.LoadingStatusView;
import com.meizu.feedbacksdk.framework.widget.NetErrorTips;
import com.meizu.feedbacksdk.utils.PerfSdkUtil;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

public class BaseFragment extends Fragment implements LoadingStatusView.OnReloadListener, TokenCallback {
    private static final String TAG = "BaseFragment";
    protected Context appContext;
    /**
     * Created in onCreate and registered with the host activity, so it lives from onCreate to
     * onDestroy.
     */
    private NetWorkReceiver netWorkReceiver;
    private BasePresenter presenter;
    private LoadingStatusView loadingStatusView;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The boost is requested before the base onCreate and cancelled once registration is done,
        // so it spans only this method.
        PerfSdkUtil.get().requestAllMaxBoostAffinity("com_meizu_feedback_scene_start");
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        registerNetWorkReceiver();
        PerfSdkUtil.get().cancelBoostAffinity("com_meizu_feedback_scene_start");
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(netWorkReceiver);
        }
        resetLoadingStatus();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, int resLayoutId) {
        // The view is inflated once and reused; later calls skip inflation and return the same
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(resLayoutId, container, false);
            // The layout must contain a LoadingStatusView with id loading_status_view, since the
            // listener is set on it without a null check.
            loadingStatusView = (LoadingStatusView) rootView.findViewById(R.id.loading_status_view);
            loadingStatusView.setOnReloadListener(this);
        }
        ViewParent parent = rootView.getParent();
        // A reused root view may still be attached to its old container; adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        if (parent != null) {
            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Empty hook for subclasses' data fetch; onReloadData and restartLoadData both end up calling
     * it.
     */
    protected void loadData() {

    }


    @Override
    public void onReloadData() {
        Utils.log(TAG, "onReloadData");
        if (getLoadingStatusView() != null) {
            getLoadingStatusView().setStatus(2);
            // retry after a short delay, show the error state again if the network is still down
            Runnable reloadTask = new Runnable() {
                @Override
                public void run() {
                    // The task runs 500 ms later on the main thread; once the fragment is
                    // destroyed its state is below CREATED and the task does nothing.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        return;
                    }
                    if (!NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())) {
                        getLoadingStatusView().setStatus(1);
                        return;
                    }
                    Utils.log(TAG, "onReStartLoadData");
                    restartLoadData();
                }
            };
            Utils.getMainThreadHandler().postDelayed(reloadTask, 500L);
        }
    }

    public void restartLoadData() {
        loadData();
    }

    private void registerNetWorkReceiver() {
        netWorkReceiver = new NetWorkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(netWorkReceiver, filter);
    }

    @Override
    public void OnTokenError() {
        // Null when the host is missing or not a BaseActivity, in which case nothing is retried.
        BaseActivity activity = getBaseActivity();
        Utils.log(TAG, "OnTokenError restartGetToken");
        if (activity != null) {
            activity.restartGetToken();
        }
    }

    public void setActivityTitle(String title) {
        getActivity().setTitle(title);
    }

    public void startBrowse(String url) {
        Utils.log(TAG, "startBrowse url : " + url);
        // A null url makes Uri.parse throw, and startActivity throws when no app handles the
        // intent; both are caught and logged instead of crashing.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Utils.log(TAG, "startBrowse Error url : " + url);
            e.printStackTrace();
        }
    }

    public void resetLoadingStatus() {
        if (loadingStatusView != null) {
            loadingStatusView.setStatus(0);
            // The listener is removed with the reset; showLoadingStatus sets it again.
            loadingStatusView.setOnReloadListener(null);
            loadingStatusView.cancelLoadingTimer();
        }
    }

    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            return baseActivity;
        }
        return null;
    }

    public LoadingStatusView getLoadingStatusView() {
        return loadingStatusView;
    }

    public void showLoadingStatus() {
        if (loadingStatusView != null) {
            loadingStatusView.startLoadingWithDelay();
            loadingStatusView.setOnReloadListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NetErrorTips.dismiss();
    }

    public class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a restored connection acts; losing the network is ignored by this receiver.
            if (NetWorkUtils.isNetworkAvailable(context)) {
                NetErrorTips.dismiss();
                if (loadingStatusView != null) {
                    loadingStatusView.retryIfNetworkRestored();
                }
            }
        }
    }

    /**
     * The stored presenter gets onDestroy when this fragment is destroyed.
     */
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
