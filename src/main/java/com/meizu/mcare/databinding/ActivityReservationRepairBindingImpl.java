/*
 * Maps twenty-seven views into an array: slot 0 is the LinearLayout root, slots 1 to 19 go to the
 * base class in its parameter order, and slots 20 to 26 are clickable views kept privately. The
 * click handler reaches the binding through setHandler or setVariable with BR.handler, which sets
 * dirty bit 0x1, while invalidateAll sets 0x2. executeBindings takes and clears the flags under
 * the lock and, when either bit is set, gives the current handler to nine views, two of them
 * public base fields. No observable fields exist, so onFieldChange never dirties anything.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.textinputlayout.TextInputLayout;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;
import com.meizu.mcare.widget.ObservableScrollView;

/**
 * Binds layout/activity_reservation_repair.xml. BaseActivity sets the screen as its handler, and executeBindings puts
 * that listener on the views its onClick switches on: btn_commit, tv_get_sms, tv_selected_region, service_item_date, service_item_time, btn_add_sn, tv_privacy_policy, tv_private_policy, edit_detailed_fault_type.
 */
public class ActivityReservationRepairBindingImpl extends ActivityReservationRepairBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.cb_agree, 1);
        sViewsWithIds.put(R.id.edit_input, 2);
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.edit_phone, 4);
        sViewsWithIds.put(R.id.edit_sms_code, 5);
        // edit_text_sn fills slot 6 and becomes the base field editSn, not a field named after the
        // id.
        sViewsWithIds.put(R.id.edit_text_sn, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.tv_date, 10);
        sViewsWithIds.put(R.id.tv_empty, 11);
        sViewsWithIds.put(R.id.tv_fault_type, 12);
        sViewsWithIds.put(R.id.tv_get_sms, 13);
        sViewsWithIds.put(R.id.tv_name_hint, 14);
        sViewsWithIds.put(R.id.tv_phone_hint, 15);
        sViewsWithIds.put(R.id.tv_selected_region, 16);
        sViewsWithIds.put(R.id.tv_sms_code_hint, 17);
        sViewsWithIds.put(R.id.tv_sn_hint, 18);
        sViewsWithIds.put(R.id.tv_time, 19);
        // Slots 20 to 26 follow in alphabetical id order and are used only for click listeners.
        sViewsWithIds.put(R.id.btn_add_sn, 20);
        sViewsWithIds.put(R.id.btn_commit, 21);
        sViewsWithIds.put(R.id.edit_detailed_fault_type, 22);
        sViewsWithIds.put(R.id.service_item_date, 23);
        sViewsWithIds.put(R.id.service_item_time, 24);
        sViewsWithIds.put(R.id.tv_privacy_policy, 25);
        sViewsWithIds.put(R.id.tv_private_policy, 26);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView btnAddSn;
    @NonNull
    private final TextView btnCommit;
    /**
     * editDetailedFaultType is a LinearLayout row that receives the handler, not an EditText.
     */
    @NonNull
    private final LinearLayout editDetailedFaultType;
    @NonNull
    private final LinearLayout serviceItemDate;
    @NonNull
    private final LinearLayout serviceItemTime;
    @NonNull
    private final TextView tvPrivacyPolicy;
    @NonNull
    private final TextView tvPrivatePolicy;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Starts at -1 so hasPendingBindings is true from the outset.
     */
    private long mDirtyFlags = -1;

    public ActivityReservationRepairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root plus the twenty-six ids above, so index 26 is the last slot read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityReservationRepairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[8]
            , (ObservableScrollView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextInputLayout) bindings[14]
            , (TextInputLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextInputLayout) bindings[17]
            , (TextInputLayout) bindings[18]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on
        // root.
        this.mboundView0.setTag(null);
        this.btnAddSn = (TextView) bindings[20];
        this.btnCommit = (TextView) bindings[21];
        this.editDetailedFaultType = (LinearLayout) bindings[22];
        this.serviceItemDate = (LinearLayout) bindings[23];
        this.serviceItemTime = (LinearLayout) bindings[24];
        this.tvPrivacyPolicy = (TextView) bindings[25];
        this.tvPrivatePolicy = (TextView) bindings[26];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending 0x1; both are inside the 0x3 mask, so the handler is
                // still reapplied.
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
        if (BR.handler == variableId) {
            // Casts without checking, so a non-listener value under BR.handler throws
            // ClassCastException.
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
        // requestRebind schedules executeBindings rather than running it here.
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
            mDirtyFlags = 0;
        }
        // Taken after the locked copy of the flags; whatever is stored at this point is what every
        // view receives.
        View.OnClickListener handler = mHandler;

        // Example: constructed (0x2), then setHandler (0x3): the test passes, all nine views get
        // the handler and mDirtyFlags is already 0; a second executeBindings with no new calls
        // sees 0 and does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCommit.setOnClickListener(handler);
            // tvGetSms and tvSelectedRegion are base fields, so screen code can reach them too,
            // but their listener is reset here on every rebind.
            this.tvGetSms.setOnClickListener(handler);
            this.tvSelectedRegion.setOnClickListener(handler);
            this.serviceItemDate.setOnClickListener(handler);
            this.serviceItemTime.setOnClickListener(handler);
            this.btnAddSn.setOnClickListener(handler);
            this.tvPrivacyPolicy.setOnClickListener(handler);
            this.tvPrivatePolicy.setOnClickListener(handler);
            this.editDetailedFaultType.setOnClickListener(handler);
        }
        // batch finished
    }
}
