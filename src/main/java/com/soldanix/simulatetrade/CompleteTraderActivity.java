/*
 * Shows a paged list of one trader's completed trades together with a win/loss summary, all
 * fetched over HTTP. onCreate builds the views and starts a load. Pull-to-refresh resets page p to
 * 1, while load-more keeps the current page; both call RequestData. The response callback of
 * RequestData stores the raw text in res and posts message 4099. The handler then runs decode on
 * the main thread, which fills the summary widgets on page 1, appends rows to mData and advances
 * p. PopAdapter renders mData, and tapping a row opens the detail screen for that row.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.umeng.analytics.MobclickAgent;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.CircleView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class CompleteTraderActivity extends Activity {

	private TextView tvKsl, tvCgl, tvSys, tvKss, tvSyl;
	private CircleView cir1, cir2;
	private PopAdapter popAdapter;
	private XListView lvGrid = null;
	private TextView kc;
	
	/**
	 * Page number sent in the request URL. It starts at 1, is reset to 1 on refresh, and is
	 * incremented by decode only after a response parses without an exception.
	 */
	private int p=1;
	private User user=new User();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_trader);

		initView();
		initEvent();
		
		lvGrid.startLoadMore();
	}

	private void initView() {
		cir1 = (CircleView) findViewById(R.id.wzcp_c1);
		cir2 = (CircleView) findViewById(R.id.wzcp_c2);
		tvSyl = (TextView) findViewById(R.id.wzcp_c1tv1);
		tvSys = (TextView) findViewById(R.id.wzcp_c1tv2);
		tvKsl = (TextView) findViewById(R.id.wzcp_c2tv1);
		tvKss = (TextView) findViewById(R.id.wzcp_c2tv2);
		tvCgl = (TextView) findViewById(R.id.wzcp_cgltv);

		kc = (TextView) findViewById(R.id.kc);

		lvGrid = (XListView) findViewById(R.id.lv_completelist);
		lvGrid.setPullLoadEnable(true);
		lvGrid.setPullRefreshEnable(true);

		popAdapter = new PopAdapter();
		lvGrid.setAdapter(popAdapter);
		
		lvGrid.setOnItemClickListener(lvLis);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			user = (User) bundle.getSerializable("user");
		}else{
			user.setMeTrue(this);
		}
		
		// When no user arrived in the extras, or the passed user has the logged-in account's
		// server UID, the user is marked as the current one through setMeTrue. Viewing your own
		// record therefore takes the same path as opening the screen without extras.
		if(user==null || user.uid==STDataManager.getInstance(this).getUserData().getServerUID()){
			if (user == null) user = new User();
			user.setMeTrue(this);
		}
	}

	private void initEvent() {
		lvGrid.setXListViewListener(new XListView.IXListViewListener() {

			public void onRefresh() {

				// The zero delay posts the work to run after the listener callback returns, rather
				// than inside it.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						p = 1;
						// Load-more is re-enabled here because the handler turns it off once a
						// page comes back with no new rows.
						lvGrid.setPullLoadEnable(true);
						RequestData();
					}
				}, 0);
			}

			public void onLoadMore() {

				new Handler().postDelayed(new Runnable() {
					public void run() {
						RequestData();
					}
				}, 0);
			}
		});
	}

	@Override
	protected void onResume() {
		if (!NetworkConnected.isNetworkConnected(this)) {
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
		}
		// For the logged-in user, setMeTrue runs again on every resume.
		if(user.isMe){
			user.setMeTrue(this);
		}
		
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private AdapterView.OnItemClickListener lvLis = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				Intent intent = new Intent(CompleteTraderActivity.this,
						CompleteTraderDetailActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("user", user); // 交易员
				// The click position is shifted by one, so the list's position 1 maps to mData
				// index 0. Field 0 of the row is passed on as the trade id.
				bundle.putString("sid", mData.get(position - 1)[0]); // 仓（交易）编号
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				CompleteTraderActivity.this.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	protected Object SyncObj = new Object();
	private RequestParameter ReqParams = new RequestParameter();
	/**
	 * Holds the latest response text between the network callback and the handler. If two
	 * responses land before the handler runs, only the newer one is decoded.
	 */
	private String res = "";

	private void RequestData() {
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.url = String.format(AppConfig.Mncg_CompleteTrader, user.uid,
				user.aid, p);

		ReqParams.responseNotify = new IResponseNotify() {
			public void dataNotify(RequestParameter reqParams,
					byte[] responseData, int responseCode,
					String responseString) {
				res = responseString;
				sendMessage(4099);
			}
		};
		
		HttpHandler.getInstance().RemoveQueue();
		HttpHandler.getInstance().requestData(ReqParams);
	}
	
	/**
	 * Expects text made of two sections split by '|'. Section 0 is "wins,losses,rate" and is read
	 * only on page 1. Section 1 holds rows split by ';', with fields split by ','. Returns false
	 * on empty input or on any exception, leaving p unchanged.
	 */
	private boolean decode(String Response) {
		synchronized (SyncObj) // 多线程之间互斥
		{ 
			try { 
				if (Response == null || Response.trim().equals(""))
					return false;
				String[] resps=Response.split("\\|");
				if(p==1){
					String[] res1=resps[0].split("\\,");
					int nyl=MyUtil.toInteger(res1[0]);
					int nks=MyUtil.toInteger(res1[1]);
					// With zero counted trades, the widgets show placeholders instead of dividing
					// by zero below.
					if((nyl+nks)<=0){
						tvKsl.setText("-");
						tvSys.setText("0"+"笔盈利交易");
						tvKss.setText("0"+"笔亏损交易");
						tvSyl.setText("-");
						tvCgl.setText("-");
					}else{
						// The second percentage is 100 minus the rate field; for example, a rate
						// of 62.5 displays as "37.50%".
						tvKsl.setText(String.format("%.2f", 100-Double.parseDouble(res1[2]))+"%");
						tvSys.setText(res1[0]+"笔盈利交易");
						tvKss.setText(res1[1]+"笔亏损交易");
						cir1.setColor(Color.TRANSPARENT);
						// The sweep angles come from integer division. For example, 3 wins and 1
						// loss give 270 and 90, while 1 and 2 give 120 and 240.
						cir1.setJiaodu(nyl*360/(nyl+nks));
						cir2.setJiaodu(nks*360/(nyl+nks));
						cir1.invalidate();
						cir2.invalidate();
						
						tvSyl.setText(res1[2]+"%");
						tvCgl.setText(res1[2]+"%");
					}
					
					// Clearing the rows only on page 1 makes a refresh replace the list, while
					// later pages append to it.
					mData.clear();
				}
				 
				StringTokenizer token = new StringTokenizer(resps[1], ";");
				while (token.hasMoreTokens()) {
					String item = token.nextToken();
					{
						int len = item.length();
						StringTokenizer tokenx = new StringTokenizer(item, ",");
						// Each row keeps however many fields it has; getView only draws rows with
						// at least seven.
						int n = tokenx.countTokens();
						String[] param = new String[n];
						int i = 0;
						while (tokenx.hasMoreTokens()) {
							String keyvalue = tokenx.nextToken();
							param[i++] = keyvalue;
						}
						mData.add(param);
					}
				}
				
				p++;
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	protected void sendMessage(int MsgID) {
		Message msg = new Message();
		msg.what = MsgID;
		handler.sendMessage(msg);
	}

	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 4097:
				break;
			case 4099:
				// The size before decoding shows whether this response added any rows.
				int abc = mData.size();
				// 处理返回的数据，实现刷新
				decode(res);

				popAdapter.notifyDataSetChanged();
				if (mData.size() == 0) {
					kc.setVisibility(View.VISIBLE);
					lvGrid.setPullLoadEnable(false);
				}
				// A load-more that added nothing is taken as the end of the data, so further
				// loading is switched off.
				if (abc==mData.size()) {
					if(lvGrid.isLoadingMore()){
						lvGrid.setPullLoadEnable(false);
					}
				}
				
				// This checks the total row count, not the page size, so a list shorter than 10
				// never offers a next page.
				if (mData.size() < 10) {
						lvGrid.setPullLoadEnable(false);
				}

				lvGrid.stopLoadMore();
				lvGrid.stopRefresh();

				break;
			}
		}
	};

	/**
	 * Maps a profit value to a text colour: positive is red, zero is white, negative is green. If
	 * parsing throws, f stays 0, so the result is white.
	 */
	private int getColor(String s) {
		float f = 0;
		try {
			f = MyUtil.toFloat(s);

		} catch (Exception ex) {

		}
		int color=Color.WHITE;
		if (f > 0) {
			color = Color.RED;
		}else if (f == 0) {
			color = Color.WHITE;
		}else{
			color = Color.rgb(0x66, 0xff, 0x00);
		}
		return color;
	}

	private ArrayList<String[]> mData = new ArrayList<String[]>();

	/**
	 * 列表实现类
	 */
	public class PopAdapter extends BaseAdapter {
		private ViewHolder holder;

		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			// Returns null for an empty list instead of indexing into it.
			return mData.size()==0?null:mData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(CompleteTraderActivity.this)
						.inflate(R.layout.item_wanzcp, null);

				holder = new ViewHolder();
				holder.dm = (TextView) convertView.findViewById(R.id.tr_dm);
				holder.mc = (TextView) convertView.findViewById(R.id.tr_mc);
				holder.sl = (TextView) convertView.findViewById(R.id.tr_sl);
				holder.ts = (TextView) convertView.findViewById(R.id.tr_ts);
				holder.yk = (TextView) convertView.findViewById(R.id.tr_yk);
				holder.ykl = (TextView) convertView.findViewById(R.id.tr_ykl);					

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String[] d = mData.get(position);

			// Field 1 is the code, 2 the name, 3 the quantity and 6 a day count. Fields 4 and 5
			// share the colour derived from field 4's sign.
			if (d != null && d.length >= 7) {
				setParam(holder.dm, d[1], 12, Color.WHITE, Color.WHITE);
				setParam(holder.mc, d[2], 18, Color.WHITE, Color.WHITE);
				setParam(holder.sl, d[3], 14, Color.WHITE, Color.WHITE);
				setParam(holder.ts, d[6]+"天", 14, Color.rgb(0xf2, 0x8d, 0x00), Color.WHITE);
				int c=getColor(d[4]);
				
				setParam(holder.yk, d[4], 14, c, Color.WHITE);
				setParam(holder.ykl, d[5], 14, c, Color.WHITE);
			}

			return convertView;
		}

		private void setParam(TextView tv, String str, int size, int color,
				int bg) {
			tv.setText(str);
			tv.setTextSize(size);
			tv.setTextColor(color);
		}

		private final class ViewHolder {
			TextView dm;
			TextView mc;
			TextView sl;
			TextView ts;
			TextView yk;
			TextView ykl;
		}
	}

}
