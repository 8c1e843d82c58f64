/*
 * Gives typed access to the home-screen layout's views, built the same way as the other binding
 * classes but against the android.databinding support library. The constructor asks for 23 slots:
 * slot 0 is the StateView root, slot 1 an unnamed LinearLayout, and slots 2 to 22 come from the id
 * table, which fixes the index for each field cast. Both untabled views have their plain tag
 * cleared because they are found by tag rather than id. No variables or observable fields exist,
 * so only the dirty flag moves: invalidateAll sets it and executeBindings clears it.
 */
package com.meizu.mcare.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.meizu.mcare.R;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sl_test, 2);
        sViewsWithIds.put(R.id.fl_banner_container, 3);
        sViewsWithIds.put(R.id.ll_recommend, 4);
        sViewsWithIds.put(R.id.tv_recommend_title, 5);
        sViewsWithIds.put(R.id.img_close, 6);
        sViewsWithIds.put(R.id.ll_help, 7);
        sViewsWithIds.put(R.id.img_help_badge, 8);
        sViewsWithIds.put(R.id.ll_service, 9);
        sViewsWithIds.put(R.id.ll_repair, 10);
        sViewsWithIds.put(R.id.ll_vip, 11);
        sViewsWithIds.put(R.id.ll_care, 12);
        sViewsWithIds.put(R.id.img_care_badge, 13);
        sViewsWithIds.put(R.id.title_near_store, 14);
        sViewsWithIds.put(R.id.tv_shop_more, 15);
        sViewsWithIds.put(R.id.fl_near_store_container, 16);
        sViewsWithIds.put(R.id.tv_video_more, 17);
        sViewsWithIds.put(R.id.img_video_badge, 18);
        sViewsWithIds.put(R.id.fl_video_container, 19);
        sViewsWithIds.put(R.id.tv_message_more, 20);
        sViewsWithIds.put(R.id.img_message_badge, 21);
        sViewsWithIds.put(R.id.fl_message_container, 22);
    }
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings; only bit 0 is ever set
     * afterwards.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout flBannerContainer;
    @NonNull
    public final android.widget.FrameLayout flMessageContainer;
    @NonNull
    public final android.widget.FrameLayout flNearStoreContainer;
    @NonNull
    public final android.widget.FrameLayout flVideoContainer;
    @NonNull
    public final android.widget.ImageView imgCareBadge;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final android.widget.ImageView imgHelpBadge;
    @NonNull
    public final android.widget.ImageView imgMessageBadge;
    @NonNull
    public final android.widget.ImageView imgVideoBadge;
    @NonNull
    public final android.widget.LinearLayout llCare;
    @NonNull
    public final android.widget.LinearLayout llHelp;
    @NonNull
    public final android.widget.LinearLayout llRecommend;
    @NonNull
    public final android.widget.LinearLayout llRepair;
    @NonNull
    public final android.widget.LinearLayout llService;
    @NonNull
    public final android.widget.LinearLayout llVip;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.ScrollView slTest;
    @NonNull
    public final cn.talmeno.library.common.widget.StateView stateView;
    @NonNull
    public final android.widget.TextView titleNearStore;
    @NonNull
    public final android.widget.TextView tvMessageMore;
    @NonNull
    public final android.widget.TextView tvRecommendTitle;
    @NonNull
    public final android.widget.TextView tvShopMore;
    @NonNull
    public final android.widget.TextView tvVideoMore;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 23 = 21 table entries (2 through 22) plus the two tag-located views at 0 and 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.flBannerContainer = (android.widget.FrameLayout) bindings[3];
        this.flMessageContainer = (android.widget.FrameLayout) bindings[22];
        this.flNearStoreContainer = (android.widget.FrameLayout) bindings[16];
        this.flVideoContainer = (android.widget.FrameLayout) bindings[19];
        this.imgCareBadge = (android.widget.ImageView) bindings[13];
        this.imgClose = (android.widget.ImageView) bindings[6];
        this.imgHelpBadge = (android.widget.ImageView) bindings[8];
        this.imgMessageBadge = (android.widget.ImageView) bindings[21];
        this.imgVideoBadge = (android.widget.ImageView) bindings[18];
        this.llCare = (android.widget.LinearLayout) bindings[12];
        this.llHelp = (android.widget.LinearLayout) bindings[7];
        this.llRecommend = (android.widget.LinearLayout) bindings[4];
        this.llRepair = (android.widget.LinearLayout) bindings[10];
        this.llService = (android.widget.LinearLayout) bindings[9];
        this.llVip = (android.widget.LinearLayout) bindings[11];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the marker tag used to locate this unnamed LinearLayout.
        this.mboundView1.setTag(null);
        this.slTest = (android.widget.ScrollView) bindings[2];
        this.stateView = (cn.talmeno.library.common.widget.StateView) bindings[0];
        // The root marker tag is cleared as well; bind() would reject a view whose tag no longer
        // matches.
        this.stateView.setTag(null);
        this.titleNearStore = (android.widget.TextView) bindings[14];
        this.tvMessageMore = (android.widget.TextView) bindings[20];
        this.tvRecommendTitle = (android.widget.TextView) bindings[5];
        this.tvShopMore = (android.widget.TextView) bindings[15];
        this.tvVideoMore = (android.widget.TextView) bindings[17];
        setRootTag(root);
        // Sets bit 0 and requests a rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, which is the case from construction until executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, any id returns false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock makes a concurrent invalidateAll either land
        // before the swap or leave the flags dirty for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal the layout marker exactly; a mismatch or null throws a
        // RuntimeException naming the actual tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
