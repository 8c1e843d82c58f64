/*
 * Finds twenty-four views of the mail-in repair form. The root is at slot 0, sixteen views go to
 * the base class from slots 1 to 16, and seven are kept privately from slots 17 to 23. One
 * variable, the click handler, flows through a two-bit dirty mask: setHandler sets 0x1 and
 * invalidateAll sets 0x2. Each scheduled executeBindings snapshots and clears the mask, then puts
 * the current handler on eight views when either bit was set. One of the eight, vcodeButton, is a
 * base-class field; the other seven are private.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.textinputlayout.TextInputLayout;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;
import com.meizu.mcare.widget.ObservableScrollView;

/**
 * Binds layout/activity_send_repair.xml. BaseActivity sets the screen as its handler, and executeBindings puts
 * that listener on the views its onClick switches on: mcare_from_vcode_btn, mcare_receive_address_layout, mcare_scan, mcare_submit_btn, mcare_policy_link, mcare_h4_btn, mcare_repair_type, mcare_from_address_layout.
 */
public class ActivitySendRepairBindingImpl extends ActivitySendRepairBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The first sixteen slots follow the base constructor's parameter order. Slots 17 to 23
        // hold only views that receive the handler.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.authorized_linear_layout, 1);
        sViewsWithIds.put(R.id.delivery_mode_text, 2);
        sViewsWithIds.put(R.id.mcare_fault_ed, 3);
        sViewsWithIds.put(R.id.from_address_text, 4);
        sViewsWithIds.put(R.id.mobile_edit, 5);
        sViewsWithIds.put(R.id.mobile_hint, 6);
        sViewsWithIds.put(R.id.policy_checkbox, 7);
        sViewsWithIds.put(R.id.privacy_checkbox, 8);
        sViewsWithIds.put(R.id.receive_address_text, 9);
        sViewsWithIds.put(R.id.repair_type_text, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.edit_text_sn, 12);
        sViewsWithIds.put(R.id.sn_hint, 13);
        sViewsWithIds.put(R.id.mcare_from_vcode_btn, 14);
        sViewsWithIds.put(R.id.vcode_edit, 15);
        sViewsWithIds.put(R.id.vcode_hint, 16);
        sViewsWithIds.put(R.id.mcare_from_address_layout, 17);
        sViewsWithIds.put(R.id.mcare_h4_btn, 18);
        sViewsWithIds.put(R.id.mcare_policy_link, 19);
        sViewsWithIds.put(R.id.mcare_receive_address_layout, 20);
        sViewsWithIds.put(R.id.mcare_repair_type, 21);
        sViewsWithIds.put(R.id.mcare_scan, 22);
        sViewsWithIds.put(R.id.mcare_submit_btn, 23);
    }

    /**
     * Used only to clear the root's tag in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The seven private views from here down take no data; they exist so executeBindings can set
     * their listener.
     */
    @NonNull
    private final LinearLayout mcareFromAddressLayout;
    @NonNull
    private final TextView mcareH4Btn;
    @NonNull
    private final TextView mcarePolicyLink;
    @NonNull
    private final LinearLayout mcareReceiveAddressLayout;
    @NonNull
    private final LinearLayout mcareRepairType;
    @NonNull
    private final TextView mcareScan;
    @NonNull
    private final TextView mcareSubmitBtn;
    /**
     * Null until setHandler runs. A null handler clears the listener on all eight views at the
     * next pass.
     */
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Bit 0x1 is the handler and bit 0x2 is a full rebind. The -1 start is replaced by 0x2 in the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivitySendRepairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots, one more than the highest slot, 23. A new id with a higher slot needs this
        // count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySendRepairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are watched, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (EditText) bindings[5]
            , (TextInputLayout) bindings[6]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (ObservableScrollView) bindings[11]
            , (EditText) bindings[12]
            , (TextInputLayout) bindings[13]
            , (TextView) bindings[14]
            , (EditText) bindings[15]
            , (TextInputLayout) bindings[16]
            );
        // The root's tag is cleared after mapping; setRootTag below then stores this binding on
        // the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mcareFromAddressLayout = (LinearLayout) bindings[17];
        this.mcareH4Btn = (TextView) bindings[18];
        this.mcarePolicyLink = (TextView) bindings[19];
        this.mcareReceiveAddressLayout = (LinearLayout) bindings[20];
        this.mcareRepairType = (LinearLayout) bindings[21];
        this.mcareScan = (TextView) bindings[22];
        this.mcareSubmitBtn = (TextView) bindings[23];
        setRootTag(root);
        // Ensures the first pass applies the handler, or null, to all eight views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x2 alone passes the 0x3 test.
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
        // Only BR.handler is recognised and other ids return false. A value under it that is not a
        // listener throws from the cast.
        if (BR.handler == variableId) {
            setHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable View.OnClickListener handler) {
        // Stored before the bit is set, so the pass it triggers sees the new handler.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change at once, while the views only change when
        // the scheduled pass runs.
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
        // Reading and clearing under the lock means a handler set on another thread after this
        // point keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // Example: setHandler after the first pass leaves the mask at 0x1; 0x1 & 0x3 = 1, so all
        // eight listeners are replaced.
        if ((dirtyFlags & 0x3L) != 0) {
            this.vcodeButton.setOnClickListener(handler);
            this.mcareReceiveAddressLayout.setOnClickListener(handler);
            this.mcareScan.setOnClickListener(handler);
            this.mcareSubmitBtn.setOnClickListener(handler);
            this.mcarePolicyLink.setOnClickListener(handler);
            this.mcareH4Btn.setOnClickListener(handler);
            this.mcareRepairType.setOnClickListener(handler);
            this.mcareFromAddressLayout.setOnClickListener(handler);
        }
        // batch finished
    }
}
