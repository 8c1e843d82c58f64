// Stand-in for the maker's flyme.support ViewPager: the AndroidX ViewPager, its page listener under the minified name j.
package flyme.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** OnPageChangeListener */
    public interface j extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    }
}
