/*
 * Handles the phone-number step of password recovery. onCreate fills the phone field from the
 * launching intent's "phone" extra. It then attaches the next-button, help-link and text-change
 * listeners, each of which is given this activity. updateNextButton and sendVerifyCode are
 * package-visible, so other classes in this package can call them. sendVerifyCode posts the
 * AES-encrypted number to the recovery endpoint.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AesCipher;

import java.util.HashMap;
import java.util.Map;

public class PwdRetakePhoneActivity extends BaseActivity {
    /**
     * Starts at 120 and is set to -1 in onDestroy; the field is package-visible, so other classes
     * in this package can read it.
     */
    int countdownSeconds = 120;
    String phone = "";
    EditText phoneEdit;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_retake_phone);
        setTitleText("找回密码");
        nextButton = (Button) findViewById(R.id.retake_next_2);
        phoneEdit = (EditText) findViewById(R.id.retake_etphone);
        Bundle bundle = getIntent().getExtras();
        // Without extras the field stays empty and phone keeps its "" value.
        if (bundle != null) {
            phone = bundle.getString("phone");
            phoneEdit.setText(phone);
        }
        bindListeners();
    }

    private void bindListeners() {
        nextButton.setOnClickListener(new PwdRetakeSendCodeClickListener(this));

        findViewById(R.id.retake_kefu).setOnClickListener(new PwdRetakeKefuClickListener(this));

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * Changes only the appearance, the background drawable and the text color; it does not enable
     * or disable the button. The null check covers calls made before onCreate has assigned
     * nextButton.
     */
    void updateNextButton(boolean clickable) {
        if (nextButton == null)
            return;
        if (clickable) {
            nextButton.setBackgroundResource(R.drawable.selector_btn_rectangle);
            nextButton.setTextColor(getResources().getColor(R.color.col_btnTextColor));
        } else {
            nextButton.setBackgroundResource(R.drawable.selector_btn_rectangle_enble);
            nextButton.setTextColor(getResources().getColor(R.color.tv_f4f4f4));
        }
    }

    /**
     * The server receives the encrypted number under "mobile", while the callback gets the plain
     * number str. If encryption throws, the stack trace is printed, phoneEnc stays null, and the
     * request is still sent with a null "mobile" value.
     */
    void sendVerifyCode(final String str) {
        Map<String, String> parameters = new HashMap<String, String>();
        String phoneEnc = null;
        try {
            phoneEnc = new AesCipher().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parameters.put("mobile", phoneEnc);
        getDataRequest().requestWithParams(parameters, ApiUrls.RETAKE_PWD_BY_PHONE, new PwdRetakeLoginCallback(PwdRetakePhoneActivity.this, str));
    }

    @Override
    protected void onDestroy() {
        // Sets the counter below zero before the activity is torn down.
        countdownSeconds = -1;
        super.onDestroy();
    }

}
