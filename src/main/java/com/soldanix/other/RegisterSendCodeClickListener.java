package com.soldanix.other;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class RegisterSendCodeClickListener implements View.OnClickListener {

    final RegisterPhoneActivity activity;

    RegisterSendCodeClickListener(RegisterPhoneActivity registerPhoneActivity) {
        activity = registerPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneInput.getText().toString().trim();
        int phoneLength = activity.phone.length();
        // Only the length is checked, so any trimmed input of exactly 11 characters is accepted.
        if (phoneLength != 11) {
            ToolUtils.showToast(activity, "手机号错误");
            return;
        }
        activity.sendSmsCode(activity.phone);
        activity.registerButton.setClickable(false);
        AsyncTask<String, Integer, String> task = new RegisterCountdownTask(this);
        // From API 11 on, execute runs AsyncTasks one at a time. The shared thread pool executor
        // keeps the countdown from waiting behind other tasks.
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            task.execute(new String[0]);
        }
    }

}
