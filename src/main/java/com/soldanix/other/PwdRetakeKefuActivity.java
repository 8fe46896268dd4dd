/*
 * Shows the password-recovery help screen; it only sets its layout and title text, with no
 * listeners or data loading.
 */
package com.soldanix.other;

import android.os.Bundle;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

public class PwdRetakeKefuActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_retake_kefu);
        setTitleText("找回密码");
    }
}
