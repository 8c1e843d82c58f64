/*
 * A TextView for share items whose only added behaviour is applying a text color from a style
 * resource and returning itself as its target view.
 */
package com.meizu.sharewidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meizu.sharewidget.R;

public class ItemTextView extends TextView {
      private int drawable = -1;
      private int textColor = -1;

      public ItemTextView(Context context) {
          super(context);
      }

      public View getTargetView() {
          return this;
      }

      /**
       * Reads mzShareItemTxtColor from the IntentChooserView styleable for the given style. If the
       * style omits it, the fallback -1 is passed to setTextColor. The TypedArray is recycled
       * after use.
       */
      public void setStyle(int styleId) {
          TypedArray a = this.getContext().obtainStyledAttributes(styleId, R.styleable.IntentChooserView);
          int color = a.getColor(R.styleable.IntentChooserView_mzShareItemTxtColor, -1);
          this.setTextColor(color);
          a.recycle();
      }


    public ItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
