/*
 * Posts a reply to a discussion item. The original content, author name and time come from the
 * intent extras, and the reply is checked, URL-encoded as GBK and sent as a GET request. The
 * network callback stores the raw response in resCon and posts message 4099. The handler then
 * turns resCon into a message through decode and dismisses the progress dialog. On success it
 * broadcasts a refresh carrying the raw response and finishes; otherwise it shows the decoded text
 * in a toast.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.ExpressionUtil;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResponseJiaoliuActivity extends TitleBarActivity {
	/**
	 * Read from the extras, with 0 when a key is absent, and formatted into the request URL.
	 */
	protected int gsuid, fid, lastid;
	/**
	 * Stays empty in this class but still fills its slot in the URL.
	 */
	protected String pwd = "";
	EditText et;
	protected ProgressDialog mDialog;
	/**
	 * Created without a looper argument while the activity is built, so handleMessage runs on the
	 * main thread even if the network callback does not.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4099:
				String s = decode();
				if (mDialog != null)
					mDialog.dismiss();
				if (s.equals("1")) {
					Toast.makeText(ResponseJiaoliuActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
					// Sends the raw server response under "str" so listeners for this action can
					// refresh.
					Intent it = new Intent(JiaoliuActivity.Action_Refresh_JL);
					it.putExtra("str", resCon);
					sendBroadcast(it);
					finish();
				} else
					Toast.makeText(ResponseJiaoliuActivity.this, s, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	private String resCon;

	protected void popRequestWin() {
		// An indeterminate dialog the user can cancel; the handler dismisses it when a response
		// arrives.
		mDialog = ProgressDialog.show(this, "", "正在发送。。。", true, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_response_jiaoliu);
		registerReceiver();
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				// Toggles the soft keyboard 300 ms after creation, then cancels the timer.
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, 300);
		Intent it = getIntent();
		Bundle extras = it.getExtras();
		gsuid = extras.getInt("gsuid");
		fid = extras.getInt("fid");
		lastid = extras.getInt("lastid");
		setTitleText("发评论");
		showButton();
		getTvButton().setText("发送");
		TextView tvYcon = (TextView) findViewById(R.id.spl_con);
		TextView tvName = (TextView) findViewById(R.id.spl_name);
		TextView tvTime = (TextView) findViewById(R.id.spl_time);
		et = (EditText) findViewById(R.id.spl_et);

		try {
			// If decoding the original content throws, the error is printed and the rest of the
			// setup still runs.
			tvYcon.setText(ExpressionUtil.decodeExpression(this, extras.getString("ycon"), tvYcon));
		} catch (Exception e) {
			e.printStackTrace();
		}
		tvName.setText(extras.getString("name"));
		tvTime.setText(extras.getString("time"));
		// rejects any input that contains emoji
		InputFilter emojiFilter = new InputFilter() {
			// The two surrogate ranges match code points U+1F000 to U+1F7FF, and the last range
			// matches U+2600 to U+27FF.
			Pattern emoji = Pattern.compile(
					"[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emoji.matcher(source);
				// Any match drops the whole inserted chunk, so pasting "hi" followed by an emoji
				// inserts nothing; returning null keeps the input as typed.
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};
		// Replaces any filters already set on the field.
		et.setFilters(new InputFilter[] { emojiFilter });
	}

	@Override
	public void button(View v) {
		String s = et.getText().toString();
		// These three characters are removed before the length check, so "a|b~c^" becomes "abc".
		s = s.replace("|", "");
		s = s.replace("~", "");
		s = s.replace("^", "").trim();
		// The check runs on the stripped, trimmed text, so " a~ " becomes "a" and sends nothing.
		if (s.length() < 2)
			Toast.makeText(this, "内容太短啦", Toast.LENGTH_SHORT).show();
		else {
			requestData(s);
			// The request is started before the progress dialog is shown.
			popRequestWin();
			super.button(v);
		}
	}

	private void requestData(String con) {
		try {
			// If GBK is not supported, the text is left unencoded and still sent.
			con = URLEncoder.encode(con, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// Format arguments go in this order: server uid, pwd, gsuid, the encoded text, fid,
		// lastid.
		parameter.url = String.format(AppConfig.Mncg_SendJiaoLiu,
				STDataManager.getInstance(this).getUserData().getServerUID(), pwd, gsuid, con, fid, lastid);
		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter requestParameter, byte[] data, int flag, String response) {
				// decode reads this field later on the handler's thread.
				resCon = response;
				AppLogger.error("resCon", resCon + "___");
				sendMessage(4099);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	// maps the server's result code to a message; "1" means success
	private String decode() {
		synchronized (new byte[0]) {
			String str = "发送失败";
			try {
				// A missing or empty response gives the generic failure text.
				if (resCon == null || resCon.length() == 0)
					return str;
				String s = "";
				// Known negative codes map to their own messages, for example "-3" gives the
				// too-short text; any other number gives the generic failure text.
				switch (Integer.parseInt(resCon)) {
				case -1:
					str = "无权发表主观点";
					break;
				case -2:
					str = "内容不能为空";
					break;
				case -3:
					str = "内容太短";
					break;
				case -4:
					str = "内容太长";
					break;
				case -5:
					str = "操作错误，稍后重试";
					break;
				case -99:
					str = "未登录";
					break;
				case -100:
					str = "非高手";
					break;
				default:
					str = "发送失败" + s;
				}
			} catch (Exception e) {
				// A response that is not an integer, for example "abc", makes parseInt throw and
				// yields "1", which the handler treats as success.
				str = "1";
			}
			return str;
		}
	}

	/**
	 * The message carries only its id; the response itself travels through resCon.
	 */
	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

	@Override
	protected void onPause() {
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard when the screen loses focus.
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		super.onPause();
	}
}
