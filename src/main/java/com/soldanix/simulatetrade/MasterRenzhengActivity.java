/*
 * Lets a user apply for the trading bonus. The form shows the phone and prefills the QQ and real
 * name from the launching intent, checks that both inputs are non-empty, and POSTs them with the
 * user's server id. The HTTP callback hands the raw reply to handler as message 4098. handler
 * turns it into text through decode, shows it in an alert, and dismisses the progress dialog
 * opened by popRequestWin. A reply of 1 sets isGB, and confirming that alert closes the screen.
 */
package com.soldanix.simulatetrade;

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
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

public class MasterRenzhengActivity extends TitleBarActivity {

	private TextView tvPhone;
	private EditText etQQ;
	private EditText etXM;
	private Button btnApply;
	private int uid;
	/**
	 * Always empty here. It fills the second placeholder of the apply URL.
	 */
	private String pwd = "";
	protected ProgressDialog mDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master_renzheng);
		this.setTitleText("申请操盘奖金");
		registerReceiver();
		// Server user id, read once at creation and placed in the URL of every submission.
		uid = STDataManager.getInstance(this).getUserData().getServerUID();
		tvPhone = (TextView) findViewById(R.id.ap_phone);
		etQQ = (EditText) findViewById(R.id.ap_qq);
		etXM = (EditText) findViewById(R.id.ap_zsxm);
		btnApply = (Button) findViewById(R.id.ap_apply);
		// Extras are optional. When present, phone, QQ and name are copied into the form so
		// earlier values can be edited.
		Bundle bl = this.getIntent().getExtras();
		if(bl!=null){
			tvPhone.setText(bl.getString("phone"));
			etQQ.setText(bl.getString("qq"));
			etXM.setText(bl.getString("name"));
		}
		btnApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String qq = etQQ.getText().toString().trim();
				String truename = etXM.getText().toString().trim();
				// Both fields are trimmed first, so input made only of spaces counts as empty and
				// stops the request.
				if(qq == null || qq.length() == 0){
					Toast.makeText(MasterRenzhengActivity.this, "QQ号码不能为空", 0).show();
					return;
				}
				if(truename == null || truename.length() == 0){
					Toast.makeText(MasterRenzhengActivity.this, "真实姓名不能为空", 0).show();
					return;
				}
				// The request is asynchronous, and popRequestWin runs next in this same click.
				// handler's reply message cannot be processed until this UI callback returns, so
				// the dialog exists before handler tries to dismiss it.
				RequestTiJiao(qq, truename);
				popRequestWin();
			}
		});
	}

	private void RequestTiJiao(String qq, String truename) {
		RequestParameter request = new RequestParameter();
		Map<String,String> rp = new HashMap<String, String>();
		rp.put("qq", qq);
		rp.put("truename", truename);
		request.postParams = rp;
		request.requestType = RequestType.POST;
		request.responseDataType = ResponseDataType.TEXT;
		request.serverResponseType = ServerResponseType.DYNAMIC;
		// uid and pwd fill the format placeholders of the configured apply URL, in that order.
		request.url = String.format(AppConfig.Master_ApplyMaster,uid,pwd);
		AppLogger.error("url", request.url);
		request.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter requestParameter,
					byte[] responseData, int responseCode, String resCon) {
				AppLogger.error("resCon",resCon+"___");
				// Posting to handler moves the alert and dialog work onto the thread that created
				// handler, whatever thread this callback runs on.
				sendMessage(4098, resCon);
			}
		};
		HttpHandler.getInstance().requestData(request);
	}
	/**
	 * Set only for a successful reply and read by the alert's confirm button to decide whether to
	 * close the screen. It is cleared again after closing.
	 */
	boolean isGB = false;
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any other message id skips the alert but still dismisses the progress dialog below.
			if(msg.what == 4098){
				String mess = decode((String) msg.obj);
				// decode returns the reply unchanged for code 1, so equality with "1" is the
				// success test. For example, reply "1" sets isGB and swaps in the pending-review
				// message.
				if(mess.equals("1")){
					isGB = true;
					mess = "申请信息已提交,请等待管理员审核.";
				}
				new AlertDialog.Builder(MasterRenzhengActivity.this).setTitle("提示")
				.setMessage(mess)
				.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0,
									int arg1) {
								if (isGB) {
									MasterRenzhengActivity.this.finish();
									isGB = false;
								}
							}
						}).show();
			}
			if (mDialog != null) {
				mDialog.dismiss();
			}

		};
	};
	/**
	 * Maps the server's numeric reply to display text. Null or empty gives a generic failure, 1
	 * passes through as is, and -1 to -6 get fixed explanations. Any other number or unparseable
	 * text yields the failure prefix followed by the raw reply, so "-9" becomes 提交失败:-9.
	 */
	private String decode(String resCon){
		synchronized (new byte[0]) {
			try {
				if (resCon == null || resCon.length() == 0) {
					return "提交失败";
				}
				int m = MyUtil.toInteger(resCon);
				switch (m) {
				case 1:
					return resCon;
				case -1:
					return "QQ号码和真实姓名不能为空或格式不正确。";
				case -2:
					return "您的申请已经提交，请等待审核管理员审核。";
				case -3:
					return "您申请的操盘奖金已经审核通过，无需再次申请。";
				case -4:
					return "您还没有参加过比赛,请先报名参赛。";
				case -5:
					return "您当前总收益率小于50%暂时无法申请。";
				case -6:
					return "信息提交失败,请稍后再试。";
				default:
					return "提交失败:"+resCon;
				}
			} catch (Exception e) {
				return "提交失败:"+resCon;
			}
		}
	}
	/**
	 * Wraps the reply text as msg.obj under the given id and queues it on handler.
	 */
	protected void sendMessage(int MsgID, String res) {
		Message msg = new Message();
		msg.what = MsgID;
		msg.obj = res;
		handler.sendMessage(msg);
	}
	/**
	 * 弹框
	 */
	protected void popRequestWin() {
		// Opens a cancelable, indeterminate progress dialog only when none is showing, so repeated
		// taps do not stack dialogs. The field keeps the latest one for handler to dismiss.
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = ProgressDialog.show(this, "", "数据请求中...", true, true);
		}
	}

}
