/*
 * Builds its whole view in code: a vertical, horizontally centred column with the medal picture
 * loaded from iconUrl and the remark text below it. Touching outside the dialog closes it.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.feedbacksdk.utils.ViewUtils;

/**
 * A medal up close: its picture and how it is earned.
 */
public class MedalDetailDialog extends Dialog {

    public MedalDetailDialog(Context context, int themeResId, String iconUrl, String remark) {
        super(context, themeResId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels; for example, a density of 3 gives 72 px of padding and a 288
        // px square icon, four times the padding.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        SimpleDraweeView icon = new SimpleDraweeView(context, null);
        content.addView(icon, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        ViewUtils.setSimpleDraweeImage(icon, iconUrl);
        TextView text = new TextView(context);
        text.setText(remark);
        content.addView(text);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
