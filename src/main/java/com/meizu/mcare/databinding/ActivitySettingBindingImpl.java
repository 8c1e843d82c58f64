/*
 * Turns an inflated settings layout into typed view references and keeps one click listener
 * attached to eight of its rows and texts. The public constructor asks mapBindings for an 11-slot
 * array, hands slots 1 and 2 to the base class and keeps slots 0 and 3 to 10 itself. mDirtyFlags
 * records what has changed: invalidateAll sets bit 0x2, setHandler sets bit 0x1, and each requests
 * a rebind. executeBindings then takes and clears the flags under the lock and, if either bit was
 * set, puts the current listener on every clickable view.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;

/**
 * Binds layout/activity_setting.xml. BaseActivity sets the screen as its handler, and executeBindings puts
 * that listener on the views its onClick switches on: cb_layout_setting_version, cb_layout_setting_follow, cb_layout_setting_privacy, cb_layout_setting_border, tv_setting_sdk, tv_setting_collect_policy, tv_setting_filing, cb_layout_setting_push.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.switch_setting_push, 1);
        sViewsWithIds.put(R.id.tv_setting_version, 2);
        // Slots 3 to 10 go only into private fields of this class, since the base class exposes
        // just slots 1 and 2.
        sViewsWithIds.put(R.id.cb_layout_setting_border, 3);
        sViewsWithIds.put(R.id.cb_layout_setting_follow, 4);
        sViewsWithIds.put(R.id.cb_layout_setting_privacy, 5);
        sViewsWithIds.put(R.id.cb_layout_setting_push, 6);
        sViewsWithIds.put(R.id.cb_layout_setting_version, 7);
        sViewsWithIds.put(R.id.tv_setting_collect_policy, 8);
        sViewsWithIds.put(R.id.tv_setting_filing, 9);
        sViewsWithIds.put(R.id.tv_setting_sdk, 10);
    }

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout cbLayoutSettingBorder;
    @NonNull
    private final LinearLayout cbLayoutSettingFollow;
    @NonNull
    private final LinearLayout cbLayoutSettingPrivacy;
    @NonNull
    private final LinearLayout cbLayoutSettingPush;
    @NonNull
    private final LinearLayout cbLayoutSettingVersion;
    @NonNull
    private final TextView tvSettingCollectPolicy;
    @NonNull
    private final TextView tvSettingFiling;
    @NonNull
    private final TextView tvSettingSdk;
    /**
     * Stays null until setHandler or setVariable runs, so the first executeBindings attaches null
     * if no handler was set yet.
     */
    @Nullable
    private View.OnClickListener mHandler;

    /**
     * Dirty bits: 0x1 means the handler changed and 0x2 means everything is invalidated. Starting
     * at -1 sets every bit, but the constructor's invalidateAll replaces that with 0x2 at once.
     */
    private long mDirtyFlags = -1;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 covers the root in slot 0 and the ten ids mapped above to slots 1 to 10, so the
        // indices match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; onFieldChange never reports a change, so
        // nothing is watched.
        super(bindingComponent, root, 0
            , (Switch) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout tag, which mapBindings used to place it in slot 0, before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.cbLayoutSettingBorder = (LinearLayout) bindings[3];
        this.cbLayoutSettingFollow = (LinearLayout) bindings[4];
        this.cbLayoutSettingPrivacy = (LinearLayout) bindings[5];
        this.cbLayoutSettingPush = (LinearLayout) bindings[6];
        this.cbLayoutSettingVersion = (LinearLayout) bindings[7];
        this.tvSettingCollectPolicy = (TextView) bindings[8];
        this.tvSettingFiling = (TextView) bindings[9];
        this.tvSettingSdk = (TextView) bindings[10];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings attaches the listener, even a
        // still-null one, to all eight views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone already passes the 0x3 test in
                // executeBindings, so a pending 0x1 bit is not needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, 0x1 or 0x2, means executeBindings has not run since the last
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is known here; any other id leaves the binding untouched and
        // returns false. A value that is not a View.OnClickListener fails the cast with
        // ClassCastException.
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
            // ORs so that a pending 0x2 from invalidateAll survives; for example, 0x2 | 0x1 = 0x3,
            // and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that the handler variable changed before the
        // rebind is scheduled.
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
            // Copies and clears the flags in one locked step, so a setHandler arriving while views
            // are updated sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so all eight views get the same listener even if setHandler runs
        // during this pass.
        View.OnClickListener handler = mHandler;

        // Mask 0x3 covers both bits, so a handler change (0x1) or a full invalidation (0x2) each
        // reattach the listener. With flags 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cbLayoutSettingVersion.setOnClickListener(handler);
            this.cbLayoutSettingFollow.setOnClickListener(handler);
            this.cbLayoutSettingPrivacy.setOnClickListener(handler);
            this.cbLayoutSettingBorder.setOnClickListener(handler);
            this.tvSettingSdk.setOnClickListener(handler);
            this.tvSettingCollectPolicy.setOnClickListener(handler);
            this.tvSettingFiling.setOnClickListener(handler);
            this.cbLayoutSettingPush.setOnClickListener(handler);
        }
        // batch finished
    }
}
