// Stand-in for the maker's flyme.support MzRecyclerView: a RecyclerView that reports item clicks (listener m_2).
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MzRecyclerView extends RecyclerView {

    private m_2 mOnItemClickListener;
    private boolean mClickBinderAdded;

    private final View.OnClickListener mChildClick = new View.OnClickListener() {
        @Override
        public void onClick(View child) {
            int position = getChildAdapterPosition(child);
            if (mOnItemClickListener != null && position != NO_POSITION && getAdapter() != null) {
                mOnItemClickListener.a(MzRecyclerView.this, child, position, getAdapter().getItemId(position));
            }
        }
    };

    public MzRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Item rows become clickable; a tap reports (list, row view, adapter position, item id). */
    public void setOnItemClickListener(m_2 listener) {
        mOnItemClickListener = listener;
        if (!mClickBinderAdded) {
            mClickBinderAdded = true;
            addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View child) {
                    if (mOnItemClickListener != null) {
                        child.setOnClickListener(mChildClick);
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

    /** OnItemClickListener */
    public interface m_2 {
        void a(androidx.recyclerview.widget.RecyclerView parent, View view, int position, long id);
    }
}
