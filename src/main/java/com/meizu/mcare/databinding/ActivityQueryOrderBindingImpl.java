/*
 * mapBindings gathers fourteen slots, the root LinearLayout plus the thirteen ids in
 * sViewsWithIds. Eight of those views become the base class's public fields, and the five
 * clickable ones are kept privately only so executeBindings can give them the handler. setHandler,
 * called directly or through setVariable with BR.handler, stores the listener, sets bit 0x1,
 * notifies observers and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the flags under the lock, then applies the handler whenever either bit was
 * set.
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

/**
 * Binds layout/activity_query_order.xml. The screen is set as its handler, and executeBindings
 * puts that listener on the views its onClick handles: phoneQueryBtn, snQueryBtn, btnSelDevice,
 * btnSendVerifyCode and btnQueryBySN.
 */
public class ActivityQueryOrderBindingImpl extends ActivityQueryOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phoneQueryBtn, 1);
        sViewsWithIds.put(R.id.snQueryBtn, 2);
        sViewsWithIds.put(R.id.sn_layout, 3);
        sViewsWithIds.put(R.id.et_sn, 4);
        sViewsWithIds.put(R.id.sn_extra_layout, 5);
        sViewsWithIds.put(R.id.btnSelDevice, 6);
        sViewsWithIds.put(R.id.phone_layout, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.verify_code_layout, 9);
        sViewsWithIds.put(R.id.et_verify_code, 10);
        sViewsWithIds.put(R.id.tv_send_code, 11);
        sViewsWithIds.put(R.id.btnSendVerifyCode, 12);
        // Slot 0 is the root, so these 13 entries make the 14 passed to mapBindings, and any new
        // id also needs a matching cast in the constructor.
        sViewsWithIds.put(R.id.btnQueryBySN, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView phoneQueryBtn;
    @NonNull
    private final TextView snQueryBtn;
    @NonNull
    private final TextView btnSelDevice;
    @NonNull
    private final View btnSendVerifyCode;
    @NonNull
    private final TextView btnQueryBySN;
    @Nullable
    private View.OnClickListener mHandler;

    private long mDirtyFlags = -1;

    public ActivityQueryOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityQueryOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base parameter order: et_phone comes from slot 8, et_sn from 4,
        // et_verify_code from 10 and tv_send_code from 11, so renumbering slots means editing
        // these indices too.
        super(bindingComponent, root, 0
            , (EditText) bindings[8]
            , (EditText) bindings[4]
            , (EditText) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneQueryBtn = (TextView) bindings[1];
        this.snQueryBtn = (TextView) bindings[2];
        this.btnSelDevice = (TextView) bindings[6];
        // Held as a plain View because only setOnClickListener is called on it.
        this.btnSendVerifyCode = (View) bindings[12];
        this.btnQueryBySN = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit and bit 0x1 belongs to the handler, so a full
                // invalidate forces the listener to be reapplied without touching mHandler.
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
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // Either bit is enough: 0x2 from invalidateAll or 0x1 from setHandler gives a nonzero
        // result against 0x3, and then all five views get the same listener, or lose theirs when
        // the handler is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.phoneQueryBtn.setOnClickListener(handler);
            this.snQueryBtn.setOnClickListener(handler);
            this.btnSelDevice.setOnClickListener(handler);
            this.btnSendVerifyCode.setOnClickListener(handler);
            this.btnQueryBySN.setOnClickListener(handler);
        }
        // batch finished
    }
}
