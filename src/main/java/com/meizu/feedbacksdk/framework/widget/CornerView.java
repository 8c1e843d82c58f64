/*
 * Text view that paints a rounded rectangle with a 4 px corner radius under all of its content,
 * white in the one- and two-argument constructors unless another color is set.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CornerView extends AppCompatTextView {

    private Paint backgroundPaint = new Paint();
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);

    public CornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
    }

    public CornerView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The filter turns on anti-aliasing and bitmap filtering for everything drawn on this
        // canvas, and the rectangle goes down before super.draw so background and text sit on top.
        canvas.setDrawFilter(drawFilter);
        canvas.drawRoundRect(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()), 4,  4, backgroundPaint);
        super.draw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }
}
