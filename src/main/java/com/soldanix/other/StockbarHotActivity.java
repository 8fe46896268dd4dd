/*
 * Shows a grid of hot stock-bar entries. On create it decodes the last reply cached in
 * SharedPreferences under "chatrm" so the grid fills at once, then requests fresh text over HTTP
 * and shows a progress dialog. DataResponseNotify stores the reply in responseContent and posts
 * message 4099. The handler decodes the reply into mData, caches it only if decoding succeeded,
 * and refreshes the adapter. Tapping a row opens PostListActivity for that code unless it is an
 * index other than the two allowed ones; leaving the screen returns to StockbarActivity.
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.cf8.market.data.DataManager;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StockbarHotActivity extends TitleBarActivity{
	SharedPreferences sp;
	/**
	 * Raw reply text, shared by the network callback, decodeReMen and the handler; the handler
	 * resets it to "" after each message.
	 */
	private String responseContent;
	protected ProgressDialog mDialog;
	GridView gv;
	TextView kc;
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();
	/**
	 * Lock held by decodeReMen while it rebuilds mData.
	 */
	private Object SyncObj = new Object();
	
	/**
	 * Bound to the looper of the thread that created the activity, so it may touch views and the
	 * adapter; the dialog is dismissed for every message, whatever its code.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null)
				mDialog.dismiss();

			// 4099: 热门数据已返回
			if (msg.what == 4099) {
				// The cache is overwritten only when the new text is non-empty and parses, so an
				// empty reply leaves both the cached text and mData as they were.
				if (decodeReMen()) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("chatrm", responseContent);
					editor.commit();
				}
				adapter.notifyDataSetChanged();
			}

			// After this, a later decodeReMen call with no new reply returns false at once.
			responseContent = "";

		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stockbar_hot);
		gv=(GridView)findViewById(R.id.cr_gv);
		kc=(TextView)findViewById(R.id.kc);
		setTitleText("热门股吧");
		
		registerReceiver();
		
		adapter = new MyReMenGVAdapter();
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Field 0 of a row is the full code; isIndex gets code / 1000000 and code %
				// 1000000, so 1399001 is passed as 1 and 399001.
				int code = MyUtil.toInteger(mData.get(position)[0]);

				// 指数中只有上证指数(1)和深证指数(1399001)可进入股吧
				if (DataManager.getInstance().isIndex(code / 1000000, code % 1000000)&&code!=1&&code!=1399001) {
					Toast.makeText(StockbarHotActivity.this, "指数仅限 上证指数、深证指数 进入股吧。", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(StockbarHotActivity.this,
							PostListActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle b = new Bundle();
					b.putString("code", mData.get(position)[0]);
					b.putString("from", "chat");
					intent.putExtras(b);
					startActivity(intent);
					// The post list replaces this screen rather than stacking on it.
					StockbarHotActivity.this.finish();
				}
			}
		});

		// Mode 0 is MODE_PRIVATE.
		sp = getSharedPreferences("config", 0);
		responseContent = sp.getString("chatrm", "");
		// Decoding the cached text before the request lets the grid show the previous list while
		// the request is pending; on a first run the empty default leaves mData empty and the
		// empty hint shows.
		decodeReMen();
		adapter.notifyDataSetChanged();

		RequestReMenData();

		popRequestWin();
	}
	private List<String[]> mData = new ArrayList<String[]>();
	/**
	 * ReqParams is one field reused for every request, so each of its fields is set again here;
	 * String.format gets no arguments, so the configured URL is used with no placeholders filled.
	 */
	private void RequestReMenData() {
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.url = String.format(AppConfig.StockBar_HotBar);
		System.out.println("URL:" + ReqParams.url);
		ReqParams.responseNotify = ResponseNotify;

		HttpHandler.getInstance().requestData(ReqParams);
	}

	protected void sendMessage(int msgId) {
		Message message = new Message();
		message.what = msgId;
		handler.sendMessage(message);
	}

	protected void popRequestWin() {
		mDialog = ProgressDialog.show(this, "", "正在下载数据,请稍后...", true, true);
	}

	/**
	 * Splits records on ';' and fields on ','; "a,b;c" gives {"a","b"} and {"c"}. StringTokenizer
	 * skips empty tokens, so "a,,b" gives two fields and ";;" gives no records. Returns false
	 * without touching mData for null or empty text, and true once every record is added.
	 */
	private boolean decodeReMen() {
		boolean result = false;
		synchronized (SyncObj) {
			try {
				if (responseContent == null || responseContent.length() < 1)
					return result;
				mData.clear();
				StringTokenizer parse = new StringTokenizer(responseContent, ";");
				parse.countTokens();

				while (parse.hasMoreTokens()) {

					// 截取出一条记录赋给item
					String item = parse.nextToken();

					StringTokenizer parse2 = new StringTokenizer(item, ",");

					// 一条记录划分成多条信息
					int fieldNum = parse2.countTokens();
					// Sized from countTokens, so the array length equals the number of non-empty
					// fields in the record.
					String[] f = new String[fieldNum];

					int idx2 = 0;
					while (parse2.hasMoreTokens()) {
						f[idx2] = parse2.nextToken();
						idx2 += 1;
					}
					mData.add(f);
				}
				return true;
			} catch (Exception e) {
				return result;
			}
		}
	}
	
	@Override
	public void back(View v) {
		Intent intent = new Intent(StockbarHotActivity.this, StockbarActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.back(v);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(StockbarHotActivity.this, StockbarActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	MyReMenGVAdapter adapter;

	class MyReMenGVAdapter extends BaseAdapter {
		ViewHolder holder = null;

		@Override
		public int getCount() {
			int result = 0;

			if(mData.size()==0){
				kc.setVisibility(View.VISIBLE);
			}else{
				kc.setVisibility(View.GONE);
				result = mData.size();
			}
			return result;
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

			// Recycled views carry their holder in the tag, so the lookups run only for newly
			// inflated views.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(StockbarHotActivity.this).inflate(R.layout.item_xuangu_gv, null);
				holder.IndexName = (TextView) convertView.findViewById(R.id.xg_gv_name);
				holder.IndexValue = (TextView) convertView.findViewById(R.id.xg_gv_price);
				holder.MarkupRate = (TextView) convertView.findViewById(R.id.xg_gv_zhangfulv);
				holder.zdz=(TextView)convertView.findViewById(R.id.xg_gv_zhangfu);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String[] s = mData.get(position);
			// Rows with fewer than five fields are shown blank.
			if (s != null && s.length >= 5) {
				int color;
				float markup = 0;
				// If field 3 is null or parsing throws, markup stays 0 and the row is drawn red
				// with "+0.00%".
				String markupText = s[3];

				if (markupText != null && markupText != "-") {
					try {
						markup = MyUtil.toFloat(markupText);
					} catch (Exception e) {

					}
				}
				// 红绿处理
				if (markup >= 0)
					color = Color.rgb(255, 0, 0);
				else
					color = getResources().getColor(R.color.green);

				// Shows the name followed by the low six digits of the code, zero-padded: code 1
				// gives "(000001)" and 1399001 gives "(399001)".
				holder.IndexName.setText(s[1] + "(" + String.format("%06d", MyUtil.toInteger(s[0]) % 1000000) + ")");
				holder.IndexValue.setText(s[2]);
				holder.IndexValue.setTextColor(color);

				String outStr;
				// The sign is written out explicitly: -1.234 gives "-1.23%" and 0 gives "+0.00%".
				if (markup >= 0)
					outStr = String.format("+%.2f%%", Math.abs(markup));
				else
					outStr = String.format("-%.2f%%", Math.abs(markup));
				holder.MarkupRate.setText(outStr);
				holder.MarkupRate.setTextColor(color);
				// Field 4 gets a "+" prefix unless it already starts with "-".
				if(!s[4].startsWith("-")){
					holder.zdz.setText("+"+s[4]);
				}else{
					holder.zdz.setText(s[4]);
				}
				holder.zdz.setTextColor(color);
			} else {
				holder.IndexName.setText("");
				holder.IndexValue.setText("");
				holder.MarkupRate.setText("");
				holder.zdz.setText("");
			}
			return convertView;
		}

		class ViewHolder {
			TextView IndexName;
			TextView IndexValue;
			TextView MarkupRate;
			TextView zdz;
		}
	}

	class DataResponseNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			// Passes the reply to the handler through a message instead of touching views here.
			responseContent = ResponseContent;
			sendMessage(4099);
		}

	}

}
