/*
 * Screen for verifying the signed-in user's phone number with an SMS code. onCreate finds the
 * views, caches the user id and wires the send-code and submit buttons. requestSmsCode posts the
 * AES-encrypted number to the send-code URL. submitVerifyCode posts the number and code to the
 * approval URL. Both requests put the user id in the path and pass their replies to
 * SendCodeCallback and VerifyResultCallback.
 */
package com.soldanix.personalcenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AesCipher;

import java.util.HashMap;
import java.util.Map;

public class ApprovePhoneActivity extends BaseActivity {
    TextView codeButton;

    EditText phoneInput;

    EditText codeInput;

    private int userId;
    LinearLayout container;
    protected ProgressDialog progressDialog;
    /**
     * The counter starts at 120 and is set to 1 when the activity is destroyed.
     */
    int countdownSeconds = 120;

    @Override
    protected void onDestroy() {
        countdownSeconds = 1;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_phone);
        setTitleText("认证手机号");
        codeButton = (TextView) findViewById(R.id.rzp_getyzm);
        TextView phone = (TextView) findViewById(R.id.rzp_tijiao);
        phoneInput = (EditText) findViewById(R.id.rzp_et_phonenum);
        codeInput = (EditText) findViewById(R.id.rzp_et_yzm);
        container = (LinearLayout) findViewById(R.id.rzp_lin);
        // The id is read once here, so every request from this screen uses it, and the session
        // must already hold a user.
        userId = AppSession.getInstance().getUser().getUserId();
        codeButton.setOnClickListener(new SendCodeClickListener(this));
        phone.setOnClickListener(new SubmitPhoneClickListener(this));
    }

    final void requestSmsCode(String phone) {
        Map<String, String> param = new HashMap<String, String>();
        try {
            // If encryption throws, the stack trace is printed and the request is still sent, with
            // no mobile parameter.
            param.put("mobile", new AesCipher().encrypt(phone));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getDataRequest().requestPost(param, String.format(ApiUrls.SEND_SMS_CODE_URL, userId), new SendCodeCallback(this));
    }

    final void submitVerifyCode(String phone, String smsCode) {

        Map<String, String> param = new HashMap<String, String>();
        // The number is sent as given, alongside the entered code, to the approval URL for the
        // cached user id.
        param.put("mobile", phone);
        param.put("code", smsCode);
        getDataRequest().requestPost(param, String.format(ApiUrls.APPROVE_PHONE_URL, userId), new VerifyResultCallback(this));
    }
}
