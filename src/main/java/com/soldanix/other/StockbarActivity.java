/*
 * Shows a stock board hub: three hot-stock rows at the top and a grid of up to 12 saved stocks,
 * each opening a post list for its code. Hot rows are first drawn from a string cached in the
 * "config" preferences, then refreshed by an HTTP request whose reply is stored in responseContent
 * and handed to the handler as message 4099. Saved-stock quotes are requested by code and merged
 * into CustomStockData by UpdateCustomData. After the handler receives 268435459, setAdapterData
 * copies them into the grid's row maps. Hot-row parsing and quote merging share the SyncObj lock,
 * while views are touched only in onCreate and the handler.
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.cf8.market.data.CustomStockData;
import com.cf8.market.data.DataManager;
import com.cf8.market.data.entity.ZiXuanGuRecord;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.market.SmallKeyBoardActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class StockbarActivity extends TitleBarActivity {
	/**
	 * Snapshot of the custom stock records taken by setAdapterData each time it fills the rows.
	 */
	private ZiXuanGuRecord[] StockList = null;
	// 股票代码列表
	private int mReqStockList[];
	private SimpleAdapter adapter;
	/**
	 * Rows backing the grid adapter; initReqList adds them as placeholders, and setAdapterData
	 * writes name, prices, volume and codes into them, with key f9 holding the full code the click
	 * handler reads.
	 */
	private List<Map<String, Object>> mData = new LinkedList<Map<String, Object>>();
	/**
	 * Hot rows parsed by decodeReMen, each a String array read by index 0 to 3 as code, name,
	 * price and percentage change.
	 */
	private List<String[]> mData2 = new ArrayList<String[]>();
	/**
	 * Saved display order, grid position to full stock code. Being static, it outlives the
	 * activity; onCreate overwrites keys 0 to n-1 but never removes higher keys.
	 */
	public static Map<Integer, Integer> recoderMap = new HashMap<Integer, Integer>();
	/**
	 * Reused for every hot-list request, unlike request(), which builds a fresh parameter object
	 * each time.
	 */
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();
	protected ProgressDialog mDialog;
	private ResponseDataNotify mDataNotify = new ResponseDataNotify();
	/**
	 * Held by decodeReMen and ResponseDataNotify so a hot-list parse and a quote merge never run
	 * at the same time.
	 */
	private Object SyncObj = new Object();
	/**
	 * Last hot-list reply, written by DataResponseNotify just before it posts 4099 and read by the
	 * handler.
	 */
	private String responseContent;
	private GridView gv;
	private TextView kc;
	private SharedPreferences sp;
	private LinearLayout zx_more;
	private LinearLayout rm_more;
	private LinearLayout[] lin = new LinearLayout[3];
	private TextView[] tvmc = new TextView[3];
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper and the
	 * view updates run there, not on whatever thread calls the notify classes. Every message first
	 * dismisses any progress dialog.
	 */
	protected Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (mDialog != null)
				mDialog.dismiss();

			// Posted by ResponseDataNotify once quotes are merged; rebuilds the grid rows.
			if (msg.what == 268435459) {
				updateData();
			} else if (msg.what == 4114) {
				Toast.makeText(StockbarActivity.this, "提交失败",
						Toast.LENGTH_SHORT).show();
			}
			// A reply that yields three rows is cached under "chatrm" for the next launch. Rows
			// are redrawn even when decoding fails: an empty or null reply leaves mData2
			// untouched, so the old rows are drawn again.
			if (msg.what == 4099) {
				if (decodeReMen(responseContent)) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("chatrm", responseContent);
					editor.commit();
				}
				// Failures while filling the three rows are swallowed. When zf is exactly 0, the
				// colour stays white and the change text shows the plain value.
				try {
					for (int i = 0; i < 3; i++) {
						tvmc[i].setText(mData2.get(i)[1]);
						tvprice[i].setText(mData2.get(i)[2]);						
						int b = Color.WHITE;
						// Example: "1.234" shows as "+1.23%" in red, and "-0.5" shows as "-0.50%"
						// in green.
						float zf = MyUtil.toFloat(mData2.get(i)[3]);
						tvzf[i].setText(String.format("%.2f", zf) + "%");
						if (zf > 0) {
							b = Color.rgb(255, 0, 0);
							String strZhangfu = String.format("%.2f", zf);
							tvzf[i].setText("+"+String.format("%.2f", zf) + "%");
							
						} else if (zf < 0) {							
							b = (getResources().getColor(R.color.green));
							tvzf[i].setText(String.format("%.2f", zf) + "%");

						}
						tvprice[i].setTextColor(b);
						tvzf[i].setTextColor(b);
					}
				} catch (Exception e) {
					
				}
				
			}
		}
	};
	private TextView[] tvprice = new TextView[3];
	private TextView[] tvzf = new TextView[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stockbar);
		zx_more = (LinearLayout) findViewById(R.id.chat_zx_more);
		rm_more = (LinearLayout) findViewById(R.id.chat_rm_more);
		kc = (TextView) findViewById(R.id.kc);
		gv = (GridView) findViewById(R.id.chat_gv);
		setTitleText("股吧");
		registerReceiver();
		showSearsh();
		tvmc[0] = (TextView) findViewById(R.id.chat_name1);
		tvmc[1] = (TextView) findViewById(R.id.chat_name2);
		tvmc[2] = (TextView) findViewById(R.id.chat_name3);
		tvprice[0] = (TextView) findViewById(R.id.chat_price1);
		tvprice[1] = (TextView) findViewById(R.id.chat_price2);
		tvprice[2] = (TextView) findViewById(R.id.chat_price3);
		tvzf[0] = (TextView) findViewById(R.id.chat_zhangfu1);
		tvzf[1] = (TextView) findViewById(R.id.chat_zhangfu2);
		tvzf[2] = (TextView) findViewById(R.id.chat_zhangfu3);
		lin[0] = (LinearLayout) findViewById(R.id.chat_lin1);
		lin[1] = (LinearLayout) findViewById(R.id.chat_lin2);
		lin[2] = (LinearLayout) findViewById(R.id.chat_lin3);
		// The index is copied into final k for the anonymous listener. A click does nothing until
		// three hot rows exist.
		for (int i = 0; i < lin.length; i++) {
			final int k = i;
			lin[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mData2.size() >= 3) {
						int c = MyUtil.toInteger(mData2.get(k)[0]);
						// Codes carry the market in the millions, so 1399001 splits into market 1
						// and number 399001. Index codes other than 1 and 1399001 are refused with
						// a toast; any other code opens the post list and this screen finishes.
						if (DataManager.getInstance().isIndex(c / 1000000,
								c % 1000000)
								&& c != 1 && c != 1399001) {
							Toast.makeText(StockbarActivity.this,
									"指数仅限 上证指数、深证指数 进入股吧。", Toast.LENGTH_SHORT)
									.show();
						} else {
							Intent intent = new Intent(StockbarActivity.this,
									PostListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Bundle b = new Bundle();
							b.putString("code", mData2.get(k)[0]);
							b.putString("from", "chat");
							intent.putExtras(b);
							startActivity(intent);
							finish();
						}
					}
				}
			});
		}
		kc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockbarActivity.this,
						SmallKeyBoardActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("activity", "chat");
				startActivity(intent);
			}
		});
		rm_more.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(StockbarActivity.this,
						StockbarHotActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			}
		});
		zx_more.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(StockbarActivity.this,
						StockbarOptionalActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		// These preferences hold the cached hot list under "chatrm" and the saved grid order under
		// "queue".
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		String rm = sp.getString("chatrm", "");

		// The cached hot list is drawn before the network request, so the rows are not blank. If
		// drawing fails, the rest of the setup below still runs.
		if (decodeReMen(rm)) {
			try {
				for (int i = 0; i < 3; i++) {
					tvmc[i].setText(mData2.get(i)[1]);
					tvprice[i].setText(mData2.get(i)[2]);
					int b = Color.WHITE;
					float zf = MyUtil.toFloat(mData2.get(i)[3]);
					if (zf > 0) {
						b = Color.rgb(255, 0, 0);
						String strZhangfu = String.format("%.2f", zf);
						tvzf[i].setText("+"+String.format("%.2f", zf) + "%");
						
					} else if (zf < 0) {							
						b = getResources().getColor(R.color.green);
						tvzf[i].setText(String.format("%.2f", zf) + "%");
					
					}
					tvprice[i].setTextColor(b);
					tvzf[i].setTextColor(b);

				}
			} catch (Exception e) {
			}
		}
		// The live hot list is fetched after the cached one is drawn; its reply replaces the rows
		// through message 4099.
		RequestReMenData();
		String queue = sp.getString("queue", "");
		if (!"".equals(queue) && queue != null) {
			// The queue holds ":"-separated codes, so "1:1399001" gives keys 0 and 1 with codes 1
			// and 1399001.
			String[] a = queue.split(":");
			for (int i = 0; i < a.length; i++) {
				recoderMap.put(i, MyUtil.toInteger(a[i]));
			}
		}
		// 应该先将自选股数据初始化
		CustomStockData.getInstance().initCustomStockData(this);

		// 初始化需要请求的自选股列表
		boolean initResult = initReqList();
		// Quotes are requested only when the custom list had at least one code.
		if (initResult) {
			request();
		}
		if (mData.size() == 0) {
			kc.setVisibility(View.VISIBLE);
		} else {
			kc.setVisibility(View.GONE);
		}
		// Each cell shows only key f1, the stock name. Quote replies reach the grid through the
		// handler, which cannot run until onCreate returns on this thread, so the adapter already
		// exists by then.
		adapter = new SimpleAdapter(this, mData, R.layout.item_chat_gv,
				new String[] { "f1" }, new int[] { R.id.chat_gv_tv });
		gv.setAdapter(adapter);
		if (initResult) {

			// Fills the placeholders from whatever CustomStockData already holds, before any quote
			// reply arrives.
			updateData();

		}
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int p,
					long arg3) {
				
				// Same index rule as the hot rows, applied to the full code stored under f9.
				int c = MyUtil.toInteger((String) mData.get(p).get("f9"));
				if (DataManager.getInstance().isIndex(c / 1000000,
						c % 1000000)
						&& c != 1 && c != 1399001) {
					Toast.makeText(StockbarActivity.this,
							"指数仅限 上证指数、深证指数 进入股吧。", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent(StockbarActivity.this,
							PostListActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle b = new Bundle();
					b.putString("code", (String) mData.get(p).get("f9"));
					b.putString("from", "chat");
					intent.putExtras(b);
					startActivity(intent);    
					finish();
				}
			}

		});
	}

	// 搜索按钮单击

	@Override
	public void search(View v) {
		// Opens the code keyboard tagged "chat" and closes this screen before the parent's search
		// runs.
		Intent intent = new Intent(StockbarActivity.this,
				SmallKeyBoardActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("activity", "chat");
		startActivity(intent);
		finish();
		super.search(v);
	}

	/**
	 * Fetches the hot list as text; the reply goes to DataResponseNotify. postParams is reset
	 * because this parameter object is a field reused across calls.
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

	/**
	 * Items are split by ";" and fields by ",", as in "code,name,price,change;...". Returns true
	 * only once a third item is added; later items are ignored and fewer than three leave it
	 * false.
	 */
	private boolean decodeReMen(String responseContent) {
		boolean flag = false;
		synchronized (SyncObj) {
			try {
				// An empty string returns before mData2 is cleared; null makes the tokenizer
				// constructor throw, which is caught with the same result.
				if (responseContent != null && responseContent.length() < 1) {
					return false;
				}
				StringTokenizer parse = new StringTokenizer(responseContent,
						";");
				// 每次解析前清空旧的热门数据
				mData2.clear();
				int count = parse.countTokens();
				while (parse.hasMoreTokens()) {
					String item = parse.nextToken();
					StringTokenizer parse2 = new StringTokenizer(item, ",");
					int fieldNum = parse2.countTokens();
					String[] f = new String[fieldNum];
					int idx = 0;
					while (parse2.hasMoreTokens()) {
						f[idx] = parse2.nextToken();
						idx++;
					}

					mData2.add(f);
					if (mData2.size() == 3) {
						flag = true;
						break;
					}
				}

			} catch (Exception e) {
				flag = false;
			}
			return flag;
		}

	}

	// 初始化需要请求的自选股列表
	private synchronized boolean initReqList() {
		boolean flag = false;
		mReqStockList = CustomStockData.getInstance().getCodeList();
		if (mReqStockList == null || mReqStockList.length == 0)
			return flag;
		for (int i = 0; i < mReqStockList.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			for (int j = 1; j < 8; j++) {
				map.put("f" + j, "-");
			}
			mData.add(map);
			if (mData.size() == 12)
				break;
		}
		return true;

	}

	private void request() {
		if (mReqStockList == null || mReqStockList.length == 0)
			return;
		String CodeList = "";
		for (int i : mReqStockList) {
			// Each code is padded to at least six digits and followed by a comma, so codes 600000
			// and 1 give "600000,000001," before the substring trims the last comma; 1399001 keeps
			// all seven digits.
			CodeList += String.format("%06d,", i);
		}
		CodeList = CodeList.substring(0, CodeList.length() - 1);

		// 行情数据地址
		RequestParameter ReqParams = new RequestParameter();
		ReqParams.sender = this.toString();
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.url = String.format(AppConfig.ShuaXinZXGXX, CodeList);
		ReqParams.responseNotify = mDataNotify;
		// The quote reply is decoded as GBK text.
		ReqParams.responseCharSet = "GBK";

		HttpHandler.getInstance().requestData(ReqParams);

	}

	// 更新自定义数据
	private void UpdateCustomData(String content) {
		// Records are split by "|" and fields by ";", and the first six fields are read as code,
		// name, price, high, low and volume. Only codes already in CustomStockData are updated,
		// keeping their AppendTime. A record without a name throws, is logged and is skipped. A
		// missing volume leaves vol unset.
		if (content == null)
			return;

		StringTokenizer fenxi = new StringTokenizer(content, "|");
		int c = fenxi.countTokens();
		String str;
		while (fenxi.hasMoreTokens()) {
			str = fenxi.nextToken();
			StringTokenizer Field = new StringTokenizer(str, ";");
			String[] f = new String[6];
			int i = 0;
			while (Field.hasMoreTokens() && i < f.length) {
				f[i++] = Field.nextToken();
			}
			ZiXuanGuRecord CustomData = new ZiXuanGuRecord();
			try {
				CustomData.StockCode = MyUtil.toInteger(f[0]);
				// Codes below 1000000 get exchange code 0; all others get 1.
				int nMarketType = CustomData.StockCode / 1000000;
				if (nMarketType == 0)
					CustomData.ExchangeCode = 0;
				else
					CustomData.ExchangeCode = 1;
				CustomData.StockName = f[1].toString();
				CustomData.NowPrice = MyUtil.toFloat(f[2]);
				CustomData.HighPx = MyUtil.toFloat(f[3]);
				CustomData.LowPx = MyUtil.toFloat(f[4]);
				if (f[5] != null)
					CustomData.vol = MyUtil.toFloat(f[5]);
				if (CustomStockData.getInstance().isExists(CustomData.StockCode)) {
					CustomData.AppendTime = CustomStockData.getInstance()
							.getStockInfo(CustomData.StockCode).AppendTime;
					CustomStockData.getInstance().append(CustomData);
				}
			} catch (Exception e) {
				AppLogger.verbose("CstomStockList decode fail: ", e.getMessage());
			}
		}
	}

	protected void sendMessage(int nMsgID) {
		Message msg = new Message();
		msg.what = nMsgID;
		handler.sendMessage(msg);
	}

	// 弹出请求框
	protected void popRequestWin() {
		mDialog = ProgressDialog.show(this, "", "正在下载数据,请稍后...", true, true);
	}

	// 设置适配器数据
	private synchronized void setAdapterData() {
		int length = 0;
		int i = 0;
		StockList = CustomStockData.getInstance().getCustomData();
		if (StockList == null || StockList.length <= 0)
			return;
		for (ZiXuanGuRecord record : StockList) {
			if (i < mData.size() && i != 12) {
				Map<String, Object> map = mData.get(i);
				String outStr;
				outStr = record.StockName;
				map.put("f" + (length + 1), outStr);
				outStr = String.format("%.2f", record.NowPrice);
				map.put("f" + (length + 2), outStr);
				outStr = String.format("%.2f", record.HighPx);
				map.put("f" + (length + 3), outStr);
				outStr = String.format("%.2f", record.LowPx);
				map.put("f" + (length + 4), outStr);
				outStr = String.format("%d", (int) record.vol);
				map.put("f" + (length + 5), outStr);
				// f7 drops the market part while f9 keeps it: 1399001 gives "399001" and
				// "1399001".
				outStr = String.format("%06d", record.StockCode % 1000000);
				map.put("f" + (length + 7), outStr);
				outStr = record.AppendTime;
				map.put("f" + (length + 8), outStr);
				outStr = record.StockCode + "";
				map.put("f" + (length + 9), outStr);
				i++;
			} else {
				break;
			}
		}
		List<Map<String, Object>> newList = new LinkedList<Map<String, Object>>();
		// Rows are reordered only when the saved order has as many entries as the grid. A saved
		// code with no matching row leaves the grid in its current order.
		if (recoderMap.size() != 0 && mData.size() == recoderMap.size()) {
			for (int j = 0; j < recoderMap.size(); j++) {
				// Rows are collected in saved order by matching f9. For example, saved {0=1399001,
				// 1=1} over rows [1, 1399001] gives [1399001, 1].
				int a = recoderMap.get(j);
				for (int k = 0; k < mData.size(); k++) {
					if (a == MyUtil.toInteger((String) mData.get(k).get("f9"))) {
						newList.add(mData.get(k));
						break;
					}
				}
			}
		}
		if (newList == null || newList.size() != mData.size()) {
		} else {
			// The list is refilled in place rather than replaced, because the adapter holds this
			// same list object.
			mData.clear();
			mData.addAll(newList);
		}
	}

	// 更新数据
	private void updateData() {
		setAdapterData();
		if (mData.size() == 0) {
			kc.setVisibility(View.VISIBLE);
		} else {
			kc.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Ignores status code and binary data; passes the text reply to the handler through
	 * responseContent.
	 */
	class DataResponseNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			responseContent = ResponseContent;
			sendMessage(4099);
		}

	}

	/**
	 * Posts the refresh even when content is null or merging throws, so the grid is redrawn from
	 * the data already stored.
	 */
	class ResponseDataNotify implements IResponseNotify {
		public void dataNotify(RequestParameter Param, byte[] ResponseBinary,
				int StatsCode, String content) {
			synchronized (SyncObj) {
				if (content != null) {
					try {

						UpdateCustomData(content);
					} catch (Exception e) {
						
					}
				}
				sendMessage(268435459);
			}

		}
	}
}
