/*
 * Finds thirty-eight views of the safety-repair screen once. The root sits at slot 0, slots 1 to
 * 27 go to the base class, and slots 28 to 37 stay here. One variable, the click handler, is
 * tracked through a two-bit dirty mask. setHandler and invalidateAll each set a bit and schedule a
 * rebind. executeBindings later snapshots and clears the mask and, if either bit was set, puts the
 * current handler on eleven views.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.textinputlayout.TextInputLayout;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;
import com.meizu.mcare.widget.ObservableScrollView;

/**
 * Binds layout/activity_screen_safety_repair.xml. BaseActivity sets the screen as its handler, and executeBindings puts
 * that listener on the views its onClick switches on: e_screen_btn_shanglian, e_screen_txt_sendaddress, e_screen_scan_id, fengkongdesc_btn, tv_say, e_screen_btn_getsecode, e_screen_select_repairtype_layout, e_screen_repair_status_layout, picA, pic_show, picB.
 */
public class ActivityScreenSafetyRepairBindingImpl extends ActivityScreenSafetyRepairBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The slot number decides which
        // constructor cast reads the view, so a slot changed here must also be changed in the cast
        // with the same index.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.e_screen_btn_getsecode, 1);
        sViewsWithIds.put(R.id.cb_agree_first, 2);
        sViewsWithIds.put(R.id.cb_agree_second, 3);
        sViewsWithIds.put(R.id.cb_agree_third, 4);
        sViewsWithIds.put(R.id.et_contact_phone, 5);
        sViewsWithIds.put(R.id.et_id_card, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.e_screen_repair_detail_desc, 9);
        sViewsWithIds.put(R.id.edit_text_sn, 10);
        sViewsWithIds.put(R.id.et_verify_code, 11);
        sViewsWithIds.put(R.id.iv_pic_back, 12);
        sViewsWithIds.put(R.id.iv_pic_front, 13);
        sViewsWithIds.put(R.id.layout_pickup_address, 14);
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.tv_contact_phone_label, 16);
        sViewsWithIds.put(R.id.tv_id_card_label, 17);
        sViewsWithIds.put(R.id.tv_insure_tip, 18);
        sViewsWithIds.put(R.id.tv_name_label, 19);
        sViewsWithIds.put(R.id.tv_phone_label, 20);
        sViewsWithIds.put(R.id.tv_pickup_address, 21);
        sViewsWithIds.put(R.id.tv_repair_type, 22);
        sViewsWithIds.put(R.id.tv_send_address, 23);
        sViewsWithIds.put(R.id.tv_service_mode, 24);
        sViewsWithIds.put(R.id.tv_sn_label, 25);
        sViewsWithIds.put(R.id.tv_tip, 26);
        sViewsWithIds.put(R.id.tv_verify_code_label, 27);
        sViewsWithIds.put(R.id.e_screen_btn_shanglian, 28);
        sViewsWithIds.put(R.id.e_screen_repair_status_layout, 29);
        sViewsWithIds.put(R.id.e_screen_scan_id, 30);
        sViewsWithIds.put(R.id.e_screen_select_repairtype_layout, 31);
        sViewsWithIds.put(R.id.e_screen_txt_sendaddress, 32);
        sViewsWithIds.put(R.id.fengkongdesc_btn, 33);
        sViewsWithIds.put(R.id.picA, 34);
        sViewsWithIds.put(R.id.picB, 35);
        sViewsWithIds.put(R.id.pic_show, 36);
        sViewsWithIds.put(R.id.tv_say, 37);
    }

    /**
     * Kept only so the constructor can clear the root's tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The ten private views from here down take no data. They exist only to receive the click
     * handler in executeBindings.
     */
    @NonNull
    private final TextView eScreenBtnShanglian;
    @NonNull
    private final LinearLayout eScreenRepairStatusLayout;
    @NonNull
    private final TextView eScreenScanId;
    @NonNull
    private final LinearLayout eScreenSelectRepairtypeLayout;
    @NonNull
    private final LinearLayout eScreenTxtSendaddress;
    @NonNull
    private final TextView fengkongdescBtn;
    @NonNull
    private final FrameLayout picA;
    @NonNull
    private final FrameLayout picB;
    @NonNull
    private final TextView picShow;
    @NonNull
    private final TextView tvSay;
    /**
     * Null until setHandler runs. A null handler is applied as is, which clears the listeners on
     * the next pass.
     */
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Bit 0x1 means the handler changed and bit 0x2 means everything must be rebound. The -1 start
     * sets every bit, but the constructor's invalidateAll overwrites it with 0x2 before its rebind
     * is requested.
     */
    private long mDirtyFlags = -1;

    public ActivityScreenSafetyRepairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the size of the bindings array. It must be one more than the highest slot in
        // sViewsWithIds, here 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityScreenSafetyRepairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[14]
            , (ObservableScrollView) bindings[15]
            , (TextInputLayout) bindings[16]
            , (TextInputLayout) bindings[17]
            , (TextView) bindings[18]
            , (TextInputLayout) bindings[19]
            , (TextInputLayout) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextInputLayout) bindings[25]
            , (TextView) bindings[26]
            , (TextInputLayout) bindings[27]
            );
        // The root's tag is cleared once mapBindings has used it. setRootTag then stores this
        // binding on the root so it can be looked up from the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.eScreenBtnShanglian = (TextView) bindings[28];
        this.eScreenRepairStatusLayout = (LinearLayout) bindings[29];
        this.eScreenScanId = (TextView) bindings[30];
        this.eScreenSelectRepairtypeLayout = (LinearLayout) bindings[31];
        this.eScreenTxtSendaddress = (LinearLayout) bindings[32];
        this.fengkongdescBtn = (TextView) bindings[33];
        this.picA = (FrameLayout) bindings[34];
        this.picB = (FrameLayout) bindings[35];
        this.picShow = (TextView) bindings[36];
        this.tvSay = (TextView) bindings[37];
        setRootTag(root);
        // Marks everything dirty so the first pass sets the listeners even if no handler is ever
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending handler bit is dropped; 0x2 alone
                // already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // setHandler or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is accepted, and any other id returns false and changes nothing. A value
        // under that id that is not a View.OnClickListener throws ClassCastException from the
        // cast.
        if (BR.handler == variableId) {
            setHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable View.OnClickListener handler) {
        // The field is written before the dirty bit, so the pass that the bit triggers reads the
        // new handler.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers registered on this binding that handler changed.
        // requestRebind then schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock. A setHandler on another thread after this
        // point sets its bit again and schedules a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // 0x3 covers both bits. Example: setHandler before the first pass leaves 0x2 | 0x1 = 0x3,
        // and after it leaves 0x1; both are non-zero under 0x3, so all eleven views get the
        // handler. A pass with mask 0 skips the block.
        if ((dirtyFlags & 0x3L) != 0) {
            this.eScreenBtnShanglian.setOnClickListener(handler);
            this.eScreenTxtSendaddress.setOnClickListener(handler);
            this.eScreenScanId.setOnClickListener(handler);
            this.fengkongdescBtn.setOnClickListener(handler);
            this.tvSay.setOnClickListener(handler);
            this.btnGetCode.setOnClickListener(handler);
            this.eScreenSelectRepairtypeLayout.setOnClickListener(handler);
            this.eScreenRepairStatusLayout.setOnClickListener(handler);
            this.picA.setOnClickListener(handler);
            this.picShow.setOnClickListener(handler);
            this.picB.setOnClickListener(handler);
        }
        // batch finished
    }
}
