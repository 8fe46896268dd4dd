/*
 * Recovers a password by username. onCreate loads the recovery layout and gives the next button
 * and the help-line view listener objects that hold this activity. Those listeners reach the
 * private submitUsername through the static submitUsernameFor bridge. submitUsername posts the
 * name under the key "name" to the retake-by-name endpoint, with a UsernameSubmitCallback bound to
 * this activity. showProgress and dismissRequestProgress manage a single progress dialog held in
 * progressDialog.
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiConstants;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PwdRetakeUsernameActivity extends BaseActivity {

    /**
     * Package-visible, unlike nextButton, so other classes in this package can read it.
     */
    EditText usernameInput;

    private Button nextButton;

    /** 加载提示框 */
    protected ProgressDialog progressDialog;

    // Lets the separate listener classes reach the private submit method
    static void submitUsernameFor(PwdRetakeUsernameActivity activity, String username) {
        activity.submitUsername(username);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_retake_username);
        setTitleText("找回密码");

        usernameInput = (EditText) findViewById(R.id.retake_etuser);
        nextButton = (Button) findViewById(R.id.retake_next);

        nextButton.setOnClickListener(new UsernameNextClickListener(this));

        // kefu
        findViewById(R.id.retake_kefu).setOnClickListener(new UsernameKefuClickListener(this));
    }

    /**
     * 提交用户名，请求服务器
     *
     * @param username
     */
    private void submitUsername(final String username) {
        Map<String, String> params = new HashMap<String, String>();
        // The key here is "name"; the email screen sends "email" to a different endpoint.
        params.put("name", username);
        getDataRequest().post(params, ApiConstants.RETAKE_BY_NAME_URL, new UsernameSubmitCallback(this));
    }

    // 显示加载中...
    public void showProgress() {
        // Opens a new dialog only when none exists or the last one has closed. The final arguments
        // make it indeterminate and cancelable.
        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = ProgressDialog.show(PwdRetakeUsernameActivity.this,
                    "", "数据请求中...", true, true);
    }

    /** Closes the request progress window, if one is showing. */
    void dismissRequestProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
