/*
 * Locates the title, progress bar and web view once, at construction, and hands them to the base
 * fields; the StateView root is kept privately. With no variables or observed fields, its state is
 * a single dirty value: 1 after construction and 0 once the scheduled rebind has run.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talmeno.library.common.widget.StateView;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_message_webview.xml. It has no variables, so it only tracks whether a
 * rebind is pending.
 */
public class ActivityMessageWebviewBindingImpl extends ActivityMessageWebviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These are slot numbers for mapBindings. Slot 0 is the root, so three ids need an array
        // of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    @NonNull
    private final StateView mboundView0;

    private long mDirtyFlags = -1;

    public ActivityMessageWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMessageWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters follow name order, not slot order: the progress bar is slot 2 but comes
        // first, and the title text is slot 1.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            , (WebView) bindings[3]
            );
        this.mboundView0 = (StateView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as pending, and 1 is the only flag this layout
                // uses.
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
            // Nothing is stored here; the call reports true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because no view depends on a variable and the rebind has
            // nothing to apply.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
