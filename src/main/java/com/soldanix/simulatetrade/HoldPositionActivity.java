/*
 * Shows a simulated-trading account's holdings screen: an XListView whose inflated header holds
 * returns, rankings, assets and a collapsible line chart, and whose rows are held stocks. A GET
 * request built from user.uid and user.aid returns text. The callback passes that text as message
 * 0x1003 to the handler, which runs decode on the main thread to fill the header, the data list
 * and the chart, then refreshes the adapter and ends the pull-to-refresh. Loading starts on the
 * first window focus, on pull-to-refresh, and on onResume after that first load for the viewer's
 * own account. No request is made for the viewer's own account while it is a tourist account, and
 * pull-to-refresh and onResume also skip it when offline. The user comes from the "user" extra or
 * falls back to the logged-in account, and the buy/sell/revoke strip is made visible only for that
 * own account.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.cf8.market.data.DataManager;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.action.ExpandAnimation;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.other.CustomStockTabActivity;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.ChartView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓情况选项卡
 * 
 */
public class HoldPositionActivity extends Activity {

	private View  hpos_lina;
	XListView lv;
	// 总收益率
	private TextView tvZsyl;
	// 总排名
	private TextView tvZpm;
	// 周收益率
	private TextView tvZhousyl;
	// 周排名
	private TextView tvZhoupm;
	// 周排名变化
	private TextView tvZhoupmb;
	// 日收益率
	private TextView tvYsyl;
	// 日排名
	private TextView tvYpm;
	// 日排名变化
	private TextView tvYpmb;
	// 总资产
	private TextView tvZzc;
	// 股票市值
	private TextView tvGpsz;
	// 可用资金
	private TextView tvKyzj;
	// 冻结资金
	private TextView tvDjzj;
	private LinearLayout linMycc;
	// 买入
	private TextView tvBuy;
	// 卖出
	private TextView tvSell;
	// 撤单
	private TextView tvChedan;
	// 自选股
	private TextView tvZxg;
	/**
	 * Placeholder text, shown only when the holdings list comes back empty.
	 */
	private TextView kc;
	// 折线图有关 ----------------------------
	// 中间的折线图
	private LinearLayout linChart;
	private ImageView ivShow;
	// 自定义折线图
	private ChartView chartView;
	/**
	 * Chart expanded/collapsed state, flipped by chartAction; its value before the flip picks the
	 * toggle icon.
	 */
	private boolean isShow=false;
	/**
	 * One entry per held stock, each the comma-split fields of a holdings row; getView reads index
	 * 0 as code, 1 as name, 3 as sellable quantity, 9 as the profit amount whose sign sets the row
	 * colour, and 10 as the id passed to DealRecordActivity.
	 */
	private List<String[]> data;
	private MyAdapter adapter;
	// 是不是第一次加载(判断第一次和从后台进入时的判断)
	private boolean isLoad=false;
	// 默认User对象(真实用户)
	private User user=new User();
	/**
	 * Index into data of the single row whose action panel is open, or -1 when none is open.
	 */
	private int showid=-1;
	/**
	 * Created on the main thread when the activity is built, so handleMessage, and the view
	 * updates decode makes, run on the UI thread.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0x1003) {
				String result = (String) msg.obj;
				decode(result);
				adapter.notifyDataSetChanged();
				// decode clears data before refilling it, so size 0 here means the response listed
				// no holdings.
				if(data.size()==0){kc.setVisibility(View.VISIBLE);}else kc.setVisibility(View.GONE);
				// Moves focus onto the header container after every load.
				hpos_lina.setFocusable(true);
				hpos_lina.setFocusableInTouchMode(true);
				hpos_lina.requestFocus();
				lv.stopRefresh();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is built in code and the header view is added in initView. initView must
		// therefore run after lv exists, and it adds the header before setting the adapter.
		lv = new XListView(this);
		lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		lv.setPullLoadEnable(false);
		 lv.setHeaderDividersEnabled(false);
		 lv.setFooterDividersEnabled(false);
		lv.setBackgroundColor(getResources().getColor(R.color.bgcolor2));
		lv.setPullRefreshEnable(true);
		lv.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// A zero delay still defers the check to a later pass of the main message loop.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Requests only when viewing another user, or the own account is not a
						// tourist, and the network is up; otherwise the refresh indicator is
						// stopped so it does not stay spinning.
						if((!user.isMe || !STDataManager.getInstance(HoldPositionActivity.this).getUserData().isTourist())
								&& NetworkConnected
									.isNetworkConnected(HoldPositionActivity.this)){requestData();}
						else{lv.stopRefresh();}
					}
				}, 0);
			}

			@Override
			public void onLoadMore() {
				
			}
		});
		
		setContentView(lv);
		initView();
		initEvent();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Uses the same user check as onRefresh but no network check; isLoad makes this automatic
		// refresh happen at most once per activity instance.
		if (hasFocus && !isLoad && (!STDataManager
				.getInstance(HoldPositionActivity.this).getUserData()
				.isTourist() || !user.isMe)) {
			isLoad = true;
			lv.autoRefresh();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		// After the first load, returning to this screen reloads only the viewer's own account;
		// another user's holdings are reloaded only by pulling.
		if ((!user.isMe || !STDataManager.getInstance(
				HoldPositionActivity.this).getUserData().isTourist())
				&& NetworkConnected
						.isNetworkConnected(HoldPositionActivity.this)) {
			if (isLoad && user.isMe ) {
				requestData();
			}
		}
		super.onResume();
	}

	// 初始化界面
	private void initView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_hold_position, null);
		tvZsyl = (TextView) view.findViewById(R.id.hpos_zsyl);
		tvZpm = (TextView) view.findViewById(R.id.hpos_zpm);
		tvZhousyl = (TextView) view.findViewById(R.id.hpos_zhousyl);
		tvZhoupm = (TextView) view.findViewById(R.id.hpos_zhoupm);
		tvZhoupmb = (TextView) view.findViewById(R.id.hpos_zhoupmb);
		tvYsyl = (TextView) view.findViewById(R.id.hpos_ysyl);
		tvYpm = (TextView) view.findViewById(R.id.hpos_ypm);
		tvYpmb = (TextView) view.findViewById(R.id.hpos_ypmb);
		tvZzc = (TextView) view.findViewById(R.id.hpos_tv_zzc);
		tvGpsz = (TextView) view.findViewById(R.id.hpos_tv_gpsz);
		tvKyzj = (TextView) view.findViewById(R.id.hpos_tv_kyzj);
		tvDjzj = (TextView) view.findViewById(R.id.hpos_tv_djzj);
		linMycc = (LinearLayout) view.findViewById(R.id.hpos_lin_mycc);
		tvBuy = (TextView) view.findViewById(R.id.hpos_buy);
		tvSell = (TextView) view.findViewById(R.id.hpos_sell);
		tvChedan = (TextView) view.findViewById(R.id.hpos_chedan);
		tvZxg = (TextView) view.findViewById(R.id.hpos_init);
		linChart = (LinearLayout) view.findViewById(R.id.hpos_lin);
		ivShow = (ImageView) view.findViewById(R.id.hpos_ivshow);
		chartView = (ChartView) view.findViewById(R.id.hpos_chart);
		kc=(TextView) view.findViewById(R.id.kc);
		hpos_lina=view.findViewById(R.id.hpos_lina);
		lv.addHeaderView(view);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A bundle without a "user" entry leaves user null, which the next check turns into the
		// own account.
		if (bundle != null) {
			user = (User) bundle.getSerializable("user");
		}else{
			user.setMeTrue(this);
		}
		// A passed-in user whose uid equals the logged-in server UID is also treated as the own
		// account.
		if (user==null||user.uid == STDataManager.getInstance(this).getUserData()
				.getServerUID()) {
			if (user == null) user = new User();
			user.setMeTrue(this);
		}
		if (user.isMe) {
			linMycc.setVisibility(View.VISIBLE);
		}
		// data and adapter are created here, and the handler and list callbacks rely on them.
		data = new ArrayList<String[]>();
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
	}

	// 点击收起展开动画效果
	private void chartAction() {
		if (isShow) {
			ivShow.setImageResource(R.drawable.img_show_2);
		} else {
			ivShow.setImageResource(R.drawable.img_show);
		}
		isShow=!isShow;
		ExpandAnimation ea = new ExpandAnimation(linChart, 300, 0);
		linChart.startAnimation(ea);
	}

	// 初始化事件
	private void initEvent() {
		// 收起展开动画效果
		ivShow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chartAction();
			}
		});
		tvBuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(HoldPositionActivity.this,
						SelectBuyStockActivity.class);
				startActivity(it);
			}
		});
		tvSell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(HoldPositionActivity.this,
						SelectSellStockActivity.class);
				startActivity(it);
			}
		});
		tvChedan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(HoldPositionActivity.this,
						RevokeActivity.class);
				startActivity(it);
			}
		});
		tvZxg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new  Intent(HoldPositionActivity.this,CustomStockTabActivity.class);
				startActivity(it);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				try {
					View v = view.findViewById(R.id.hpos_lindo);
					// 已展开则收起，否则展开该行(position 含列表头部偏移)
					if(v.getVisibility()==0)showid=-1;else showid=position-2;
					AppLogger.error("showid",showid+"_______");
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 数据请求
	private void requestData() {
		RequestParameter requestParameter = new RequestParameter();
		requestParameter.postParams = null;
		requestParameter.requestType = RequestType.GET;
		requestParameter.responseDataType = ResponseDataType.TEXT;
		requestParameter.serverResponseType = ServerResponseType.DYNAMIC;
		// Mncg_HoldPosition is a format string filled with the user's uid and aid.
		requestParameter.url = String.format(AppConfig.Mncg_HoldPosition,
				user.uid, user.aid);
		AppLogger.error("持仓url", requestParameter.url);
		requestParameter.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter requestParameter,
					byte[] result, int status, String resCon) {
				AppLogger.error("持仓", resCon + "___");
				// Handing the response text to the handler keeps decode and its view changes on
				// the main thread.
				sendMessage(0x1003, resCon);
			}
		};
		HttpHandler.getInstance().requestData(requestParameter);
	}

	// 解析数据
	private boolean decode(String resCon) {
		synchronized (new byte[0]) {
			try {
				// Empty or null text returns false and leaves every view and the list as they
				// were; the handler still notifies the adapter.
				if (resCon == null || resCon.length() == 0) {
					return false;
				}
				// The response is '|'-separated: [0] a status number, [1] a participation flag,
				// [2] the twelve comma-separated summary fields, [3] the holdings rows and [4] the
				// chart points.
				String[] strs = resCon.split("\\|");
				String[] strs1, strs2, strs3, strs4, strs5;
				int res0=MyUtil.toInteger(strs[0]);
				// A negative status hides the chart toggle and stops before data is cleared, so
				// the previous rows stay listed.
				if(res0<0){ivShow.setVisibility(View.GONE); return false;}
				// res2 总收益率,   总排名, 周收益率, 周排名,
				// 排名变化,昨收益率,昨排名,昨排名变化,
				// 总资产,股票市值, 可用资金,冻结资金
				strs1 = strs[2].split(",");
				// The sign of the total return colours it and all four asset fields: "1.5" gives
				// red, "0" the tvcolor_w colour, "-2" green.
				int colorz1 = getColor(strs1[0]);
				setParam(tvZsyl, strs1[0] + "%",colorz1);
				setParam(tvZzc, strs1[8],colorz1);
				setParam(tvGpsz,strs1[9],colorz1);
				setParam(tvKyzj,strs1[10],colorz1);
				setParam(tvDjzj, strs1[11],colorz1);

				setParam(tvZhousyl, strs1[2] + "%",getColor(strs1[2]));
				setParam(tvYsyl, strs1[5] + "%",getColor(strs1[5]));
				
				// Flag "0" shows the account as not entered, blanks both ranks, and hides the
				// chart and its toggle; the rank-change fields are not updated in that case.
				if (strs[1].equals("0")) {
					setParam(tvZpm, "未参赛",getResources().getColor(R.color.orange));
					tvZhoupm.setText("-");
					tvYpm.setText("-");
					ivShow.setVisibility(View.GONE);
					linChart.setVisibility(View.GONE);
				} else {
					ivShow.setVisibility(View.VISIBLE);
					//如果是参赛用户既可以查看折线图
					setParam(tvZpm, strs1[1],Color.RED);
					tvZhoupm.setText(strs1[3]);
					// The weekly rank change is shown by sign: 3 becomes "↑ 3" in red, -3 becomes
					// "↓ 3" in green, and 0 becomes "-".
					int cha=MyUtil.toInteger(strs1[4]);
					if(cha>0){tvZhoupmb.setText("↑ "+cha);tvZhoupmb.setTextColor(Color.RED);}
					else if (cha==0){tvZhoupmb.setText("-");tvZhoupmb.setTextColor(getResources().getColor(R.color.tvcolor_w));}
					else{tvZhoupmb.setText("↓ "+Math.abs(cha));tvZhoupmb.setTextColor(getResources().getColor(R.color.green));}
					
					tvYpm.setText(strs1[6]);
					int chaY=MyUtil.toInteger(strs1[7]);
					if(chaY>0){tvYpmb.setText("↑ "+chaY);tvYpmb.setTextColor(Color.RED);}
					else if (chaY==0){tvYpmb.setText("-");tvYpmb.setTextColor(getResources().getColor(R.color.tvcolor_w));}
					else{tvYpmb.setText("↓ "+Math.abs(chaY));tvYpmb.setTextColor(getResources().getColor(R.color.green));}
				}

				// 持仓股票
				data.clear();
				// Holdings rows are ';'-separated; an empty field or "0" means none, and empty
				// segments such as one after a trailing ';' are skipped.
				strs2 = strs[3].split("\\;");
				if (strs[3].length() > 0&&!strs[3].equals("0")) {
					for (int i = 0; i < strs2.length; i++) {
						if(strs2[i].length()<1)continue;
						strs3 = strs2[i].split("\\,");
						if (strs3 != null && strs3.length > 0) {
							data.add(strs3);
						}
					}
				}
				// 折线图 | 日期,大盘数据,用户数据 (倒序排列)
				// 折线图显示
				strs4 = strs[4].split("\\;");
				// Points arrive newest first; the loop reverses them, so with three points i = 0
				// reads strs4[2] and the chart runs oldest to newest.
				String[] xdate = new String[strs4.length];
				float[] dapan = new float[strs4.length];
				// This local array named user hides the user field inside this block.
				float[] user = new float[strs4.length];
				for (int i = 0; i < strs4.length; i++) {
					strs5 = strs4[strs4.length - 1 - i].split("\\,");
					// The x-axis label drops the first four characters of each point's date field;
					// a shorter field throws and decode returns false.
					xdate[i] = strs5[0].substring(4, strs5[0].length());
					dapan[i] = MyUtil.toFloat(strs5[1]);
					user[i] = MyUtil.toFloat(strs5[2]);
				}
				chartView.setData(dapan, user, xdate);
				chartView.invalidate();

				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	protected void sendMessage(int what, String str) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = str;
		handler.sendMessage(msg);
	}

	private void setParam(TextView tv, String str, int color) {
		tv.setText(str);
			tv.setTextColor(color);
	}

	/**
	 * If toFloat throws, a stays 0 and the neutral tvcolor_w colour is returned.
	 */
	private int getColor(String str) {
		float a = 0;
		try {
			a = MyUtil.toFloat(str);
		} catch (Exception e) {
		}
		int co = getResources().getColor(R.color.tvcolor_w);
		if (a > 0) {
			co = Color.RED;
		} else if (a == 0) {
			co = getResources().getColor(R.color.tvcolor_w);
		} else {
			co = getResources().getColor(R.color.green);
		}
		return co;
	}

	/**
	 * Reads the activity's data list directly, so decode followed by notifyDataSetChanged is all
	 * it needs to redraw.
	 */
	private class MyAdapter extends BaseAdapter {
		private ViewHolder holder;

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(HoldPositionActivity.this)
						.inflate(R.layout.item_mncg_chicang, null);
				holder = new ViewHolder();
				holder.mc = (TextView) convertView
						.findViewById(R.id.cc_name);
				holder.cgs = (TextView) convertView
						.findViewById(R.id.cc_chicang);
				holder.kmsl = (TextView) convertView
						.findViewById(R.id.cc_keyong);
				holder.pjcb = (TextView) convertView
						.findViewById(R.id.cc_chengben);
				holder.dqj = (TextView) convertView
						.findViewById(R.id.cc_xianjia);
				holder.sz = (TextView) convertView
						.findViewById(R.id.cc_shizhi);
				holder.ykbl = (TextView) convertView
						.findViewById(R.id.cc_yingkuilv);
				holder.yke = (TextView) convertView
						.findViewById(R.id.cc_yingkui);
				holder.buy = (TextView) convertView
						.findViewById(R.id.cc_buy);
				holder.sell = (TextView) convertView
						.findViewById(R.id.cc_sell);
				holder.hangq = (TextView) convertView
						.findViewById(R.id.cc_hangq);
				holder.jymx = (TextView) convertView
						.findViewById(R.id.cc_jymx);
				holder.lindo=(LinearLayout) convertView.findViewById(R.id.hpos_lindo);
				holder.ivShow=(ImageView)convertView.findViewById(R.id.hpos_isshow);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the row matching showid shows its action panel, and its expand icon is hidden
			// meanwhile.
			if (position==showid) {
				holder.lindo.setVisibility(View.VISIBLE);
				holder.ivShow.setVisibility(View.GONE);
			}else{
				holder.ivShow.setVisibility(View.VISIBLE);
				holder.lindo.setVisibility(View.GONE);
			}
			final String[] data0 = data.get(position);
			if (data0 == null || data0.length == 0) {return null;}
			holder.mc.setText(data0[1]);
			// Every number in the row takes the colour of the profit amount's sign.
			int colo = getColor(data0[9]);
			setParam(holder.cgs,data0[2], colo);
			setParam(holder.kmsl,data0[3], colo);
			setParam(holder.pjcb, data0[4], colo);
			setParam(holder.dqj, data0[5], colo);
			setParam(holder.sz,data0[7], colo);
			setParam(holder.ykbl, data0[8]+ "%",colo);
			setParam(holder.yke, data0[9],colo);
			// 买入
			holder.buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it1 = new Intent(HoldPositionActivity.this,
							BuyActivity.class);
					Bundle bundle = new Bundle();
					// Listeners look up data.get(position) at click time, so they use whatever
					// list decode last produced.
					bundle.putString("name", data.get(position)[1]);
					bundle.putString("code", data.get(position)[0]);
					it1.putExtras(bundle);
					startActivity(it1);
				}
			});
			// 卖出
			holder.sell.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it2 = new Intent(HoldPositionActivity.this,
							SellActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("name", data.get(position)[1]);
					bundle2.putString("code", data.get(position)[0]);
					bundle2.putString("kmsl", data.get(position)[3]);
					it2.putExtras(bundle2);
					startActivity(it2);
				}
			});
			// This runs after setOnClickListener, which makes the view clickable; setting
			// clickability here therefore decides the final state. Sell works only when the
			// sellable quantity at index 3 is above zero and the account is the viewer's own.
			if(MyUtil.toInteger(data0[3])>0&&user.isMe){
				holder.sell.setClickable(true);
				holder.sell.setTextColor(getResources().getColor(R.color.white));
			}else{
				holder.sell.setClickable(false);
				holder.sell.setTextColor(getResources().getColor(R.color.b_textcolor_gray));
			}
			
			//行情
			holder.hangq.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					KeyWizardStockEntity mySK = new KeyWizardStockEntity();
					// A code that parses to 0 does nothing; for market 1 the code is shifted by
					// 1000000, so 600000 becomes 1600000 before the quote screen opens.
					mySK.code = MyUtil.toInteger(data.get(position)[0]);//股票代码  
					if(mySK.code!=0){
						mySK.market=DataManager.getInstance().getStockExchange(mySK.code);//交易所ID
						if (mySK.market == 1) {
							mySK.code+=1000000;
						}
						mySK.name=data.get(position)[1].trim();//股票名称 
						mySK.index = 0;
						DataManager.getInstance().setActiveSecuritiesInfo(mySK);
						Intent s = new Intent(HoldPositionActivity.this, QM_MainActivity.class);
						// CLEAR_TOP brings back an existing quote screen in the task instead of
						// stacking another one, closing the activities above it.
						s.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(s);
					}
				}
			});
			//交易明细
			holder.jymx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it3 = new Intent(HoldPositionActivity.this,
							DealRecordActivity.class);
					Bundle bundle3 = new Bundle();
					bundle3.putSerializable("user", user);
					bundle3.putBoolean("isshow", true);
					// Opens the deal record filtered to this stock, passing the field at index 10
					// as "sid" and the same user.
					bundle3.putInt("sid", MyUtil.toInteger(data.get(position)[10]));
					it3.putExtras(bundle3);
					startActivity(it3);
				}
			});
			return convertView;
		}

		/**
		 * Caches the row's views in the row tag so recycled rows skip findViewById.
		 */
		private final class ViewHolder {
			TextView mc, cgs, kmsl,
					pjcb, dqj, sz, ykbl, yke, buy, sell, hangq, jymx;
			LinearLayout lindo;
			ImageView ivShow;
		}

	}

	/** The layout's title bar back button (android:onClick="back"). */
	public void back(View v) {
		finish();
	}
}
