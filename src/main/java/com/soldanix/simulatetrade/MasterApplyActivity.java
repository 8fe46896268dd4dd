/*
 * Loads the user's eligibility for the trading bonus from the server and turns the pipe-separated
 * reply into a state from 0 to 5. It then colours the progress steps to match and wires the apply
 * button. requestData sends a GET whose callback posts message 4099; handler calls decodedata and
 * then dismisses the progress dialog. decodedata writes state, phone, qq and name, which the
 * button listener reads later. That listener either shows hints[state] or, at state 5, hands the
 * contact values to MasterRenzhengActivity.
 */
package com.soldanix.simulatetrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.MyDialog;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

/**
 * 操盘奖金申请
 */

public class MasterApplyActivity extends TitleBarActivity {

	private TextView tv1, tv2, tv3,tv4, tvMore, tvState;
	private View v1, v2, v3;
	private Button btnApply;
	private String pwd="";
	protected ProgressDialog mDialog;
	private int state=0;
	/**
	 * Indexed by state for states 0 to 4; state 5 opens the next screen instead, so no sixth entry
	 * is ever read.
	 */
	private String[]hints={
			"您当前总收益率小于20%暂时无法申请。",
			"您还没有参加比赛,请先报名参赛。",
			"您当前总收益率小于50%暂时无法申请。",
			"您的申请已经提交，请等待审核管理员审核。",
			"您申请的操盘奖金已经审核通过，无需再次申请。"
	};
	private String phone,qq,name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master_apply);
		this.registerReceiver();
		setTitleText("申请操盘奖金");
		tv1 = (TextView) findViewById(R.id.apmas_tv1);
		tv2 = (TextView) findViewById(R.id.apmas_tv2);
		tv3 = (TextView) findViewById(R.id.apmas_tv3);
		tv4 = (TextView) findViewById(R.id.apmas_tv4);
		tvMore = (TextView) findViewById(R.id.apmas_tvmore);
		tvState = (TextView) findViewById(R.id.apmas_tvstate);
		v1 = findViewById(R.id.apmas_v1);
		v2 = findViewById(R.id.apmas_v2);
		v3 = findViewById(R.id.apmas_v3);
		btnApply=(Button) findViewById(R.id.apmas_btn);
		tvMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent(MasterApplyActivity.this,HelpActivity.class);
				Bundle b=new Bundle();
				b.putString("urlid", AppConfig.CaoPanJJGZURL);
				b.putString("title", "操盘奖金规则");
				it.putExtras(b);
				startActivity(it);
			}
		});
		// popRequestWin already ran inside requestData; this call finds the dialog still showing
		// and opens no second one.
		requestData();
		popRequestWin();
	}
	
	/**
	 * 请求申请数据 （是否有资格等）
	 */
	private void requestData() {
		this.popRequestWin();
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// The format string receives the server uid and then pwd, in that order.
		parameter.url = String.format(AppConfig.Master_ApplyData, STDataManager.getInstance(this).getUserData().getServerUID(),pwd);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			public void dataNotify(RequestParameter request, byte[] data,
					int istatus, String resCon) {
				AppLogger.error("resCon", resCon+"___");
				// The callback only forwards the text; parsing and every view change happen when
				// handler receives 4099.
				sendMessage(4099,resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	/**
	 * 解析申请数据
	 */
	private void decodedata(String resCon) {
		synchronized (new byte[0]) {
			try {
				if (resCon == null || resCon.length() == 0)
					return ;
				// The checks run in order and the first match sets state. Field 7 is compared with
				// two thresholds, fields 0 and 6 equal to "0" give state 1, and field 3 separates
				// submitted ("0") from approved ("1"). Example: field 7 = 130000 with fields 0 and
				// 6 not "0" gives state 2.
				String[] a=resCon.split("\\|");
					if(MyUtil.toFloat(a[7])<120000){
						state=0;
					}else if(a[0].equals("0")||a[6].equals("0")){
						state=1;
					}else if(MyUtil.toFloat(a[7])<150000){
						state=2;
					}else if(a[3].equals("0")){
						state=3;
						tvState.setText("您的申请已经提交，请等待审核管理员审核。");
					}else if(a[3].equals("1")){
						state=4;
						tvState.setText("申请成功，下月生效");
					}else{  //符合条件，且未申请
						state=5;
					}
					// Steps fill cumulatively: state 3 colours tv1, v1, tv2, v2, tv3 and v3, and
					// only state 4 also colours tv4; state 5 fills the first three like state 3
					// but leaves tv4 plain.
					if(state>0){
						tv1.setBackgroundResource(R.drawable.btn_blue_circle);
						v1.setBackgroundColor(getResources().getColor(R.color.tvcolor));
						if(state>1){
							tv2.setBackgroundResource(R.drawable.btn_blue_circle);
							v2.setBackgroundColor(getResources().getColor(R.color.tvcolor));
							if(state>2){
								tv3.setBackgroundResource(R.drawable.btn_blue_circle);
								v3.setBackgroundColor(getResources().getColor(R.color.tvcolor));
								if(state==4){
									tv4.setBackgroundResource(R.drawable.btn_blue_circle);
								}
							}
						}
					}
					// A field equal to "0" counts as missing: phone then shows "未绑定", while qq and
					// name become empty strings.
					if(!a[0].equals("0")){
						phone=a[0];
					}else{
						phone="未绑定";
					}
					if(!a[1].equals("0")){
						qq=a[1];
					}else{
						qq="";
					}
					if(!a[2].equals("0")){
						name=a[2];
					}else{
						name="";
					}
					// The listener is set only after a full parse. If the reply has fewer than
					// eight fields, an error message is shown and the button keeps no listener.
					btnApply.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// When TouristDialog returns true nothing else happens on this click.
							if(!MyDialog.TouristDialog(MasterApplyActivity.this)){
								// States 0 to 4 only explain why applying is blocked; state 5
								// passes the three contact values on and finishes this screen.
								if(state!=5){
									new AlertDialog.Builder(MasterApplyActivity.this)
									.setTitle("提示").setMessage(hints[state]).setPositiveButton("确认", 
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface arg0,
														int arg1) {
												}
											}).show();
								}else{
									Intent it=new Intent(MasterApplyActivity.this,MasterRenzhengActivity.class);
									Bundle b=new Bundle();
									b.putString("phone", phone);
									b.putString("name", name);
									b.putString("qq", qq);
									it.putExtras(b);
									startActivity(it);
									finish();
								}
							}
						}
					});
			} catch (Exception e) {
				AppLogger.error("decodedata", e.toString());
				Toast.makeText(MasterApplyActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 4099:
				decodedata((String)msg.obj);
				break;
			default:
				break;
			}
			// The dialog is dismissed after every message, including unknown ones and after a
			// failed parse.
			if(mDialog!=null)
				mDialog.dismiss();
		}
	};

	protected void sendMessage(int MsgID,String res) {
		Message message = new Message();
		message.what = MsgID;
		message.obj=res;
		handler.sendMessage(message);
	}
	
	/**
	 * Shows a cancelable indeterminate dialog only if none is currently showing, so repeated calls
	 * keep a single dialog.
	 */
	protected void popRequestWin() {
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = ProgressDialog.show(this, "", "数据请求中...", true, true);
		}
	}
}
