/*
 * Turns the discover layout into typed fields and connects its three "more" links to a click
 * handler. The public constructor gathers eight slots (the root plus seven ids). The private one
 * routes five of them to the base fields and keeps the three links privately. Setting the handler
 * raises a bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears the
 * flags and, if the handler bit or the full-invalidate bit was set, installs one shared listener
 * on all three links. Every read and write of the flags happens under the object's lock.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.BR;
import com.meizu.mcare.R;
import com.meizu.mcare.ui.main.DiscoverFragment;
import com.meizu.mcare.widget.SpringScrollView;

/**
 * Binds the discover tab. The click handler is wired to the three "more" links that
 * DiscoverClickHandler.handleClick switches on.
 */
public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found through its layout tag; the views found by id follow.
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.ll_shopping, 2);
        sViewsWithIds.put(R.id.rv_gathers, 3);
        sViewsWithIds.put(R.id.rv_shopping, 4);
        sViewsWithIds.put(R.id.tv_more, 5);
        sViewsWithIds.put(R.id.tv_service_more, 6);
        sViewsWithIds.put(R.id.tv_shopping_more, 7);
    }

    @NonNull
    private final TextView tvMore;
    @NonNull
    private final TextView tvServiceMore;
    @NonNull
    private final TextView tvShoppingMore;
    @Nullable
    private DiscoverFragment.DiscoverClickHandler mClickHandler;
    private OnClickListenerImpl mClickHandlerListener;

    /**
     * Bit 0x1 means the handler changed and 0x2 means everything is stale; the constructor's
     * invalidateAll replaces the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (SpringScrollView) bindings[0]
            );
        this.scrollView.setTag(null);
        this.tvMore = (TextView) bindings[5];
        this.tvServiceMore = (TextView) bindings[6];
        this.tvShoppingMore = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, because executeBindings tests the 0x3 mask and then
                // applies the current handler, even a null one, to the links.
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.handler == variableId) {
            setClickHandler((DiscoverFragment.DiscoverClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable DiscoverFragment.DiscoverClickHandler handler) {
        this.mClickHandler = handler;
        synchronized(this) {
            // ORed rather than assigned, so a pending full invalidate (0x2) is kept.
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
            // Taking and clearing the flags in one locked step means a handler set while this pass
            // runs raises a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverFragment.DiscoverClickHandler handler = mClickHandler;
        View.OnClickListener listener = null;

        // Example: after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the links get
        // the listener, or null when no handler is set yet. A later setClickHandler makes the
        // flags 0x1 and the links are rewired.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                if (mClickHandlerListener == null) {
                    mClickHandlerListener = new OnClickListenerImpl();
                }
                // One listener object is created lazily and reused; the three links share it, so
                // the handler must tell them apart by the View it receives.
                listener = mClickHandlerListener.setValue(handler);
            }
            this.tvShoppingMore.setOnClickListener(listener);
            this.tvServiceMore.setOnClickListener(listener);
            this.tvMore.setOnClickListener(listener);
        }
        // batch finished
    }

    /**
     * Forwards a click to the handler's handleClick(View).
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DiscoverFragment.DiscoverClickHandler value;

        public OnClickListenerImpl setValue(DiscoverFragment.DiscoverClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener,
            // which clears click handling.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.handleClick(arg0);
        }
    }
}
