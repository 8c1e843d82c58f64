/*
 * Attaches one click listener to the three action views of the coupon form and exposes the three
 * input views through the base class. The constructor fills a 7-slot array from sViewsWithIds,
 * passes slots 1 to 3 up, keeps slots 4 to 6 private and calls invalidateAll. A handler arrives
 * through setHandler, either directly or by id through setVariable; both paths mark bit 0x1 and
 * request a rebind. executeBindings assigns the listener once either the handler bit or the
 * full-invalidate bit is set.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_coupons_verify.xml. The screen is set as its handler, and executeBindings
 * puts that listener on the views its onClick handles: relogin, btn_submit and codeBtn.
 */
public class ActivityCouponsVerifyBindingImpl extends ActivityCouponsVerifyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amount_edit, 1);
        sViewsWithIds.put(R.id.code_edit, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.relogin, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
        sViewsWithIds.put(R.id.codeBtn, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView relogin;
    @NonNull
    private final TextView btnSubmit;
    /**
     * codeBtn is held as a plain View, so the cast in the constructor accepts whatever view type
     * the layout uses for it.
     */
    @NonNull
    private final View codeBtn;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * -1 leaves all bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityCouponsVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCouponsVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relogin = (TextView) bindings[4];
        this.btnSubmit = (TextView) bindings[5];
        this.codeBtn = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is known here, and any other id returns false. A value that isn't a
        // View.OnClickListener fails the cast with ClassCastException.
        if (BR.handler == variableId) {
            setHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable View.OnClickListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear about the change before the views are updated,
        // since the listeners are attached only when the scheduled executeBindings runs.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (the local field count is 0), so there is never a field
        // change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        if ((dirtyFlags & 0x3L) != 0) {
            this.relogin.setOnClickListener(handler);
            this.btnSubmit.setOnClickListener(handler);
            this.codeBtn.setOnClickListener(handler);
        }
        // batch finished
    }
}
