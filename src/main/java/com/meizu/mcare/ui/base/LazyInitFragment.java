package com.meizu.mcare.ui.base;

import androidx.databinding.ViewDataBinding;

/**
 * A StateFragment for pager tabs: it reports when the user first sees the page and each later
 * time it becomes visible or hidden, so a tab loads its data only once it is looked at. A subclass
 * that binds its own layout keeps the binding in dataBinding.
 */
public abstract class LazyInitFragment extends StateFragment {

    protected ViewDataBinding dataBinding;

    private boolean firstVisible = true;
    private boolean firstInvisible = true;

    public abstract void onFirstUserVisible();

    public abstract void onUserVisible();

    public abstract void onFirstUserInvisible();

    public abstract void onUserInvisible();

    @Override
    public ViewDataBinding getDataBinding() {
        return dataBinding != null ? dataBinding : super.getDataBinding();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatch(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatch(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            dispatch(false);
        }
    }

    private void dispatch(boolean visible) {
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (firstInvisible) {
            firstInvisible = false;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }
}
