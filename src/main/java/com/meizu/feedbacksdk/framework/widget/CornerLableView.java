/*
 * Text view that paints its own rounded rectangle and a bold, centred label from values read out
 * of styled attributes. The constructor reads radius, text, colors and size, and onDraw paints the
 * rectangle over whatever the base TextView drew, then the label. setText and setBackgroundColor
 * update the stored values and redraw.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;

public class CornerLableView extends AppCompatTextView {

    private int radius;

    private String text;

    private int textColor;

    private int textSize;

    private int backgroundColor;

    private Rect textBounds;

    private Paint paint ;

    public CornerLableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CornerLableView, defStyleAttr, 0);
        // Only attributes present in the XML are visited, so a missing one keeps its field at 0;
        // the defaults below apply only when a present value cannot be resolved, e.g. the 2dp
        // radius default is 6 px at density 3.
        final int length = typedArray.getIndexCount();
        for (int i = 0; i < length; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.CornerLableView_radius) {
                radius = typedArray.getDimensionPixelSize(attr, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));//2dp
            } else if (attr == R.styleable.CornerLableView_text) {
                text = typedArray.getString(attr);
            } else if (attr == R.styleable.CornerLableView_textColor) {
                textColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if(attr == R.styleable.CornerLableView_textSize) {
                textSize = typedArray.getDimensionPixelSize(attr, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            } else if(attr == R.styleable.CornerLableView_backgroundColor) {
                backgroundColor = typedArray.getColor(attr,0xFF888888);
            }
        }
        typedArray.recycle();
        Utils.log("CornerLableView","radius = " + radius +" text = " + text +
                " textColor = " + textColor +" textSize = " + textSize + " bgColor = " +backgroundColor);
        paint = new Paint();
        paint.setTextSize(textSize);
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base text is drawn first and then painted over by the rectangle, which fills the
        // full measured size.
        super.onDraw(canvas);

        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);

        if (text != null) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Integer halves centre the text bounds; e.g. width 100 and bounds width 40 give x 30,
            // and height 40 and bounds height 20 give a baseline at 30.
            canvas.drawText(text, getWidth() / 2 - textBounds.width() / 2, getHeight() / 2 + textBounds.height() / 2 ,paint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        Utils.log("CornerLableView","color = " + this.backgroundColor);
        invalidate();
    }

    /**
     * This overloads TextView.setText(CharSequence); String arguments land here and change only
     * the painted label, not the TextView's own text.
     */
    public void setText(String text) {
        this.text = text;
        Utils.log("CornerLableView","text = " + this.text);
        invalidate();
    }
}
