/*
 * Lets the user write a post for the stock named by the intent's "code" extra and sends it to the
 * server. onCreate sets up a send button in the title bar, opens the soft keyboard after a short
 * delay, and blocks any input that contains emoji-range characters. Tapping the button cleans the
 * text, shows a progress dialog and POSTs the text through HttpHandler. The reply is stored in res
 * and passed on by message 4098 to handler, which turns the server's code into a toast, a
 * phone-verification prompt, or closing the screen.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.soldanix.personalcenter.ApprovePhoneActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WritePostActivity extends TitleBarActivity {
	protected Object SyncObj = new Object();
	/**
	 * One parameter object is reused for every send, and RequestData overwrites each of its fields
	 * before each request.
	 */
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();
	protected ProgressDialog mDialog;
	private String code;// 股票代码
	private EditText et_con;// 发布内容
	/**
	 * Latest raw server reply, written by DataResponseNotify and read by handler when message 4098
	 * arrives.
	 */
	String res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_write_post);
		showButton();
		getTvButton().setText("发送");

		setTitleText("发新帖");
		registerReceiver();

		et_con = (EditText) findViewById(R.id.wpost_et);
		// The keyboard request waits 300 ms, and the task then cancels its own Timer so it runs
		// only once.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_con
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_con, 0);
				timer.cancel();
			}
		}, 300);

		// 过滤表情符号输入
		InputFilter filter = new InputFilter() {
			// The surrogate-pair classes cover code points U+1F000 to U+1F7FF, and the last class
			// covers U+2600 to U+27FF in the basic plane.
			Pattern emoji = Pattern
					.compile(
							"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
							Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Any match rejects the whole inserted chunk, not just the emoji: pasting "ok☀"
				// returns "" so nothing is added, while returning null keeps the input as typed.
				Matcher emojiMatcher = emoji.matcher(source);
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}

		};

		et_con.setFilters(new InputFilter[] { filter });
		Intent it = getIntent();
		// The stock code becomes the first argument when the send URL is formatted.
		code = it.getStringExtra("code");
		it.getStringExtra("dm");
	}

	@Override
	public void button(View v) {
		String con = et_con.getText().toString();
		// "~", "|" and "'" are stripped before the length check, so text made only of these
		// characters is not sent.
		con = con.replace("~", "");
		con = con.replace("|", "");
		con = con.replace("'", "");
		// Only non-empty text is sent, and the progress dialog goes up before the request is
		// issued.
		if (con != null && con.length() >= 1) {
			popRequestWin();
			RequestData(con);
			super.button(v);
		} else {
			Toast.makeText(WritePostActivity.this, "内容不能为空", Toast.LENGTH_SHORT)
					.show();
			et_con.requestFocus();
		}

	}

	/**
	 * Builds a POST that carries the text as form field "con". The URL comes from filling
	 * AppConfig.StockBar_SendPost with the stock code and then the logged-in user's server UID.
	 */
	private void RequestData(String con) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("con", con);
		ReqParams.requestType = RequestType.POST;
		ReqParams.postParams = map;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.url = String.format(AppConfig.StockBar_SendPost, code,
				STDataManager.getInstance(WritePostActivity.this)
						.getUserData().getServerUID());

		AppLogger.error("发帖URL：", ReqParams.url);
		ReqParams.responseNotify = ResponseNotify;
		HttpHandler.getInstance().requestData(ReqParams);
	}

	/**
	 * Response callback that saves the body into res and posts message 4098, so the result is
	 * handled on the handler's thread rather than on whatever thread calls it.
	 */
	class DataResponseNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			res = ResponseContent;
			AppLogger.error("发帖返回值：", ResponseContent);
			sendMessage(4098);
		}
	}

	/**
	 * Created during field initialisation, so it binds to the looper of the thread that constructs
	 * the activity.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4098:
				if (mDialog != null)
					mDialog.dismiss();
				// Mapping: "-1", "-2", "-3" or "-5" gives a failure toast with the code appended
				// (for example "-3" gives 发送失败-3), and "-4" gives the empty-content toast. "-101"
				// opens a dialog offering phone verification, and its break skips the toast and
				// keeps the screen open. Any other reply counts as success and closes the
				// activity.
				String s = "";
				if (res.equals("-1") || res.equals("-2") || res.equals("-3")
						|| res.equals("-5"))
					s = "发送失败" + res;
				else if (res.equals("-4"))
					s = "内容不能为空";
				else if(res.equals("-101")){
					AlertDialog.Builder builder = new AlertDialog.Builder(WritePostActivity.this);
					builder.setTitle("提示")
							.setMessage("未认证手机号")
							.setPositiveButton("认证", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									WritePostActivity.this.startActivity(new Intent(WritePostActivity.this, ApprovePhoneActivity.class));
								}
							}).setNegativeButton("取消",null)
					.show();
					break;
				}
				else {
					s = "发送成功";
					finish();
				}
				Toast.makeText(WritePostActivity.this, s, Toast.LENGTH_SHORT)
						.show();
				break;

			}
		}
	};

	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

	/**
	 * Opens a cancelable spinner only if none is already showing, so repeated taps don't stack
	 * dialogs, and mDialog keeps the latest one for handler to dismiss.
	 */
	protected void popRequestWin() {
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = ProgressDialog.show(this, "", "正在发送...", true, true);
		}
	}
}
