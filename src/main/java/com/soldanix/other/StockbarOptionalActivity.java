/*
 * Lists the user's custom stocks and lets a tap open the stock bar for one of them. onCreate loads
 * CustomStockData, adds one placeholder map per stored code with "-" in f1..f7, and requests
 * quotes for all codes in one GET. ResponseDataNotify parses the reply into ZiXuanGuRecord
 * objects, hands those whose code is already stored back to CustomStockData, and posts message
 * 268435459. The handler then copies the stored records into the maps by position, may reorder
 * rows by recoderMap, and refreshes the list. When the list is empty, a hint is shown that opens
 * SmallKeyBoardActivity.
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class StockbarOptionalActivity extends TitleBarActivity {
	private ListView lv;
	private TextView kc;
	private SimpleAdapter adapter;
	private List<Map<String, Object>> mData = new LinkedList<Map<String, Object>>();
	private ResponseDataNotify mDataNotify = new ResponseDataNotify();
	private Object SyncObj = new Object();
	private int[] mReqStockList;
	protected ProgressDialog mDialog;

	/**
	 * Static, so it is shared by every instance; keys are row positions and values are full codes,
	 * and setAdapterData reads it to reorder rows.
	 */
	public static Map<Integer, Integer> recoderMap = new HashMap<Integer, Integer>();

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (mDialog != null)
				mDialog.dismiss();

			// 268435459: 自选股数据已更新; 4114: 提交失败
			if (msg.what == 268435459) {
				updateData();
			} else if (msg.what == 4114) {
				Toast.makeText(StockbarOptionalActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}

	};

	/**
	 * Holds the array most recently read from CustomStockData by setAdapterData.
	 */
	private ZiXuanGuRecord[] StockList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		kc = (TextView) findViewById(R.id.kc);
		kc.setText("暂无自选股  点击添加");
		kc.setTextColor(this.getResources().getColor(R.color.tvcolor));
		setTitleText("自选股股吧");

		registerReceiver();

		lv = (ListView) findViewById(R.id.lv);

		// Must run before initReqList, which reads the code list from CustomStockData.
		CustomStockData.getInstance().initCustomStockData(this);
		boolean initResult = initReqList();
		// With no stored codes, no request is sent and no placeholder rows are added, so the hint
		// stays visible.
		if (initResult)
			request();

		if (mData.size() == 0) {
			kc.setVisibility(View.VISIBLE);
		} else {
			kc.setVisibility(View.GONE);
		}
		kc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StockbarOptionalActivity.this, SmallKeyBoardActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("activity", "chat");
				startActivity(intent);
				StockbarOptionalActivity.this.finish();
			}
		});
		// Only f1 and f7 are bound to views; f9 is read by the click handler and the other keys
		// just stay in the map.
		adapter = new SimpleAdapter(this, mData, R.layout.item_chat_zx_more, new String[] { "f1", "f7" }, new int[] {
				R.id.cz_lv_mc, R.id.cz_lv_dm });
		lv.setAdapter(adapter);
		// Fills rows from the stored records right away, before the reply arrives.
		if (initResult)
			updateData();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// f9 is set only by setAdapterData, so placeholder rows have no f9 until a record
				// has been copied into them.
				int code = MyUtil.toInteger((String) mData.get(position).get("f9"));

				// 指数中只有上证指数(1)和深证指数(1399001)可进入股吧
				if (DataManager.getInstance().isIndex(code / 1000000, code % 1000000)&&code!=1&&code!=1399001) {
					Toast.makeText(StockbarOptionalActivity.this, "指数仅限 上证指数、深证指数 进入股吧。", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(StockbarOptionalActivity.this,
							PostListActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle b = new Bundle();
					b.putString("code", (String) mData.get(position).get("f9"));
					b.putString("from", "chat");
					intent.putExtras(b);
					startActivity(intent);
					StockbarOptionalActivity.this.finish();
				}
			}
		});
	}

	/**
	 * Returns false with mData unchanged when the code list is null or empty; otherwise it appends
	 * one placeholder row per code.
	 */
	private synchronized boolean initReqList() {
		boolean result = false;
		mReqStockList = CustomStockData.getInstance().getCodeList();

		if (mReqStockList == null || mReqStockList.length == 0)
			return result;

		for (int i = 0; i < mReqStockList.length; ++i) {
			Map<String, Object> map = new HashMap<String, Object>();

			for (int j = 1; j < 8; ++j)
				map.put("f" + j, "-");

			mData.add(map);
		}
		return true;
	}

	private void request() {

		if (mReqStockList == null || mReqStockList.length == 0)
			return;

		String CodeList = "";
		for (int i : mReqStockList) {
			// Codes are padded to at least six digits and joined by commas, and the trailing comma
			// is cut: {1, 1399001} gives "000001,1399001".
			CodeList += String.format("%06d,", i);
		}
		CodeList = CodeList.substring(0, CodeList.length() - 1);

		RequestParameter ReqParams = new RequestParameter();
		ReqParams.sender = this.toString();
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		// CodeList fills the URL's format placeholder, and the reply text is decoded as GBK.
		ReqParams.url = String.format(AppConfig.ShuaXinZXGXX, CodeList);
		ReqParams.responseNotify = mDataNotify;
		ReqParams.responseCharSet = "GBK";

		HttpHandler.getInstance().requestData(ReqParams);
	}

	class ResponseDataNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			synchronized (SyncObj) {
				try {
					if (ResponseContent != null) {
						UpdateCustomData(ResponseContent);
					}
				} catch (Exception e) {
				}

				// Posted even when the content is null or parsing throws, so the list is refreshed
				// after every reply.
				sendMessage(268435459);
			}

		}
	}

	/**
	 * Records are separated by '|' and fields by ';' in the order code, name, price, high, low,
	 * volume. values is cleared for each record, so a record with fewer than six fields leaves the
	 * trailing fields null. A record with more than six keeps its first six, and the records
	 * after it are still read.
	 */
	private void UpdateCustomData(String content) {
		if (content != null) {
			StringTokenizer fenxi = new StringTokenizer(content, "|");
			fenxi.countTokens();
			String[] values = new String[6];

			while (fenxi.hasMoreTokens()) {
				// 截取出一条记录赋给str
				String str = fenxi.nextToken();

				StringTokenizer fields = new StringTokenizer(str, ";");
				values = new String[6];

				int idx = 0;
				while (fields.hasMoreTokens() && idx < values.length) {
					values[idx] = fields.nextToken();
					idx += 1;
				}

				ZiXuanGuRecord record = new ZiXuanGuRecord();
				try {
					record.StockCode = MyUtil.toInteger(values[0]);
					// Any nonzero quotient maps to exchange 1: 1399001 gives 1 and 600000 gives 0.
					int e = record.StockCode / 1000000;
					if (e == 0)
						record.ExchangeCode = 0;
					else
						record.ExchangeCode = 1;

					// A missing name makes toString throw; the catch below logs it and skips only
					// this record.
					record.StockName = values[1].toString();
					record.NowPrice = MyUtil.toFloat(values[2]);
					record.HighPx = MyUtil.toFloat(values[3]);
					record.LowPx = MyUtil.toFloat(values[4]);
					// Volume is optional, and when the field is absent the record keeps its
					// initial value.
					if (values[5] != null)
						record.vol = MyUtil.toFloat(values[5]);

					// Only codes already stored are updated, carrying over their stored
					// AppendTime; codes that are not stored are dropped.
					if (CustomStockData.getInstance().isExists(record.StockCode)) {
						record.AppendTime = CustomStockData.getInstance().getStockInfo(record.StockCode).AppendTime;
						CustomStockData.getInstance().append(record);
					}
				} catch (Exception e) {
					AppLogger.verbose("CstomStockList decode fail: ", e.getMessage());
				}
			}
		}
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
	 * Copies records into mData by position and stops at the shorter of the two, so extra records
	 * are ignored and extra rows keep "-".
	 */
	private synchronized void setAdapterData() {
		StockList = CustomStockData.getInstance().getCustomData();
		if (StockList == null || StockList.length <= 0)
			return;

		int i = 0;
		for (ZiXuanGuRecord record : StockList) {
			if (!(i < mData.size()))
				break;

			Map<String, Object> map = mData.get(i);
			String outStr = record.StockName;

			map.put("f1", outStr);
			outStr = String.format("%.2f", record.NowPrice);
			map.put("f2", outStr);
			outStr = String.format("%.2f", record.HighPx);
			map.put("f3", outStr);
			outStr = String.format("%.2f", record.LowPx);
			map.put("f4", outStr);
			// The cast truncates toward zero, so 1234.9 gives "1234".
			outStr = String.format("%d", (int) record.vol);
			map.put("f5", outStr);
			// f7 keeps the low six digits: 1399001 gives "399001".
			outStr = String.format("%06d", record.StockCode % 1000000);
			map.put("f7", outStr);
			outStr = record.AppendTime;
			map.put("f8", outStr);
			outStr = record.StockCode + "";
			map.put("f9", outStr);

			++i;
		}

		List<Map<String, Object>> newList = new LinkedList<Map<String, Object>>();
		// recoderMap maps row position 0..n-1 to a full code. Rows are reordered only when it has
		// one entry per row and every row's code matches one of them.
		if (recoderMap.size() != 0 && mData.size() == recoderMap.size()) {
			for (int j = 0; j < recoderMap.size(); j++) {

				// Takes the first row whose f9 matches the code for position j; a code with no
				// matching row adds nothing, which leaves newList shorter than mData.
				int index = recoderMap.get(j);
				for (int k = 0; k < mData.size(); k++) {
					if (index == MyUtil.toInteger((String) mData.get(k).get("f9"))) {
						newList.add(mData.get(k));
						break;
					}
				}
			}
		}
		// Otherwise mData keeps the order from CustomStockData.
		if (newList != null && newList.size() == mData.size()) {
			mData.clear();
			mData.addAll(newList);
		}
	}

	private void updateData() {
		setAdapterData();

		// Toggles the "click to add" hint to match the row count after copying.
		if (mData.size() == 0) {
			kc.setVisibility(View.VISIBLE);
		} else {
			kc.setVisibility(View.GONE);
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void back(View v) {
		// Returns to StockbarActivity, clearing the activities above it, before this screen
		// closes.
		Intent intent = new Intent(StockbarOptionalActivity.this, StockbarActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);

		super.back(v);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Hardware back takes the same route as the title bar's back button.
			Intent intent = new Intent(StockbarOptionalActivity.this, StockbarActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
