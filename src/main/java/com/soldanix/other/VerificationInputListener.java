/*
 * Submits the phone number and the entered code for verification once the code view reports
 * complete input.
 */
package com.soldanix.other;

import android.view.inputmethod.InputMethodManager;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.widget.VerificationCodeView.VerificationCodeView;

class VerificationInputListener implements VerificationCodeView.InputCompleteListener {
    final BindPhoneActivity activity;

    VerificationInputListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void inputComplete() {
        String phone = activity.etPhoneNumber.getText().toString().trim();
        String code = activity.vcvVerificationCode.getInputContent().trim();
        // Codes shorter than 6 characters after trimming are ignored. Six or more hide the
        // keyboard, show a progress dialog and call verifyCode.
        if (code.length() >= 6) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService("input_method");
            imm.hideSoftInputFromWindow(activity.vcvVerificationCode.getWindowToken(), 0);
            DialogUtils.showProgress(activity, "正在提交，请稍后...");
            activity.verifyCode(phone, code);
        }
    }

    @Override
    public void deleteContent() {
    }
}
