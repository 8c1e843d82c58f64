/*
 * Maps the mail-in order detail tree, the largest of these layouts, onto 31 lettered fields.
 * mapBindings fills a 32-slot array with the ScrollView root in slot 0. The private constructor
 * casts slots 1 to 4 as LinearLayouts and slots 5 to 31 as TextViews into the base constructor.
 * The binding has no variables or observed fields, so the dirty flag is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings, with no view ever updated.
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
 * Binds layout/fragment_order_detail_send.xml: the views are found by id and handed to the lettered
 * fields; there is nothing to bind.
 */
public class FragmentOrderDetailSendBindingImpl extends FragmentOrderDetailSendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four block layouts take the first slots because the base constructor takes its four
        // LinearLayouts first; a new block must be inserted there and every later slot moved
        // along.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.layout_take_express, 1);
        sViewsWithIds.put(R.id.layout_express, 2);
        sViewsWithIds.put(R.id.layout_send_contact, 3);
        sViewsWithIds.put(R.id.layout_order_status, 4);
        // Slot 5 is field e, the take-express route link; from here slot n lands in the nth view
        // field, so slot 9 is i and slot 11 is k.
        sViewsWithIds.put(R.id.tv_take_express_route, 5);
        sViewsWithIds.put(R.id.tv_maintain_material, 6);
        sViewsWithIds.put(R.id.tv_dc_type, 7);
        sViewsWithIds.put(R.id.tv_express_company, 8);
        sViewsWithIds.put(R.id.tv_take_express_company, 9);
        sViewsWithIds.put(R.id.tv_express_number, 10);
        sViewsWithIds.put(R.id.tv_take_express_number, 11);
        sViewsWithIds.put(R.id.tv_fault_remark, 12);
        sViewsWithIds.put(R.id.tv_fault, 13);
        sViewsWithIds.put(R.id.tv_insure, 14);
        sViewsWithIds.put(R.id.tv_repair_no, 15);
        sViewsWithIds.put(R.id.tv_add_time, 16);
        sViewsWithIds.put(R.id.tv_is_offer, 17);
        sViewsWithIds.put(R.id.tv_receivable_cost, 18);
        sViewsWithIds.put(R.id.tv_rec_address, 19);
        sViewsWithIds.put(R.id.tv_rec_username, 20);
        sViewsWithIds.put(R.id.tv_rec_tel, 21);
        sViewsWithIds.put(R.id.tv_billcode, 22);
        // Slot 23 becomes field w, the express route link, and slots 25 to 27 become the send
        // contact fields y, z and A.
        sViewsWithIds.put(R.id.tv_express_route, 23);
        sViewsWithIds.put(R.id.tv_repair_code, 24);
        sViewsWithIds.put(R.id.tv_send_address, 25);
        sViewsWithIds.put(R.id.tv_send_username, 26);
        sViewsWithIds.put(R.id.tv_send_tel, 27);
        sViewsWithIds.put(R.id.tv_sn, 28);
        sViewsWithIds.put(R.id.tv_status_name, 29);
        sViewsWithIds.put(R.id.tv_status_tips, 30);
        sViewsWithIds.put(R.id.tv_status_time, 31);
    }

    @NonNull
    private final ScrollView mboundView0;

    private long mDirtyFlags = -1;

    public FragmentOrderDetailSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the root plus 31 mapped ids; it must stay one above the highest slot in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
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
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag mapBindings read on the root, then setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first, empty pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // Any variable id is reported as set, yet nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since 0 was passed as the local field count, so no change ever
        // triggers a rebind.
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
