/*
 * Locates the four coupon views and keeps the screen's click listener on the use button.
 * mapBindings fills five slots: the root ScrollView in slot 0 and the four id-mapped views in
 * slots 1 to 4, all of which go to the base class. invalidateAll (bit 0x2) and setHandler (bit
 * 0x1) mark work and schedule a rebind. executeBindings clears the bits and attaches the current
 * listener.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_use_coupons.xml. BaseActivity sets the screen as its handler, and
 * executeBindings puts that listener on useButton: UseCouponsActivity.onClick copies the code
 * and marks that button as copied.
 */
public class ActivityUseCouponsBindingImpl extends ActivityUseCouponsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.coupon_image, 1);
        sViewsWithIds.put(R.id.coupon_text, 2);
        sViewsWithIds.put(R.id.coupon_title, 3);
        sViewsWithIds.put(R.id.use_button, 4);
    }

    @NonNull
    private final ScrollView mboundView0;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Starts at -1, with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityUseCouponsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUseCouponsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's tag was only needed to locate it, so it is cleared before setRootTag records
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so dropping any other pending bit loses
                // nothing.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id but handler; a value of another type throws ClassCastException
        // at the cast.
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
            // Merges with a pending 0x2 instead of replacing it.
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
        synchronized(this) {
            // Snapshot and reset happen under one lock, so no update is lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // With flags 0x1, 0x2 or 0x3, the button gets the listener held in handler; with 0, it is
        // left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.useButton.setOnClickListener(handler);
        }
        // batch finished
    }
}
