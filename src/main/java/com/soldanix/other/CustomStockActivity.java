/*
 * Shows the user's watchlist of stocks in a drag-sortable list, refreshes its quotes over HTTP and
 * lets the user delete, reorder, sort and back up entries. The CustomStockData singleton holds the
 * stored list, while mData is a copy in display order that getData refills from it and setSortData
 * reorders, either by a saved colon-separated queue or by HighPx ascending or descending. HTTP
 * callbacks pass their text through sendMessage to handler, which dispatches on the message id, so
 * decoding and list updates run on the handler's thread rather than in the network callback.
 * Broadcast actions received by ZXGReceiver enter and leave edit mode, start a refresh or open the
 * backup dialog. The list is written to a private file on delete, on download and in onStop.
 */
package com.soldanix.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.storage.FileHelper;
import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.cf8.market.data.CustomStockData;
import com.cf8.market.data.DataManager;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.ZiXuanGuRecord;
import com.soldanix.action.MyDialog;
import com.soldanix.data.SPUtils;
import com.soldanix.data.STDataManager;
import com.soldanix.widget.dslv.DragSortListView;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.market.SmallKeyBoardActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class CustomStockActivity extends Activity {

	private TextView tvIndex3;
	/**
	 * Static, so the edit-mode flag is shared by every instance of this activity; getView reads it
	 * to decide whether rows show delete checkboxes and drag handles.
	 */
	public static boolean mPopDeleteView = false;
	private MyAdapter adapter;
	private DragSortListView lvGrid;
	/**
	 * Sort mode of the change column: 0 keeps the saved custom order, 1 sorts HighPx ascending and
	 * 2 sorts it descending. setSortData persists it under "clickCount" and onCreate restores it.
	 */
	private int clickCount = 0;
	private View mDeleteView;
	private ZXGReceiver receiver = null;
	/**
	 * Codes last fetched by initReqList; request builds the quote URL from them and does nothing
	 * while this is null or empty.
	 */
	private int[] initStockList;
	/**
	 * Display-order copy of the stored watchlist; the adapter, sorting, deletion and dragging all
	 * act on this list rather than on CustomStockData directly.
	 */
	private LinkedList<ZiXuanGuRecord> mData = new LinkedList<ZiXuanGuRecord>();
	private static String UPFLAG = "▲";
	private static String DOWNFLAG = "▼";
	/**
	 * Despite its name, holds the stock codes of rows ticked for deletion, not list positions.
	 */
	private List<Integer> delPosition = new ArrayList<Integer>();
	/**
	 * Assigned only in customSort. saveOrder writes through it, which works because clickCount can
	 * only reach 0 after a setSortData call that runs customSort.
	 */
	private SharedPreferences sp;
	private AdapterView.OnItemClickListener lvLis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Looks up the tapped row by its displayed name rather than by its position. The loop
			// does not stop at a match, so if names repeat, the last matching record supplies the
			// code and market. A code of 0 returns without opening the quote screen.
			KeyWizardStockEntity entity = new KeyWizardStockEntity();
			String SName = ((TextView) view.findViewById(R.id.rowItem1))
					.getText().toString();
			String name;
			for (int index = 0; index < mData.size(); index++) {

				name = mData.get(index).StockName;
				if (SName.equals(name)) {
					entity.code = mData.get(index).StockCode;
					if (entity.code == 0) {
						return;
					}
					// The market is the millions part of the combined code: 1399001 / 1000000
					// gives 1, while 1 gives market 0.
					entity.market = (int) Math.floor(mData.get(
							index).StockCode / 1000000);
				}
			}
			entity.name = SName.trim();
			int st = DataManager.getInstance().getMarketType(
					entity.market, entity.code);
			entity.index = st;

			// The selected security is handed over through DataManager before QM_MainActivity
			// starts. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of
			// it.
			DataManager.getInstance().setActiveSecuritiesInfo(entity);
			Intent intent = new Intent(CustomStockActivity.this,
					QM_MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	};
	private LinearLayout btnDelete = null;
	private LinearLayout btnSelect = null;
	private CheckBox cb = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_stock);

		// Restores the last sort mode before setSortData runs at the end of onCreate.
		clickCount = SPUtils.getInstance(this).getUserDataSP()
				.getInt("clickCount", 0);

		// The receiver stays registered until onDestroy, so these actions are also handled while
		// the activity is stopped.
		IntentFilter filter = new IntentFilter();
		filter.addAction("QM_ZXGBIANJI.NOTIFY");
		filter.addAction("QM_ZXGTONGBU.NOTIFY");
		filter.addAction("QM_ZXGShuaXin.NOTIFY");
		filter.addAction("QM_ZXGBACK.NOTIFY");
		receiver = new ZXGReceiver();
		registerReceiver(receiver, filter);

		initPopWindow();
		// kc must be found before the adapter is attached, because MyAdapter.getCount toggles its
		// visibility.
		kc = (ImageView) findViewById(R.id.kc);
		kc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomStockActivity.this,
						SmallKeyBoardActivity.class);
				intent.putExtra("activity", "zixuangu");
				startActivity(intent);
				CustomStockActivity.this.finish();
			}
		});
		tvIndex3 = (TextView) findViewById(R.id.tvCustomStockHead3);
		tvIndex3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cycles 0 → 1 → 2 → 0, re-sorting and persisting the mode on every tap.
				clickCount++;
				clickCount %= 3;
				setSortData();
			}
		});

		adapter = new MyAdapter(this);
		lvGrid = (DragSortListView) findViewById(R.id.lvCustomStockGrid);
		lvGrid.setAdapter(adapter);
		lvGrid.setOnItemClickListener(lvLis);
		lvGrid.setDropListener(null);
		// The store is initialised before getData copies it, and the adapter is already set, so
		// setSortData can notify it.
		CustomStockData.getInstance().initCustomStockData(CustomStockActivity.this);

		getData();
		setSortData();

		// For an empty list, initReqList sends the load-finished broadcast and no network request
		// is made.
		if (initReqList()) {
			request();
		}
	}

	/**
	 * 方法描述：初始化弹出框
	 */
	private void initPopWindow() {
		mDeleteView = (LinearLayout) findViewById(R.id.delLayout);
		btnSelect = (LinearLayout) findViewById(R.id.customstock_select);
		btnDelete = (LinearLayout) findViewById(R.id.customstock_delete);
		cb = (CheckBox) findViewById(R.id.customstock_check);

		cb.setChecked(false);
		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deletes the ticked codes, then leaves edit mode and switches dragging off again.
				deleteStockList();
				hideKeyBoard();
				lvGrid.setDropListener(null);
			}
		});

		btnSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggles between ticking every row, by copying all codes into delPosition, and
				// clearing the selection. notifyDataSetChanged then redraws the row checkboxes
				// from delPosition.
				if (!cb.isChecked()) {
					delPosition.clear();
					for (int i = 0; i < mData.size(); i++) {
						delPosition.add(mData.get(i).StockCode);
					}
					cb.setChecked(true);
				} else {
					delPosition.clear();
					cb.setChecked(false);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	private synchronized boolean initReqList() {
		initStockList = CustomStockData.getInstance().getCodeList();
		boolean z = true;
		// Null and empty are treated alike: the load-finished broadcast goes out and false tells
		// callers to skip request.
		if (initStockList == null || initStockList.length == 0) {
			z = false;
			Intent it = new Intent("QM_ZXGLOADOK.NOTIFY");
			sendBroadcast(it);
		}
		return z;
	}

	private void setSortData() {
		String title = "涨跌幅";
		// 记录条件至文件
		SPUtils.getInstance(this).putUserData("clickCount", clickCount);
		// Mode 0 restores the custom order and shows a dash; modes 1 and 2 sort by HighPx and show
		// the up or down arrow. Collections.sort is stable, so records with equal HighPx keep
		// their current relative order.
		if (clickCount == 0) {
			tvIndex3.setText(title + "-");
			customSort();
		} else if (1 == clickCount) {
			tvIndex3.setText(title + UPFLAG);
			Collections.sort(mData, new MyComparator(1));
		} else if (2 == clickCount) {
			tvIndex3.setText(title + DOWNFLAG);
			Collections.sort(mData, new MyComparator(2));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 方法描述： 根据sharedPreference来自定义自选股排序
	 */
	private void customSort() {
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		String queue = sp.getString("queue", null);
		// Each code in the queue moves its record to the end, so listed records end up in queue
		// order after any unlisted ones. For mData A,B,C with codes a,b,c and queue "c:a", moving
		// c leaves A,B,C and moving a gives B,C,A. Queue codes not in mData are ignored.
		if (queue != null) {
			String[] queues = queue.split(":");
			for (String code : queues) {
				for (int j = 0; j < mData.size(); j++) {
					ZiXuanGuRecord zxg = mData.get(j);
					if (code.equals(String.valueOf(zxg.StockCode))) {
						mData.remove(j);// 移除该条目
						mData.addLast(zxg);// 添加到集合末尾
						break;
					}
				}
			}
		} else {
			// Without a saved queue, the store's own order is reloaded.
			getData();
		}
	}

	/**
	 * 初始化自选股列表数据
	 */
	private synchronized void getData() {

		ZiXuanGuRecord[] stockArray = CustomStockData.getInstance().getCustomData();
		// Returns without clearing mData when the store is null or empty, so the previous contents
		// stay.
		if (stockArray == null || stockArray.length == 0)
			return;
		mData.clear();
		for (ZiXuanGuRecord zxg : stockArray) {
			mData.add(zxg);
		}
	}

	/**
	 * 方法描述：弹出对应的窗口界面
	 */
	private void popDigitKeyBoard() {
		mDeleteView.setVisibility(View.VISIBLE);
		// Only the panel and the flag change here; callers set or clear the drop listener
		// themselves.
		mPopDeleteView = true;
	}

	/**
	 * 方法描述：隐藏对应的窗口界面
	 */
	private void hideKeyBoard() {
		mDeleteView.setVisibility(View.GONE);
		mPopDeleteView = false;
	}

	/**
	 * 方法描述：删除相应的条目，并把该数据初始化后重新填充，更新自选股列表
	 */
	private void deleteStockList() {

		// Each ticked code is removed from both mData and the store. The file is then rewritten
		// and the code list re-read, so the following quote request covers only the remaining
		// stocks. If nothing remains, initReqList broadcasts load-finished and request returns at
		// once.
		for (int code : delPosition) {

			for (int j = 0; j < mData.size(); j++) {
				if (code == mData.get(j).StockCode) {
					mData.remove(j);
					CustomStockData.getInstance().delete(code);
				}
			}
		}
		delPosition.clear();
		adapter.notifyDataSetChanged();
		writeCustomStockFile();
		initReqList();
		request();
	}

	/**
	 * 方法描述：把自选股文件写入本地文件，没有数据时删除该文件
	 */
	private void writeCustomStockFile() {
		byte[] data = CustomStockData.getInstance().getBytes();
		// A null byte array from the store is taken to mean there are no stocks, and the file is
		// deleted instead of written.
		if (data != null)
			WriteFileData(data, "CustomSecurities.dat");
		else {
			FileHelper.deleteFile(this, "CustomSecurities.dat");
		}
	}

	public void WriteFileData(byte[] aData, String fileName) {

		try {
			// The bytes are decoded as UTF-8 only for the log line; the file receives the raw
			// bytes.
			String filecontent = new String(aData, "utf-8");
			AppLogger.error("写入文件的数据", filecontent);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE replaces any previous contents. Write failures are only printed, and
			// the finally block closes the stream whether or not writing succeeded.
			fos = openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(aData);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 保存自选股排序---包含自定义排序
	 */
	private void saveOrder() {
		// Only the custom order (mode 0) is saved, so a list sorted by HighPx never overwrites the
		// queue. Codes are joined by colons with none after the last, so 1 and 1399001 give
		// "1:1399001". commit writes synchronously.
		if (clickCount == 0) {
			SharedPreferences.Editor edit = sp.edit();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mData.size(); i++) {
				sb.append(String.valueOf(mData.get(i).StockCode));
				// 最后一个后面不加分隔符
				if (i != mData.size() - 1) {
					sb.append(":");
				}
			}
			String queue = sb.toString();
			edit.putString("queue", queue);

			edit.commit();
		}
	}

	@Override
	public void onStop() {
		// Each time the activity stops, edit mode is closed and both the order and the file are
		// saved.
		if (mPopDeleteView) {
			hideKeyBoard();
		}
		saveOrder();
		writeCustomStockFile();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);

		}
		super.onDestroy();
	}

	private void request() {
		if (initStockList == null || initStockList.length == 0) {
			return;
		}
		// Each code is zero-padded to six digits and joined with commas, then the final comma is
		// cut: codes 1 and 1399001 give "000001,1399001". Padding never shortens a code, so
		// seven-digit codes pass through whole.
		String CodeList = "";
		for (int i : initStockList) {
			CodeList += String.format("%06d,", i);
		}
		CodeList = CodeList.substring(0, CodeList.length() - 1);

		RequestParameter ReqParams = new RequestParameter();
		ReqParams.sender = toString();
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.url = String.format(AppConfig.ShuaXinZXGXX, CodeList);
		// The callback does no parsing itself; it forwards the text under the refresh id so that
		// handler decodes it.
		ReqParams.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter params, byte[] data,
					int statusCode, String content) {
				AppLogger.error("自选股数据返回值", content + "___");
				sendMessage(268435459, content);
			}
		};
		ReqParams.responseCharSet = "GBK";
		HttpHandler.getInstance().requestData(ReqParams);
		AppLogger.error("更新自选股数据", ReqParams.url);
	}

	private void dacodeCustomData(String content) {

		synchronized (new byte[] {}) {
			if (content != null) {
				try {
					// Records are split on '|' and fields on ';' in the order code, name,
					// NowPrice, HighPx, LowPx, vol. A record that throws, such as one with fewer
					// than six fields, is skipped by the inner catch and the rest are still
					// parsed.
					String[] item = content.split("\\|");
					for (String subItem : item) {
						String[] values = subItem.split("\\;");
						try {
							ZiXuanGuRecord record = new ZiXuanGuRecord();
							record.StockCode = MyUtil.toInteger(values[0]); // 股票代码
							// Codes below 1000000 get exchange 0 and all others get 1.
							if (record.StockCode / 1000000 == 0) {
								record.ExchangeCode= 0; //上海
							} else {
								record.ExchangeCode = 1; // 深圳
							}
							record.StockName = new StringBuilder(values[1])
									.toString();
							record.NowPrice = MyUtil.toFloat(values[2]);
							record.HighPx = MyUtil.toFloat(values[3]); // 当日涨幅度
							record.LowPx = MyUtil.toFloat(values[4]);
							if (values[5] != null) {
								record.vol = MyUtil.toFloat(values[5]);
							}
							// Only stocks still in the store are updated, and they keep their
							// original AppendTime; quotes for stocks removed in the meantime are
							// dropped.
							if (CustomStockData.getInstance().isExists(record.StockCode)) {
								record.AppendTime = CustomStockData.getInstance()
										.getStockInfo(record.StockCode).AppendTime;
								CustomStockData.getInstance().append(record);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 方法描述：发送消息
	 */
	protected void sendMessage(int msgId, String content) {

		Message message = new Message();
		message.what = msgId;
		message.obj = content;
		handler.sendMessage(message);
	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply, whatever its id, closes the loading dialog first.
			MyDialog.dismissLoadingDialog();
			String res = (String) msg.obj;
			if (msg.what == 268435459) {
				// Order matters: the store is updated, copied into mData, then re-sorted and
				// redrawn, and only after that is load-finished broadcast.
				dacodeCustomData(res);
				getData();
				setSortData();
				Intent it = new Intent("QM_ZXGLOADOK.NOTIFY");
				sendBroadcast(it);
			} else if (msg.what == 4099) {
				decodeUpData(res);
			} else if (msg.what == 4097) {
				decodeDownData(res);
			}
		}
	};

	public void showInfo() {
		// Both buttons show a loading dialog, which handler dismisses when the server answers.
		new AlertDialog.Builder(this).setTitle("同步自选股")
				.setMessage("备份到服务器，或者从服务器下载")
				.setPositiveButton("上传备份", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						MyDialog.loadingDialog(CustomStockActivity.this, "正在上传数据,请稍后...");
						up_request();
					}
				}).setNegativeButton("下载恢复", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						MyDialog.loadingDialog(CustomStockActivity.this, "正在下载数据,请稍后...");
						down_request();
					}
				}).show();
	}

	private ImageView kc;

	/**
	 * Installed only while edit mode is on. It moves the dragged record within mData and saves at
	 * once, but saveOrder ignores the move unless custom-order mode is active.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			ZiXuanGuRecord item = adapter.getItem(from);
			adapter.remove(from);
			adapter.insert(item, to);
			adapter.notifyDataSetChanged();
			saveOrder();
		}
	};

	/**
	 * Reads and edits mData directly; insert and remove exist for the drop listener.
	 */
	private class MyAdapter extends BaseAdapter {

		/**
		 * A single holder field is shared across rows and re-pointed on each getView call.
		 */
		private ViewHolder holder = null;
		private LayoutInflater mInflater;

		public final class ViewHolder {
			public ImageView dragger;
			public TextView IndexName = null;
			public TextView IndexValue = null;
			public TextView MarkupRate = null;
			public TextView Code = null;
			public TextView chat = null;
			public CheckBox DelFlag;
		}

		public void insert(ZiXuanGuRecord item, int to) {
			mData.add(to, item);
		}

		public void remove(int item) {
			mData.remove(item);
		}

		public MyAdapter(Context context) {

			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Returns 0 and shows the add button kc whenever the store is empty, even if mData
			// still holds rows.
			int i = 0;
			if (CustomStockData.getInstance().getLength() == 0) {
				kc.setVisibility(View.VISIBLE);
			} else {
				kc.setVisibility(View.GONE);
				i = mData.size();
			}
			return i;
		}

		@Override
		public ZiXuanGuRecord getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.customstock_row_item3, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getApplicationContext(), 50)));
				holder.dragger = (ImageView) convertView
						.findViewById(R.id.dragger);
				holder.IndexName = (TextView) convertView
						.findViewById(R.id.rowItem1);
				holder.IndexValue = (TextView) convertView
						.findViewById(R.id.rowItem2);
				holder.MarkupRate = (TextView) convertView
						.findViewById(R.id.rowItem3);
				holder.Code = (TextView) convertView.findViewById(R.id.rowCode);
				holder.DelFlag = (CheckBox) convertView
						.findViewById(R.id.chk_del);
				holder.chat = (TextView) convertView.findViewById(R.id.row_chat);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A new listener is attached on each bind and captures this row's position, so a
			// recycled view's box refers to the row it now shows. Ticking adds the code to
			// delPosition, and unticking removes its entries.
			holder.DelFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						delPosition.add(mData.get(position).StockCode);
					} else {
						for (int i = 0; i < delPosition.size(); i++) {
							if (mData.get(position).StockCode == delPosition.get(i)) {
								delPosition.remove(i);
							}
						}
					}
				}
			});
			ZiXuanGuRecord stock = mData.get(position);
			// Rows are red when HighPx is positive, white at exactly 0 and green when negative;
			// price and change share the colour.
			int color = 0xffffffff;
			if (stock.HighPx > 0) {
				color = Color.rgb(255, 0, 0);
			} else if (stock.HighPx == 0) {
				color = Color.WHITE;
			} else {
				color = getResources().getColor(R.color.green);
			}

			// In edit mode, the checkbox and drag handle replace the forum button, and the box is
			// ticked when the row's code is in delPosition.
			if (mPopDeleteView) {
				holder.DelFlag.setVisibility(View.VISIBLE);
				holder.dragger.setVisibility(View.VISIBLE);
				holder.chat.setVisibility(View.GONE);
				boolean b = false;
				for (int i = 0; i < delPosition.size(); i++) {
					if (delPosition.get(i) == stock.StockCode) {
						b = true;
						break;
					}
				}
				if (b) {
					holder.DelFlag.setChecked(true);
				} else {
					holder.DelFlag.setChecked(false);
				}
			} else {
				holder.DelFlag.setVisibility(View.GONE);
				holder.dragger.setVisibility(View.GONE);
				holder.chat.setVisibility(View.VISIBLE);
			}

			setTextView(holder.IndexName, stock.StockName, Color.WHITE);
			setTextView(holder.IndexValue,
					new StringBuilder().append(stock.NowPrice).toString(),
					color);

			String outStr;
			// Zero counts as positive: HighPx 1.234 shows " + 1.23%", -0.5 shows " - 0.50%" and 0
			// shows " + 0.00%".
			if (stock.HighPx >= 0) {

				outStr = String.format(" + %.2f%%", Math.abs(stock.HighPx));
			}

			else {

				outStr = String.format(" - %.2f%%", Math.abs(stock.HighPx));
			}

			// Only the last six digits are shown: 1399001 displays as 399001 and 1 as 000001.
			setTextView(holder.Code,
					String.format("%06d", stock.StockCode % 1000000),
					Color.WHITE);
			setTextView(holder.MarkupRate, outStr, color);

			holder.chat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int c = mData.get(position).StockCode;

					// Indexes cannot open the forum, except the two codes 1 and 1399001. isIndex
					// receives the code split into market and six-digit parts.
					if (DataManager.getInstance().isIndex(c / 1000000, c % 1000000)
							&& c != 1 && c != 1399001) {
						Toast.makeText(CustomStockActivity.this, "指数仅限 上证指数、深证指数 进入股吧。", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(CustomStockActivity.this, PostListActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Bundle b = new Bundle();
						b.putString("code", mData.get(position).StockCode + "");
						b.putString("from", "zixuangu");
						intent.putExtras(b);
						startActivity(intent);
					}

				}
			});
			return convertView;
		}
	}

	private void setTextView(TextView tv, String value, int fontcolor) {
		tv.setText(value);
		tv.setTextColor(fontcolor);
	}

	class MyComparator implements Comparator<Object> {
		int mode;

		public MyComparator(int mode) {
			this.mode = mode;
		}

		@Override
		public int compare(Object o1, Object o2) {
			ZiXuanGuRecord zxg0 = (ZiXuanGuRecord) o1;
			ZiXuanGuRecord zxg1 = (ZiXuanGuRecord) o2;
			int flag = 0;
			// Mode 1 orders by HighPx ascending and mode 2 descending. Any other mode reports all
			// items equal, so the stable sort leaves the order unchanged.
			if (mode == 1) {
				flag = Float.compare(zxg0.HighPx, zxg1.HighPx);

			} else if (mode == 2) {
				flag = Float.compare(zxg1.HighPx, zxg0.HighPx);
			}
			return flag;
		}
	}

	public class ZXGReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// QM_ZXGBIANJI enters edit mode and enables dragging, but only when edit mode is not
			// already on.
			if (action.equals("QM_ZXGBIANJI.NOTIFY")) {
				if (!mPopDeleteView) {
					mPopDeleteView = true;
					popDigitKeyBoard();
					lvGrid.setDropListener(onDrop);
					adapter.notifyDataSetChanged();
				}
			} else if (action.equals("QM_ZXGShuaXin.NOTIFY")) {
				// A refresh re-reads the code list before requesting, so the request reflects the
				// store's current codes.
				initReqList();
				request();
			} else if (action.equals("QM_ZXGTONGBU.NOTIFY")) {
				showInfo();
			} else if (action.equals("QM_ZXGBACK.NOTIFY")) {
				// QM_ZXGBACK leaves edit mode and disables dragging; the selection in delPosition
				// is kept.
				if (mPopDeleteView) {
					hideKeyBoard();
					mPopDeleteView = false;
					lvGrid.setDropListener(null);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/** The title bar's back arrow (ui_title_bar onClick="back"). */
	public void back(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// During edit mode, the back key is forwarded as KEYCODE_0, so the superclass does not
		// handle it as back and the activity stays open. Edit mode is left through the delete
		// button or the QM_ZXGBACK broadcast.
		if (keyCode == KeyEvent.KEYCODE_BACK && mPopDeleteView) {
			return super.onKeyDown(KeyEvent.KEYCODE_0, event);

		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	private void up_request() {
		// Uploads are refused for an empty list or one with more than 50 stocks, and the loading
		// dialog is closed first.
		if (mData == null || mData.size() == 0) {
			MyDialog.dismissLoadingDialog();
			Toast.makeText(CustomStockActivity.this, "您的自选股为空不能上传备份", Toast.LENGTH_SHORT).show();
			return;
		}else if(mData.size()>50){
			MyDialog.dismissLoadingDialog();
			MyDialog.textDialog(getParent(), "超过50个自选股，不能上传");
			return ;
		}

		// Codes are joined unpadded with commas, such as "1,1399001". They are sent both as the
		// stockcode form field and inside the URL, together with the user's server UID and AID.
		String CodeList = "";
		for (ZiXuanGuRecord zxg : mData) {
			CodeList += zxg.StockCode + ",";
		}
		CodeList = CodeList.substring(0, CodeList.length() - 1);
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("stockcode", CodeList);

		RequestParameter ReqParams = new RequestParameter();
		ReqParams.sender = toString();
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.postParams = postParams;
		ReqParams.requestType = RequestType.POST;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.url = String.format(AppConfig.Mncg_UPCustomStock, CodeList,
				STDataManager.getInstance(this).getUserData().getServerUID(),
				STDataManager.getInstance(this).getUserData().getServerAID());
		ReqParams.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter params, byte[] data,
					int statusCode, String content) {
				AppLogger.error("updata", content + "____");
				sendMessage(4099, content);

			}
		};
		ReqParams.responseCharSet = "GBK";
		HttpHandler.getInstance().requestData(ReqParams);
	}

	private void decodeUpData(String res) {
		// Only the exact reply "1" counts as success; null, empty or any other text shows the
		// failure toast.
		if (res == null || res.length() == 0) {
			Toast.makeText(CustomStockActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
		} else if (res.equals("1")) {
			Toast.makeText(CustomStockActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(CustomStockActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
		}

	}

	private void down_request() {
		// Fetches the backup for the user's server UID and AID; the reply reaches decodeDownData
		// under id 4097.
		RequestParameter ReqParams = new RequestParameter();
		ReqParams.sender = toString();
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.url = String.format(AppConfig.Mncg_DownCustomStock,
				STDataManager.getInstance(this).getUserData().getServerUID(),
				STDataManager.getInstance(this).getUserData().getServerAID());
		ReqParams.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter params, byte[] data,
					int statusCode, String content) {
				AppLogger.error("downdata", content + "____");
				sendMessage(4097, content);

			}
		};
		ReqParams.responseCharSet = "GBK";
		HttpHandler.getInstance().requestData(ReqParams);
	}

	private void decodeDownData(String res) {
		synchronized (new byte[] {}) {

			// Null means the request failed, and no broadcast is sent. An empty string means no
			// backup exists. Any other text replaces the watchlist, reloads mData and requests
			// fresh quotes. Both non-null cases broadcast load-finished.
			if (res == null) {
				Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
			} else {
				if (res.equals("")) {
					Toast.makeText(CustomStockActivity.this, "您的线上暂时没有备份", Toast.LENGTH_SHORT).show();
				} else {
					updateCutData(res);
					initReqList();
					getData();
					adapter.notifyDataSetChanged();
					request();
				}
				Intent it = new Intent("QM_ZXGLOADOK.NOTIFY");
				sendBroadcast(it);
			}
		}
	}

	// 条目以"|"分隔，每条为"代码,名称"
	public void updateCutData(String content) {
		// Stocks currently in mData are deleted from the store first, so the download replaces
		// them rather than merging with them.
		for (int i = 0; i < mData.size(); i++) {
			int code = mData.get(i).StockCode;
			CustomStockData.getInstance().delete(code);
		}

		StringTokenizer fenxi = new StringTokenizer(content, "|");
		int number = fenxi.countTokens();
		String[] values = new String[2];
		for (int i = 0; i < number; i++) {
			String entry = fenxi.nextToken();
			StringTokenizer fields = new StringTokenizer(entry, ",");
			ZiXuanGuRecord item = new ZiXuanGuRecord();
			// Every downloaded stock gets the current time as its AppendTime, formatted yyyy-MM-dd
			// HH:mm:ss.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
			String nowtime = df.format(new Date());
			int idx = 0;
			while (idx < values.length && fields.hasMoreTokens()) {
				values[idx] = fields.nextToken();
				idx++;
			}
			item.StockCode = MyUtil.toInteger(values[0]);
			item.StockName = values[1];
			// ExchangeCode is the millions part of the code: 1399001 gives 1 and 1 gives 0.
			item.ExchangeCode= MyUtil.toInteger(values[0]) / 1000000;
			item.AppendTime = nowtime;
			CustomStockData.getInstance().append(item);
		}
		// The new list is saved before decodeDownData requests quotes for it.
		writeCustomStockFile();
	}

}
