/*
 * Connects the address-form layout to one click listener: mapBindings collects the root and three
 * id-bearing views into an array by index, the constructor keeps them, and setHandler or
 * invalidateAll marks dirty bits and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock and, if any is set, gives all three views the current handler.
 * There are no observable fields, so the handler is the only input.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;
import com.meizu.textinputlayout.TextInputLayout;

/**
 * Binds layout/activity_add_or_edit_address.xml. The screen is set as its handler, and
 * executeBindings puts that listener on the views its onClick handles: region_input_layout,
 * region_input and tv_delete.
 */
public class ActivityAddOrEditAddressBindingImpl extends ActivityAddOrEditAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so ids start at
        // 1 and mapBindings is given 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.region_input_layout, 1);
        sViewsWithIds.put(R.id.region_input, 2);
        sViewsWithIds.put(R.id.tv_delete, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputLayout regionInputLayout;
    @NonNull
    private final EditText regionInput;
    @NonNull
    private final TextView tvDelete;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Bit 0x1 marks a new handler and 0x2 a full invalidation; starting at -1 sets every bit,
     * though the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityAddOrEditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAddOrEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regionInputLayout = (TextInputLayout) bindings[1];
        this.regionInput = (EditText) bindings[2];
        this.tvDelete = (TextView) bindings[3];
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

    /**
     * True from any invalidate or setHandler until executeBindings clears the flags.
     */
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
        // Only the handler variable belongs to this layout; any other id returns false, and a
        // value that is not a View.OnClickListener throws ClassCastException.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the same lock the setters use, so a handler set while the
            // views are updated marks a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // Mask 0x3 covers both bits, so flags 0x1 after setHandler and 0x2 after invalidateAll
        // both rebind; a null handler is passed through as is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.regionInputLayout.setOnClickListener(handler);
            this.regionInput.setOnClickListener(handler);
            this.tvDelete.setOnClickListener(handler);
        }
        // batch finished
    }
}
