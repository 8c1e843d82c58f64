// Stand-in for the account SDK's button: a platform button.
package sdk.meizu.account.factor.authentication.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MzButton extends Button {

    public MzButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
