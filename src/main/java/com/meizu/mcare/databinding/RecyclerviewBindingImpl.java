/*
 * Binds a layout whose root StateView holds an MzRecyclerView looked up by id, with no variables
 * and no observable fields. mapBindings fills a two-slot array. The constructor passes both views
 * to the base class and tags the root with this binding. The dirty mask records whether the next
 * executeBindings pass is still pending.
 */
package com.meizu.mcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talmeno.library.common.widget.StateView;

import com.meizu.mcare.R;

import flyme.support.v7.widget.MzRecyclerView;

public class RecyclerviewBindingImpl extends RecyclerviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 receives the recycler view and slot 0 is the root StateView, giving the array
        // size 2 passed to mapBindings.
        sViewsWithIds.put(R.id.recyclerview, 1);
    }

    /**
     * -1 sets all bits, so hasPendingBindings is true from construction until the first
     * executeBindings clears the mask.
     */
    private long mDirtyFlags = -1;

    public RecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MzRecyclerView) bindings[1]
            , (StateView) bindings[0]
            );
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
