package com.belmetec.app.android.view;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Countdown of the SMS-code button: the button is disabled and shows the seconds left, then comes back.
 */
public class TimeCounter extends CountDownTimer {
    private final LinearLayout mButton;
    private final TextView mText;

    public TimeCounter(long millisInFuture, long countDownInterval, LinearLayout button, TextView text) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mText = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so taps during the countdown do nothing. cancel skips onFinish
        // and leaves the button disabled.
        mButton.setEnabled(false);
        // Whole seconds, floored: 59980 ms left shows 59.
        mText.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mText.setText("重新获取验证码");
    }
}
