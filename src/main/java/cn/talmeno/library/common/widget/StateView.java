/*
 * Wraps any child views in a FrameLayout and overlays one inflated state layout, which shows
 * loading, an error/empty screen with a PAG animation and an action button, or a permission
 * prompt. Every constructor calls showProgress, and each switchState call first inflates the
 * overlay if it is missing, so the overlay exists before any child from XML or code is added. The
 * addView override records every child except the overlay, which is tagged TAG_PROGRESS, as
 * content. switchState then toggles those children and the overlay's parts together for the chosen
 * ViewState, skipping ids listed in exceptedIds. Action bar and status bar heights are cached in
 * static fields shared by all instances.
 */
package cn.talmeno.library.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talmeno.library.common.R;

import com.meizu.common.widget.LoadingView;
import com.meizu.common.widget.MzPAGEmptyLayout;

import ui.BarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.NetworkUtils;
import app.util.ScreenUtils;

import org.libpag.PAGView;

/**
 * 界面状态 任意位置均可以设置界面状态
 */
public class StateView extends FrameLayout {

    public static final String DEFAULT_EMPTY_PAG = "assets://empty_view_refresh.pag";
    public static final String PAY_EMPTY_PAG = "assets://ic_empty_pay.pag";
    public static final String STORE_EMPTY_PAG = "assets://ic_empty_store.pag";

    /**
     * -1 means not yet measured. The first value read, including 0, is kept for the life of the
     * process and reused for every context.
     */
    private static int sActionBarHeight = -1;
    private static int sStatusBarHeight = -1;

    public enum ViewState {//枚举界面的状态
        CONTENT,
        PROGRESS,
        ERROR,
        PERMISSION,
        NOTHING
    }

    private static final String TAG_ERROR = "ProgressLayout.TAG_ERROR";
    private static final String TAG_PROGRESS = "ProgressLayout.TAG_PROGRESS";

    // 当前内容的状态 content加载出来的要显示的内容
    private ViewState mState = ViewState.CONTENT;

    private static final String TAG_PROGRESS_CONTENT = "ProgressContent";

    private LoadingView mLoadingView;
    private TextView mLoadingTv;

    private TextView mErrorTextView;
    private View.OnClickListener mOnClickListener;
    private ImageView mLoadinImageView;
    // 状态view 即错误/加载中的view
    private View mStateViewGroup;
    private LinearLayout mProgressView;
    private LinearLayout mLLErrorView;
    private LinearLayout mPermissionView;
    // 错误的内容提示
    private MzPAGEmptyLayout mzPAGEmptyLayout;
    private PAGView mzPAGView;
    private TextView mBtnAction;

    private List<View> mContentViews = new ArrayList<>();
    /**
     * Read only by the ERROR margin calculation, which adds a 36dp offset when it is true.
     */
    private boolean mHasTabBar = false;

    /**
     * Takes effect on the next switch to ERROR; it does not move an error view that is already
     * shown.
     */
    public void hasTabBar(boolean hasTabBar){
        mHasTabBar = hasTabBar;
    }

    /**
     * Because each constructor switches to PROGRESS at once, mState starts as PROGRESS, not the
     * CONTENT given at its declaration.
     */
    public StateView(Context context) {
        super(context);
        showProgress();
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showProgress();
    }

    public StateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showProgress();
    }

    public static int getActionBarHeight(Context context) {
        if (sActionBarHeight < 0) {
            sActionBarHeight = BarUtils.getActionBarHeight(context);
        }

        return sActionBarHeight;
    }

    public static int getStatusBarHeight(Context context) {
        if (sStatusBarHeight < 0) {
            sStatusBarHeight = BarUtils.getStatusBarHeight(context);
        }

        return sStatusBarHeight;
    }

    /**
     * Inflates with no parent, so the layout root's own params are dropped and replaced by the
     * MATCH_PARENT, centered params below. The layout must contain emptyLayout, because its hint,
     * button and PAG views are fetched from it without a null check.
     */
    private void init() {
        mStateViewGroup = LayoutInflater.from(getContext()).inflate(R.layout.mcare_layout_state, null);
        if (mStateViewGroup != null) {
            mProgressView = mStateViewGroup.findViewById(R.id.flProgress);
            mLoadinImageView = mStateViewGroup.findViewById(R.id.iv_loading);
            mLoadingView = mStateViewGroup.findViewById(R.id.iv_loadinview);
            mLoadingTv = mStateViewGroup.findViewById(R.id.tv_loading);
            mLLErrorView = mStateViewGroup.findViewById(R.id.ll_error);
            mzPAGEmptyLayout = mStateViewGroup.findViewById(R.id.emptyLayout);
            mPermissionView = mStateViewGroup.findViewById(R.id.ll_permission);
            mErrorTextView = mzPAGEmptyLayout.getHintView();
            mBtnAction = mzPAGEmptyLayout.getButtonView();
            mzPAGView = mzPAGEmptyLayout.getPAGView();
            // The tag must be set before addView: the addView override checks it and leaves the
            // overlay out of mContentViews. Without it, the overlay would hide itself whenever
            // content is hidden.
            mStateViewGroup.setTag(TAG_PROGRESS);
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            addView(mStateViewGroup, lp);
        }
    }

    /**
     * 设置其他View的可见与否
     *
     * @param visible     true 为显示, false 为隐藏
     * @param exceptedIds 不修改可见性的 View id 列表
     */
    private void setContentVisibility(boolean visible, List<Integer> exceptedIds) {
        // Hidden children use GONE, so they give up their space in the layout. Children whose ids
        // are in exceptedIds keep whatever visibility they already have.
        for (View child : mContentViews) {
            if (!exceptedIds.contains(child.getId())) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    /**
     * 设置默认的ProgressView
     *
     * @param layout layout 布局id
     */
    public void setDefaultProgressView(int layout) {
        // Inflated without a parent, so the layout params of the XML root are not applied.
        View view = LayoutInflater.from(getContext()).inflate(layout, null);
        setDefaultProgressView(view);
    }

    public void setDefaultProgressView(View layout) {
        // Replaces everything inside the progress container. This needs the overlay to exist,
        // which the constructors ensure.
        mProgressView.removeAllViews();
        mProgressView.addView(layout);
    }

    /**
     * Ignored when the overlay has no PAG view.
     */
    public void setErrorDrawable(String url) {
        if (mzPAGView != null) {
            mzPAGView.setPath(url);
            mzPAGView.setRepeatCount(1);
        }
    }

    /**
     * Picks the reference top that setMargin subtracts. With progress true it is the action bar
     * plus status bar height, plus 36dp when hasTabBar was set; otherwise it is the overlay's
     * current y on screen. If the error view has not been measured yet (height 0), the margin is
     * applied from a global layout listener that unregisters itself after its first call, so the
     * real height is known by then.
     */
    private void setLinearLayoutMargin(boolean progress) {
        int[] location = new int[2];
        mStateViewGroup.getLocationOnScreen(location);
        int top;
        if (progress) {
            top = mHasTabBar ? getResources().getDimensionPixelSize(R.dimen.common_36dp) : 0;
            top += getActionBarStatusBarHeight(getContext());
        } else {
            top = location[1];
        }
        errorViewHeight = mLLErrorView.getHeight();
        final int topMargin = top;
        if (errorViewHeight == 0) {
            mLLErrorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setMargin(topMargin);
                    mLLErrorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            setMargin(topMargin);
        }
    }

    /**
     * Takes the screen height not used by the error view, scales it by 0.82/0.18, keeps a tenth
     * and subtracts the reference top. E.g. screen 2000, error view 400 and topMargin 200: 1600 ×
     * 0.82 / 0.18 truncates to 7288, 7288 / 10 = 728, and 728 − 200 = 528. The result is negative
     * when the reference top exceeds that tenth.
     */
    private void setMargin(int topMargin) {
        int deltaTop = (int) ((ScreenUtils.getScreenHeight(getContext()) -
                mLLErrorView.getHeight()) * 0.82 / (1 - 0.82));
        topMargin = deltaTop / 10 - topMargin;
        ViewGroup.MarginLayoutParams marginParams;
        ViewGroup.LayoutParams initial = mLLErrorView.getLayoutParams();
        // Params that are not margin params are wrapped in new MarginLayoutParams that keep width
        // and height, with margins starting at 0. Only the top margin is changed below.
        if (initial instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) initial;
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(initial);
        }
        marginParams.setMargins(marginParams.leftMargin, topMargin, marginParams.rightMargin,
                marginParams.bottomMargin);
        mLLErrorView.setLayoutParams(marginParams);
    }

    int errorViewHeight = 0;

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload ends up here, so each child added by XML inflation or by code is
        // tracked, and a null tag counts as content. A new child keeps its own visibility and is
        // not matched to the current state until the next switchState.
        super.addView(child, index, params);
        if (child.getTag() == null ||
                !child.getTag().equals(TAG_PROGRESS)) {
            mContentViews.add(child);
        }
    }

    /**
     * Sum of the two cached static heights.
     */
    public int getActionBarStatusBarHeight(Context context) {
        return getActionBarHeight(context) + getStatusBarHeight(context);
    }

    public TextView getBtnAction() {
        return mBtnAction;
    }

    public ViewState getState() {
        return mState;
    }

    public boolean isContent() {
        return mState == ViewState.CONTENT;
    }

    public boolean isError() {
        return mState == ViewState.ERROR;
    }

    public boolean isProgress() {
        return mState == ViewState.PROGRESS;
    }

    public void setActionButtonClick(OnClickListener onClick) {
        if (mzPAGEmptyLayout != null) {
            mzPAGEmptyLayout.setButtonViewClickListener(onClick);
        }
    }

    /**
     * 错误界面重试点击事件
     *
     * @param onClickListener 点击回调
     */
    public void setOnRetryClickListener(final OnClickListener onClickListener) {
        // The listener is kept and also set on the hint text, so tapping the error text retries.
        mOnClickListener = onClickListener;
        if (mErrorTextView != null) {
            mErrorTextView.setOnClickListener(onClickListener);
        }
        // Network state is checked only at this call; the button is not updated later if
        // connectivity changes. When offline, the button shows the set_network text and forwards
        // its clicks to the same listener.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            mBtnAction.setText(R.string.set_network);
            mBtnAction.setVisibility(VISIBLE);
            mBtnAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(view);
                }
            });
        } else {
            mBtnAction.setVisibility(GONE);
        }
    }

    /**
     * 显示正常的内容(CONTENT)
     */
    public void showContent() {
        switchState(ViewState.CONTENT, null, Collections.<Integer>emptyList());
    }

    /**
     * 显示错误提示(ERROR)
     */
    public void showErrorText() {
        switchState(ViewState.ERROR, null, Collections.<Integer>emptyList());
    }

    /**
     * 显示进度(PROGRESS)
     */
    public final void showProgress() {
        switchState(ViewState.PROGRESS, null, Collections.<Integer>emptyList());
    }

    /**
     * 显示一个空界面(NOTHING)
     */
    public void showNothing() {
        // Unlike CONTENT, NOTHING also hides the loading view and its text, while content children
        // are shown.
        switchState(ViewState.NOTHING);
    }

    /**
     * Switches first so the permission view is visible, then sets its texts: the button label
     * depends on isDenied and the title on isLocation. Each call installs a new click wrapper that
     * forwards to listener.
     */
    public final void showPermission(final OnClickListener listener, boolean isDenied, boolean isLocation) {
        switchState(ViewState.PERMISSION, null, Collections.<Integer>emptyList());
        if (mPermissionView != null) {
            final TextView tvOpen = mPermissionView.findViewById(R.id.btn_open);
            tvOpen.setText(isDenied ? "去开启" : "点击重试");
            TextView tvTips = mPermissionView.findViewById(R.id.tv_tips_title);
            tvTips.setText(isLocation ? "请开启“位置信息”权限" : "已拒绝隐私协议");
            tvOpen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view);
                }
            });
        }
    }

    /**
     * 自定义切换状态
     *
     * @param newState 将要切换的状态
     */
    public void switchState(ViewState newState) {
        switchState(newState, null, Collections.<Integer>emptyList());
    }

    /**
     * 显示正常的内容(CONTENT)
     *
     * @param exceptedIds 不修改可见性的 View id 列表
     */
    public void showContent(List<Integer> exceptedIds) {
        switchState(ViewState.CONTENT, null, exceptedIds);
    }

    /**
     * 显示错误提示(ERROR)
     *
     * @param exceptedIds 不修改可见性的 View id 列表
     */
    public void showErrorText(List<Integer> exceptedIds) {
        switchState(ViewState.ERROR, null, exceptedIds);
    }

    /**
     * 显示错误提示(ERROR)
     *
     * @param exceptedIds 不修改可见性的 View id 列表
     * @param text        错误提示文本
     */
    public void showErrorText(String text, List<Integer> exceptedIds) {
        switchState(ViewState.ERROR, text, exceptedIds);
    }

    /**
     * 显示进度(PROGRESS)
     *
     * @param exceptedIds 不修改可见性的 View id 列表
     */
    public void showProgress(List<Integer> exceptedIds) {
        switchState(ViewState.PROGRESS, null, exceptedIds);
    }

    /**
     * 自定义切换状态
     *
     * @param newState 将要切换的状态
     * @param text     错误提示文本
     */
    public void switchState(ViewState newState, String text) {
        switchState(newState, text, Collections.<Integer>emptyList());
    }

    /**
     * 自定义切换状态
     *
     * @param newState 将要切换的状态
     */
    public void switchState(ViewState newState, List<Integer> exceptedIds) {
        switchState(newState, null, exceptedIds);
    }

    /**
     * 显示错误提示(ERROR)
     *
     * @param text 错误提示文本
     */
    public void showErrorText(String text) {
        switchState(ViewState.ERROR, text, Collections.<Integer>emptyList());
    }

    /**
     * 自定义切换状态
     *
     * @param newState    将要切换的状态
     * @param text        错误提示文本
     * @param exceptedIds 不修改可见性的 View id 列表
     */
    public void switchState(ViewState newState, String text, List<Integer> exceptedIds) {
        // Must run before the branches below, which use the overlay's views without null checks.
        rebuildStateContainerIfRequire();
        mState = newState;
        switch (newState) {
            // The loading view and its text are set visible again here, undoing what NOTHING or
            // ERROR hid.
            case CONTENT: {
                mLLErrorView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                mLoadinImageView.setVisibility(GONE);
                mLoadingView.setVisibility(VISIBLE);
                mLoadingTv.setVisibility(VISIBLE);
                mPermissionView.setVisibility(GONE);
                setContentVisibility(true, exceptedIds);
                break;
            }
            case PROGRESS: {
                mLLErrorView.setVisibility(GONE);
                mProgressView.setVisibility(VISIBLE);
                mLoadinImageView.setVisibility(GONE);
                mLoadingView.setVisibility(VISIBLE);
                mLoadingTv.setVisibility(VISIBLE);
                mPermissionView.setVisibility(GONE);
                setContentVisibility(false, exceptedIds);
                break;
            }
            case NOTHING: {
                mLLErrorView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                mLoadinImageView.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                mLoadingTv.setVisibility(GONE);
                mPermissionView.setVisibility(GONE);
                setContentVisibility(true, exceptedIds);
                break;
            }
            // A null or empty text falls back to the default message. Both the error and progress
            // containers are shown with the loading image, view and text hidden. Then, on every
            // switch to ERROR, the top margin is recomputed and the empty animation is started.
            case ERROR: {
                if (TextUtils.isEmpty(text)) {
                    mErrorTextView.setText("未知错误");
                } else {
                    mErrorTextView.setText(text);
                }
                mLLErrorView.setVisibility(VISIBLE);
                mProgressView.setVisibility(VISIBLE);
                mLoadinImageView.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                mLoadingTv.setVisibility(GONE);
                mPermissionView.setVisibility(GONE);
                setContentVisibility(false, exceptedIds);
                setLinearLayoutMargin(true);
                mzPAGEmptyLayout.start();
                break;
            }

            case PERMISSION: {
                mLLErrorView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                mLoadinImageView.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                mLoadingTv.setVisibility(GONE);
                mPermissionView.setVisibility(VISIBLE);
                setContentVisibility(false, exceptedIds);
                break;
            }
        }
    }

    // 如果状态容器尚未构建,则构建
    private void rebuildStateContainerIfRequire() {
        // If either view is missing, the overlay was never built, so init inflates it and adds it.
        if (mErrorTextView == null || mProgressView == null) {
            init();
        }
    }
}
