/*
 * Shows a host's profile for the room id passed as "lid": up to eight text sections and eight
 * images. onCreate binds the views and sends one request. Its callback stores the reply in
 * bozhixinxi and posts message 4099. The handler then closes the loading dialog, splits the reply
 * on '~' with decodeBzxx, and fills text and image views alternately.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.action.MyDialog;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.StringTokenizer;

public class TeacherInforActivity extends TitleBarActivity{
	private int lid;
	/**
	 * Text view ids in display order; token 2k of the reply goes into view k.
	 */
	private int[] ids = {R.id.bz_grjs,R.id.bz_ryjl,R.id.bz_grgs,R.id.bz_cpln,
			R.id.bz_cpzf,R.id.bz_cpzj,R.id.bz_fwnr,R.id.bz_yhpj
	};
	
	/**
	 * Image view ids; token 2k+1, an image URL, goes into view k.
	 */
	private int[] ivids = {R.id.bz_iv1,R.id.bz_iv2,R.id.bz_iv3,R.id.bz_iv4,
	R.id.bz_iv5,R.id.bz_iv6,R.id.bz_iv7,R.id.bz_iv8};
	private ImageView[] ivJs = new ImageView[ivids.length];
	
	private TextView[] tvbzjs = new TextView[ids.length];
	
	private String bozhixinxi = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_infor);
		Intent it = getIntent();
		lid = it.getIntExtra("lid", 0);
		String name = it.getStringExtra("rname");
		setTitleText(name+"介绍");
		registerReceiver();
		for(int i=0;i<tvbzjs.length;i++){
			tvbzjs[i] = (TextView) findViewById(ids[i]);
		}
		
		for(int i=0;i<ivids.length;i++){
			ivJs[i] = (ImageView) findViewById(ivids[i]);
		}
		
		ReqBozhuxinxi(1);
		// The dialog is shown after the request is sent and closed when message 4099 is handled.
		MyDialog.loadingDialog(this, "正在检索,请稍后...");
	}
	
	// 请求博主信息数据
	private void ReqBozhuxinxi(int sim) {
		RequestParameter mReqParams = new RequestParameter();
		mReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		mReqParams.postParams = null;
		mReqParams.requestType = RequestType.GET;
		mReqParams.responseDataType = ResponseDataType.TEXT;

		// The URL carries the flag passed in (1 here), the room id and the user's server uid.
		mReqParams.url = String.format(AppConfig.Live_TeacherInfor, sim,lid,
						STDataManager.getInstance(this).getUserData().getServerUID());
		
		AppLogger.error("Live_TeacherInfor", mReqParams.url+"___");
		mReqParams.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter Parameter,
					byte[] ResponseBinary, int StatsCode, String ResponseContent) {
				bozhixinxi = ResponseContent;
				AppLogger.error("bozhixinxi", bozhixinxi+"___");
				sendMessage(4099);
			}
		};
		HttpHandler.getInstance().requestData(mReqParams);
	}
	
	private String[] bzjsArray;
	
	/**
	 * Returns 1 after splitting into bzjsArray, or -1 for a null or blank reply, which leaves
	 * bzjsArray as it was.
	 */
	public int decodeBzxx(String responseContent) {
		int r = -1;
		synchronized (new byte[0]) {
			try {
				if (responseContent == null || responseContent.trim().equals("")) {
					return r;
				} else {

					// StringTokenizer drops empty fields, so "a~~b" gives two tokens and every
					// later token shifts to the other text/image slot.
					StringTokenizer tokenizer = new StringTokenizer(responseContent,"~");
					int idx = 0;
					int c = tokenizer.countTokens();
					bzjsArray = new String[c];
					while (tokenizer.hasMoreTokens()) {
						bzjsArray[idx] = tokenizer.nextToken();
						idx++;
					}
					r=1;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return r;
	}
	
	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 4099) {
				MyDialog.dismissLoadingDialog();
				decodeBzxx(bozhixinxi);
				try {
					for (int i = 0; i < bzjsArray.length; i++){
						// A token of "0" leaves its view unchanged. For example, "Intro~u1~0~u2"
						// sets text 0, sets image 0 from u1, skips text 1 and sets image 1 from
						// u2.
						if(bzjsArray[i].equals("0"))
							continue;
						if(i%2 == 0){
							tvbzjs[i/2].setText(bzjsArray[i]);
						}else{
							// Copied per iteration so each image's click opens its own URL in
							// ImageActivity, bringing an existing instance forward through
							// REORDER_TO_FRONT.
							final String s = bzjsArray[i];
							ImageLoader.getInstance().displayImage(bzjsArray[i], 
									ivJs[(i-1)/2], ImgLoader.getOptions());
							ivJs[(i-1)/2].setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Intent it =new Intent(TeacherInforActivity.this,ImageActivity.class);
									it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									it.putExtra("url", s);
									startActivity(it);
								}
							});
						}
					}
				} catch (Exception e) {
					// More than sixteen tokens index past the eight-view arrays; the exception
					// ends the loop with the earlier views already filled.
					e.printStackTrace();
				}
			}
		}
	};

	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}
}
