/*
 * Lets a signed-in user log in with another account. customBtn, the base class's custom-button
 * hook, trims both inputs and stops with a toast at the first empty one. Otherwise it builds a
 * LoginManager with the credentials, shows a progress dialog and attaches AddUserCallback for the
 * result.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

public class AddUserActivity extends BaseActivity {

	private EditText usernameInput;
	private EditText passwordInput;
	int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_user);
		setTitleText("添加账号");
		setCustomBtnText("登录");
		// The session must already hold a user here, or getUser().getUid() throws.
		userId = AppSession.getInstance().getUser().getUid();
		usernameInput = (EditText)findViewById(R.id.aduser_username);
		passwordInput = (EditText)findViewById(R.id.aduser_password);
	}

	@Override
	public void customBtn(View view) {

		// Trimming means input made only of spaces counts as empty and is refused.
		String username = usernameInput.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showShortToast(AddUserActivity.this, "请输入用户名");
			return;
		}

		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showShortToast(AddUserActivity.this, "请输入密码");
			return;
		}

		LoginManager loginManager = new LoginManager(AddUserActivity.this, username, password);
		DialogUtils.showProgress(this, "正在登录...");
		loginManager.setLoginListener(new AddUserCallback(this));
	}
}
