// Stand-in for the maker's flyme.support bottom-sheet alert dialog under its minified name q_2 (builder q_2.b_2).
package flyme.support.v7.app;

import android.content.Context;
import android.view.Gravity;

public class q_2 {

    /** The b_2.a_2 builder with the dialog shown at the bottom of the screen. */
    public static class b_2 extends flyme.support.v7.app.b_2.a_2 {
        public b_2(Context context) {
            super(context);
            i(Gravity.BOTTOM);
        }
    }
}
