/*
 * Shows the user's contest sign-up status and routes them to the next step. onCreate reads the
 * user and account ids, wires the buttons and shows a progress dialog. onResume sends a GET
 * request each time. The text reply goes through sendMessage and the handler to decode, which runs
 * on the main thread. decode splits the comma-separated reply into the state field, highlights the
 * step markers and fills in the contest details. The apply button then reads state, together with
 * the phone and name that decode stored.
 */
package com.soldanix.other;

import android.app.Activity;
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

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.MyDialog;
import com.soldanix.data.STDataManager;
import com.soldanix.personalcenter.ApprovePhoneActivity;
import com.soldanix.simulatetrade.MasterApplyActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

public class GameSignUp_A_Activity extends Activity {

	private Button btnApply,btnMaster;
	private TextView tv1, tv2, tv3, tv4, tvGName, tvTimeSignup, tvTimePlay,
			tvGameData;
	private View v1, v2, v3;

	protected ProgressDialog mDialog;

	/**
	 * Indexed directly by state in the apply dialog: entry 0 is for state 0 (return too low), 1
	 * for state 1 (no bound phone) and 2 for state 2 (already signed up).
	 */
	private String[] hints={"您当前总收益率小于20%暂时无法报名。",
			"您还没有绑定手机号，请先绑定","您已经报名成功了。"};
	// 报名状态：0--收益率不足，1--未绑定手机，2--已报名，3--可报名，4--已报名且收益达标
	private int state = 0;
	private String phone,name;
	private int uid,aid;

	/**
	 * Shows the dialog on the parent activity first, for when this screen is hosted inside another
	 * activity. If that throws, it falls back to this activity as the context.
	 */
	protected void popRequestWin() {
		try {
			mDialog = ProgressDialog.show(getParent(), "", "正在检索,请稍后...",
					true, true);
		} catch (Exception e) {
			mDialog = ProgressDialog.show(this, "", "正在检索,请稍后...", true, true);
		}
	}

	/**
	 * Created in a field initializer on the main thread, so messages are handled there. The dialog
	 * is dismissed after every message, whatever its code.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 4099) {
				decode((String) msg.obj);
			}

			if (mDialog != null) {
				mDialog.dismiss();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_sign_up_a);
		// Both ids are read once here and later formatted into the status URL by requestData.
		uid=STDataManager.getInstance(this).getUserData().getServerUID();
		aid=STDataManager.getInstance(this).getUserData().getServerAID();
		initUI();
		findViewById(R.id.game_gzmore).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(GameSignUp_A_Activity.this,HelpActivity.class);
				Bundle b=new Bundle();
				b.putString("urlid", AppConfig.GameGuiZe);
				b.putString("title", "比赛规则");
				it.putExtras(b);
				startActivity(it);
			}
		});
		btnApply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Proceeds only when MyDialog.TouristDialog returns false. Otherwise that call has
				// already dealt with the click.
				if(!MyDialog.TouristDialog(GameSignUp_A_Activity.this)){
					if (state!=3) { //不能报名
						new AlertDialog.Builder(GameSignUp_A_Activity.this).setTitle("提示")
						.setMessage(hints[state])
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {
		
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Only state 1 leads on to phone binding once the dialog is
								// confirmed; the other states just close it.
								if(state==1){ //未绑定
									Intent it=new Intent(GameSignUp_A_Activity.this,ApprovePhoneActivity.class);
									startActivity(it);
								}
							}
						}).show();
					} else {
						// Passes the phone and name that decode parsed; each is null when the
						// server sent "0" for it.
						Intent it=new Intent(GameSignUp_A_Activity.this,GameSignUp_B_Activity.class);
						Bundle b=new Bundle();
						b.putString("phone",phone);
						b.putString("name", name);
						it.putExtras(b);
						startActivity(it);
					}
				}

			}
		});
		btnMaster.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(GameSignUp_A_Activity.this,MasterApplyActivity.class);
				// CLEAR_TOP removes any activities above an existing MasterApplyActivity in the
				// task instead of stacking a second one.
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		// The dialog is popped here only once. onResume triggers the request, and the handler
		// dismisses the dialog when the reply arrives.
		popRequestWin();
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, so returning from phone binding or the second sign-up screen
		// refetches the status and recomputes state.
		requestData();
		super.onResume();
	}

	private void initUI() {
		tv1 = (TextView) findViewById(R.id.game_tv1);
		tv2 = (TextView) findViewById(R.id.game_tv2);
		tv3 = (TextView) findViewById(R.id.game_tv3);
		tv4 = (TextView) findViewById(R.id.game_tv4);
		v1 = findViewById(R.id.game_v1);
		v3 = findViewById(R.id.game_v3);
		v2 = findViewById(R.id.game_v2);

		btnApply = (Button) findViewById(R.id.game_apply);
		btnMaster = (Button) findViewById(R.id.game_apply_master);

		tvGName = (TextView) findViewById(R.id.game_gname);
		tvTimeSignup = (TextView) findViewById(R.id.game_tbaoming);
		tvTimePlay = (TextView) findViewById(R.id.game_tbisai);
		tvGameData = (TextView) findViewById(R.id.game_data);
		
	}

	private void requestData() {
		final RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// The format takes uid first and aid second.
		parameter.url=String.format(AppConfig.GameBaomingData, uid,aid);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter request, byte[] bytesData,
					int dataLength, String desc) {
				final String resCon = desc;
				AppLogger.error("resCon", resCon+"___");
				// Only the desc string is forwarded; the raw bytes are ignored. Posting to the
				// handler moves the UI work in decode onto the main thread.
				sendMessage(4099, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	private boolean decode(String resCon){
		synchronized (new byte[0]) {
			try {
				if (resCon == null || resCon.length() == 0) {
					return false;
				}
				// Fields used: 0 is the phone or "0", 1 is the numeric return value, 2 is the
				// sign-up flag, 4 to 7 are the name, times and entrant count, 8 is a day count, 9
				// is the name or "0", and 10 is the master flag.
				String[] strs = resCon.split("\\,");
				// Example: for "5,130000,1,…", 130000 is at least 120000 and strs[0] is not "0".
				// strs[2] is "1", so state becomes 2, and since 130000 is below 150000 it stays 2.
				// Any value below 120000 gives state 0 whatever the other fields say.
				if(MyUtil.toFloat(strs[1])<120000){//20%
					state=0;
				}else {
					if(strs[0].equals("0")){ //帐号没绑定
						state=1;
					}else{

						// If strs[2] is neither "0" nor "1", state keeps whatever value it had
						// before this call.
						if(strs[2].equals("0")){ //未报名
							state=3;//可报名
						}else if(strs[2].equals("1")){
							state=2;
							if(MyUtil.toFloat(strs[1])>=150000){
								state=4;
							}	
						}
					}
				}
				// Each step marker lights cumulatively: state 1 lights step one, state 2 or more
				// adds step two, states 2 and 4 add step three, and state 4 adds step four plus
				// the master button.
				if(state>0){
					tv1.setBackgroundResource(R.drawable.btn_blue_circle);
					v1.setBackgroundColor(getResources().getColor(
							R.color.tvcolor));
					if(state>1){
						tv2.setBackgroundResource(R.drawable.btn_blue_circle);
						v2.setBackgroundColor(getResources().getColor(
								R.color.tvcolor));
						if(state==2){//成功
							tv3.setBackgroundResource(R.drawable.btn_blue_circle);
							// Clearing clickability means no further taps reach the apply
							// listener.
							btnApply.setText("报名成功，距开赛还有" + strs[8] + "天");
							btnApply.setClickable(false);
						}
						if(state==4){
							tv3.setBackgroundResource(R.drawable.btn_blue_circle);
							btnApply.setText("报名成功，距开赛还有" + strs[8] + "天");
							btnApply.setClickable(false);
							tv4.setBackgroundResource(R.drawable.btn_blue_circle);
							v3.setBackgroundColor(getResources().getColor(
									R.color.tvcolor));
							btnMaster.setVisibility(View.VISIBLE);
							// Field 10 only matters in state 4, the only state that shows this
							// button.
							if(strs[10].equals("1")){//已成为操盘高手
								btnMaster.setText("已成为操盘高手");
								btnMaster.setClickable(false);
							}else{
								btnMaster.setText("申请操盘高手");
							}
						}
					}
				}
				tvGName.setText(strs[4]);
				tvTimeSignup.setText("报名时间："+strs[5]);
				tvTimePlay.setText("比赛时间："+strs[6]);
				// strs[8] feeds both this line and the days shown on the apply button.
				tvGameData.setText("共"+strs[7]+"人报名，截止报名还有"+strs[8]+"天");
				// phone and name are stored only after all the UI updates above. A short reply
				// that throws earlier leaves their previous values in place.
				if(strs[0].equals("0")){ //没绑定帐户
					phone=null;
				}else{
					phone=strs[0];
				}
				if(strs[9].equals("0")){
					name=null;
				}else{
					name=strs[9];
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	protected void sendMessage(int MsgID, String res) {

		Message message = new Message();
		message.what = MsgID;
		message.obj = res;
		handler.sendMessage(message);
	}

}
