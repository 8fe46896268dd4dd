/*
 * Lets the user edit their nickname, prefilled from the intent's "name" extra. The title-bar
 * button checks and cleans the text, sends it with requestData and shows a progress dialog. The
 * reply is kept in resCon and announced with message 4099, after which handler shows decode()'s
 * text as a toast and dismisses the dialog. The screen stays open whatever the result.
 */
package com.soldanix.personalcenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ChangeNameActivity extends TitleBarActivity {

	protected ProgressDialog mDialog;
	EditText et;
	String pwd = "";
	/**
	 * Last server reply, written by the response callback and read by decode() on the handler's
	 * thread.
	 */
	private String resCon;

	protected void popRequestWin() {

		if (mDialog == null || !mDialog.isShowing()) {

			mDialog = ProgressDialog.show(this, "", "数据发送中...", true, true);

		}

	}

	protected Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			if (msg.what == 4099) {
				Toast.makeText(ChangeNameActivity.this, decode(),
						Toast.LENGTH_SHORT).show();
				if (mDialog != null)

					mDialog.dismiss();

			}

		}

	};

	@Override
	public void button(View v) {
		String s = et.getText().toString().trim();
		// Length is checked before the delimiter characters are stripped, so "a|" passes with
		// length 2 yet sends just "a", and "||" passes and sends an empty name.
		if (s.length() < 2) {
			Toast.makeText(this, "太短啦", Toast.LENGTH_SHORT).show();
		} else {
			s = s.replace("|", "");
			s = s.replace("^", "");
			s = s.replace("~", "");
			s = s.replace("[", "");
			s = s.replace("]", "");
			s = s.replace(",", "");
			s = s.replace(";", "");
			requestData(s);
			popRequestWin();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_name);
		setTitleText("修改昵称");
		getIvMsg().setVisibility(View.GONE);
		showButton();
		getTvButton().setText("保存");
		et = (EditText) findViewById(R.id.cxx_et);
		Intent it = getIntent();
		et.setText(it.getStringExtra("name"));
	}

	private void requestData(String name) {
		try {
			// Encoded because the name goes into the GET URL itself rather than a form body, and
			// UTF-8 is a charset every Java platform supports, so the catch branch is not reached.
			name = URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		RequestParameter parameter = new RequestParameter();

		parameter.postParams = null;

		parameter.requestType = RequestType.GET;

		parameter.responseDataType = ResponseDataType.TEXT;

		parameter.serverResponseType = ServerResponseType.DYNAMIC;

		// The placeholders take the server UID, pwd and the encoded name, in that order.
		parameter.url = String.format(AppConfig.Url_ChangeNickname,
				STDataManager.getInstance(this).getUserData().getServerUID(),
				pwd, name);

		AppLogger.error("url", parameter.url);

		parameter.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter parameter,
					byte[] responseBinary, int statusCode, String responseContent) {
				resCon = responseContent;

				AppLogger.error("resCon", resCon + "___");

				sendMessage(4099);

			}
		};

		HttpHandler.getInstance().requestData(
				parameter);

	}

	private String decode() {

		String s;
		synchronized (new byte[0]) {

			try {

				// Null or empty gives a plain failure text. 1 means success, -2 a bad format and
				// -3 a name already taken. Any other value or text that cannot be parsed gives the
				// failure text with the raw reply appended, for example "-9" gives 操作失败:-9.
				if (resCon == null || resCon.length() == 0)
					return "操作失败";

				int n = MyUtil.toInteger(resCon);

				switch (n) {

				case 1:

					s = "成功";

					break;

				case -2:

					s = "昵称格式错误";

					break;

				case -3:

					s = "昵称已经存在";

					break;

				default:

					s = "操作失败:" + resCon;

				}

			}

			catch (Exception e) {

				s = "操作失败:" + resCon;

			}

		}

		return s;

	}

	/**
	 * Posts only the id, and the reply itself is read from resCon.
	 */
	protected void sendMessage(int MsgID) {

		Message message = new Message();

		message.what = MsgID;

		handler.sendMessage(message);

	}

}
