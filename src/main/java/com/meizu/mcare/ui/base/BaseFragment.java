/*
 * Base fragment. onCreateView binds the layout, using PlainBinding when it has no data binding,
 * and calls initView unless a subclass defers it. onLazyLoad runs at most once: at the first
 * resume or show while visible and without data. onResume and onHiddenChanged both route through
 * lazyLoadIfShown for this. The handler is lazily created on the main looper and cleared in
 * onDestroy.
 */
package com.meizu.mcare.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's fragments: binds getLayoutResId() with data binding and calls initView (unless
 * isInitDeferred, when the subclass calls it itself). onLazyLoad runs the first time the fragment
 * is shown, unless it already has its data.
 */
public abstract class BaseFragment extends Fragment {

    private ViewDataBinding mDataBinding;
    private Handler mHandler;
    /**
     * Set once onLazyLoad has run, so it never runs twice for this fragment instance.
     */
    private boolean mLazyLoaded;

    protected abstract int getLayoutResId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void onLazyLoad();

    protected boolean hasData() {
        return false;
    }

    protected boolean isInitDeferred() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        if (mDataBinding == null) {
            mDataBinding = new PlainBinding(inflater.inflate(getLayoutResId(), container, false));
        }
        if (!isInitDeferred()) {
            initView(savedInstanceState);
        }
        return mDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is visible when it resumes. onHiddenChanged covers one shown
        // later by a transaction while already resumed.
        lazyLoadIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoadIfShown();
    }

    private void lazyLoadIfShown() {
        // When hasData is true the flag stays false. A later showing with no data still triggers
        // the load.
        if (!mLazyLoaded && !isHidden() && isResumed() && !hasData()) {
            mLazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public ViewDataBinding getDataBinding() {
        return mDataBinding;
    }

    public BaseActivity getBaseActivity() {
        // The cast requires the host activity to be a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return getBaseActivity().getScrollListenerForRecycleView();
    }
}
