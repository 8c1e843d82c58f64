/*
 * Item cell for a channel grid, with a title text and a remove icon looked up once inflation
 * finishes; AllSubscriptionChannelView also uses one as the floating copy that flies between
 * grids.
 */
package com.meizu.feedbacksdk.help.widget.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.help.widget.NightModeRelativeLayout;

public class AllSubscriptionChannelItemView extends NightModeRelativeLayout {

    private TextView titleView;
    private ImageView removeIcon;

    public AllSubscriptionChannelItemView(Context context) {
        super(context);
    }

    public AllSubscriptionChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllSubscriptionChannelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_news_channel_item_view_title);
        removeIcon = (ImageView) findViewById(R.id.img_news_channel_item_view_remove);
    }

    /**
     * The flag is inverted: true makes the remove icon GONE and false makes it VISIBLE. Calling it
     * before onFinishInflate fails because the icon field is still null.
     */
    public void setDeleteItem(boolean show) {
        removeIcon.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
