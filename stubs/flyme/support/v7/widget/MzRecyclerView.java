// Stand-in for the maker's flyme.support MzRecyclerView: a RecyclerView that reports item clicks (listener m_2, or m / OnItemClickListener in the feedback module's versions), knows its first and last rows shown, and checks items in a multi-choice mode started by a long press.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;

public class MzRecyclerView extends RecyclerView {

    private m_2 mOnItemClickListener;
    private MultiChoiceModeListener mChoiceListener;
    private ActionMode mChoiceMode;
    private final SparseBooleanArray mChecked = new SparseBooleanArray();
    private boolean mClickBinderAdded;

    private final View.OnClickListener mChildClick = new View.OnClickListener() {
        @Override
        public void onClick(View child) {
            int position = getChildAdapterPosition(child);
            if (mChoiceMode != null && position != NO_POSITION) {
                setItemChecked(position, !mChecked.get(position));
                return;
            }
            if (mOnItemClickListener != null && position != NO_POSITION && getAdapter() != null) {
                mOnItemClickListener.a(MzRecyclerView.this, child, position, getAdapter().getItemId(position));
            }
        }
    };

    public MzRecyclerView(Context context) {
        super(context);
    }

    public MzRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MzRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The number of items (headers and footers included). */
    public int getCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    /** The adapter position of the first row shown. */
    public int getFirstPosition() {
        return getChildCount() == 0 ? NO_POSITION : getChildAdapterPosition(getChildAt(0));
    }

    /** The adapter position of the last row shown. */
    public int getLastPosition() {
        return getChildCount() == 0 ? NO_POSITION : getChildAdapterPosition(getChildAt(getChildCount() - 1));
    }

    /** The pressed-row highlight: the platform's ripple shows instead. */
    public void setSelector(android.graphics.drawable.Drawable selector) {
    }

    public void setSelector(int selectorResId) {
    }

    /** Keeps a pressed row highlighted while held: the platform's pressed state does that. */
    public void setEnableHoldPress(boolean enabled) {
    }

    /** Item rows become clickable; a tap reports (list, row view, adapter position, item id). */
    public void setOnItemClickListener(m_2 listener) {
        mOnItemClickListener = listener;
        if (!mClickBinderAdded) {
            mClickBinderAdded = true;
            addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View child) {
                    if (mOnItemClickListener != null || mChoiceListener != null) {
                        child.setOnClickListener(mChildClick);
                    }
                    if (mChoiceListener != null) {
                        child.setOnLongClickListener(mChildLongClick);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View child) {
                }
            });
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener != null ? mChildClick : null);
        }
    }

    private final View.OnLongClickListener mChildLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View child) {
            int position = getChildAdapterPosition(child);
            if (mChoiceMode == null && position != NO_POSITION) {
                mChoiceMode = startActionMode(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, android.view.Menu menu) {
                        return mChoiceListener.onCreateActionMode(mode, menu);
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu) {
                        return mChoiceListener.onPrepareActionMode(mode, menu);
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, android.view.MenuItem item) {
                        return mChoiceListener.onActionItemClicked(mode, item);
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        mChoiceMode = null;
                        mChecked.clear();
                        mChoiceListener.onDestroyActionMode(mode);
                    }
                });
            }
            setItemChecked(position, true);
            return true;
        }
    };

    /** OnItemClickListener, in the feedback module's other version. */
    public interface OnItemClickListener {
        void onItemClick(androidx.recyclerview.widget.RecyclerView parent, View view, int position, long id);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : (m_2) listener::onItemClick);
    }

    /** The feedback module's OnItemClickListener. */
    public interface m {
        void onItemClick(androidx.recyclerview.widget.RecyclerView parent, View view, int position, long id);
    }

    public void setOnItemClickListener(final m listener) {
        setOnItemClickListener(listener == null ? null : (m_2) listener::onItemClick);
    }

    /** A long press starts choosing items; the listener hears each item checked or unchecked. */
    public void setMultiChoiceModeListener(MultiChoiceModeListener listener) {
        mChoiceListener = listener;
        setOnItemClickListener(mOnItemClickListener);
    }

    public void setItemChecked(int position, boolean checked) {
        mChecked.put(position, checked);
        if (mChoiceListener != null && mChoiceMode != null) {
            mChoiceListener.onItemCheckedStateChanged(mChoiceMode, position,
                    getAdapter() == null ? position : getAdapter().getItemId(position), checked);
        }
    }

    /** The positions checked in the multi-choice mode (each true when checked). */
    public SparseBooleanArray getCheckedItemPositions() {
        return mChecked;
    }

    public interface MultiChoiceModeListener extends ActionMode.Callback {
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }

    /** OnItemClickListener */
    public interface m_2 {
        void a(androidx.recyclerview.widget.RecyclerView parent, View view, int position, long id);
    }
}
