// Stand-in for the maker's flyme.support RecyclerFastScrollLetter (only its index contract is used).
package flyme.support.v7.widget;

public class RecyclerFastScrollLetter {

    /** Maps a touch proportion (0..1 along the letter bar) to the letter shown and the row to scroll to. */
    public interface IScrollIndexer {
        String getOverlayText(float proportion);

        int getScrollPosition(float proportion);
    }
}
