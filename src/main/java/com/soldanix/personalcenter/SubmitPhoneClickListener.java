/*
 * Checks the phone number and verification code before submitting them. The number must be at
 * least 11 characters long and the code exactly 6. When both pass, it hides the keyboard, shows a
 * progress dialog and calls submitVerifyCode.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.soldanix.simulatetrade.utils.DialogUtils;

class SubmitPhoneClickListener implements View.OnClickListener {
    final ApprovePhoneActivity activity;

    SubmitPhoneClickListener(ApprovePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneText = "";
        // A hidden input container leaves the number empty, which always fails the length check
        // below.
        if (activity.container.getVisibility() == View.VISIBLE) {
            phoneText = activity.phoneInput.getText().toString().trim();
        }
        if (phoneText.length() < 11) {
            Toast.makeText(activity, "手机号错误", Toast.LENGTH_SHORT).show();
        } else {
            String codeText = activity.codeInput.getText().toString().trim();
            // For example, a 5-digit code fails here and nothing is sent.
            if (codeText.length() != 6) {
                Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
            } else {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.codeInput.getWindowToken(), 0);
                DialogUtils.showProgress(activity, "正在提交，请稍后...");
                activity.submitVerifyCode(phoneText, codeText);
            }
        }
    }
}
