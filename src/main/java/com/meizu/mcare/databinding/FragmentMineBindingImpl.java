/*
 * Turns the mine layout into typed fields and routes taps on twelve of its views to one handler.
 * mapBindings fills nineteen slots. Slot 0 is the ScrollView root kept in mboundView0, slots 1 to
 * 6 feed the base fields, and slots 7 to 18 are the twelve private clickable views. Setting the
 * handler raises dirty bit 0x1 and schedules a rebind. executeBindings snapshots and clears the
 * flags under the lock and, if bit 0x1 or 0x2 was set, installs one shared listener on all twelve.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;
import com.meizu.mcare.ui.main.MineFragment;

/**
 * Binds the mine tab. The click handler is wired to every view that MineClickHandler.onClick
 * switches on.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.ll_feedback, 2);
        sViewsWithIds.put(R.id.tv_expire, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.tv_vip, 6);
        sViewsWithIds.put(R.id.btn_mine_ad, 7);
        sViewsWithIds.put(R.id.btn_mine_device, 8);
        sViewsWithIds.put(R.id.btn_mine_info, 9);
        sViewsWithIds.put(R.id.btn_mine_my_coupons, 10);
        sViewsWithIds.put(R.id.btn_mine_vip, 11);
        sViewsWithIds.put(R.id.btn_settings, 12);
        sViewsWithIds.put(R.id.btn_settings_repair_broken, 13);
        sViewsWithIds.put(R.id.btn_settings_repair_order, 14);
        sViewsWithIds.put(R.id.btn_settings_repair_pay, 15);
        sViewsWithIds.put(R.id.btn_settings_repair_stats, 16);
        sViewsWithIds.put(R.id.iv_arrow, 17);
        sViewsWithIds.put(R.id.iv_setting, 18);
    }

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView btnMineAd;
    @NonNull
    private final LinearLayout btnMineDevice;
    @NonNull
    private final LinearLayout btnMineInfo;
    @NonNull
    private final LinearLayout btnMineMyCoupons;
    @NonNull
    private final LinearLayout btnMineVip;
    @NonNull
    private final LinearLayout btnSettings;
    @NonNull
    private final LinearLayout btnSettingsRepairBroken;
    @NonNull
    private final LinearLayout btnSettingsRepairOrder;
    @NonNull
    private final LinearLayout btnSettingsRepairPay;
    @NonNull
    private final LinearLayout btnSettingsRepairStats;
    @NonNull
    private final TextView ivArrow;
    @NonNull
    private final ImageView ivSetting;
    @Nullable
    private MineFragment.MineClickHandler mClickHandler;
    private OnClickListenerImpl mClickHandlerListener;

    /**
     * Bit 0x1 is a new handler and 0x2 a full invalidate; the constructor's invalidateAll replaces
     * the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 is one root slot plus the eighteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 go to the base constructor in the order of its parameters; the ScrollView
        // root is not one of them.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then records this binding
        // on it.
        this.mboundView0.setTag(null);
        this.btnMineAd = (TextView) bindings[7];
        this.btnMineDevice = (LinearLayout) bindings[8];
        this.btnMineInfo = (LinearLayout) bindings[9];
        this.btnMineMyCoupons = (LinearLayout) bindings[10];
        this.btnMineVip = (LinearLayout) bindings[11];
        this.btnSettings = (LinearLayout) bindings[12];
        this.btnSettingsRepairBroken = (LinearLayout) bindings[13];
        this.btnSettingsRepairOrder = (LinearLayout) bindings[14];
        this.btnSettingsRepairPay = (LinearLayout) bindings[15];
        this.btnSettingsRepairStats = (LinearLayout) bindings[16];
        this.ivArrow = (TextView) bindings[17];
        this.ivSetting = (ImageView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass wires the twelve views with the
                // current handler, or with null if none was set.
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
        // Only BR.handler is accepted; any other id returns false.
        if (BR.handler == variableId) {
            setClickHandler((MineFragment.MineClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable MineFragment.MineClickHandler handler) {
        this.mClickHandler = handler;
        synchronized(this) {
            // OR keeps a pending 0x2 bit when the handler is set before the first pass.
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
            // Snapshot and reset happen under one lock, so a handler set mid-pass marks a new bit
            // and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineFragment.MineClickHandler handler = mClickHandler;
        View.OnClickListener listener = null;

        // Example: setClickHandler(h) on a settled binding makes the flags 0x1, and 0x1 & 0x3 =
        // 0x1, so all twelve views get the listener holding h. setClickHandler(null) clears them
        // the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                if (mClickHandlerListener == null) {
                    mClickHandlerListener = new OnClickListenerImpl();
                }
                // One listener object is built on first use and reused; only its handler changes.
                listener = mClickHandlerListener.setValue(handler);
            }
            // All twelve views share this listener, so the handler must tell them apart by the
            // View it gets. The six base-field views, including llFeedback and ivAvatar, receive
            // none here.
            this.ivSetting.setOnClickListener(listener);
            this.btnMineInfo.setOnClickListener(listener);
            this.ivArrow.setOnClickListener(listener);
            this.btnMineMyCoupons.setOnClickListener(listener);
            this.btnMineVip.setOnClickListener(listener);
            this.btnSettings.setOnClickListener(listener);
            this.btnMineAd.setOnClickListener(listener);
            this.btnMineDevice.setOnClickListener(listener);
            this.btnSettingsRepairBroken.setOnClickListener(listener);
            this.btnSettingsRepairOrder.setOnClickListener(listener);
            this.btnSettingsRepairPay.setOnClickListener(listener);
            this.btnSettingsRepairStats.setOnClickListener(listener);
        }
        // batch finished
    }

    /**
     * Forwards a click to the handler's onClick(View).
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MineFragment.MineClickHandler value;

        public OnClickListenerImpl setValue(MineFragment.MineClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener
            // to remove click handling.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The binding hands this object to views only after setValue with a non-null handler;
            // otherwise they receive null.
            this.value.onClick(arg0);
        }
    }
}
