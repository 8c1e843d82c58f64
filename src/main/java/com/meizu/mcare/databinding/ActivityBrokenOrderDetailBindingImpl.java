/*
 * Wires the broken-order detail layout to one click listener. Construction maps the inflated tree
 * into an array indexed by sViewsWithIds, hands slots 1 to 6 to the base class, keeps the two
 * buttons privately and marks everything dirty. setHandler and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and, if either bit is set, attaches the current handler to both buttons.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_broken_order_detail.xml. The screen is set as its handler, and
 * executeBindings puts that listener on the views its onClick handles: btn_pay and btn_more_steps.
 */
public class ActivityBrokenOrderDetailBindingImpl extends ActivityBrokenOrderDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the size passed to mapBindings is the highest index plus one: 8 + 1 = 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_pay, 1);
        sViewsWithIds.put(R.id.layout_pay_button, 2);
        sViewsWithIds.put(R.id.tv_broken_info, 3);
        sViewsWithIds.put(R.id.tv_order_info, 4);
        sViewsWithIds.put(R.id.tv_pay_info, 5);
        sViewsWithIds.put(R.id.tv_total, 6);
        sViewsWithIds.put(R.id.btn_pay, 7);
        sViewsWithIds.put(R.id.btn_more_steps, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView btnPay;
    @NonNull
    private final TextView btnMoreSteps;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Bit 0x1 means the handler changed and bit 0x2 means invalidateAll ran. Starting at -1 sets
     * every bit, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityBrokenOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBrokenOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has walked the tree; setRootTag then links
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.btnPay = (TextView) bindings[7];
        this.btnMoreSteps = (TextView) bindings[8];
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
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setHandler call racing with this method sets
            // a fresh bit and schedules another pass instead of being lost. Example: after
            // construction and setHandler the flags are 0x3; the snapshot reads 0x3, and 0x3 & 0x3
            // is nonzero, so both buttons get the handler.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        if ((dirtyFlags & 0x3L) != 0) {
            this.btnPay.setOnClickListener(handler);
            this.btnMoreSteps.setOnClickListener(handler);
        }
        // batch finished
    }
}
