/*
 * Submits the contest application using the phone and name passed in by the first sign-up screen.
 * If no name came in, the user must type a nickname before the POST is sent. The callback stores
 * the server's reply in res and posts message 4105. The handler then shows decode's text in a
 * dialog and closes the screen on success or on a duplicate application.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

import java.util.HashMap;
import java.util.Map;

public class GameSignUp_B_Activity extends TitleBarActivity {

	private Button btnApply;
	private TextView tvPhone2;
	private String phone, name, res;
	private int uid;
	private EditText etName;
	protected ProgressDialog mDialog;
	/**
	 * Formatted into the application URL together with uid.
	 */
	private String pwd = "PASSWORD_PLACEHOLDER";

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// The dialog that confirms "1" (success) or "-7" (already applied) finishes this
			// activity; any other reply leaves the form open for another try.
			if (msg.what == 4105) {
				new AlertDialog.Builder(GameSignUp_B_Activity.this)
						.setTitle("提示").setMessage(decode())
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (res != null
										&& (res.equals("1") || res.equals("-7"))) {
									finish();
								}
							}
						}).show();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uid = STDataManager.getInstance(this).getUserData().getServerUID();
		setContentView(R.layout.activity_game_baoing);
		setTitleText("申请参赛");
		registerReceiver();
		// The extras are read without a null check, so this relies on the caller always supplying
		// them, as GameSignUp_A_Activity does.
		Bundle b = getIntent().getExtras();
		name = b.getString("name");
		phone = b.getString("phone");
		initUI();
		initEvent();
	}

	private void initUI() {
		tvPhone2 = (TextView) findViewById(R.id.ap_phone2);
		btnApply = (Button) findViewById(R.id.ap_apply);
		etName = (EditText) findViewById(R.id.ap_name);
		// A null phone is shown as the text "null" through string concatenation.
		tvPhone2.setText("手机号：" + phone);
		// The name label is only shown when the first screen supplied a name; otherwise the
		// nickname field is the only way to give one.
		if (name != null && name.length() > 0) {
			TextView tv = (TextView) findViewById(R.id.ap_tvname);
			tv.setText(name);
			tv.setVisibility(View.VISIBLE);
		}

	}

	private void initEvent() {
		btnApply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog opens before validation, so the empty-nickname branch must dismiss it
				// itself.
				popRequestWin();
				if (name == null || name.equals("")) {
					String nick = etName.getText().toString().trim();
					if (nick == null || nick.equals("")) {
						// 没有发出请求，关闭等待框
						mDialog.dismiss();
						Toast.makeText(GameSignUp_B_Activity.this, "请输入昵称",
								Toast.LENGTH_SHORT).show();
						etName.requestFocus();
					} else {
						requestApply(nick, phone, "");
					}
				} else {
					// When a name is already known, an empty nickname is sent in its place.
					requestApply("", phone, "");
				}

			}
		});
	}

	protected void popRequestWin() {
		// Showing only when no dialog is visible avoids stacking several dialogs on repeated taps.
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = ProgressDialog.show(GameSignUp_B_Activity.this, "",
					"数据请求中...", true, true);
		}
	}

	private void requestApply(String name, String phone, String smscode) {
		final Map<String, String> postParam = new HashMap<String, String>();
		postParam.put("nickname", name);
		postParam.put("phone", phone);
		// Every call shown passes an empty code.
		postParam.put("code", smscode);

		final RequestParameter parameter = new RequestParameter();
		parameter.postParams = postParam;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.requestType = RequestType.POST;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url = String.format(AppConfig.Game_Baoming, uid, pwd);
		// 地址中含有密码，只记录模板
		AppLogger.error("url", AppConfig.Game_Baoming);
		parameter.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter request, byte[] bytesData,
					int dataLength, String desc) {
				final String resCon = desc;
				// res is written on the callback side before the message is posted, and the
				// handler reads it through decode.
				res = resCon;
				AppLogger.error("res", res + "___");
				sendMessage(4105);
			}

		};
		HttpHandler.getInstance().requestData(parameter);
	}

	private String decode() {
		synchronized (new byte[0]) {
			try {
				if (res == null || res.length() == 0) {
					return "申请失败";
				}
				String text = "";
				// Example: a reply of "-7" maps to the already-applied text, and confirming that
				// dialog finishes the screen. A number with no case here falls to the default,
				// which shows the raw reply.
				int m = MyUtil.toInteger(res);
				switch (m) {
				case 1:
					text = "申请成功，下个月开始比赛。";
					break;
				case -2:
					text = "昵称已经存在或者格式不正确，请重新修改。";
					break;
				case -3:
					text = "此手机号码已经绑定，请更换其他手机号。";
					break;
				case -4:
					text = "验证码错误，请重新填写。";
					break;
				case -5:
					text = "昵称请使用中文或您填写的认证手机号码有误，请重新修改。";
					break;
				case -7:
					text = "您已经申请成功，无需重复申请。";
					break;
				case -8:
					text = "您当前总收益率小于20%暂时无法报名。待总收益大于等于20%即可报名参加模拟炒股比赛。";
					break;
				default:
					text = "申请失败:" + res;
				}
				return text;
			} catch (Exception e) {
			}
		}
		// Reached only when parsing throws. The raw reply is then shown after the failure text.
		return "申请失败：" + res;
	}

	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}
}
