/*
 * Shows a chosen category label, or a placeholder prompt when no label has been set, using an
 * inflated submit-label layout. setLabel swaps the placeholder for the label text. showPlaceholder
 * recolours the prompt red and replaces its text.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meizu.feedbacksdk.R;

public class LabelCategoryWidget extends LinearLayout {
    private TextView label;
    private TextView placeholderView;

    public LabelCategoryWidget(Context context) {
        super(context);
        initView(context);
    }

    public LabelCategoryWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.include_submit_label_layout, this);
        // These two lookups keep no result.
        findViewById(R.id.ll_choose_category);
        findViewById(R.id.label_choose_root_view);
        label = (TextView) findViewById(R.id.label);
        placeholderView = (TextView) findViewById(R.id.tv_please_choose);
    }

    /**
     * A null or empty name changes nothing, so the placeholder or an earlier label stays on
     * screen.
     */
    public void setLabel(String labelName) {
        if (labelName == null || labelName.isEmpty())
            return;
        placeholderView.setVisibility(GONE);
        label.setVisibility(VISIBLE);
        label.setText(labelName);
    }

    /**
     * The placeholder's visibility is not changed here. After setLabel has hidden it, new text and
     * colour set here stay invisible.
     */
    public void showPlaceholder(String placeholder) {
        placeholderView.setTextColor(getResources().getColor(R.color.color_text_red));
        placeholderView.setText(placeholder);
    }


}
