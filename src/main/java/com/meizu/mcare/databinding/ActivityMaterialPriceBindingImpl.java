/*
 * Maps the price layout into five slots and passes all of them, root included, to the base class.
 * Without variables or observed fields, it tracks only whether a rebind is pending.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.talmeno.library.common.widget.StateView;
import com.meizu.mcare.R;
import com.meizu.mcare.widget.SpringHeaderLayout;

/**
 * Binds layout/activity_material_price.xml. It has no variables, so it only tracks whether a
 * rebind is pending.
 */
public class ActivityMaterialPriceBindingImpl extends ActivityMaterialPriceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.stateView, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * There are no private view fields here: every mapped view, including the root at slot 0,
     * lives in the base class.
     */
    private long mDirtyFlags = -1;

    public ActivityMaterialPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMaterialPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes springHeaderLayout, which is why the tag is cleared on
        // that field. Slots 1 to 4 are reordered into the alphabetical parameter order, so divider
        // (slot 2) comes first.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (SpringHeaderLayout) bindings[0]
            , (StateView) bindings[3]
            );
        this.springHeaderLayout.setTag(null);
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
        // Only the flag is reset and no view is changed, so repeated passes cost almost nothing.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
