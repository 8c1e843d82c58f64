/*
 * Locates the store detail views in an inflated layout and keeps one click listener on four of its
 * texts. mapBindings fills a 13-slot array: slot 0 is the root StateView, slots 1 to 8 go to the
 * base class's public fields, and slots 9 to 12 stay private here. Bit 0x1 of mDirtyFlags records
 * a new handler and bit 0x2 a full invalidation, and each schedules a rebind. executeBindings
 * clears the bits and reattaches the listener when either was set.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talmeno.library.common.widget.StateView;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_store_detail.xml. BaseActivity sets the screen as its handler, and executeBindings puts
 * that listener on the views its onClick switches on: store_navigate, call_store, fix_pick_container, fix_price_container.
 */
public class ActivityStoreDetailBindingImpl extends ActivityStoreDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.active_container, 1);
        sViewsWithIds.put(R.id.active_title, 2);
        sViewsWithIds.put(R.id.service_cat_container, 3);
        sViewsWithIds.put(R.id.service_cat_title, 4);
        sViewsWithIds.put(R.id.service_entry_layout, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.tv_tel, 7);
        sViewsWithIds.put(R.id.tv_work_time, 8);
        // Slots 9 to 12 are the four tappable texts; they are held in private fields, so only this
        // class reaches them.
        sViewsWithIds.put(R.id.call_store, 9);
        sViewsWithIds.put(R.id.fix_pick_container, 10);
        sViewsWithIds.put(R.id.fix_price_container, 11);
        sViewsWithIds.put(R.id.store_navigate, 12);
    }

    @NonNull
    private final StateView mboundView0;
    @NonNull
    private final TextView callStore;
    @NonNull
    private final TextView fixPickContainer;
    @NonNull
    private final TextView fixPriceContainer;
    @NonNull
    private final TextView storeNavigate;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Dirty bits as set by setHandler (0x1) and invalidateAll (0x2); the constructor's
     * invalidateAll overwrites the initial -1.
     */
    private long mDirtyFlags = -1;

    public ActivityStoreDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (StateView) bindings[0];
        // Clears the root's tag once mapBindings has used it, then setRootTag links this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.callStore = (TextView) bindings[9];
        this.fixPickContainer = (TextView) bindings[10];
        this.fixPriceContainer = (TextView) bindings[11];
        this.storeNavigate = (TextView) bindings[12];
        setRootTag(root);
        // The first pass sees 0x2 and puts the listener, null if no handler was set yet, on all
        // four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2, which alone passes the 0x3 test in executeBindings.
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
        // Unknown variable ids return false without changing anything.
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
            // OR keeps a pending 0x2, so flags 0x2 become 0x3 and one rebind handles both.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a change made during the view updates
            // leaves a nonzero bit for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // Either bit reattaches the listener, and a null handler removes the listener from the
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {
            this.storeNavigate.setOnClickListener(handler);
            this.callStore.setOnClickListener(handler);
            this.fixPickContainer.setOnClickListener(handler);
            this.fixPriceContainer.setOnClickListener(handler);
        }
        // batch finished
    }
}
