/*
 * Locates the root ScrollView and four texts and passes the texts to the base class. With no
 * layout variables, its binding cycle only sets and clears one dirty bit. invalidateAll sets the
 * bit and schedules a rebind, and executeBindings clears it without touching any view.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.R;

/**
 * Binds layout/activity_vcode_order_detail.xml: the views are found by id; there is nothing to bind.
 */
public class ActivityVcodeOrderDetailBindingImpl extends ActivityVcodeOrderDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.tv_order_info, 1);
        sViewsWithIds.put(R.id.tv_order_status, 2);
        sViewsWithIds.put(R.id.tv_pay_info, 3);
        sViewsWithIds.put(R.id.tv_status_descr, 4);
    }

    @NonNull
    private final ScrollView mboundView0;

    /**
     * Only bit 1 is used, meaning invalidated; the constructor replaces -1 with 1.
     */
    private long mDirtyFlags = -1;

    public ActivityVcodeOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVcodeOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's tag, used to locate it, before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, yet every id, known or not, is answered with true and the value
        // is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, as no view depends on data.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
