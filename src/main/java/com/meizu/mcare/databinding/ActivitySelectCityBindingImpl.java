/*
 * Finds the root and three child views of the city picker and passes the children to the base
 * class. It binds no variables, so its dirty flag only records that an initial pass is still due.
 * invalidateAll sets the single bit and schedules a pass, and executeBindings just clears it.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.common.fastscrollletter.FastScrollLetter;

import com.meizu.mcare.R;
import com.meizu.mcare.widget.MyFastScrollLetterRecyclerView;

/**
 * Binds layout/activity_select_city.xml: the views are found by id; there is nothing to bind.
 */
public class ActivitySelectCityBindingImpl extends ActivitySelectCityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The city list, container and letter bar take slots 1 to 3, matching the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.city_list, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.fast_scroll_letter, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivitySelectCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above. The count must stay above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyFastScrollLetterRecyclerView) bindings[1]
            , (FrameLayout) bindings[2]
            , (FastScrollLetter) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that mapping is done; setRootTag then ties this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag. hasPendingBindings reports true until executeBindings clears
                // it.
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
        // No variables exist. The value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is applied; clearing the flag under the lock is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
