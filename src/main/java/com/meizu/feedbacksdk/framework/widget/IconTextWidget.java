/*
 * A RelativeLayout that inflates the bottom_text_layout resource into itself and exposes its icon
 * and text views. The text is reached through getTextView, and the icon can be shown or removed
 * from the layout.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;

public class IconTextWidget extends RelativeLayout {

    private RelativeLayout rootLayout;

    private TextView textView;

    private ImageView icon;

    public IconTextWidget(Context context) {
        super(context);
        initViews(context);
    }

    public IconTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout and returns this, so rootLayout is this
        // widget.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.bottom_text_layout, this);
        icon = rootLayout.findViewById(R.id.bottom_text_icon);
        textView = rootLayout.findViewById(R.id.bottom_text_content);
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden icon also frees its space in the layout.
     */
    public void setIconVisiable(boolean isVisible) {
        if (isVisible) {
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
    }

}
