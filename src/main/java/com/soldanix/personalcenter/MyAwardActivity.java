/*
 * Shows the user's invitation rewards: a voucher balance plus a paged list of successful
 * invitations loaded from the server. Each load-more request runs requestData, and its reply goes
 * through sendMessage to handler. handler then calls decode, refreshes the adapter and decides
 * whether more loading stays enabled. page is shared by these steps: it builds the request URL,
 * tells decode whether the reply starts with the balance, and advances only when a reply decodes.
 * The balance decoded from page 1 is kept in djq and passed on to the voucher detail screen.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.MyDialog;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖励
 */
public class MyAwardActivity extends TitleBarActivity {

	private TextView tvDjq;
	private TextView tvGz;
	private TextView tvMx;
	/**
	 * Next page to fetch, starting at 1. A failed or empty reply leaves it unchanged, so the next
	 * load asks for the same page again.
	 */
	private int page = 1;
	private XListView lv;
	private MyAdapter adapter;

	/**
	 * One entry per kept invitation row, each row already split into its "~" fields.
	 */
	private List<String[]> data = new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_award);
		// 注册广播
		registerReceiver();
		initUI();
		initEvent();

		// Called after initUI and initEvent, once the list, its adapter and its load-more listener
		// are in place.
		lv.startLoadMore();
	}

	private void initUI() {
		setTitleText("我的奖励");
		tvDjq = (TextView) findViewById(R.id.award_djq);
		tvGz = (TextView) findViewById(R.id.award_gz);
		tvMx = (TextView) findViewById(R.id.award_mx);

		lv = (XListView) findViewById(R.id.award_lv);
		// Only loading more is offered; onRefresh below does nothing.
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(true);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		showHelp();
	}

	/**
	 * Shows the voucher and contact text in a dialog before the base help handling runs.
	 */
	@Override
	public void help(View v) {
		MyDialog.textDialog(MyAwardActivity.this,
				"代金券：活动赠送，1元代金券=1赢家币（在消费时可抵扣同样等值的赢家币使用），代金券不可提现！\n\n"
						+ "如有任何支付问题可以通过以下方式和我们联系\n" + "客服电话：010-55501234\n"
						+ "客服QQ：10000001\n");
		super.help(v);
	}

	/**
	 * Voucher balance from the first page. It stays 0 until page 1 has been decoded, and that
	 * value is what the detail screen receives.
	 */
	private float djq;

	private void initEvent() {
		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// A zero delay still runs requestData on a later pass of the message loop, not
				// inside the listener call itself.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						requestData();
					}
				}, 0);
			}
		});
		tvGz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MyAwardActivity.this,
						HelpActivity.class);
				Bundle b = new Bundle();
				b.putString("urlid", AppConfig.Invite_Guize);
				b.putString("title", "活动规则");
				it.putExtras(b);
				startActivity(it);
			}
		});
		tvMx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MyAwardActivity.this,
						DaijinquanActivity.class);
				Bundle b = new Bundle();
				b.putFloat("djq", djq);
				it.putExtras(b);
				startActivity(it);
			}
		});
	}

	private void requestData() {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// Fills the configured URL template with the user's server UID and the current page
		// number.
		parameter.url = String.format(AppConfig.Invite_MyAward, STDataManager
				.getInstance(this).getUserData().getServerUID(), page);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter arg0, byte[] arg1, int arg2,
					String resCon) {
				AppLogger.error("resCon", resCon + "___");
				// Passes the raw reply to handler under code 4099, the only code that
				// handleMessage decodes.
				sendMessage(4099, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	/**
	 * Created as a field, so it is bound to the thread that builds the activity, and handleMessage
	 * updates views from that thread.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			String str = (String) msg.obj;
			// Rows of this reply as sent, before decode drops the ones not kept; page 1 leads with
			// the balance.
			int rows = str == null ? 0 : str.split("\\|").length - (page == 1 ? 1 : 0);
			// Example: the page 1 reply "5|0~x~A|1~y~B" splits into 3 parts, so rows is 2. decode
			// shows 5 as the balance and keeps only the row whose first field is "0".
			boolean ok = false;
			switch (msg.what) {
			case 4099:
				ok = decode(str);
				break;
			}
			adapter.notifyDataSetChanged();
			lv.stopLoadMore();

			if (data.size() == 0) {
				findViewById(R.id.kc).setVisibility(View.VISIBLE);
			}
			// This compares the total rows collected so far, and the rows of the latest page.
			if (data.size() < 10 || (ok && rows < 10)) {
				// In the example above, one kept row is under 10, so loading more is switched off
				// even though the reply decoded.
				lv.setPullLoadEnable(false);
			}
		}
	};

	private boolean decode(String resCon) {
		synchronized (new byte[0]) {
			try {
				// Null or empty replies return false without touching page or the balance.
				if (resCon == null || resCon.length() == 0)
					return false;

				String[] a = resCon.split("\\|");
				int start = 0;
				// 第一页的首段为代金券余额
				if (page == 1) {
					start = 1;
					tvDjq.setText(a[0]);
					djq = MyUtil.toFloat(a[0]);
				}
				for (int i = start; i < a.length; i++) {
					// A row made only of "~" characters splits to an empty array and is skipped.
					// Rows whose first field is anything other than "0" are dropped as well.
					String[] b = a[i].split("\\~");
					if (b.length > 0) {
						if (b[0].equals("0")) {
							data.add(b);
						}
					}
				}
				// Advanced only after the whole reply has been parsed, so an exception partway
				// through leaves page as it was.
				page++;

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	protected void sendMessage(int MsgID, String res) {
		Message message = new Message();
		message.what = MsgID;
		message.obj = res;
		handler.sendMessage(message);
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(MyAwardActivity.this)
						.inflate(R.layout.item_award, null);
			}
			TextView tvName = (TextView) convertView
					.findViewById(R.id.award_name);
			String[] row = data.get(position);
			// The third field, when present, goes into the invitation text. Rows with fewer than
			// three fields leave that spot blank.
			tvName.setText("成功邀请  " + (row.length > 2 ? row[2] : "") + " 注册模拟炒股");
			return convertView;
		}
	}
}
