/*
 * Countdown timer that ignores its ticks; when it runs out, it marks the home activity as graded,
 * shows the rating dialog and asks the activity to cancel the countdown.
 */
package com.soldanix.simulatetrade;

import android.os.CountDownTimer;

/**
 * 首页倒计时，用于定时显示评分对话框。
 */
class HomeCountdownTimer extends CountDownTimer {
    final HomeActivity activity;

    HomeCountdownTimer(HomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        activity.graded = true;
        activity.showGradeDialog();
        activity.cancelGradeCountdown();
    }
}
