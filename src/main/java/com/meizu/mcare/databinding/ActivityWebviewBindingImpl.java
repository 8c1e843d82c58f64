/*
 * Locates a four-slot layout: the root StateView plus the progress bar, title text and WebView.
 * Each located view goes to the base class under every field name it carries. There are no layout
 * variables, so the binding cycle only sets bit 1 in invalidateAll and clears it in
 * executeBindings.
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
 * The root StateView wraps the title, progress bar and WebView, each found by id and handed
 * to every field that names it.
 */
public class ActivityWebviewBindingImpl extends ActivityWebviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    @NonNull
    private final StateView mboundView0;

    private long mDirtyFlags = -1;

    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the progress bar, title and WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 fills b and progressBar, slot 2 fills d, titleText and tvTitle, and slot 3 fills
        // e and webView. Each group of fields therefore refers to one view object.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            , (WebView) bindings[3]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[2]
            , (WebView) bindings[3]
            );
        this.mboundView0 = (StateView) bindings[0];
        // Clears the root's layout tag before setRootTag puts this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers everything, as there is no data.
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
            // Answers true for every id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the bit changes; no view is touched.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
