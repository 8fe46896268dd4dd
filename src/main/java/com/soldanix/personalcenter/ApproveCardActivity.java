/*
 * Collects bank card details for verification and submits them to the server. The submit button
 * checks the four fields in order, and the first blank one gets a toast and focus. Once all are
 * filled, requestData POSTs them and a progress dialog is shown. The server's reply travels as the
 * obj of message 4099 to handler, which dismisses the dialog and shows decode()'s text in an alert
 * whose confirm button closes the screen only when the reply is exactly "1".
 */
package com.soldanix.personalcenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class ApproveCardActivity extends TitleBarActivity {
	private TextView tvName;
	Button btnTijiao;
	EditText etBankName, etBankName2, etTruename, etCardNum;
	protected ProgressDialog mDialog;
	/**
	 * Used as the second argument when Url_ApplyCard is formatted, after the server UID.
	 */
	private String pwd = "";
	/**
	 * Shows a cancelable spinner unless one is already visible, and the handler dismisses
	 * whichever instance mDialog holds.
	 */
	protected void popRequestWin() {

		if (mDialog == null || !mDialog.isShowing()) {

			mDialog = ProgressDialog.show(this, "", "数据请求中...", true, true);

		}

	} 

	protected Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			// The dialog is dismissed for every message before the switch, whatever its id.
			if (mDialog != null)

				mDialog.dismiss();

			// res is final so the click listener below can still read it after this method
			// returns.
			final String res = (String) msg.obj;

			switch (msg.what) {

			case 4099:

				AlertDialog.Builder adb = new AlertDialog.Builder(
						ApproveCardActivity.this)
						.setTitle("提示")
						.setMessage(decode(res))

						.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,

									int which) {

										// Only a reply of "1" (submitted, awaiting review) leaves
										// the screen, and every other outcome keeps the form open
										// for correction.
										if (res != null && res.equals("1"))
											finish();
									}

								});

				adb.show();

				break;

			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_approve_card);
		setTitleText("认证银行卡");
		registerReceiver();
		tvName = (TextView) findViewById(R.id.rzk_tv_name);
		etBankName = (EditText) findViewById(R.id.rzk_et_bankname);
		etTruename = (EditText) findViewById(R.id.rzk_et_truename);
		etBankName2 = (EditText) findViewById(R.id.rzk_et_bankname2);
		etCardNum = (EditText) findViewById(R.id.rzk_et_kanum);
		btnTijiao = (Button) findViewById(R.id.rzk_btn_ok);
		Intent it = getIntent();
		// Shown in tvName only, while the name that is submitted comes from etTruename.
		String name = it.getStringExtra("name");
		tvName.setText(name);
		// ==========提交============
		btnTijiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each field is trimmed, so input made only of whitespace counts as empty.
				String bank = etBankName.getText().toString().trim();// 银行
				if (bank != null && !bank.equals("")) {
					String truename = etTruename.getText().toString().trim();// 姓名
					if (truename != null && !truename.equals("")) {
						String bankadd = etBankName2.getText().toString()
								.trim();// 开户行
						if (bankadd != null && !bankadd.equals("")) {

							String banknum = etCardNum.getText().toString()
									.trim();// 卡号
							if (banknum != null && !banknum.equals("")) {
								// The request goes out before the dialog appears. The reply is
								// handled through handler, which is bound to the thread running
								// this click listener, so it cannot run until this method returns
								// and the dialog exists by then.
								requestData(bank, truename, bankadd, banknum);
								popRequestWin();
							} else {
								Toast.makeText(ApproveCardActivity.this,
										"请输入卡号", Toast.LENGTH_SHORT).show();
								etCardNum.requestFocus();
							}
						} else {
							Toast.makeText(ApproveCardActivity.this,
									"请输入开户行具体名称", Toast.LENGTH_SHORT).show();
							etBankName2.requestFocus();
						}
					} else {
						Toast.makeText(ApproveCardActivity.this, "请输入开户姓名",
								Toast.LENGTH_SHORT).show();
						etTruename.requestFocus();
					}
				} else {
					Toast.makeText(ApproveCardActivity.this, "请输入银行名称",
							Toast.LENGTH_SHORT).show();
					etBankName.requestFocus();
				}
			}
		});
	}

	// ===============提交数据================
	private void requestData(String bank, String truename, String bankadd,
			String banknum) {

		// Each submission builds a fresh RequestParameter with the four values as POST fields
		// bank, truename, bankadd and banknum.
		RequestParameter parameter = new RequestParameter();

		Map<String, String> map = new HashMap<String, String>();
		map.put("bank", bank);
		map.put("truename", truename);
		map.put("bankadd", bankadd);
		map.put("banknum", banknum);
		parameter.postParams = map;

		parameter.requestType = RequestType.POST;

		parameter.responseDataType = ResponseDataType.TEXT;

		parameter.serverResponseType = ServerResponseType.DYNAMIC;

		// The URL placeholders are filled with the user's server UID and then pwd.
		parameter.url = String.format(AppConfig.Url_ApplyCard, STDataManager
				.getInstance(this).getUserData().getServerUID(), pwd);

		AppLogger.error("url", parameter.url);
		// The reply is forwarded through handler with its text in obj, so the callback and the
		// handler share no field.
		parameter.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter parameter,
					byte[] responseBinary, int statusCode, String responseContent) {
				AppLogger.error("resCon", responseContent + "___");
				sendMessage(4099, responseContent);

			}
		};

		HttpHandler.getInstance().requestData(
				parameter);

	}

	// ======返回值==========

	private String decode(String resCon) {

		// Turns the server's numeric reply into a message. Null or blank gives a request-failed
		// text, and 1, -1, -2, -3 and -4 each map to a fixed text (for example "-2" means already
		// under review). Any other number, or any text that makes MyUtil.toInteger throw, gives
		// the failure text with the raw reply appended.
		String s;
		synchronized (new byte[0]) {

			try {

				if (resCon == null || resCon.length() == 0)
					return "请求失败";

				int n = MyUtil.toInteger(resCon);

				switch (n) {

				case 1:

					s = "提交成功，等待审核";

					break;

				case -1:

					s = "四项信息必须填写完整，请检查";

					break;

				case -2:

					s = "审核中，无需重复提交";

					break;

				case -3:

					s = "已经审核通过，无需重复提交";

					break;

				case -4:

					s = "信息提交失败，稍后重试";

					break;

				default:

					s = "请求失败:" + resCon;

				}

			}

			catch (Exception e) {

				s = "请求失败:" + resCon;

			}

		}

		return s;

	}

	/**
	 * Wraps the id and the reply text into a Message posted to handler, which moves the result
	 * onto the handler's thread.
	 */
	protected void sendMessage(int MsgID, String res) {

		Message message = new Message();

		message.what = MsgID;

		message.obj = res;

		handler.sendMessage(message);

	}

}
