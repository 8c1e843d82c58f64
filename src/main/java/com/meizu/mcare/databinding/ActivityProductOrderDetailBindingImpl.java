/*
 * mapBindings collects twelve slots: the root ScrollView in slot 0 and the eleven views listed in
 * sViewsWithIds. Ten of them go to the base class as public fields, and btn_pay is kept privately
 * just to receive the handler. setHandler, or setVariable with BR.handler, stores the listener,
 * sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2; executeBindings clears both
 * under the lock and, if either was set, puts the handler on btnPay.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_product_order_detail.xml. The screen is set as its handler, and
 * executeBindings puts that listener on the views its onClick handles: btn_pay (the screen's
 * onClick starts the payment for any view).
 */
public class ActivityProductOrderDetailBindingImpl extends ActivityProductOrderDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_order_status, 1);
        sViewsWithIds.put(R.id.tv_order_status, 2);
        sViewsWithIds.put(R.id.tv_status_descr, 3);
        sViewsWithIds.put(R.id.layout_pay, 4);
        sViewsWithIds.put(R.id.tv_total, 5);
        sViewsWithIds.put(R.id.tv_pay_status_descr, 6);
        sViewsWithIds.put(R.id.layout_products, 7);
        sViewsWithIds.put(R.id.tv_sum, 8);
        sViewsWithIds.put(R.id.tv_order_info, 9);
        sViewsWithIds.put(R.id.tv_pay_info, 10);
        // The slot numbers here and the casts in the private constructor must agree; slot 0 is the
        // root, hence 12 slots in all.
        sViewsWithIds.put(R.id.btn_pay, 11);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final TextView btnPay;
    @Nullable
    private View.OnClickListener mHandler;

    private long mDirtyFlags = -1;

    public ActivityProductOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityProductOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first is
        // layout_order_status from slot 1, then layout_pay from 4 and layout_products from 7, and
        // the fifth is tv_order_status from slot 2.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.btnPay = (TextView) bindings[11];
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
        if (BR.handler == variableId) {
            setHandler((View.OnClickListener) variable);
        }
        else {
            // Only BR.handler is accepted; any other id returns false and changes nothing.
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
        // The handler is read after the flags are cleared, and a setHandler call that lands after
        // the clear sets bit 0x1 again and requests another pass, so the newer listener is still
        // applied.
        View.OnClickListener handler = mHandler;

        // For example, a fresh binding followed by setHandler has flags 0x2 | 0x1 = 0x3, and 0x3 &
        // 0x3 is nonzero, so btnPay receives the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnPay.setOnClickListener(handler);
        }
        // batch finished
    }
}
