/*
 * Binds the appraisal confirmation layout to one click listener on its back-to-home button, which
 * it keeps privately rather than exposing. setHandler records the listener with bit 0x1 and
 * invalidateAll with bit 0x2, each queueing a rebind. executeBindings takes and clears both bits
 * under the lock and, if either was set, sets the current listener on the button.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_appraise_success.xml. The screen is set as its handler, and
 * executeBindings puts that listener on the views its onClick handles: the back-to-home button
 * (the screen's onClick opens the main screen for any view).
 */
public class ActivityAppraiseSuccessBindingImpl extends ActivityAppraiseSuccessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button is slot 1 after the root at slot 0, so mapBindings gets 2 slots.
        sViewsWithIds.put(R.id.btn_back_home, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView btnBackHome;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Starts with all bits set; the constructor's invalidateAll then leaves only 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityAppraiseSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityAppraiseSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnBackHome = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from any invalidate or handler change until executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a non-listener value throws ClassCastException.
        if (BR.handler == variableId) {
            setHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable View.OnClickListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear in one locked step, so a handler set during the view update sets a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // A null handler, as before any setHandler, removes the button's listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBackHome.setOnClickListener(handler);
        }
        // batch finished
    }
}
