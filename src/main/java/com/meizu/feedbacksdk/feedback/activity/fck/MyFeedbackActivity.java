/*
 * Hosts a single MyFeedbackFragment and tells it to reload or handle events from several sources:
 * a broadcast action, a new intent with flag 12, a successful token fetch, and FckEvent bus
 * messages. The fragment is reused from the fragment manager when present; otherwise it is created
 * with this activity's extras as its arguments. The broadcast receiver is registered in onCreate
 * and unregistered in onDestroy. Event handling always reaches the fragment on the main thread.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import com.meizu.feedbacksdk.feedback.event.FckEvent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.fragment.MyFeedbackFragment;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.utils.Utils;
import org.greenrobot.eventbus.Subscribe;

public class MyFeedbackActivity extends BaseActivity{

    /**
     * log tag
     */
    private static final String SUB_TAG = "MyFeedbackActivity";

    private MyFeedbackFragment mMyFeedbackFragment;
    private MyBroadCastReceiver mMyBroadCastReceiver;

    /**
     * "type" and "title" both end up in the intent's extras, so the fragment's arguments carry
     * both.
     */
    public static void actionStart(Context context, int flag, String title) {
        Intent intent = new Intent(context, MyFeedbackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", flag);
        intent.putExtras(bundle);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 刷新MyFeedbackFragment
     */
    private void goToMyFeedbackFragment(boolean flag) {
        Utils.log(SUB_TAG, "goToMyFeedbackFragment and update, needUpdate = " + flag);
        // Reloads only when asked to and when the fragment exists; otherwise it just logs.
        if (mMyFeedbackFragment != null && flag) {
            mMyFeedbackFragment.refreshData();
        }
    }

    private void initFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        int viewId = R.id.fragment_container;
        // After recreation the fragment manager may already hold the fragment, so it is reused
        // instead of being added a second time.
        Fragment fragment = fm.findFragmentById(viewId);
        //如果Fragment没有被添加过则先添加
        if (fragment instanceof MyFeedbackFragment) {
            mMyFeedbackFragment = (MyFeedbackFragment) fragment;
        } else if (fragment == null) {
            mMyFeedbackFragment = new MyFeedbackFragment();
            Utils.log(SUB_TAG, "getIntent().getExtras() =" + getIntent().getExtras());
            mMyFeedbackFragment.setArguments(getIntent().getExtras());
            try {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(viewId, mMyFeedbackFragment, "myFeedbackFragment");
                // Commit allowing state loss, then execute pending transactions, so the fragment
                // is attached at once. Failures are only logged, and mMyFeedbackFragment stays set
                // even if the add did not happen.
                fragmentTransaction.commitAllowingStateLoss();
                fm.executePendingTransactions();
            } catch (Exception e) {
                Utils.log(SUB_TAG, "Error activity is destory");
            }
        }
    }

    /**
     * Any broadcast of this action makes the fragment reload; see MyBroadCastReceiver.
     */
    private void registerMyBroadCastReceiver() {
        mMyBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meizu.feedback.MSG_CHANGE_RECEIVER");
        registerReceiver(mMyBroadCastReceiver, intentFilter);
    }

    private void unregisterMyBroadCastReceiver() {
        unregisterReceiver(mMyBroadCastReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.log(SUB_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        super.initActionBar();
        setContentView(R.layout.my_feedback_home_page);
        // Registered before the fragment exists; the receiver checks for null before using it.
        registerMyBroadCastReceiver();
        //初始化Fragment
        initFragment();
        initMzAccount(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Each activity instance registers exactly one
        // receiver.
        unregisterMyBroadCastReceiver();
    }

    /**
     * The bus may deliver on a background thread, so the event is forwarded through the main
     * thread to reach the fragment.
     */
    @Subscribe
    public void onFckEvent(final FckEvent event) {
        Log.d(SUB_TAG, "onFckEvent: " + Thread.currentThread().getName());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mMyFeedbackFragment != null) {
                    mMyFeedbackFragment.handleFckEvent(event.getData());
                }
            }
        };
        // Already on the main thread: the event runs at once instead of being queued behind other
        // work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    @Override
    protected void onNewIntent(Intent new_intent) {
        super.onNewIntent(new_intent);
        // Only flag 12 triggers a reload. setIntent is not called here, so onResume keeps reading
        // the title of the launching intent.
        int flag = new_intent.getIntExtra("flag", 0);
        Utils.log(SUB_TAG, "onNewIntent  flag= " + flag);
        if (12 == flag) {
            goToMyFeedbackFragment(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置标题
        if (getIntent() != null) {
            // The title extra may be absent, in which case null is passed.
            setPageTitle(getIntent().getStringExtra("title"));
        } else {
            setPageTitle(getString(R.string.my_bug_feedback));
        }
    }

    /**
     * Once a token is obtained, the fragment reloads so that it can fetch data that needs an
     * account.
     */
    @Override
    public void onTokenGetSuccess() {
        super.onTokenGetSuccess();
        Utils.log(SUB_TAG, "get token success...");
        if (null != mMyFeedbackFragment) {
            mMyFeedbackFragment.refreshData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action, which is also the only one registered, refreshes the fragment.
            if (intent.getAction().equals("com.meizu.feedback.MSG_CHANGE_RECEIVER")) {
                Utils.log(SUB_TAG, "receive to update MyFeedbackFragment");
                if (mMyFeedbackFragment != null) {
                    mMyFeedbackFragment.refreshData();
                }
            }
        }
    }
}
