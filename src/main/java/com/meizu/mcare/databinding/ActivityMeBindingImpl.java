/*
 * Binds the me layout and points eleven private clickable views at a single click listener. The
 * constructor fills a 20-slot array, sends slots 1 to 8 to the base class as its short-named
 * public fields, keeps slots 9 to 19 private and calls invalidateAll. setHandler and invalidateAll
 * record their reason in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * flags under the lock and, if a relevant bit is set, assigns the current handler to all eleven
 * views in one pass.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_me.xml. The screen is set as its handler, and executeBindings puts that
 * listener on the views its onClick handles: img_back, ll_info, rl_vip, iv_vip_logo,
 * iv_vip_right_arrow, order, ll_change_broken, my_equipment, my_order, pay and rl_settings.
 */
public class ActivityMeBindingImpl extends ActivityMeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 hold the views the base class exposes, and slots 9 to 19 hold the clickable
        // ones this class keeps. The 20 passed to mapBindings is the highest slot plus one for the
        // root at 0.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_feedback, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.tv_vip, 6);
        sViewsWithIds.put(R.id.iv_top_bg, 7);
        sViewsWithIds.put(R.id.iv_header_bg, 8);
        sViewsWithIds.put(R.id.img_back, 9);
        sViewsWithIds.put(R.id.ll_info, 10);
        sViewsWithIds.put(R.id.rl_vip, 11);
        sViewsWithIds.put(R.id.iv_vip_logo, 12);
        sViewsWithIds.put(R.id.iv_vip_right_arrow, 13);
        sViewsWithIds.put(R.id.order, 14);
        sViewsWithIds.put(R.id.ll_change_broken, 15);
        sViewsWithIds.put(R.id.my_equipment, 16);
        sViewsWithIds.put(R.id.my_order, 17);
        sViewsWithIds.put(R.id.pay, 18);
        sViewsWithIds.put(R.id.rl_settings, 19);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView imgBack;
    @NonNull
    private final LinearLayout llInfo;
    @NonNull
    private final RelativeLayout rlVip;
    @NonNull
    private final TextView ivVipLogo;
    @NonNull
    private final TextView ivVipRightArrow;
    @NonNull
    private final TextView order;
    @NonNull
    private final LinearLayout llChangeBroken;
    @NonNull
    private final TextView myEquipment;
    @NonNull
    private final TextView myOrder;
    @NonNull
    private final TextView pay;
    @NonNull
    private final RelativeLayout rlSettings;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * 0x1 flags a handler change and 0x2 a full invalidate. -1 starts with every bit set, so the
     * binding counts as pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot i goes to the base parameter at the same position: slot 1 (iv_avatar) becomes c and
        // slot 8 (iv_header_bg) becomes s. Inserting a view into the map means shifting every
        // later index in this call and in the private assignments below.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ScrollView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgBack = (TextView) bindings[9];
        this.llInfo = (LinearLayout) bindings[10];
        this.rlVip = (RelativeLayout) bindings[11];
        this.ivVipLogo = (TextView) bindings[12];
        this.ivVipRightArrow = (TextView) bindings[13];
        this.order = (TextView) bindings[14];
        this.llChangeBroken = (LinearLayout) bindings[15];
        this.myEquipment = (TextView) bindings[16];
        this.myOrder = (TextView) bindings[17];
        this.pay = (TextView) bindings[18];
        this.rlSettings = (RelativeLayout) bindings[19];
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
        // Returns false for any id other than BR.handler, so the caller can tell the variable
        // doesn't belong to this layout. The cast throws ClassCastException for a non-listener
        // value.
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
        // Observers are told synchronously, but the listener reaches the views only when the
        // scheduled executeBindings runs.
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
            // Take and clear in one locked step, so a setHandler call arriving afterwards ORs in
            // 0x1 again and schedules another pass. Example: construction leaves 0x2 and
            // setHandler makes it 0x3; this snapshot reads 0x3 and leaves 0, and 0x3 & 0x3 != 0,
            // so all eleven views get the handler.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        if ((dirtyFlags & 0x3L) != 0) {
            // mHandler was read once into handler, so every view gets the same listener even if
            // setHandler runs on another thread mid-pass. A null handler is passed on as is.
            this.imgBack.setOnClickListener(handler);
            this.llInfo.setOnClickListener(handler);
            this.rlVip.setOnClickListener(handler);
            this.ivVipLogo.setOnClickListener(handler);
            this.ivVipRightArrow.setOnClickListener(handler);
            this.order.setOnClickListener(handler);
            this.llChangeBroken.setOnClickListener(handler);
            this.myEquipment.setOnClickListener(handler);
            this.myOrder.setOnClickListener(handler);
            this.pay.setOnClickListener(handler);
            this.rlSettings.setOnClickListener(handler);
        }
        // batch finished
    }
}
