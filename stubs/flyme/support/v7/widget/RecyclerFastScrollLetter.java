// Stand-in for the maker's letter fast-scroller: a bar beside a list; a touch at a height asks the list's adapter (c) for the row to scroll to and the letter to show.
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public class RecyclerFastScrollLetter extends View {
    private RecyclerView mRecyclerView;
    private Map<String, String> mColors;
    private String mOverlayText = "";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerFastScrollLetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /** The overlay's colour for each letter. */
    public void setBackgroundColorSet(Map<String, String> colors) {
        mColors = colors;
    }

    /** The letter last touched. */
    public String getOverlayText() {
        return mOverlayText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRecyclerView == null || !(mRecyclerView.getAdapter() instanceof c) || getHeight() == 0) {
            return false;
        }
        c indexer = (c) mRecyclerView.getAdapter();
        float position = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        mOverlayText = indexer.getOverlayText(position);
        int row = indexer.getScrollPosition(position);
        if (row >= 0) {
            mRecyclerView.scrollToPosition(row);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mOverlayText = "";
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mOverlayText.isEmpty()) {
            String color = mColors == null ? null : mColors.get(mOverlayText);
            mPaint.setColor(color == null ? Color.DKGRAY : Color.parseColor(color));
            canvas.drawText(mOverlayText, getWidth() / 2f, getHeight() / 2f, mPaint);
        }
    }

    /** The list's letter index: the letter and the row at a fraction of the bar's height. */
    public interface c {
        String getOverlayText(float position);

        int getScrollPosition(float position);
    }
}
