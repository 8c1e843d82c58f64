// Stand-in for the maker's flyme.support PinnedHeader (only its adapter contract for pinned group headers is used).
package flyme.support.v7.widget;

import android.view.ViewGroup;

public class PinnedHeader {

    /** Rows with equal header ids share one header view. */
    public interface RecyclerPinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        VH onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(VH holder, int position);
    }
}
