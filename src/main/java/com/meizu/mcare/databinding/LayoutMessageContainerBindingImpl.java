/*
 * Binds a layout whose root is a StateView wrapping a LinearLayout that is found by id.
 * mapBindings gathers both views into a two-slot array, and the constructor hands both to the base
 * class. Since no variables exist, the dirty mask only tracks whether a rebind pass is pending.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talmeno.library.common.widget.StateView;

import com.meizu.common.res.R;

public class LayoutMessageContainerBindingImpl extends LayoutMessageContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the container id to slot 1 of the bindings array. Slot 0 is reserved for the root,
        // which is why mapBindings gets a count of 2.
        sViewsWithIds.put(R.id.container, 1);
    }

    private long mDirtyFlags = -1;

    public LayoutMessageContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutMessageContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (StateView) bindings[0]
            );
        // Only the root's tag is cleared; the LinearLayout found by id is left untouched.
        this.stateView.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so any change notification is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
