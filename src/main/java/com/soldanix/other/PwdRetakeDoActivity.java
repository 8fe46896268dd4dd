/*
 * Shows the ways a user can recover a password. onCreate builds the views and the help-line
 * listener, then reads the "res" intent extra and fills the phone and email rows from it. The
 * extra is split on the literal separator <|>; field 4 holds the phone and field 5 the email, and
 * "0" means not bound. Only bound rows get click listeners. If the extra is empty or too short to
 * parse, a long toast reports that the user does not exist.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

public class PwdRetakeDoActivity extends BaseActivity {

    private TextView kefuView;
    private TextView emailView;
    private TextView phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pwd_retake_do);
        initViews();
        initListeners();

        // res is null when the starting intent carries no such extra; showContactInfo then returns
        // false and the toast appears.
        String res = getIntent().getStringExtra("res");

        if (!showContactInfo(res))
            Toast.makeText(this, "用户不存在", Toast.LENGTH_LONG).show();

    }

    private void initViews() {
        setTitleText("找回密码");

        kefuView = (TextView) findViewById(R.id.retake_kefu);
        emailView = (TextView) findViewById(R.id.retake_email_1);
        phoneView = (TextView) findViewById(R.id.retake_phone_1);
    }

    private void initListeners() {
        kefuView.setOnClickListener(new KefuClickListener(this));
    }

    /**
     * 解析并显示联系信息
     */
    private boolean showContactInfo(String res) {
        // shown becomes true only if both rows are filled, so any exception on the way leaves it
        // false.
        boolean shown = false;
        try {
            if (!TextUtils.isEmpty(res)) {
                // The regex escapes |, so the reply splits on the three-character token <|>. A
                // reply with fewer than six fields throws ArrayIndexOutOfBoundsException at tmp[4]
                // or tmp[5], and the catch turns this into a false result. If only tmp[5] is
                // missing, the phone row has already been updated. Example:
                // "a<|>b<|>c<|>d<|>0<|>E" marks the phone as unbound and shows E as the email.
                String[] tmp = res.split("<\\|>");
                if (tmp[4].equals("0")) {
                    phoneView.setText("手机：未绑定，不可使用");
                } else {
                    phoneView.setText("手机：" + tmp[4]);
                    // A listener is attached only for a bound phone, so an unbound row stays inert
                    // when tapped.
                    phoneView.setOnClickListener(new PhoneClickListener(this));
                }
                if (tmp[5].equals("0")) {
                    emailView.setText("邮箱：未绑定，不可使用");
                } else {
                    emailView.setText("邮箱：" + tmp[5]);
                    emailView.setOnClickListener(new EmailClickListener(this));
                }
                shown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shown;
    }
}
