// Stand-in for the maker's item animator: the AndroidX default item animations.
package flyme.support.v7.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemAnimator extends DefaultItemAnimator {

    public RecyclerViewItemAnimator(RecyclerView recyclerView) {
    }
}
