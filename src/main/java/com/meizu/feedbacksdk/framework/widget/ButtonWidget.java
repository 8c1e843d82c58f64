/*
 * Compound view that exposes a Button and a TextView found by id, inflated from a layout given at
 * construction.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;

public class ButtonWidget extends RelativeLayout {

    private int layoutRes;
    private Button button;
    private TextView textView;
    private RelativeLayout container;

    public ButtonWidget(Context context, int resLayoutId) {
        super(context);
        layoutRes = resLayoutId;
        initView(context);
    }

    /**
     * This constructor leaves layoutRes at 0, so initView inflates nothing.
     */
    public ButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root and attaching returns this, so the cast holds; with
        // layoutRes 0 the lookups search this view's current children instead.
        container = layoutRes != 0 ? (RelativeLayout) layoutInflater.inflate(layoutRes,this) : this;
        button = (Button) container.findViewById(R.id.bt_button_widget);
        textView = (TextView) container.findViewById(R.id.tv_widget);
    }

    public Button getButton() {
        return button;
    }

    public TextView getTextView() {
        return textView;
    }
}
