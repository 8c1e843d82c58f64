package com.meizu.mcare.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.widget.StateView;

/**
 * A screen whose layout holds a StateView: it shows progress, content, empty and error states,
 * and the error state's retry button calls onRetryClick.
 */
public abstract class StateActivity extends BaseActivity {

    private StateView stateView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private StateView getStateView() {
        if (stateView == null && getDataBinding() != null) {
            stateView = findStateView(getDataBinding().getRoot());
        }
        return stateView;
    }

    private static StateView findStateView(View view) {
        if (view instanceof StateView) {
            return (StateView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StateView found = findStateView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void showProgress() {
        if (getStateView() != null) {
            getStateView().showProgress();
        }
    }

    public void showContent() {
        if (getStateView() != null) {
            getStateView().showContent();
        }
    }

    public void showEmpty(String text) {
        showError(text, StateView.DEFAULT_EMPTY_PAG);
    }

    /**
     * The message for an empty list. The state view shows its empty animation, not pictures, so
     * the picture of the older screens that pass one is not shown.
     */
    public void showEmpty(String text, int picture) {
        showEmpty(text);
    }

    /**
     * The message with the given animation (an "assets://..." file) and no retry.
     */
    public void showError(String text, String icon) {
        if (getStateView() != null) {
            getStateView().setErrorDrawable(icon);
            getStateView().showErrorText(text);
        }
    }

    public void showErrorWithRetry(String text) {
        showErrorWithRetry(text, StateView.DEFAULT_EMPTY_PAG);
    }

    public void showErrorWithRetry(String text, String icon) {
        if (getStateView() != null) {
            showError(text, icon);
            getStateView().setOnRetryClickListener(this::onRetryClick);
        }
    }

    public void onRetryClick(View view) {
    }
}
