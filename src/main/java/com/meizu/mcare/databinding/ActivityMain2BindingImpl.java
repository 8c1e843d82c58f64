/*
 * Maps the main layout into eight slots and forwards slots 1 to 7 to the base class in its
 * parameter order. It defines no variables, so the only state is a pending flag that invalidateAll
 * sets and executeBindings clears. No view is changed when executeBindings runs.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.R;

/**
 * Binds layout/activity_main2.xml. It has no variables, so it only tracks whether a rebind is
 * pending.
 */
public class ActivityMain2BindingImpl extends ActivityMain2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices follow the order in which entries are put here, not the base constructor's
        // order; fragment_container is 1 and bottom_bar is 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.tab_service, 3);
        sViewsWithIds.put(R.id.tab_selected, 4);
        sViewsWithIds.put(R.id.tab_discover, 5);
        sViewsWithIds.put(R.id.tab_mall, 6);
        sViewsWithIds.put(R.id.tab_mine, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityMain2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMain2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to match the base parameters: tab_service is slot 3 but the last argument, and
        // tab_discover is slot 5 but the third. Mixing up two TextView slots would still compile
        // and run, silently swapping which field names which tab.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, after which hasPendingBindings turns false.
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
