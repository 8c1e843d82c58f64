/*
 * Turns the service layout into typed fields and routes taps on nine entry rows to one handler.
 * mapBindings fills nineteen slots. Slots 0 to 9 feed the base fields, with 0 being the scroll
 * view root, and slots 10 to 18 are the rows kept privately. setClickHandler stores the handler,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the flags
 * under the lock and, when bit 0x1 or 0x2 is set, gives every row the same listener.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;
import com.meizu.mcare.ui.main.ServiceFragment;
import com.meizu.mcare.utils.VerticalTextview;
import com.meizu.mcare.widget.SpringScrollView;

/**
 * Binds the service tab. The click handler (set through setClickHandler, or setVariable with
 * BR.handler) is wired to every entry that ViewClickHandler.onViewClick switches on.
 */
public class FragmentMainServiceBindingImpl extends FragmentMainServiceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.iv_feedback, 1);
        sViewsWithIds.put(R.id.iv_recommend_close, 2);
        sViewsWithIds.put(R.id.iv_remote_assistance, 3);
        sViewsWithIds.put(R.id.layout_care, 4);
        sViewsWithIds.put(R.id.layout_recommend, 5);
        sViewsWithIds.put(R.id.recommend_textview, 6);
        sViewsWithIds.put(R.id.tv_feedback, 7);
        sViewsWithIds.put(R.id.tv_flyme_tips, 8);
        sViewsWithIds.put(R.id.tv_remote_assistance, 9);
        sViewsWithIds.put(R.id.main_item_feedback, 10);
        sViewsWithIds.put(R.id.main_item_flyme_tips, 11);
        sViewsWithIds.put(R.id.main_item_home_service, 12);
        sViewsWithIds.put(R.id.main_item_remote_assistance, 13);
        sViewsWithIds.put(R.id.main_item_repair_service, 14);
        sViewsWithIds.put(R.id.main_item_reservation_service, 15);
        sViewsWithIds.put(R.id.main_item_self_service, 16);
        sViewsWithIds.put(R.id.main_more_recommend_service, 17);
        sViewsWithIds.put(R.id.view_retail_store, 18);
    }

    @NonNull
    private final LinearLayout mainItemFeedback;
    @NonNull
    private final LinearLayout mainItemFlymeTips;
    @NonNull
    private final LinearLayout mainItemHomeService;
    @NonNull
    private final LinearLayout mainItemRemoteAssistance;
    @NonNull
    private final LinearLayout mainItemRepairService;
    @NonNull
    private final LinearLayout mainItemReservationService;
    @NonNull
    private final LinearLayout mainItemSelfService;
    @NonNull
    private final LinearLayout mainMoreRecommendService;
    @NonNull
    private final LinearLayout viewRetailStore;
    @Nullable
    private ServiceFragment.ViewClickHandler mClickHandler;
    private OnClickListenerImpl mClickHandlerListener;

    /**
     * Bit 0x1 marks a new handler and 0x2 a full invalidate; the bits are set under the object's
     * lock and cleared together at the start of executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentMainServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: index 0 for the root and 1 to 18 from sViewsWithIds; a newly mapped id needs a
        // higher count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMainServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed as scrollView because the root view is the SpringScrollView
        // itself.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (VerticalTextview) bindings[6]
            , (SpringScrollView) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Clears the root's layout tag once mapBindings has found it; setRootTag below then stores
        // this binding on the root.
        this.scrollView.setTag(null);
        this.mainItemFeedback = (LinearLayout) bindings[10];
        this.mainItemFlymeTips = (LinearLayout) bindings[11];
        this.mainItemHomeService = (LinearLayout) bindings[12];
        this.mainItemRemoteAssistance = (LinearLayout) bindings[13];
        this.mainItemRepairService = (LinearLayout) bindings[14];
        this.mainItemReservationService = (LinearLayout) bindings[15];
        this.mainItemSelfService = (LinearLayout) bindings[16];
        this.mainMoreRecommendService = (LinearLayout) bindings[17];
        this.viewRetailStore = (LinearLayout) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 bit is set, but it lies inside the 0x3 mask tested in
                // executeBindings, so the first pass applies the current handler (null if none) to
                // every row.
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
            setClickHandler((ServiceFragment.ViewClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable ServiceFragment.ViewClickHandler handler) {
        this.mClickHandler = handler;
        synchronized(this) {
            // OR keeps an outstanding 0x2 bit, so a pending full pass is not lost when the handler
            // arrives first.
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
            // Copying and zeroing in one locked step means a handler set during this pass raises a
            // new bit and gets its own pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceFragment.ViewClickHandler handler = mClickHandler;
        View.OnClickListener listener = null;

        // Example: the flags are 0x2 after construction, and 0x2 & 0x3 = 0x2, so the rows are
        // wired. If setClickHandler(h) runs later, the flags become 0x1 and the rows get the
        // listener holding h.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                if (mClickHandlerListener == null) {
                    mClickHandlerListener = new OnClickListenerImpl();
                }
                // The listener object is created once and reused across passes; only its handler
                // is replaced.
                listener = mClickHandlerListener.setValue(handler);
            }
            // All nine rows share one listener, so the handler must tell them apart by the View
            // argument. The image and text views in slots 1 to 9 get no listener here.
            this.mainItemFeedback.setOnClickListener(listener);
            this.mainItemHomeService.setOnClickListener(listener);
            this.mainItemRepairService.setOnClickListener(listener);
            this.mainItemReservationService.setOnClickListener(listener);
            this.mainItemRemoteAssistance.setOnClickListener(listener);
            this.mainItemSelfService.setOnClickListener(listener);
            this.mainItemFlymeTips.setOnClickListener(listener);
            this.mainMoreRecommendService.setOnClickListener(listener);
            this.viewRetailStore.setOnClickListener(listener);
        }
        // batch finished
    }

    /**
     * Forwards a click to the handler's onViewClick(View).
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ServiceFragment.ViewClickHandler value;

        public OnClickListenerImpl setValue(ServiceFragment.ViewClickHandler value) {
            this.value = value;
            // A null handler yields a null listener, which is what clears the rows' click
            // handling.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The binding installs this object only after setValue with a non-null handler;
            // otherwise the views get null.
            this.value.onViewClick(arg0);
        }
    }
}
