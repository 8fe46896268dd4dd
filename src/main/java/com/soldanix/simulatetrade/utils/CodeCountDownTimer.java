/*
 * Drives a send-code button with a CountDownTimer. While ticking, the button is disabled and shows
 * the seconds left. On finish or reset it is re-enabled with the fixed send label. startTimerIf
 * starts only when the condition passes.
 */
package com.soldanix.simulatetrade.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class CodeCountDownTimer extends CountDownTimer {

    /**
     *         发送验证码的按钮，倒计时期间禁用并显示剩余秒数
     */
    private Button button;

    public CodeCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division floors, so 59999 ms left shows 59.
        String text = "已发送( " + millisUntilFinished / 1000 + " )";
        button.setText(text);
    }

    @Override
    public void onFinish() {
        System.out.println("===========");
        button.setEnabled(true);
        button.setText("发送验证码");
    }

    public void startTimer() {
        start();
    }

    public void startTimerIf(Condition condition) {
        if (condition.check()) {
            start();
        }
    }

    public void resetTimer() {
        // Restores the button first, then cancels so that no later tick disables it again.
        onFinish();
        cancel();
    }

    public interface Condition {
        boolean check();
    }

}
