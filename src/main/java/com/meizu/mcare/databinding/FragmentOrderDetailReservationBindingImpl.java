/*
 * Maps the reservation order detail tree onto the lettered fields with the same empty binding
 * cycle as the other order detail bindings. mapBindings collects 20 views into an array, and the
 * private constructor casts them by slot into the base constructor. The dirty flag only moves
 * between set and cleared.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.R;

/**
 * Binds layout/fragment_order_detail_reservation.xml: the views are found by id and handed to the lettered
 * fields; there is nothing to bind.
 */
public class FragmentOrderDetailReservationBindingImpl extends FragmentOrderDetailReservationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order is field order: R.id.tv_repair_no in slot 8 becomes field h, R.id.tv_billcode
        // in slot 13 becomes field m, and the three status views in slots 17 to 19 become fields
        // q, r and s.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.layout_order_status, 1);
        sViewsWithIds.put(R.id.tv_maintain_material, 2);
        sViewsWithIds.put(R.id.tv_dc_type, 3);
        sViewsWithIds.put(R.id.tv_fault_remark, 4);
        sViewsWithIds.put(R.id.tv_fault, 5);
        sViewsWithIds.put(R.id.tv_appoint_time, 6);
        sViewsWithIds.put(R.id.tv_username, 7);
        sViewsWithIds.put(R.id.tv_repair_no, 8);
        sViewsWithIds.put(R.id.tv_add_time, 9);
        sViewsWithIds.put(R.id.tv_is_offer, 10);
        sViewsWithIds.put(R.id.tv_mobile, 11);
        sViewsWithIds.put(R.id.tv_receivable_cost, 12);
        sViewsWithIds.put(R.id.tv_billcode, 13);
        sViewsWithIds.put(R.id.tv_repair_code, 14);
        sViewsWithIds.put(R.id.tv_outlet, 15);
        sViewsWithIds.put(R.id.tv_sn, 16);
        sViewsWithIds.put(R.id.tv_status_name, 17);
        sViewsWithIds.put(R.id.tv_status_tips, 18);
        sViewsWithIds.put(R.id.tv_status_time, 19);
    }

    @NonNull
    private final ScrollView mboundView0;

    private long mDirtyFlags = -1;

    public FragmentOrderDetailReservationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers the root in slot 0 plus slots 1 to 19; the count must stay one above the
        // highest slot in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailReservationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's layout tag is not needed once the views are mapped, and setRootTag then
        // stores this binding on the root so it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the instance lock, the same lock hasPendingBindings and executeBindings
        // use, so a call from another thread and the rebind pass see a consistent value.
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
        boolean variableSet = true;
            // Returns true for any variable id while storing nothing; there are no variable fields
            // to set.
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
