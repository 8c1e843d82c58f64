/*
 * Compound widget that inflates a layout holding one button into itself and exposes that button
 * through getButton().
 */
package com.meizu.feedbacksdk.help.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.meizu.feedbacksdk.R;

public class AdoptWidget extends RelativeLayout{

    private RelativeLayout container;
    private Button button;

    public AdoptWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateButton(context);
    }

    public void setType(int type){

    }

    private void inflateButton(Context context){
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // container is this widget itself; the button is then looked up inside it.
        container = (RelativeLayout) ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.adopt_button,this);
        button = (Button)container.findViewById(R.id.bt_button_widget);
        // addView runs only if the button has no parent, since adding a view that already has one
        // throws IllegalStateException.
        if (button.getParent() == null) {
            addView(button);
        }
    }

    public Button getButton() {
        return button;
    }
}
