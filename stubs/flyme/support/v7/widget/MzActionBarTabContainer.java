// Stand-in for the maker's action-bar tab strip: the row of tab views and the collapse button's icon.
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class MzActionBarTabContainer extends HorizontalScrollView {
    private final LinearLayout mTabView;
    private Drawable mCollapseButtonDrawable;

    public MzActionBarTabContainer(Context context) {
        super(context);
        mTabView = new LinearLayout(context);
        addView(mTabView);
    }

    public LinearLayout getTabView() {
        return mTabView;
    }

    public void setCollapseButtonDrawable(Drawable drawable) {
        mCollapseButtonDrawable = drawable;
    }
}
