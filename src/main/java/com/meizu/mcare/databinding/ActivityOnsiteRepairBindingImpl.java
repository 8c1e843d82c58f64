/*
 * Finds all 25 id'd views of the on-site repair form once, passes sixteen of them up as public
 * base fields and keeps nine more privately for listener wiring. The click handler and a dirty
 * bitmask are the only mutable state: setHandler ORs in 0x1, invalidateAll writes 0x2, and each
 * schedules a rebind. executeBindings then takes and clears the mask and, if either bit was set,
 * puts the same handler on ten views. tv_send_sms_code is among them, and it is also a public base
 * field.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;
import com.meizu.mcare.widget.ObservableScrollView;
import com.meizu.textinputlayout.TextInputLayout;

/**
 * Binds layout/activity_onsite_repair.xml. The screen is set as its handler, and executeBindings
 * puts that listener on the views its onClick handles: tv_send_sms_code, tv_select_scan_machine,
 * tv_repair_type_select, tvType, tv_visit_reason, tv_visit_problem_tip, tv_select_time,
 * tv_select_vcode, txt_price_tip and bt_submit_visit.
 */
public class ActivityOnsiteRepairBindingImpl extends ActivityOnsiteRepairBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for mapBindings: the root is 0 and the ids take 1 to 25, hence the array
        // size of 26. Slots 1 to 16 go to base fields and 17 to 25 to private fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.til_sn, 2);
        sViewsWithIds.put(R.id.et_sn, 3);
        sViewsWithIds.put(R.id.til_phone, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.til_sms_code, 6);
        sViewsWithIds.put(R.id.et_sms_code, 7);
        sViewsWithIds.put(R.id.til_vcode, 8);
        sViewsWithIds.put(R.id.et_vcode, 9);
        sViewsWithIds.put(R.id.tv_send_sms_code, 10);
        sViewsWithIds.put(R.id.tv_repair_type, 11);
        sViewsWithIds.put(R.id.tv_warranty_type, 12);
        sViewsWithIds.put(R.id.tv_fault_types, 13);
        sViewsWithIds.put(R.id.tv_address, 14);
        sViewsWithIds.put(R.id.tv_vcode_tip, 15);
        sViewsWithIds.put(R.id.cb_agreement, 16);
        sViewsWithIds.put(R.id.tv_select_scan_machine, 17);
        sViewsWithIds.put(R.id.tv_repair_type_select, 18);
        sViewsWithIds.put(R.id.tvType, 19);
        sViewsWithIds.put(R.id.tv_visit_reason, 20);
        sViewsWithIds.put(R.id.tv_visit_problem_tip, 21);
        sViewsWithIds.put(R.id.tv_select_time, 22);
        sViewsWithIds.put(R.id.tv_select_vcode, 23);
        sViewsWithIds.put(R.id.txt_price_tip, 24);
        sViewsWithIds.put(R.id.bt_submit_visit, 25);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView tvSelectScanMachine;
    /**
     * Held as a LinearLayout, like tvType, tvVisitReason and tvSelectTime. The constructor's cast
     * must match the layout's view type, or construction throws ClassCastException.
     */
    @NonNull
    private final LinearLayout tvRepairTypeSelect;
    @NonNull
    private final LinearLayout tvType;
    @NonNull
    private final LinearLayout tvVisitReason;
    @NonNull
    private final TextView tvVisitProblemTip;
    @NonNull
    private final LinearLayout tvSelectTime;
    @NonNull
    private final TextView tvSelectVcode;
    @NonNull
    private final TextView txtPriceTip;
    @NonNull
    private final TextView btSubmitVisit;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * All bits are set at first, so a rebind counts as pending before invalidateAll narrows the
     * mask to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityOnsiteRepairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityOnsiteRepairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's name order, not slot order: cbAgreement is slot 16 yet
        // comes first, and etSn, slot 3, comes fourth. Changing a slot in sViewsWithIds means
        // changing the matching index here.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[16]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (EditText) bindings[3]
            , (EditText) bindings[9]
            , (ObservableScrollView) bindings[1]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then links the root to this binding, and
        // invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        this.tvSelectScanMachine = (TextView) bindings[17];
        this.tvRepairTypeSelect = (LinearLayout) bindings[18];
        this.tvType = (LinearLayout) bindings[19];
        this.tvVisitReason = (LinearLayout) bindings[20];
        this.tvVisitProblemTip = (TextView) bindings[21];
        this.tvSelectTime = (LinearLayout) bindings[22];
        this.tvSelectVcode = (TextView) bindings[23];
        this.txtPriceTip = (TextView) bindings[24];
        this.btSubmitVisit = (TextView) bindings[25];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is overwritten. The handler is still
                // applied, because 0x2 falls inside the 0x3 mask.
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
        // Handler is the only variable: other ids return false, and a value of another type throws
        // ClassCastException at the cast.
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
            // Uses the same lock that executeBindings holds to read and clear the mask, so a flag
            // set during a rebind is not lost.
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
            // Reading and clearing together means a handler set after this point marks the mask
            // again and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // Example: construction leaves 0x2, setHandler turns it into 0x3, and 0x3 & 0x3 is
        // non-zero, so all ten listeners are set. A null handler clears each of them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvSendSmsCode.setOnClickListener(handler);
            this.tvSelectScanMachine.setOnClickListener(handler);
            this.tvRepairTypeSelect.setOnClickListener(handler);
            this.tvType.setOnClickListener(handler);
            this.tvVisitReason.setOnClickListener(handler);
            this.tvVisitProblemTip.setOnClickListener(handler);
            this.tvSelectTime.setOnClickListener(handler);
            this.tvSelectVcode.setOnClickListener(handler);
            this.txtPriceTip.setOnClickListener(handler);
            this.btSubmitVisit.setOnClickListener(handler);
        }
        // batch finished
    }
}
