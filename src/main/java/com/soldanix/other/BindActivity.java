/*
 * Binds an account. The user enters a username and email, the password is derived from the stored
 * openid, and a registration POST is sent. The response callback parses the first JSON field into
 * a status and posts message 4099. The handler then dismisses the wait dialog, and ProcWebResponse
 * either saves the credentials and broadcasts a bind-finished intent inside this package or shows
 * the error text for the status. Confirming the result dialog posts 4113, which finishes the
 * activity only after a successful registration.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.application.PasswordGenerator;
import com.soldanix.simulatetrade.utils.JSONEntity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

public class BindActivity extends TitleBarActivity
{
	private EditText edtuser,edtEMail;
	private String mData, openid, mPassword,mUserCode;
	/**
	 * Status starts at -1 and is reset before each submit; only a positive value counts as
	 * registered.
	 */
	private RegistryData regData = new RegistryData();
	/**
	 * Written in the response callback and read on the handler thread. It separates a parsed
	 * status from a failed parse when the error text is chosen.
	 */
	private volatile boolean mDecoded = false;

	/**
	 * Handles only 4099 (response arrived) and 4113 (result dialog confirmed); a 4113 after a
	 * failed registration leaves the form open for another attempt.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 4099) {
				if (BindActivity.this.mDialog != null) {
					BindActivity.this.mDialog.dismiss();
				}
				BindActivity.this.ProcWebResponse();
			} else if (msg.what == 4113 && BindActivity.this.regData.isRegistry()) {
				BindActivity.this.finish();
			}
		}
	};

	protected RequestParameter ReqParams = new RequestParameter();

	protected Object SyncObj = new Object();
	private ResponseNotify mResponseNotify = new ResponseNotify();
	private JSONEntity regEntity = new JSONEntity();
	protected ProgressDialog mDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_qq);
		setTitleText("设置账户");
		getIvMsg().setVisibility(View.GONE);
		getTvButton().setText("绑定");
		showButton();
		
		edtuser = (EditText) findViewById(R.id.edtuser);
		edtEMail = (EditText) findViewById(R.id.edtemail);
		
		edtuser.requestFocus();
		// The openid defaults to "" when absent, and it feeds both the password derivation and the
		// "topenid" field.
		SharedPreferences sp = getSharedPreferences("tencent", 0);
		openid = sp.getString("openid", "");
		
		
		Intent intent=this.getIntent();  
		Bundle b=intent.getExtras();  
		// The "usercode" extra is optional; without it mUserCode stays null, and that null is what
		// goes into "fromid".
		if (b != null) {
			    mUserCode = b.getString("usercode");
			} 
	}
	@Override
	public void button(View v) {
		String username = edtuser.getText().toString();
		String email_name = edtEMail.getText().toString();

		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(email_name)) {
			Toast.makeText(this.getApplicationContext(), "用户名和电子邮件不能为空", Toast.LENGTH_LONG).show();
			return;
		}

		// 开启等待框，防止重复提交
		this.popRequestWin();
		// Resetting before sending ensures that a missing or undecodable response cannot reuse the
		// previous attempt's status.
		regData.init();
		mDecoded = false;
		HttpHandler.getInstance().RemoveQueue();
		
		mPassword = PasswordGenerator.TencentQQ(openid);
		
		SharedPreferences sp = getSharedPreferences("tencent",0);
		
		this.doReg(username, mPassword, email_name, this.openid);
		super.button(v);
	}
	protected void popRequestWin() {
		mDialog = ProgressDialog.show(this, "", "正在提交，请稍后...", true, true);
	}

	protected void sendMessage(int MsgID) {

		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);

	}
	
	/**
	 * The password is generated rather than typed, so "password" and "re_password" always carry
	 * the same value.
	 */
	private void doReg(String aUserName, String aPassword, String aEMail, String aTOpenID) {
		Map<String, String> postParams = new HashMap<String, String>();
	
		postParams.put("username", aUserName);
		postParams.put("password", aPassword);
		postParams.put("re_password", aPassword);
		postParams.put("email", aEMail);
		postParams.put("topenid", aTOpenID);
		postParams.put("fromid", mUserCode);
		
		ReqParams.postParams = postParams;
		ReqParams.requestType = RequestType.POST;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.url = AppConfig.Url_RegistryUserName;
		
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.responseNotify = mResponseNotify;

		HttpHandler.getInstance().requestData(ReqParams);
	}
	
	/**
	 * Takes the value of the first key in the first record as an integer status. An empty entity
	 * returns false and leaves status at the -1 set by init. A non-String or non-numeric value
	 * throws, resets status to -1 and returns false.
	 */
	private boolean decode(JSONEntity entity) {
		
		if(entity.getSize()==0)return false;

		try {
			regData.status = MyUtil.toInteger((String) entity.getRecord(0).get(entity.getKey(0)));
		} catch (Exception e) {
			regData.init();
			return false;
		}
		return true;
	}
	
	/**
	 * When content is null nothing is decoded, so mDecoded stays false and the generic error is
	 * shown. 4099 is posted outside the lock and is always sent.
	 */
	class ResponseNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {

			synchronized (SyncObj) {

				try {
					if (ResponseContent != null) {

						AppLogger.error("=]====ResponseContent", ResponseContent);
						BindActivity.this.mData = ResponseContent;
						BindActivity.this.regEntity.setContent(mData);
						BindActivity.this.mDecoded = BindActivity.this.decode(BindActivity.this.regEntity);
					}
				} catch (Exception e) {

				}

			}
			sendMessage(4099);

		}

	}
	
	/**
	 * On success, the openid flag and the username and password are stored in the "qqopenid"
	 * preferences. The broadcast is limited to this package with setPackage and carries the
	 * trimmed username and the regenerated password.
	 */
	private void ProcWebResponse() {
		if (regData.isRegistry()) {
			SharedPreferences sp = getSharedPreferences("qqopenid", 0);
			SharedPreferences.Editor mEdit = sp.edit();
			mEdit.putString("openid", "true");
			mEdit.commit();
			
			ShowReDlg("绑定成功");
			String name=edtuser.getText().toString().trim();
			String pwd=  PasswordGenerator.TencentQQ(openid);
			String user =edtuser.getText().toString();
			String pass = edtEMail.getText().toString();
			SharedPreferences.Editor editor = sp.edit();  
			editor.putString("username", user);
			editor.putString("password", mPassword);
			editor.commit();
			
			Intent intent =new Intent();
			intent.setAction("QQ.BindFinish");
			intent.setPackage(getPackageName());
			intent.putExtra("qq.reg.name", name);
			intent.putExtra("qq.reg.password", pwd);
			sendBroadcast(intent);

		} else {
			// The status-specific text is used only when decode succeeded; otherwise the generic
			// unknown-error text is shown.
			ShowReDlg(mDecoded ? regData.getMessage() : "未知错误");
		}
	}
	/**
	 * Confirming posts 4113, so the handler, not this dialog, decides whether the activity closes.
	 */
	public void ShowReDlg(String aMsg) {
		AlertDialog.Builder bulider = new AlertDialog.Builder(this);
		bulider.setTitle("提示");
		bulider.setMessage(aMsg);
		bulider.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				sendMessage(4113);
			}
		});
		bulider.show(); // 激活对话框

	}

	private class RegistryData {

		public int status = -1;

		public void init() {
			this.status = -1;
		}

		public boolean isRegistry() {

			if (this.status > 0) {
				return true;
			}

			return false;
		}

		public String getMessage() {

			String MsgStr = "";

			// Statuses -1 to -12 map to fixed texts; for example, -3 gives the username-exists
			// text. Any other negative value gives the unknown-error text, and zero or positive
			// values give the success text.
			if (this.status < 0) {
				switch (this.status) {
				case -1:
					MsgStr = "用户名必须是字母开头的6-15位字符（字母、数字、下划线）";
					break;
				case -2:
					MsgStr = "用户名包含被禁止的词语";
					break;
				case -3:
					MsgStr = "用户名已经存在";
					break;
				case -4:
					MsgStr = "邮箱格式有误";
					break;
				case -5:
					MsgStr = "邮箱不允许注册";
					break;
				case -6:
					MsgStr = "该邮箱已经被注册";
					break;
				case -7:
					MsgStr = "手机号格式错误。";
					break;
				case -8:
					MsgStr = "手机号包含被禁止的词语。";
					break;
				case -9:
					MsgStr = "手机号已经存在。";
					break;
				case -10:
					MsgStr = "密码不正确。";
					break;
				case -11:
					MsgStr = "密码和确认密码不一致。";
					break;
				case -12:
					MsgStr = "24小时内只允许注册1个账号。";
					break;
				default:
					MsgStr = "未知错误";
					break;
				}

			} else {
				MsgStr = "注册成功";
			}

			return MsgStr;
		}
	}

	

	
}
