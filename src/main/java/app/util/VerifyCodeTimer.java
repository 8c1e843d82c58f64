/*
 * A countdown timer that drives a verification-code TextView. Each tick disables the view and
 * shows the whole seconds left in the normal color. Finishing re-enables the view and shows its
 * idle label in the active color. detach drops the view reference.
 */
package app.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.talmeno.library.common.R;

public class VerifyCodeTimer extends CountDownTimer {
    private int activeColor;
    private int normalColor;
    private TextView textView;

    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // The normal color comes from resources; the active color is a fixed hex value.
        this.normalColor = textView.getResources().getColor(R.color.fd_sys_color_on_surface_variant_default);
        this.activeColor = Color.parseColor("#198ded");
    }

    public void detach() {
        this.textView = null;
    }

    public void onFinish() {
        this.textView.setText("获取验证码");
        this.textView.setClickable(true);
        this.textView.setEnabled(true);
        this.textView.setTextColor(this.activeColor);
    }

    public void onTick(long millisUntilFinished) {
        this.textView.setClickable(false);
        // Integer division truncates; e.g. 59,800 ms left shows 59.
        this.textView.setText("重发 " + (millisUntilFinished / 1000) + " s");
        this.textView.setEnabled(false);
        this.textView.setTextColor(this.normalColor);
        this.textView.setText(this.textView.getText().toString());
    }
}
