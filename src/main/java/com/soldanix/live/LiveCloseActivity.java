/*
 * Lists past sessions for the lid given in the intent, using a single HTTP request made from
 * onCreate. The callback stores the reply in resCon and posts message 4099, and handler parses it
 * through decode into data, refreshes MyAdapter and shows the placeholder when no rows were
 * parsed. Tapping a row opens HistoryOpinionActivity with that row's whole field array plus txurl
 * and name. The "more live" button returns to LiveRoomListActivity and closes this screen.
 */
package com.soldanix.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.widget.NoScrollListView;

import java.util.LinkedList;
import java.util.List;

public class LiveCloseActivity extends Activity {
	/**
	 * These "" defaults are replaced by the extras whenever a bundle is present.
	 */
	private String txurl = "";
	private NoScrollListView lv;
	private String name = "";
	private int lid;
	/**
	 * Written by the network callback and read by decode when handler processes 4099.
	 */
	private String resCon;
	private MyAdapter adapter;
	/**
	 * Each row holds at least five fields; the list shows fields 3, 4 and 2, and a tap forwards
	 * the whole array.
	 */
	private List<String[]> data = new LinkedList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_close);
		Intent it = getIntent();
		Bundle b = it.getExtras();
		if (b != null) {
			lid = b.getInt("lid");
			name = b.getString("name");
			txurl = b.getString("txurl");
		}
		lv = (NoScrollListView) findViewById(R.id.bc_lv);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(LiveCloseActivity.this,
						HistoryOpinionActivity.class);
				// The String[] row is passed as a serializable extra.
				it.putExtra("data", data.get(position));
				it.putExtra("txurl", txurl);
				it.putExtra("name", name);
				startActivity(it);
			}
		});
		findViewById(R.id.live_morelive).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent it = new Intent(LiveCloseActivity.this,
								LiveRoomListActivity.class);
						// CLEAR_TOP removes any activities above an existing LiveRoomListActivity
						// in the task, and finish() also closes this screen.
						it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(it);
						finish();
					}
				});
		// The only request: this screen has no refresh, so rows are loaded once per creation.
		requestData();
	}

	private void requestData() {
		final RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// The URL is formatted from lid alone.
		parameter.url = String.format(AppConfig.Live_HistoryLive, lid);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] data_bak,
					int status, String resContent) {
				resCon = resContent;
				AppLogger.error("resCon", resCon + "___");
				// 4099 must match the case in handler, otherwise the reply is never parsed.
				sendMessage(4099);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	/**
	 * Records are separated by '|' and fields by '~'. Records with fewer than five fields are
	 * skipped, and nothing is cleared first. For example, "a~b~c~d~e" adds one row. Returns false on
	 * a null or empty reply.
	 */
	private boolean decode() {
		synchronized (new byte[0]) {
			try {
				if (resCon == null || resCon.length() == 0)
					return false;
				String item[] = resCon.split("\\|");
				for (int i = 0; i < item.length; i++) {
					String item2[] = item[i].split("\\~");
					if (item2.length >= 5)
						data.add(item2);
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

			case 4099:
				// decode's result is ignored, so the adapter is refreshed and the empty check runs
				// even when the reply was null or empty.
				decode();
				adapter.notifyDataSetChanged();
				// The placeholder is only ever made visible here and is never hidden again.
				if (data.size() == 0)
					findViewById(R.id.kc).setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		};
	};

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated for every position; indexes 2 to 4 are safe because
			// decode keeps only rows with at least five fields.
			View view = LayoutInflater.from(LiveCloseActivity.this).inflate(
					R.layout.item_lishi, null);
			TextView tvZt = (TextView) view.findViewById(R.id.ls_zt);
			TextView tvRs = (TextView) view.findViewById(R.id.ls_rs);
			TextView tvSj = (TextView) view.findViewById(R.id.ls_sj);
			tvZt.setText(data.get(position)[3]);
			tvRs.setText(data.get(position)[4]);
			tvSj.setText(data.get(position)[2]);
			return view;
		}
	}
}
