// Stand-in for the maker's flyme.support AlertDialog and its Builder (real names over the b_2.a_2 builder, backed by android.app.AlertDialog).
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends b_2.a_2 {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        public Builder setTitle(CharSequence title) {
            z(title);
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            x(items, checkedItem, listener);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener, boolean atBottom) {
            n(items, listener, atBottom, null);
            return this;
        }

        public Builder setIconAttribute(int attrId) {
            l(attrId);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            w(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            p(textId, listener);
            return this;
        }

        public AlertDialog create() {
            return c();
        }

        public AlertDialog show() {
            return B();
        }
    }
}
