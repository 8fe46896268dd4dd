/*
 * Shows a paged list of new-share subscription rows fetched as delimited text, and opens a detail
 * screen for the tapped row. onCreate requests the first page and shows a progress dialog. Each
 * "load more" requests the page after the cursor pid. The network callback stores the raw text and
 * posts message 0x1003 to the handler. The handler parses the text into mData, refreshes the
 * adapter and stops load-more once pid becomes -100.
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class IPOActivity extends TitleBarActivity {

	MyAdapter adapter;

	XListView lv;

	protected ProgressDialog mDialog;

	private String responseContent;

	/**
	 * Paging cursor: starts at 0, goes into each request URL, and is replaced by the first field
	 * of each new response. The value -100 ends paging.
	 */
	int pid = 0;

	private RequestParameter ReqParams = new RequestParameter();

	private DataResponseNotify ResponseNotify = new DataResponseNotify();

	/**
	 * Lock held by decode while it reads responseContent and appends to mData.
	 */
	private Object SyncObj = new Object();
	/**
	 * A Handler built with no Looper binds to the thread that constructs the activity, so decode
	 * and adapter refreshes run there rather than on whatever thread calls dataNotify.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs for every message, so the first response closes the dialog opened in onCreate.
			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (msg.what == 0x1003) {
				decode();
				adapter.notifyDataSetChanged();
			}
			// Called after every response, even when decode appended nothing, so the load-more
			// footer always resets.
			lv.stopLoadMore();
			if(pid == -100){
				lv.setPullLoadEnable(false);
			}
		};
	};
	/**
	 * Rows from all pages in arrival order; this class only appends to it and never clears it.
	 */
	private List<String[]> mData = new ArrayList<String[]>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ipo);
		registerReceiver();
		lv = (XListView) findViewById(R.id.shengou_lv);
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(true);
		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Requests the next page using the pid left by the last decode.
				IPOActivity.this.RequestData();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					Intent it = new Intent(IPOActivity.this,
							IPODetailActivity.class);
					// List position p maps to mData index p-1; a bad index or a row with fewer
					// than 8 fields throws, and the catch only logs it.
					it.putExtra("dm", mData.get(position - 1)[2]);
					it.putExtra("fxs", mData.get(position - 1)[3]);
					it.putExtra("zjsx",
							String.format("%.2f",
									MyUtil.toFloat(mData.get(position - 1)[7])));
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		adapter = new MyAdapter();
		lv.setAdapter(adapter);

		lv.setDividerHeight(0);
		setTitleText("新股申购");

		// The dialog opens after the request is sent; the handler dismisses it when the response
		// arrives.
		RequestData();
		popRequestWin();
	}

	private void RequestData() {
		// The same RequestParameter object is reused for every page; only the URL changes, built
		// by putting pid into the format string.
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.url = String.format(AppConfig.Url_NewStockList, pid);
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

	/**
	 * Splits the response on ';' into records and each record on ','. The first record carries a
	 * new pid; later records become rows. With pid 0 and "7;r1;r2", pid becomes 7 and r1 and r2
	 * are appended. A second response starting with "7" stops at once and adds nothing. The return
	 * value is false on every path, and the handler ignores it.
	 */
	private boolean decode() {
		synchronized (SyncObj) {
			try {
				if (responseContent == null || responseContent.length() < 1) {
					return false;
				}

				StringTokenizer parse = new StringTokenizer(responseContent,
						";");
				int nTokenCount = parse.countTokens();

				String ln = null;
				String[] f = null;
				int idx = 0;
				int idx2 = 0;
				while (parse.hasMoreTokens()) {
					ln = parse.nextToken();
					// StringTokenizer merges adjacent delimiters, so an empty field between commas
					// disappears and shifts the later columns left.
					StringTokenizer field = new StringTokenizer(ln, ",");
					int fieldNum = field.countTokens();
					f = new String[fieldNum];
					idx = 0;
					while (field.hasMoreTokens()) {
						f[idx++] = field.nextToken();
					}
					// idx2 is 0 only for the first record, so only that record is checked as the
					// page id.
					if (idx2 == 0) {
						if (pid == MyUtil.toInteger(f[0])) {
							break;
						} else {
							pid = MyUtil.toInteger(f[0]);
							idx2++;
						}
					} else {
						mData.add(f);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	class DataResponseNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {

			// Each response overwrites the previous one; the status code is not checked.
			responseContent = ResponseContent;
			System.out.println("....." + responseContent);
			sendMessage(0x1003);
		}
	}

	class MyAdapter extends BaseAdapter {
		/**
		 * One holder slot, reassigned on every getView call from the inflated or recycled view's
		 * tag.
		 */
		ViewHolder viewHolder = null;

		class ViewHolder {
			TextView date, mc, dm, price, count, sy, sx, zjsx;
		}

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
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(IPOActivity.this).inflate(
						R.layout.item_shengou, null);
				viewHolder.date = (TextView) convertView
						.findViewById(R.id.shengou_date);
				viewHolder.mc = (TextView) convertView.findViewById(R.id.shengou_name);
				viewHolder.dm = (TextView) convertView.findViewById(R.id.shengou_no);
				viewHolder.count = (TextView) convertView
						.findViewById(R.id.shengou_num);
				viewHolder.price = (TextView) convertView
						.findViewById(R.id.shengou_price);
				viewHolder.sy = (TextView) convertView
						.findViewById(R.id.shengou_shiying);
				viewHolder.sx = (TextView) convertView
						.findViewById(R.id.shengou_shengou);
				viewHolder.zjsx = (TextView) convertView
						.findViewById(R.id.shengou_zijin);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String[] s = mData.get(position);
			// For rows with fewer than 8 fields, the views are cleared and the date is hidden.
			if(s != null && s.length >= 8){
				viewHolder.date.setText(s[0]);
				viewHolder.mc.setText(s[1]);
				viewHolder.dm.setText(s[2]);
				viewHolder.count.setText(s[3]);
				viewHolder.price.setText(s[4]+"元");
				viewHolder.sy.setText(s[5]+"倍");
				viewHolder.sx.setText(s[6]+"万股");
				// The fund limit is printed with two decimals, so "3.1" shows as "3.10万元".
				viewHolder.zjsx.setText(String.format("%.2f", MyUtil.toFloat(s[7]))+"万元");
				// Show the date only on the first row of each date group
				if(position == 0){
					viewHolder.date.setVisibility(View.VISIBLE);
				}else{
					// Compares against the previous row in mData, not the previous visible view.
					if(s[0].equals(mData.get(position-1)[0])){
						viewHolder.date.setVisibility(View.GONE);
					}else{
						viewHolder.date.setVisibility(View.VISIBLE);
					}
				}
			} else {
				viewHolder.date.setText("");
				viewHolder.mc.setText("");
				viewHolder.dm.setText("");
				viewHolder.count.setText("");
				viewHolder.price.setText("");
				viewHolder.sy.setText("");
				viewHolder.sx.setText("");
				viewHolder.zjsx.setText("");
				viewHolder.date.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
}
