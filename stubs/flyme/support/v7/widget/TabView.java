// Stand-in for the maker's action-bar tab view: a tab's text with a badge dot that can be shown.
package flyme.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TabView extends LinearLayout {
    private final View mBadgeView;

    public TabView(Context context) {
        super(context);
        mBadgeView = new View(context);
        mBadgeView.setVisibility(GONE);
        addView(mBadgeView);
    }

    public void setShowBadge(boolean show) {
        mBadgeView.setVisibility(show ? VISIBLE : GONE);
    }

    public View getTitleBarBadgeView() {
        return mBadgeView;
    }
}
