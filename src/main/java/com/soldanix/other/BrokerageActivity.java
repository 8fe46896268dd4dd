/*
 * Shows the user's brokerage records in a list, loaded from the server. onCreate formats the
 * user's server uid and aid into a text request and shows a progress dialog. The response callback
 * stores the raw reply and posts message 4099 to the handler. On the main thread, the handler
 * parses the reply into mData, dismisses the dialog and refreshes the list. Tapping any row opens
 * DealRecordActivity with "isshow" set, and the help button opens the fee calculator.
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.DealRecordActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class BrokerageActivity extends TitleBarActivity {
	/**
	 * Lock held by decode while it reads responseContent and appends to mData.
	 */
	protected Object SyncObj = new Object();
	// 发出请求地址
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();
	/**
	 * Written by the response callback and read by decode only after message 4099 reaches the
	 * handler.
	 */
	private String responseContent;
	private ListView lv;
	private MyAdapter adapter;
	private int uid, aid;
	/**
	 * Each entry holds one record's fields in reply order, and getView reads indexes 0 to 3.
	 */
	private List<String[]> mData = new ArrayList<String[]>();
	protected ProgressDialog mDialog;

	@Override
	public void help(View v) {
		// Starts the calculator before running the base class help handling.
		Intent it = new Intent(this, BrokerageComputeActivity.class);
		startActivity(it);
		super.help(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// uid and aid must be set here because RequestData formats them into the URL.
		uid = STDataManager.getInstance(this).getUserData().getServerUID();
		aid = STDataManager.getInstance(this).getUserData().getServerAID();
		setContentView(R.layout.listview);
		setTitleText("佣金计算");
		registerReceiver();
		showHelp();
		getIvHelp().setImageResource(R.drawable.btn_js);
		lv = (ListView) findViewById(R.id.lv);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(BrokerageActivity.this,
						DealRecordActivity.class);
				Bundle b = new Bundle();
				b.putBoolean("isshow", true);
				it.putExtras(b);
				startActivity(it);
			}
		});
		// The reply is handled through the main-thread handler, which cannot run before onCreate
		// returns, so the dialog from popRequestWin already exists when the handler dismisses it.
		RequestData();
		popRequestWin();
	}

	private void RequestData() {
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// Arguments go into the format in the order uid, then aid.
		ReqParams.url = String.format(AppConfig.Url_Brokerage, uid, aid);
		System.out.println("URL:" + ReqParams.url);
		ReqParams.responseNotify = ResponseNotify;
		HttpHandler.getInstance().requestData(ReqParams);
	}

	class DataResponseNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			// The reply is handed over as message 4099, so parsing and the adapter update run on
			// the handler's thread.
			responseContent = ResponseContent;
			sendMessage(4099);
		}

	}

	/**
	 * Splits the reply into records on ';' and each record into fields on ','. For example,
	 * "201503,12.5,5,3;201504,8,4,2" adds two four-field records. A null or empty reply adds
	 * nothing. An exception stops parsing but keeps the records added before it. Every path
	 * returns false, and the handler ignores the result.
	 */
	private boolean decode() {
		String item;
		synchronized (SyncObj) {
			try {
				if (this.responseContent == null
						|| this.responseContent.length() < 1)
					return false;
				StringTokenizer parse = new StringTokenizer(responseContent,
						";");
				parse.countTokens();
				while (parse.hasMoreTokens()) {
					item = parse.nextToken();
					StringTokenizer fieldParse = new StringTokenizer(item, ",");
					// StringTokenizer skips empty tokens, so "a,,b" yields a two-field record and
					// later fields shift left.
					int len = fieldParse.countTokens();
					String[] record = new String[len];
					int index = 0;
					while (fieldParse.hasMoreTokens()) {
						record[index] = fieldParse.nextToken();
						index++;
					}
					mData.add(record);
				}
			} catch (Exception e) {
			}
			return false;
		}
	}

	// 发送消息
	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

	// 消息处理
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 4099 is the only message id handled; any other id is ignored.
			if (msg.what == 4099) {
				decode();
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// Called after decode so getCount sees the new size of mData.
				adapter.notifyDataSetChanged();
			}
		}
	};

	protected void popRequestWin() {
		// A new dialog is created only when none is showing, so repeated calls never stack
		// dialogs; it is indeterminate and cancelable.
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = ProgressDialog.show(this, "", "数据请求中...", true, true);
		}
	}

	@Override
	protected void onResume() {
		// Only warns the user; the request sent in onCreate is not repeated here.
		if (!NetworkConnected.isNetworkConnected(this)) {
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
		}
		super.onResume();
	}

	class MyAdapter extends BaseAdapter {
		/**
		 * Holder for the row currently being bound, reassigned on every getView call.
		 */
		VHandler h = null;

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A new row is inflated only when there is no view to recycle; its TextViews are
			// cached in the tag so recycled rows skip the lookups.
			if (v == null) {
				h = new VHandler();
				v = LayoutInflater.from(BrokerageActivity.this).inflate(
						R.layout.item_yongjin, null);
				h.date = (TextView) v.findViewById(R.id.yj_mouth);
				h.money = (TextView) v.findViewById(R.id.yj_num);
				h.ymy = (TextView) v.findViewById(R.id.yj_yr);
				h.count = (TextView) v.findViewById(R.id.yj_count);
				v.setTag(h);
			} else {
				h = (VHandler) v.getTag();
			}
			// Field 0 is split after four characters, so "201503" shows as "2015年03". ymy is field
			// 1 divided by field 2, e.g. "12.5" and "5" give "2.50". A record with fewer than four
			// fields throws here, and the rest of the row is left blank.
			h.date.setText("");
			h.money.setText("");
			h.ymy.setText("");
			h.count.setText("");
			// A null or empty record keeps the blanks set above, so a recycled row shows none of
			// the previous record's values.
			if (mData.get(position) != null && mData.get(position).length > 0) {
				try {
					h.date.setText(mData.get(position)[0].substring(0, 4) + "年"
							+ mData.get(position)[0].substring(4));
					h.money.setText(mData.get(position)[1]);
					h.ymy.setText(String.format("%.2f", MyUtil.toFloat(mData
							.get(position)[1])
							/ MyUtil.toFloat(mData.get(position)[2])));
					h.count.setText(mData.get(position)[3]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return v;
		}

		/**
		 * Caches the four TextViews of one row layout.
		 */
		class VHandler {
			TextView date;
			TextView money;
			TextView ymy;
			TextView count;
		}

	}
}
