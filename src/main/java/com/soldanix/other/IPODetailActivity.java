/*
 * Fetches one new share's details by the code passed from the list screen and fills eleven fixed
 * labels plus extra rows. onCreate reads the intent extras dm, fxs and zjsx, sends the request and
 * shows a dialog. The callback stores the text and posts 0x1003 to the handler. The handler splits
 * the text on commas and shows fields 0–10 with unit suffixes. Each further field becomes a
 * two-column row.
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;

import java.util.StringTokenizer;

public class IPODetailActivity extends TitleBarActivity {

	/**
	 * tvs and ids are index-aligned; onCreate fills tvs[i] from ids[i].
	 */
	private TextView[] tvs = new TextView[11];
	private int[] ids = { R.id.xg_tv1, R.id.xg_tv2, R.id.xg_tv3, R.id.xg_tv4,
			R.id.xg_tv5, R.id.xg_tv6, R.id.xg_tv7, R.id.xg_tv8, R.id.xg_tv9,
			R.id.xg_tv10, R.id.xg_tv11 };
	private RequestParameter ReqParams = new RequestParameter();

	private DataResponseNotify ResponseNotify = new DataResponseNotify();

	private Object SyncObj = new Object();

	private String[] mData;

	private LinearLayout linl;

	private String dm, fxs, zjsx;

	/**
	 * Unit suffixes aligned with tvs: index 3 gets " 万股", 4 " 元", 6 " 股", 7 " 万元" and 10 "%".
	 */
	private String[] danwei = { "", "", "", " 万股", " 元", "", " 股", " 万元", "",
			"", "%" };

	private String responseContent;

	protected ProgressDialog mDialog;

	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (msg.what == 0x1003) {
				if (decode()) {
					// With fewer than 11 fields, every label keeps its layout text.
					if(mData.length<11){
						
					}else{
						for (int i = 0; i < 11; i++) {
							// Labels 3 and 7 show the values passed from the list screen instead
							// of server fields 3 and 7.
							if (i == 3) {
								tvs[i].setText(fxs + danwei[i]);
							} else if (i == 7) {
								tvs[i].setText(zjsx + danwei[i]);
							} else {
								tvs[i].setText(mData[i] + danwei[i]);
							}
						}
						// Each field after index 10 adds one row to linl, with every "、" replaced
						// by two spaces.
						for (int i = 11; i < mData.length; i++) {
							String s = mData[i].replace("、", "  ");
							// The first six characters go to the left column and the rest to the
							// right.
							String s1 = s.substring(0, 6);
							String s2 = s.substring(6);
							LinearLayout lin = new LinearLayout(
									IPODetailActivity.this);
							lin.setOrientation(LinearLayout.HORIZONTAL);
							// Zero width with weights 1 and 2 gives the columns one third and two
							// thirds of the row width.
							LinearLayout.LayoutParams pm1 = new LinearLayout.LayoutParams(0,
									LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
							pm1.setMargins(10, 0, 10, 20);
							TextView tv1 = new TextView(IPODetailActivity.this);
							tv1.setTextSize(15);
							tv1.setTextColor(Color.WHITE);
							tv1.setLayoutParams(pm1);
							tv1.setText(s1);
							tv1.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams pm2 = new LinearLayout.LayoutParams(0,
									LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
							pm2.setMargins(10, 0, 10, 20);
							TextView tv2 = new TextView(IPODetailActivity.this);
							tv2.setTextSize(15);
							tv2.setTextColor(Color.WHITE);
							tv2.setLayoutParams(pm2);
							tv2.setGravity(Gravity.CENTER);
							tv2.setText(s2);
							lin.addView(tv1);
							lin.addView(tv2);
							linl.addView(lin);
						}
					}
				}
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ipo_detail);
		linl = (LinearLayout) findViewById(R.id.xg_lin);
		setTitleText("新股申购");
		registerReceiver();
		for (int i = 0; i < ids.length; i++) {
			tvs[i] = (TextView) findViewById(ids[i]);
		}
		Intent it = getIntent();
		dm = it.getStringExtra("dm");
		fxs = it.getStringExtra("fxs");
		zjsx = it.getStringExtra("zjsx");
		RequestData();
		popRequestWin();
	}

	private void RequestData() {
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// The share code from the intent is put into the detail URL format.
		ReqParams.url = String.format(AppConfig.Url_NewStockDetail, dm);
		System.out.println("URL:" + ReqParams.url);
		ReqParams.responseNotify = ResponseNotify;
		HttpHandler.getInstance().requestData(ReqParams);
	}

	protected void sendMessage(int msgId) {
		android.os.Message message = new android.os.Message();
		message.what = msgId;
		handler.sendMessage(message);
	}

	protected void popRequestWin() {
		mDialog = ProgressDialog.show(this, "", "正在下载数据,请稍后...", true, true);
	}

	private boolean decode() {

		synchronized (SyncObj) {
			try {

				// An empty response returns false, so the handler leaves the labels unchanged.
				if (responseContent != null && responseContent.length() < 1) {
					return false;
				}
				// Consecutive commas count as one, so "a,,b" gives two fields, not three.
				StringTokenizer field = new StringTokenizer(responseContent,
						",");

				int idx = 0;
				int fieldNum = field.countTokens();
				mData = new String[fieldNum];
				while (field.hasMoreTokens()) {
					mData[idx++] = field.nextToken();
				}
				return true;

			} catch (Exception e) {

			}
			// Reached when parsing throws; mData then keeps its earlier value.
			return false;
		}
	}

	class DataResponseNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {

			responseContent = ResponseContent;
			sendMessage(0x1003);
		}
	}
}
