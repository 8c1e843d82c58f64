/*
 * Shows a title, a text body and a network image, looked up from children already in the inflated
 * layout. The child views are found in onFinishInflate, so the setters work only after inflation
 * has finished.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.ViewUtils;

public class NewZoneWidget extends LinearLayout {
    private TextView titleView;
    private TextView contentView;
    private SimpleDraweeView imageView;

    /**
     * Only this XML constructor exists, so the widget is meant to be inflated from a layout.
     */
    public NewZoneWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        imageView = (SimpleDraweeView) findViewById(R.id.sdv_new_zone);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    public SimpleDraweeView getImage() {
        return imageView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Finding the children here, after super, ensures they have been inflated.
        initViews();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * The url goes to the ViewUtils image helper with two 4dp pixel values and two zeros. It is
     * then set again directly as a URI, and Uri.parse throws on a null url.
     */
    public void setImage(String url) {
        ViewUtils.setNetWorkImageWithRound(getContext(), imageView, url, ViewUtils.dip2px(getContext(),
                4), ViewUtils.dip2px(getContext(), 4), 0, 0);
        imageView.setImageURI(Uri.parse(url));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
