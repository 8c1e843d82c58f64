/*
 * Maps eight views: the ScrollView root, the two public insurance texts and five clickable
 * TextViews held privately. setHandler, called directly or through setVariable with BR.handler,
 * stores the listener, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings swaps the flags for zero under the lock and, when either bit is set, installs
 * the stored handler on all five clickable views. No observable fields are watched, so
 * onFieldChange never marks the binding dirty.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_repair.xml. BaseActivity sets the screen as its handler, and executeBindings puts
 * that listener on the views its onClick switches on: button_for_send, button_for_reservation, button_for_onsite, text_repair_check, text_home_sm.
 */
public class ActivityRepairBindingImpl extends ActivityRepairBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.text_insurance_detail, 1);
        sViewsWithIds.put(R.id.text_insurance_title, 2);
        // Slots 3 to 7 hold views that only receive the click handler and are not exposed by the
        // base class.
        sViewsWithIds.put(R.id.button_for_onsite, 3);
        sViewsWithIds.put(R.id.button_for_reservation, 4);
        sViewsWithIds.put(R.id.button_for_send, 5);
        sViewsWithIds.put(R.id.text_home_sm, 6);
        sViewsWithIds.put(R.id.text_repair_check, 7);
    }

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView buttonForOnsite;
    @NonNull
    private final TextView buttonForReservation;
    @NonNull
    private final TextView buttonForSend;
    @NonNull
    private final TextView textHomeSm;
    @NonNull
    private final TextView textRepairCheck;
    /**
     * Null until setHandler runs; executeBindings passes it to the views as is, so a null handler
     * gives them a null listener.
     */
    @Nullable
    private View.OnClickListener mHandler;

    private long mDirtyFlags = -1;

    public ActivityRepairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRepairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.buttonForOnsite = (TextView) bindings[3];
        this.buttonForReservation = (TextView) bindings[4];
        this.buttonForSend = (TextView) bindings[5];
        this.textHomeSm = (TextView) bindings[6];
        this.textRepairCheck = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind; it replaces any pending 0x1, which still works
                // because executeBindings tests both bits together.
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
        // Any other id returns false; a value for BR.handler that is not a View.OnClickListener
        // fails the cast with ClassCastException.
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
        // Notifies property callbacks of the change before scheduling executeBindings.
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
            // Copy and clear the flags in one locked step, so a setHandler that runs after this
            // step leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // Example: after construction the flags are 0x2; setHandler makes them 0x3; 0x3 & 0x3 is
        // non-zero, so all five views get the handler, and the flags were already reset to 0
        // above.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonForSend.setOnClickListener(handler);
            this.buttonForReservation.setOnClickListener(handler);
            this.buttonForOnsite.setOnClickListener(handler);
            this.textRepairCheck.setOnClickListener(handler);
            this.textHomeSm.setOnClickListener(handler);
        }
        // batch finished
    }
}
