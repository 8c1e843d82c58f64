// Stand-in for the maker's tab-strip collapse button: an image button turned by its collapsed state, and its click listener b.
package flyme.support.v7.widget;

import android.content.Context;
import android.widget.ImageButton;

public class TabCollapseButton extends ImageButton {
    public TabCollapseButton(Context context) {
        super(context);
    }

    public void setCollapsed(boolean collapsed) {
        setRotation(collapsed ? 0f : 180f);
    }

    public interface b {
        void onTabCollapseButtonOnClick(TabCollapseButton button);
    }
}
