// Stand-in for the maker's list divider: a one-pixel line under each item, indented by the paddings its provider gives (a_2).
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MzItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private a_2 mPadding;

    public MzItemDecoration(Context context) {
        mPaint.setColor(Color.LTGRAY);
    }

    /** setDividerPadding */
    public void h(a_2 padding) {
        mPadding = padding;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int[] padding = mPadding == null ? new int[]{0, 0}
                    : mPadding.getDividerPadding(parent.getChildAdapterPosition(child));
            canvas.drawRect(child.getLeft() + padding[0], child.getBottom() - 1, child.getRight() - padding[1],
                    child.getBottom(), mPaint);
        }
    }

    /** DividerPadding: left and right indent of an item's divider. */
    public interface a_2 {
        int[] getDividerPadding(int adapterPosition);
    }
}
