// Stand-in for the maker's flyme.support AlertDialog and its Builder (real names over the b_2.a_2 builder, backed by android.app.AlertDialog).
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends b_2.a_2 {
        private DialogInterface.OnCancelListener mCancelListener;
        private DialogInterface.OnDismissListener mDismissListener;
        private View mCustomTitle;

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

        /** setTitle, in the feedback module's version */
        public Builder y(CharSequence title) {
            z(title);
            return this;
        }

        /** setPositiveButton, in the feedback module's version */
        public Builder v(CharSequence text, DialogInterface.OnClickListener listener) {
            w(text, listener);
            return this;
        }

        public Builder setCustomTitle(View title) {
            mCustomTitle = title;
            return this;
        }

        public Builder setView(View view) {
            A(view);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            o(message);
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

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            q(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            p(textId, listener);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = c();
            dialog.setOnCancelListener(mCancelListener);
            dialog.setOnDismissListener(mDismissListener);
            if (mCustomTitle != null) {
                dialog.setCustomTitle(mCustomTitle);
            }
            return dialog;
        }

        /**
         * The public Builder's show() is create() followed by show(). Here it goes through B() to
         * the base c(), so the dialog it returns lacks the cancel listener, dismiss listener and
         * custom title held in this Builder. Only create() applies them.
         */
        public AlertDialog show() {
            return B();
        }
    }
}
