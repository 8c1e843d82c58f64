/*
 * Praise widget whose taps act even without a listener: agree and disagree both run the animation
 * and count hooks and send a request, and the listener, when set, is only notified.
 */
package com.meizu.feedbacksdk.framework.widget.praise;

import android.content.Context;
import android.util.AttributeSet;

import com.meizu.feedbacksdk.utils.Utils;

public class SimplePraiseWidget extends PraiseWidget {

    public SimplePraiseWidget(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    public SimplePraiseWidget(Context context) {
        super(context);
    }

    @Override
    public void onPraiseClick(boolean isPraise, int praiseType) {
        Utils.log("SimplePraiseWidget","doPraiseClick isPraise ="+isPraise+"type = "+praiseType
            +"  mPraiseHelp = "+praiseHelper+"  mOnPraiseClickListener ="+praiseClickListener) ;
        // Unlike the base class, a disagree tap also counts here: type 1 increases the dislike
        // count, shows its GIF and sends {pageId, "1"}.
        doPraiseAnimation(isPraise);
        onPraiseType(praiseType);
        if(praiseClickListener != null){
            if(isPraise){
                praiseClickListener.onClickPraise();
            }else {
                praiseClickListener.onClickCriticize();
            }
        }
        sendPraiseRequest(pageId, praiseType);
    }

}
