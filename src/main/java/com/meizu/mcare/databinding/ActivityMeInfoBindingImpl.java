/*
 * Finds the profile screen's views once, at construction, and keeps them in fields. The only
 * mutable state is the click handler and a dirty bitmask. setHandler ORs in 0x1, invalidateAll
 * writes 0x2, and each schedules a rebind. executeBindings then takes and clears the mask and, if
 * either bit was set, applies the stored handler to the five picker rows.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_me_info.xml. The screen is set as its handler, and executeBindings puts
 * that listener on the views its onClick handles: the avatar, name, sex, birthday and address
 * rows.
 */
public class ActivityMeInfoBindingImpl extends ActivityMeInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot for mapBindings. Slot 0 is the root, so ten ids need an
        // array of 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_user_avatar, 1);
        sViewsWithIds.put(R.id.tv_birthday, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.tv_sex, 5);
        sViewsWithIds.put(R.id.rel_pick_avatar, 6);
        sViewsWithIds.put(R.id.rel_pick_name, 7);
        sViewsWithIds.put(R.id.rel_pick_sex, 8);
        sViewsWithIds.put(R.id.rel_pick_birthday, 9);
        sViewsWithIds.put(R.id.rl_pick_address, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout relPickAvatar;
    @NonNull
    private final RelativeLayout relPickName;
    @NonNull
    private final RelativeLayout relPickSex;
    @NonNull
    private final RelativeLayout relPickBirthday;
    @NonNull
    private final RelativeLayout rlPickAddress;
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * All bits are set at first, so hasPendingBindings is true even before invalidateAll narrows
     * the mask to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityMeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from sViewsWithIds, not from argument order: tv_sex is put at 5, so
        // bindings[5] becomes tvSex. A slot changed there must be changed here too.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relPickAvatar = (RelativeLayout) bindings[6];
        this.relPickName = (RelativeLayout) bindings[7];
        this.relPickSex = (RelativeLayout) bindings[8];
        this.relPickBirthday = (RelativeLayout) bindings[9];
        this.rlPickAddress = (RelativeLayout) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. The result still works
                // because 0x2 falls inside the 0x3 mask that executeBindings tests.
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
        // Only the handler id is accepted; any other id returns false and changes nothing. A value
        // of another type throws ClassCastException at the cast.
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
            // Copies and clears the mask in one locked step. A handler set while the listeners are
            // being applied marks the mask again and gets another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // Trace: construction leaves 0x2 and setHandler makes it 0x3; 0x3 & 0x3 is non-zero, so
        // the listeners are set. A null handler clears all five.
        if ((dirtyFlags & 0x3L) != 0) {
            this.relPickAvatar.setOnClickListener(handler);
            this.relPickName.setOnClickListener(handler);
            this.relPickSex.setOnClickListener(handler);
            this.relPickBirthday.setOnClickListener(handler);
            this.rlPickAddress.setOnClickListener(handler);
        }
        // batch finished
    }
}
