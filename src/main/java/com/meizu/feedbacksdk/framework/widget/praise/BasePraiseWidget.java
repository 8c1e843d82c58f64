/*
 * Base class for feedback reaction widgets that inflate a subclass layout into themselves and turn
 * taps into praise actions. The views are set up once, either on inflate or on the first bind,
 * with initialized as the guard. bind then stores the page id and counts and lets the subclass
 * enable or disable clicking. A praise tap notifies the listener, runs the subclass animation and
 * count hooks, sends the request through the praise helper and records the page as praised. The
 * end handler of the shared applause animation hides the reaction views, optionally shows the
 * thank-you icon, and reports back to the listener.
 */
package com.meizu.feedbacksdk.framework.widget.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.RelativeLayout;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.widget.IconTextWidget;
import com.meizu.feedbacksdk.utils.Config;
import com.meizu.feedbacksdk.utils.HawkUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.help.praise.PraiseHelpInterface;
import com.orhanobut.hawk.Hawk;

public abstract class BasePraiseWidget extends RelativeLayout implements View.OnClickListener {

    protected final Context context;
    protected View tipView;
    protected IconTextWidget iconTextWidget;
    protected Animation applaudAnimation;
    protected Animation thankOnAnimation;
    protected View praiseView;
    protected View criticizeView;
    protected View disagreeLayout;
    protected RelativeLayout agreeLayout;
    protected PraiseHelpInterface praiseHelper;
    protected PraiseClickListener praiseClickListener;
    protected int pageId;
    protected int likeNum;
    protected int dislikeNum;
    protected RelativeLayout parentLayout;
    /**
     * Gate for both reaction buttons; it stays false until initPraiseWidget or changeButtonEnable
     * turns it on.
     */
    private boolean clickEnable;
    private boolean initialized = false;
    /**
     * When true, the end of the applause animation also runs onReset and shows the thank-you icon.
     */
    private boolean enableButtonAnimation;

    public BasePraiseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BasePraiseWidget(Context context) {
        this(context, null);
    }

    /**
     * Receives whether clicking should be allowed; both implementations here pass the flag on to
     * setClickEnable.
     */
    public abstract void initPraiseWidget(boolean enableClick);

    private void showThankIcon() {
        iconTextWidget.setVisibility(VISIBLE);
        iconTextWidget.startAnimation(thankOnAnimation);
    }

    /**
     * Runs the animation hook with false, then applies praise type 1 through the subclass hook.
     */
    public void resetState() {
        doPraiseAnimation(false);
        onPraiseType(1);
    }

    /**
     * Hook called when the applause finishes while button animation is enabled; it is empty here.
     */
    public void onReset() {

    }

    public void onClick(View v) {
        // Taps while disabled are only logged, so a second tap after a praise has no effect.
        if (!clickEnable) {
            Utils.log("BasePraiseWidget", "onClick mClickEnable =" + clickEnable);
            return;
        }
        int id = v.getId();
        // Agree maps to praise type 0 and disagree to type 1, the same codes that subclasses count
        // and send.
        if (id == R.id.rl_agree_layout) {
            Utils.log("BasePraiseWidget", "agree is onClick");
            onPraiseClick(true, 0);
        } else if (id == R.id.rl_disagree_layout) {
            Utils.log("BasePraiseWidget", "disagree is onClick");
            onPraiseClick(false, 1);
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // The guard stops a later bind from inflating the layout a second time.
        if (!initialized) {
            initViews(context);
        }
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }

    protected void setEnableButtonAnimation(boolean enableAnimation) {
        this.enableButtonAnimation = enableAnimation;
    }

    public void setOnPraiseClickListener(PraiseClickListener praiseListener) {
        this.praiseClickListener = praiseListener;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPraiseHelper(PraiseHelpInterface praiseHelper) {
        this.praiseHelper = praiseHelper;
        Utils.log("BasePraiseWidget", "setPraiseHelper mPraiseHelp =" + this.praiseHelper);
    }

    protected void initViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this widget as root attaches the layout to it and returns the widget
        // itself, so parentLayout refers to this widget.
        parentLayout = (RelativeLayout) inflater.inflate(getLayoutID(), this);
        parentLayout.findViewById(R.id.rl_agree_parent_layout);
        disagreeLayout = parentLayout.findViewById(R.id.rl_disagree_layout);
        agreeLayout = (RelativeLayout) parentLayout.findViewById(R.id.rl_agree_layout);
        iconTextWidget = (IconTextWidget) parentLayout.findViewById(R.id.icon_text_widget);
        // Either reaction layout may be missing from a subclass layout, so click listeners are
        // attached only to those that are found.
        if (agreeLayout != null) {
            agreeLayout.setOnClickListener(this);
        }
        if (disagreeLayout != null) {
            disagreeLayout.setOnClickListener(this);
        }

        thankOnAnimation = AnimationUtils.loadAnimation(context, R.anim.thank_on_anim);
        // The same cubic-bezier timing is applied to both animations.
        thankOnAnimation.setInterpolator(new PathInterpolator(0.33f,0.00f,0.67f,1.00f));
        applaudAnimation = AnimationUtils.loadAnimation(context, R.anim.applaud_animation);
        applaudAnimation.setInterpolator(new PathInterpolator(0.33f,0.00f,0.67f,1.00f));
        applaudAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                Utils.log("BasePraiseWidget", "onAnimationStart");
            }

            @Override public void onAnimationEnd(Animation animation) {
                Utils.log("BasePraiseWidget",
                    "onAnimationEnd mEnableButtonAnimation =" + enableButtonAnimation);
                // praiseView and criticizeView are read without null checks, so setPraiseViews
                // must have supplied them before this animation ends.
                praiseView.setVisibility(GONE);
                criticizeView.setVisibility(GONE);
                if (tipView != null) {
                    tipView.setVisibility(GONE);
                }
                if (enableButtonAnimation) {
                    onReset();
                    showThankIcon();
                }
                if (praiseClickListener != null) {
                    // Reports true only when the finished animation is the one currently attached
                    // to praiseView, so an applause started only on another view, such as tipView,
                    // reports false.
                    if (animation == praiseView.getAnimation()) {
                        praiseClickListener.onPraiseAnimationEnd(true);
                    } else {
                        praiseClickListener.onPraiseAnimationEnd(false);
                    }
                }
            }

            @Override public void onAnimationRepeat(Animation animation) {
                Utils.log("BasePraiseWidget", "onAnimationStart");
            }
        });
        // Set last, once every view and animation exists.
        initialized = true;
    }

    public boolean isClickEnable() {
        return clickEnable;
    }

    public void setPraiseViews(View criticizeView, View tipView, View praiseView) {
        this.praiseView = praiseView;
        this.criticizeView = criticizeView;
        this.tipView = tipView;
    }

    public void onPraiseClick(boolean isPraise, int praiseType) {
        Utils.log("BasePraiseWidget",
            "doPraiseClick isPraise =" + isPraise + "type = " + praiseType + "  mPraiseHelp = "
                + praiseHelper + "  mOnPraiseClickListener =" + praiseClickListener);
        // Without a listener, a tap does nothing at all: no animation, no count change and no
        // request.
        if (praiseClickListener != null) {
            if (isPraise) {
                praiseClickListener.onClickPraise();
                // The order is listener first, then the animation, then the subclass count and
                // icon update, then the request.
                doPraiseAnimation(true);
                onPraiseType(praiseType);
                sendPraiseRequest(pageId, praiseType);
            } else {
                praiseClickListener.onClickCriticize();
            }
        }
    }

    public void changeButtonEnable(boolean canPraise) {
        Utils.log("BasePraiseWidget", "changeButtonEnable enable =" + canPraise);
        // Same effect as setClickEnable; subclasses call it to block further taps after a praise.
        clickEnable = canPraise;
    }

    public void sendPraiseRequest(int pageId, int praiseType) {
        // For page 42 and type 0 this array is {"42", "0"}.
        String[] param = { String.valueOf(pageId), String.valueOf(praiseType) };
        // With no helper set, nothing is sent and the praised status is not saved, so canPraise
        // keeps its earlier answer.
        if (praiseHelper == null) {
            Utils.log("BasePraiseWidget", "Error mPraiseHelp is null param =" + param);
            return;
        }

        praiseHelper.requestPraise(param);
        savePraiseStatus(pageId);
    }

    private void savePraiseStatus(int pageId) {
        Utils.log("BasePraiseWidget", "savePraiseStatusToData pageId =" + pageId);
        // Puts false under the page id string, the same key canPraise looks up, so the page reads
        // as already praised afterwards.
        HawkUtils.put(String.valueOf(pageId), false);
    }

    protected abstract void onPraiseType(int praiseType);

    public void bind(int likeNum, int disLikeNum, boolean needPraiseToComment, final int pageId) {
        if (!initialized) {
            initViews(context);
        }
        setPageId(pageId);
        initPraiseNum(likeNum, disLikeNum);
        // In no-account mode, clicking depends on the locally stored status for this page;
        // otherwise the caller's flag decides.
        initPraiseWidget(Config.NO_ACCOUNT_MODE ? canPraise(pageId) : needPraiseToComment);
    }

    public boolean canPraise(int mPageId) {
        Object praiseStatus;
        // Starts as true, so a page with no stored entry, or a null entry, can be praised.
        boolean canPraise = true;
        if (Hawk.contains(String.valueOf(mPageId))) {
            praiseStatus = HawkUtils.get(String.valueOf(mPageId));
            if (praiseStatus != null) {
                canPraise = (boolean) praiseStatus;
            }
        }
        Utils.log("BasePraiseWidget", "checkIfCanPraise  =" + canPraise);
        return canPraise;
    }

    public void initPraiseNum(int likeNum, int disLikeNum) {
        Utils.log("BasePraiseWidget", "###initPraiseNum likeNum =" + likeNum + "  dislikeNum ="
            + disLikeNum);
        this.likeNum = likeNum;
        dislikeNum = disLikeNum;
    }

    protected abstract int getLayoutID();

    /**
     * The base version only logs; subclasses override it with their own animation.
     */
    public void doPraiseAnimation(boolean isPraise) {
        Utils.log("BasePraiseWidget", "doPraiseAnimation");
    }
}
