/*
 * Wraps the online web page's root LinearLayout and nothing else: no ids are mapped, so
 * mapBindings fills a single slot, the root. The constructor clears the root's tag, links the root
 * to this binding and schedules a first rebind. That rebind only resets the dirty value to 0.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds layout/activity_online_webview.xml. It has no variables, so it only tracks whether a
 * rebind is pending.
 */
public class ActivityOnlineWebviewBindingImpl extends ActivityOnlineWebviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view gets a slot; only index 0, the root, is filled.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityOnlineWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityOnlineWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending flag, and hasPendingBindings stays true until
                // executeBindings runs.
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
        // The local field count is 0, so no observable is registered and no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole rebind; after it, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
