/*
 * Binds the booked-appointment layout with no variables and one exposed view, the time label. The
 * constructor maps the views into a two-slot array, keeps slot 1 as tvTime, clears the root's tag
 * and registers itself as the root's binding. invalidateAll then raises the single dirty bit,
 * which executeBindings clears without touching any view.
 */
package com.meizu.mcare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.mcare.R;

/**
 * Binding for the booked-appointment layout, in the form of ActivityAppointmentBinding: no
 * variables, typed references to the views with ids.
 */
public class ActivityAppointmentSucceedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so the time label is slot 1 and mapBindings is told 2 slots.
        sViewsWithIds.put(R.id.tv_time, 1);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView tvTime;

    public ActivityAppointmentSucceedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tvTime = (android.widget.TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Always false: no variable id belongs to this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
