// Stand-in for the maker's tab-strip collapse button: an image button that is collapsed or not, and its click listener b.
package flyme.support.v7.widget;

import android.content.Context;
import android.widget.ImageButton;

public class TabCollapseButton extends ImageButton {
    private boolean mCollapsed = true;

    public TabCollapseButton(Context context) {
        super(context);
    }

    public void setCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
        setRotation(collapsed ? 0f : 180f);
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    public interface b {
        void onTabCollapseButtonOnClick(TabCollapseButton button);
    }
}
