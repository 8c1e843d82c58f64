/*
 * Gives typed access to the views of the appointment layout: the constructor has the data-binding
 * runtime collect 13 views into an array and casts each slot into a field. The root LinearLayout
 * sits at slot 0 and the other twelve views reach slots 1 to 12 through the sViewsWithIds table,
 * so table and casts must agree. The layout declares no variables or expressions, so setVariable
 * and onFieldChange reject everything and executeBindings only clears the dirty flags. Callers go
 * through bind, which checks the layout tag before constructing.
 */
package com.meizu.mcare.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.meizu.mcare.R;

public class ActivityAppointmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.til_name, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.til_phone, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.tv_day, 5);
        sViewsWithIds.put(R.id.tv_hour, 6);
        sViewsWithIds.put(R.id.tv_minute, 7);
        sViewsWithIds.put(R.id.wly_question_type, 8);
        sViewsWithIds.put(R.id.til_desc, 9);
        sViewsWithIds.put(R.id.et_desc, 10);
        sViewsWithIds.put(R.id.split_action_bar_container, 11);
        sViewsWithIds.put(R.id.tv_submit, 12);
    }
    /**
     * Starts as -1 (all bits set) so the binding reports pending work until the first
     * executeBindings; invalidateAll narrows it to bit 0, the only bit used.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.EditText etDesc;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout splitActionBarContainer;
    @NonNull
    public final com.meizu.textinputlayout.TextInputLayout tilDesc;
    @NonNull
    public final com.meizu.textinputlayout.TextInputLayout tilName;
    @NonNull
    public final com.meizu.textinputlayout.TextInputLayout tilPhone;
    @NonNull
    public final android.widget.TextView tvDay;
    @NonNull
    public final android.widget.TextView tvHour;
    @NonNull
    public final android.widget.TextView tvMinute;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final com.meizu.mcare.widget.WrapLayout wlyQuestionType;

    public ActivityAppointmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots is 12 table entries plus the root at slot 0; a larger index in the table would
        // not fit the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etDesc = (android.widget.EditText) bindings[10];
        this.etName = (android.widget.EditText) bindings[2];
        this.etPhone = (android.widget.EditText) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag on the root that bind() checks.
        this.mboundView0.setTag(null);
        this.splitActionBarContainer = (android.widget.RelativeLayout) bindings[11];
        this.tilDesc = (com.meizu.textinputlayout.TextInputLayout) bindings[9];
        this.tilName = (com.meizu.textinputlayout.TextInputLayout) bindings[1];
        this.tilPhone = (com.meizu.textinputlayout.TextInputLayout) bindings[3];
        this.tvDay = (android.widget.TextView) bindings[5];
        this.tvHour = (android.widget.TextView) bindings[6];
        this.tvMinute = (android.widget.TextView) bindings[7];
        this.tvSubmit = (android.widget.TextView) bindings[12];
        this.wlyQuestionType = (com.meizu.mcare.widget.WrapLayout) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction or invalidateAll until executeBindings resets the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id falls through and false tells the caller it was not
        // applied.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll; with no expressions
        // there is nothing further to push to the views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @NonNull
    public static ActivityAppointmentBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws instead of casting views from an unrelated layout.
        if (!"layout/activity_appointment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppointmentBinding(bindingComponent, view);
    }
}
