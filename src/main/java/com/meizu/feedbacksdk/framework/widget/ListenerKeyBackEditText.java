/*
 * Lets a screen react to the Back key while the soft keyboard is open. When Back is released and a
 * KeyPreImeListener is set, the listener's answer replaces the default handling. In every other
 * case the EditText behaves as usual.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.meizu.feedbacksdk.feedback.listener.KeyPreImeListener;
import com.meizu.feedbacksdk.utils.Utils;

public class ListenerKeyBackEditText extends AppCompatEditText{
    private KeyPreImeListener keyPreImeListener;
    public ListenerKeyBackEditText(Context context) {
        super(context);
    }

    public ListenerKeyBackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Back is handled, so the press is left to the default path and each
        // Back tap is seen once here.
        if (keyCode== KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP){
            if(this.keyPreImeListener!=null) {
                Utils.log("ListenerKeyBackEditText","onKeyPreIme keyCode="+keyCode+"-event--"+event.getAction());
                // Returning true from the listener consumes the key. Returning false lets the
                // framework go on handling it.
                return keyPreImeListener.onKeyPreIme();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Passing null restores plain EditText behaviour.
     */
    public void setOnKeyPreImeListener(KeyPreImeListener keyPreImeListener){
        this.keyPreImeListener = keyPreImeListener;
    }
}
