/*
 * Lets the user set a new password: two input fields, a submit button and a forgot-password link.
 * A shared TextWatcher re-checks both fields after each edit and restyles the button. The submit
 * listener and changePassword send the new password to the user's change-password URL.
 * ChangePasswordCallback receives the reply. bindPhone is read from the launching intent.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {

	 EditText newPassword = null;
	 EditText confirmPassword = null;

	private Button submitButton = null;
	/**
	 * changePassword posts whatever this holds at call time, so it has to be assigned before that
	 * call.
	 */
	String password = null;
	boolean bindPhone = false;
	private TextView helpView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		// Defaults to false when the launching intent carries no bindPhone extra.
		bindPhone = this.getIntent().getBooleanExtra("bindPhone", false);

		initViews();
		bindListeners();
	}

	// init views
	public void initViews() {
		newPassword = (EditText) findViewById(R.id.new_pass);
		confirmPassword = (EditText) findViewById(R.id.new_pass_again);
		submitButton = (Button) findViewById(R.id.bt_change_password);
		helpView = (TextView) findViewById(R.id.helpmm);
		setTitleText("修改密码");
		helpView.setText(Html.fromHtml("<u>忘记密码？</u>"));

	}

	private void bindListeners() {
		helpView.setOnClickListener(new ForgotPasswordClickListener(this));
		submitButton.setOnClickListener(new ChangePasswordSubmitListener(this));
		newPassword.addTextChangedListener(new PasswordWatcher());
		// One watcher class serves both fields, so editing either one re-evaluates the pair.
		confirmPassword.addTextChangedListener(new PasswordWatcher());
	}

	// 根据能否提交切换提交按钮的样式
	private void setSubmitEnabled(boolean enabled) {
		// Only the background and text colour change; the button's clickable state is never
		// altered here.
		if (submitButton != null) {
			if (enabled) {
				submitButton.setBackgroundResource(R.drawable.selector_btn_rectangle);
				submitButton.setTextColor(getResources().getColor(R.color.col_btnTextColor));
			} else {
				submitButton.setBackgroundResource(R.drawable.selector_btn_rectangle_enble);
				submitButton.setTextColor(getResources().getColor(R.color.tv_f4f4f4));
			}
		}
	}

	final void changePassword() {
		// The progress dialog is shown before the request is sent. This method does not dismiss
		// it.
		DialogUtils.showProgress(this, "正在检索,请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("newpasswd", password);

		String url = String.format(ApiUrls.CHANGE_PASSWORD, AppSession.getInstance().getUser().getUserId());
		getDataRequest().post(params, url, new ChangePasswordCallback(this));

	}

	private class PasswordWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The button looks enabled only when the trimmed texts are equal and each is at least
			// 6 characters long. For example, "abc123" and "abc123 " pass, while "abc12" in both
			// fields fails.
			if (confirmPassword != null && newPassword != null) {
				if (!TextUtils.equals(newPassword.getText().toString().trim(), confirmPassword.getText().toString().trim())
						|| confirmPassword.getText().toString().trim().length() < 6 || newPassword.getText().toString().trim().length() < 6) {
					setSubmitEnabled(false);
				} else {
					setSubmitEnabled(true);
				}
			}

		}
	}
	

}
