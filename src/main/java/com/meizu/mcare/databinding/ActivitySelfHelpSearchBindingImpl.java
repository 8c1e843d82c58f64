/*
 * Finds the root and five child views of the search screen and passes the children to the base
 * class in slot order. It binds nothing, so the dirty flag only records that the first pass is
 * pending. The root, a FrameLayout, stays private.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.talmeno.library.common.widget.StateView;

import com.meizu.mcare.R;

/**
 * Binds layout/activity_self_help_search.xml: the views are found by id; there is nothing to bind.
 */
public class ActivitySelfHelpSearchBindingImpl extends ActivitySelfHelpSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow the base constructor's parameter order: empty text, header, history
        // list, result list, state view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.empty_text, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.history_list, 3);
        sViewsWithIds.put(R.id.result_list, 4);
        sViewsWithIds.put(R.id.state_view, 5);
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivitySelfHelpSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelfHelpSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are both RecyclerViews. Swapping their indices here would still cast, but
        // would put the history list in resultList.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (StateView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag is cleared after mapping, and setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag. It stays set, and hasPendingBindings stays true, until the first
                // executeBindings.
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
            // Any id returns true and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only resets the flag; no view is touched.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
