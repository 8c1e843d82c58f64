/*
 * Drives a resend-code TextView: each tick disables it and shows the seconds left in a translucent
 * dark tint, and onFinish restores the label, clickability and the default blue.
 */
package cn.talmeno.library.common.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private int colorTick;
    private int colorDefault;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.colorTick =  Color.parseColor("#66000000");
        this.colorDefault = Color.parseColor("#198ded");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division rounds down, so 59,400 ms left shows 重发 59 s.
        mTextView.setText("重发 " + millisUntilFinished / 1000 + " s");
        mTextView.setEnabled(false);
        mTextView.setTextColor(colorTick);
        mTextView.setText(mTextView.getText().toString());
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
        mTextView.setTextColor(colorDefault);
    }

    /**
     * onTick and onFinish dereference mTextView, so the timer must be cancelled before this runs.
     */
    public void onDestory(){
        //释放引用
        mTextView = null;
    }
}
