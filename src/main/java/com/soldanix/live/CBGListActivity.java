/*
 * Shows a paged, pull-to-refresh list of entries fetched over HTTP for the user id passed in the
 * launching intent. LVListener posts RequestCBG with the page counter cbgP. The network callback
 * stores the raw reply in responseContent and posts message 4105. handler then parses it through
 * decodeCBG into mData2, advances cbgP and redraws through MyAdapter. Tapping a row hands its
 * first field, as an integer id, to CBGInfor.requestCBG together with the from value from the
 * intent.
 */
package com.soldanix.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.data.CBGInfor;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class CBGListActivity extends Activity {
	private XListView lvCbg;
	private int guid, lid;
	private String rname, zt, txurl;
	private int from;
	private MyAdapter adapter2 = null;
	/**
	 * Next page to request: starts at 1, goes back to 1 on refresh and rises by one after each
	 * decode that returns true, so page 1 is followed by page 2.
	 */
	private int cbgP = 1;
	private TextView kc;
	/**
	 * One String[] per row. Field 0 is the key used both for de-duplication and as the id on
	 * click, and fields 1 to 3 are displayed.
	 */
	private volatile LinkedList<String[]> mData2 = new LinkedList<String[]>();
	/**
	 * Written by the network callback and read by decodeCBG when handler processes 4105.
	 */
	private String responseContent = "";
	private Handler handler2 = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		Intent it = getIntent();
		Bundle b = it.getExtras();
		if (b != null) {
			lid = b.getInt("lid");
			rname = b.getString("name");
			zt = b.getString("zt");
			txurl = b.getString("txurl");
			guid = b.getInt("uid");
			from = b.getInt("from");
		}
		findViewById(R.id.head).setVisibility(View.GONE);
		lvCbg = (XListView) findViewById(R.id.xlv);
		lvCbg.setPullLoadEnable(true);
		lvCbg.setPullRefreshEnable(true);
		adapter2 = new MyAdapter();
		lvCbg.setAdapter(adapter2);
		lvCbg.setXListViewListener(new LVListener());
		kc = (TextView) findViewById(R.id.kc);
		kc.setText("还未发布藏宝阁");
		lvCbg.startLoadMore();
		lvCbg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				try {
					// List positions run one ahead of mData2, so position 1 maps to index 0.
					// Tapping position 0 asks for index -1, which throws and is caught below.
					int cbgid = MyUtil
							.toInteger(mData2.get(position - 1)[0]);
					new CBGInfor(CBGListActivity.this).requestCBG(cbgid, from,
							0, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * When offline it shows a toast and calls onLodeCbg so the list leaves its loading state.
	 * Otherwise the URL is formatted from guid, the server-side user id and page p.
	 */
	private void RequestCBG(int p) {
		if (!NetworkConnected.isNetworkConnected(CBGListActivity.this)) {
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
			onLodeCbg();
		} else {
			RequestParameter mReqParams = new RequestParameter();
			mReqParams.serverResponseType = ServerResponseType.DYNAMIC;
			mReqParams.postParams = null;
			mReqParams.requestType = RequestType.GET;
			mReqParams.responseDataType = ResponseDataType.TEXT;
			mReqParams.url = String.format(AppConfig.Live_CBGList, guid,
					STDataManager.getInstance(this).getUserData()
							.getServerUID(), p);
			AppLogger.error("CBGurl", mReqParams.url + "___");
			mReqParams.responseNotify = new IResponseNotify() {
				@Override
				public void dataNotify(RequestParameter request,
						byte[] data_bak, int status, String data) {
					// The callback only stores the text and posts 4105, so parsing and all view
					// changes run on the thread that owns handler.
					responseContent = data;
					AppLogger.error("CBG", data + "___");
					sendMessage(4105);
				}
			};
			HttpHandler.getInstance().requestData(mReqParams);
		}
	}

	/**
	 * Returns false on a null, blank or failing reply. Records are split on '|' and fields on '~';
	 * a "#end#" record turns load-more off. A record with at least five fields replaces the row
	 * whose field 0 matches, otherwise it is appended. For example, on page 1 "7~A~B~C~D|#end#"
	 * clears the list, then leaves one row keyed "7" with load-more off.
	 */
	private boolean decodeCBG() {
		synchronized (new byte[0]) {
			try {
				if (responseContent == null
						|| responseContent.trim().equals(""))
					return false;
				// Page 1 means a refresh, so old rows are dropped and load-more is re-enabled
				// before parsing.
				if (cbgP == 1) {
					mData2.clear();
					lvCbg.setPullLoadEnable(true);
				}
				String item[] = responseContent.split("\\|");
				for (int i = 0; i < item.length; i++) {
					if (item[i].length() != 0) {
						if (item[i].equals("#end#"))
							lvCbg.setPullLoadEnable(false);
						else {
							String item2[] = item[i].split("\\~");
							if (item2.length >= 5) {
								boolean exist = false;
								// Linear scan over the existing rows, so a repeated key from a
								// later page updates its row in place instead of adding a
								// duplicate.
								for (int j = 0; j < mData2.size(); j++) {
									if (mData2.get(j)[0].equals(item2[0])) {
										mData2.set(j, item2);
										exist = true;
										break;
									}
								}
								if (!exist)
									mData2.add(item2);
							}
						}
					}
				}
				return true;
			} catch (Exception e) {
				return false;
			}

		}
	}

	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 4105:
				// cbgP advances only when decoding succeeds, so an empty or failed reply asks for
				// the same page next time.
				if (decodeCBG()) {
					cbgP++;
					adapter2.notifyDataSetChanged();
				}
				// This check runs even when decoding failed: an empty list disables load-more and
				// shows the placeholder text in kc.
				if (mData2.size() == 0) {
					lvCbg.setPullLoadEnable(false);
					kc.setVisibility(View.VISIBLE);
				} else {
					kc.setVisibility(View.GONE);
				}
				// Runs on every reply so both the refresh and load-more indicators stop.
				onLodeCbg();
				break;

			default:
				break;
			}
		};
	};

	private void onLodeCbg() {
		lvCbg.stopRefresh();
		lvCbg.stopLoadMore();
	}

	class LVListener implements XListView.IXListViewListener {

		@Override
		public void onRefresh() {
			// Refresh resets cbgP to 1 first, which makes decodeCBG clear old rows; load-more
			// requests the current cbgP.
			handler2.postDelayed(new Runnable() {
				public void run() {
					cbgP = 1;
					RequestCBG(cbgP);
				}
			}, 0);
		}

		@Override
		public void onLoadMore() {
			handler2.postDelayed(new Runnable() {
				public void run() {
					RequestCBG(cbgP);
				}
			}, 0);
		}
	}

	private class MyAdapter extends BaseAdapter {
		ViewHolder h = null;

		@Override
		public int getCount() {
			return mData2.size();
		}

		@Override
		public Object getItem(int position) {
			return mData2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				h = new ViewHolder();
				convertView = LayoutInflater.from(CBGListActivity.this)
						.inflate(R.layout.item_cangbg, null);
				h.tvName = (TextView) convertView.findViewById(R.id.cbg_name);
				h.tvJieshao = (TextView) convertView
						.findViewById(R.id.cbg_jieshao);
				h.tvType = (TextView) convertView.findViewById(R.id.cbg_type);
				h.ivtype = (ImageView) convertView
						.findViewById(R.id.cbg_ivtype);
				convertView.setTag(h);
			} else {
				h = (ViewHolder) convertView.getTag();
			}
			// Rows always have at least five fields, since decodeCBG drops shorter records, so
			// indexes 1 to 3 are valid. Field 2 is rendered as HTML.
			String s[] = mData2.get(position);
			h.tvName.setText(s[1]);
			h.tvJieshao.setText(Html.fromHtml(s[2]));
			h.tvType.setText(s[3]);
			// Field 3 picks one of four icons; any other value leaves the image view as it was in
			// the recycled view.
			if (s[3].equals("策略类")) {
				h.ivtype.setImageResource(R.drawable.cbg_t_ce);
			} else if (s[3].equals("自选股类")) {
				h.ivtype.setImageResource(R.drawable.cbg_t_zi);
			} else if (s[3].equals("指标类")) {
				h.ivtype.setImageResource(R.drawable.cbg_t_zhi);
			} else if (s[3].equals("战法类")) {
				h.ivtype.setImageResource(R.drawable.cbg_t_zhan);
			}
			return convertView;
		}

		class ViewHolder {
			TextView tvName;
			TextView tvJieshao;
			TextView tvType;
			ImageView ivtype;
		}
	}
}
