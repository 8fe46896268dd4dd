/*
 * Edits the user's signature. onCreate pre-fills the text from the intent extra qianming, shows
 * the characters remaining out of 20, installs SpecialCharFilter and a text watcher, and schedules
 * the keyboard to appear after 300 ms. The custom button trims the text and removes separator
 * characters. It then shows a progress dialog and posts the result; ChangeSignatureCallback
 * receives the reply together with the sent text. onDestroy cancels the pending keyboard timer.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ChangeQianmingActivity extends BaseActivity {

	EditText signEdit;
	TextView countView;
	private String signText;
	private Timer keyboardTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_qianming);
		setTitleText("个人签名");
		setCustomBtnText("提交");
		signEdit = (EditText) findViewById(R.id.qianm_et);
		countView = (TextView) findViewById(R.id.qianm_tv);

		signEdit.setText(getIntent().getStringExtra("qianming"));
		// Shows the remaining count as 20 minus the current length. For example, "hello" shows 15.
		countView.setText("" + (20 - signEdit.getText().toString().length()));
		signEdit.setFilters(new InputFilter[] { new SpecialCharFilter() });
		signEdit.addTextChangedListener(new SignatureTextWatcher(this));
		
		// The keyboard is requested 300 ms after onCreate on a Timer thread. onDestroy cancels the
		// Timer so the task does not run after the activity is gone.
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new ShowKeyboardTask(this), 300L);
	}

	@Override
	protected void onDestroy() {
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void customBtn(View v) {
		String signature = signEdit.getText().toString().trim();
		// Only an empty trimmed text is rejected here; the separator characters are removed
		// afterwards.
		if (signature == null || signature.length() < 1) {
			ToolUtils.showToast(this, "请输入签名");
			return;
		}
		// Removes | ^ ~ [ ] , and ;. For example, "a|b;c" becomes "abc". A text made only of these
		// characters passes the check above and is posted as an empty string.
		signature = signature.replace("|", "").replace("^", "").replace("~", "").replace("[", "").replace("]", "").replace(",", "").replace(";", "");
		DialogUtils.showProgress(this, "正在提交...");
		submitSignature(signature);
	}

	private void submitSignature(String signature) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sign", signature);

		String url = String.format(ApiUrls.CHANGE_SIGN, AppSession.getInstance().getUser().getUserId());
		// The callback receives the exact string that was sent.
		getDataRequest().post(params, url, new ChangeSignatureCallback(this, signature));
	}

}
