// Stand-in for the maker's common-library GuidePopupWindow: a dark tip bubble with an arrow, shown below its anchor.
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GuidePopupWindow extends PopupWindow {

    private static final int BUBBLE_COLOR = Color.parseColor("#E6333333");

    private final Context mContext;
    private final View mArrowView;
    private final TextView mMessageView;

    public GuidePopupWindow(Context context) {
        super(context);
        mContext = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        mArrowView = new View(context);
        mArrowView.setBackgroundColor(BUBBLE_COLOR);
        content.addView(mArrowView, new LinearLayout.LayoutParams(dp(12), dp(6)));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setPadding(dp(12), dp(8), dp(12), dp(8));
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(BUBBLE_COLOR);
        bubble.setCornerRadius(dp(8));
        mMessageView.setBackground(bubble);
        content.addView(mMessageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A tap on the tip closes it, like a tap outside once outside touches are enabled.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
    }

    public TextView getMessageTextView() {
        return mMessageView;
    }

    /** The maker's placement modes are not rebuilt: this stand-in always shows the tip below its anchor. */
    public void setLayoutMode(int layoutMode) {
    }

    /** Distance in pixels from the tip's left edge to its arrow. */
    public void setArrowPosition(int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mArrowView.getLayoutParams();
        params.leftMargin = position;
        mArrowView.setLayoutParams(params);
    }

    public void show(View anchor) {
        show(anchor, 0, 0);
    }

    public void show(View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset);
    }
}
