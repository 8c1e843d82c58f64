/*
 * Maps the LinearLayout root and four TextViews found by id into a five-slot array, hands the four
 * TextViews to the base class and keeps the root privately. Nothing is bound from data:
 * invalidateAll raises the dirty flag, executeBindings clears it and hasPendingBindings reads it,
 * with no view touched in between.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.R;

/**
 * Binds layout/activity_remote_assistance.xml. It has no variables, so it only tracks whether a
 * rebind is pending.
 */
public class ActivityRemoteAssistanceBindingImpl extends ActivityRemoteAssistanceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids get slots in layout order (close 1, tips 2, assistance 3, hotline 4), which differs
        // from the base constructor's alphabetical parameter order.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.tips_text, 2);
        sViewsWithIds.put(R.id.assistance_button, 3);
        sViewsWithIds.put(R.id.hotline_button, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1, with every bit set, so a pending rebind is reported from construction on.
     */
    private long mDirtyFlags = -1;

    public ActivityRemoteAssistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteAssistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots to match the base parameters: slot 3 becomes assistanceButton, 1
        // closeButton, 4 hotlineButton and 2 tipsText.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id while storing nothing.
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
