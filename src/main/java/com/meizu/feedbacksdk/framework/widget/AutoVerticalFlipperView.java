/*
 * Auto-flipping view that shows an adapter's items with just two recycled child views. The adapter
 * notifies a DataSetObserver, which rebuilds the children from index 0; each showNext binds the
 * next index into the hidden child before the ViewFlipper animates to it. Flipping every 5 seconds
 * starts only when there are at least two items, and a click reports the current index to the
 * listener.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ViewFlipper;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.meizu.feedbacksdk.R;

/**
 * 自定义ViewFlipper
 */

public class AutoVerticalFlipperView extends ViewFlipper {

    public interface OnFlipperClickListener {
        void onItemClick(int position, View itemView);
    }

    private FlipperAdapter adapter;
    private AdapterDataObserver dataObserver;

    private ViewHolder frontItem;
    private ViewHolder backItem;

    // 当前正在滚动到的item的position
    private int currentIndex;
    /**
     * False while the first holder is on screen; it decides which holder showNext binds next.
     */
    private boolean isFrontShown;

    private OnFlipperClickListener flipperClickListener;

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }


    // adapter
    public abstract static class FlipperAdapter<VH extends AutoVerticalFlipperView.ViewHolder> {

        private final DataSetObservable observable = new DataSetObservable();

        // ---- 数据集相关
        public abstract int getCount();

        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);


        // ---- DataSetObservable
        public void registerObserver(DataSetObserver observer) {
            this.observable.registerObserver(observer);
        }

        public void unregisterObserver(DataSetObserver observer) {
            this.observable.unregisterObserver(observer);
        }

        public void notifyDataChanged() {
            this.observable.notifyChanged();
        }
    }

    public FlipperAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FlipperAdapter adapter) {
        // The old adapter's observer is unregistered so a replaced adapter no longer triggers
        // rebuilds; registering builds no children, which happens on the next notifyDataChanged.
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            dataObserver = new AdapterDataObserver();
            this.adapter.registerObserver(dataObserver);
        }
    }

    public void setFlipperClickListener(OnFlipperClickListener flipperClickListener) {
        this.flipperClickListener = flipperClickListener;
    }

    class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            resetItems();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    public AutoVerticalFlipperView(Context context) {
        this(context, null);
    }

    public AutoVerticalFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.feature_item_3_slide_in_bottom);
        // Both animations share one cubic path interpolator with control points (0.33, 0) and
        // (0.34, 1).
        Interpolator interpolator = PathInterpolatorCompat.create(0.33f, 0, 0.34f, 1);
        inAnim.setInterpolator(interpolator);
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.feature_item_3_slide_out_top);
        outAnim.setInterpolator(interpolator);
        setInAnimation(inAnim);
        setOutAnimation(outAnim);
        setFlipInterval(5000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is currentIndex, the item most recently flipped to, and v is
                // this flipper itself, not an item view.
                if (flipperClickListener != null) {
                    flipperClickListener.onItemClick(currentIndex, v);
                }
            }
        });
    }

    private void resetItems() {
        // Flipping stops and all children are removed before rebuilding, so a data change restarts
        // from item 0 and startFlipping must be called again.
        stopFlipping();
        currentIndex = 0;
        isFrontShown = false;
        removeAllViews();
        if (adapter.getCount() > 0) {
            if (adapter.getCount() > 1) {
                frontItem = adapter.onCreateViewHolder(this);
                backItem = adapter.onCreateViewHolder(this);
                // Only the first holder is bound now; the second is bound by showNext just before
                // it is shown.
                adapter.onBindViewHolder(frontItem, currentIndex);
                addView(frontItem.itemView);
                addView(backItem.itemView);
            } else {
                ViewHolder single = adapter.onCreateViewHolder(this);
                adapter.onBindViewHolder(single, 0);
                addView(single.itemView);
            }
        }
    }

    @Override
    public void startFlipping() {
        // With zero or one item no timer starts, so the single child stays still.
        if (adapter.getCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void showNext() {
        // Example with 3 items: the index goes 0, 1, 2, 0, binding the second, first, then second
        // holder in turn, so the two children alternate.
        currentIndex = (currentIndex + 1) % adapter.getCount();
        if (isFrontShown) {
            adapter.onBindViewHolder(frontItem, currentIndex);
        } else {
            adapter.onBindViewHolder(backItem, currentIndex);
        }
        isFrontShown = !isFrontShown;
        super.showNext();
    }
}
