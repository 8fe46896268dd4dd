/*
 * Recovers a password by email. onCreate reuses the username layout, relabels its input with an
 * email hint, and gives the next button and the help-line view listener objects that hold this
 * activity. Those listeners reach the private submitEmail through the static submitEmailFor
 * bridge. submitEmail posts the address under the key "email" to the retake-by-email endpoint,
 * with an EmailSubmitCallback bound to this activity. showProgress, dismissRequestProgress and
 * showEmailSentDialog are visible to other classes in this package, which keep a single progress
 * dialog and the success dialog in step.
 */
package com.soldanix.other;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiConstants;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PwdRetakeEmailActivity extends BaseActivity {

    EditText emailInput;
    /**
     * Read by showEmailSentDialog for display. This class never assigns it, so it holds whatever
     * value another class in the package sets before the dialog is built.
     */
    String email;

    private Button nextButton;

    /** 加载提示框 */
    protected ProgressDialog progressDialog;

    // Lets the separate listener classes reach the private submit method
    static void submitEmailFor(PwdRetakeEmailActivity activity, String email) {
        activity.submitEmail(email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_retake_username);
        setTitleText("找回密码");

        emailInput = (EditText) findViewById(R.id.retake_etuser);
        nextButton = (Button) findViewById(R.id.retake_next);

        // The username layout is shared, so only the hint marks this screen as asking for an
        // email.
        emailInput.setHint("邮箱");

        nextButton.setOnClickListener(new EmailNextClickListener(this));

        // kefu
        findViewById(R.id.retake_kefu).setOnClickListener(new EmailKefuClickListener(this));
    }

    /**
     * 提交邮箱
     */
    private void submitEmail(String email) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        getDataRequest().post(params, ApiConstants.RETAKE_BY_EMAIL_URL, new EmailSubmitCallback(this));
    }

    // 显示加载中...
    public void showProgress() {
        // Reuses a dialog that is already open instead of stacking a second one on repeated
        // requests. The trailing true arguments make it indeterminate and cancelable with back.
        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = ProgressDialog.show(PwdRetakeEmailActivity.this,
                    "", "数据请求中...", true, true);
    }

    /**
     * 展示验证邮件发送成功的提示Dialog
     */
    final void showEmailSentDialog() {
        // The dialog is passed to GotoEmailClickListener so the button handler holds this exact
        // dialog instance.
        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_repwd_email, null);

        ((TextView) v.findViewById(R.id.retake_email_2)).setText(email);
        ((Button) v.findViewById(R.id.retake_gotoemail)).setOnClickListener(new GotoEmailClickListener(this, dialog));

        dialog.setContentView(v);
        dialog.show();
    }

    /** Closes the request progress window, if one is showing. */
    void dismissRequestProgress() {
        // The null check covers the case where no request has shown progress yet.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
