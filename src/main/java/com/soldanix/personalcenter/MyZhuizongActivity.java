/*
 * Shows the user's tracked traders and a feed of their trade records in two tabs, each backed by a
 * pull-to-load-more XListView. Each list has its own request method that builds a GET URL from the
 * user's server id and hands the text reply to the Handler under its own message id. In the
 * Handler a decode method splits the reply into rows of the shared lists `data` or `data2`, and
 * the adapters then redraw from those lists. Cancelling a tracked trader sends a third request,
 * and the row is removed only when the reply decodes to "1". When opened with the `notify` extra
 * set, leaving the screen goes to HomeActivity.
 */
package com.soldanix.personalcenter;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.action.MyDialog;
import com.soldanix.data.STDataManager;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.MasterListActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的追踪
 */
public class MyZhuizongActivity extends Activity{
	private TextView tvZhuizong,tvmsg,tvMaster;
	private XListView lv,lv2;
	private LinearLayout lin;
	/**
	 * Rows of the tracked-trader list, one String[] per trader: [0] uid, [1] name, [2] avatar
	 * image address, [3] total return rate, [5] the value passed on as `aid`.
	 */
	private List<String[]> data = new ArrayList<String[]>();
	/**
	 * Rows of the trade-record feed: [0] uid, [1] name, [2] time, [3] "S" or "B" side, [4] and [5]
	 * the two stock fields, [6] price, [7] quantity, [8] the value passed on as `aid`.
	 */
	private List<String[]> data2 = new ArrayList<String[]>();
	private MyAdapter adapter;
	private MyAdapter2 adapter2;
	/**
	 * Page number sent with the record request. It starts at 1 and goes up only after a reply that
	 * decodes with content.
	 */
	private int p = 1;
	private LinearLayout kc1,kc2;
	/**
	 * Comes from the launching Intent. When true, both back paths open HomeActivity before
	 * finishing.
	 */
	private boolean notify = false;
	
	@Override
	public void onBackPressed() {
		// If the screen was opened from a notification, this relaunches home so that back does not
		// leave the user with no screen.
		if(notify){
			startActivity(new Intent(this,HomeActivity.class));
		}
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zhuizong);
		
		notify = getIntent().getBooleanExtra("notify", false);
		tvZhuizong = (TextView) findViewById(R.id.zhui_zz);
		tvmsg = (TextView) findViewById(R.id.zhui_msg);
		lv = (XListView) findViewById(R.id.zhui_lv);
		lv2 = (XListView) findViewById(R.id.zhui_lv2);
		lin = (LinearLayout) findViewById(R.id.zhui_lin);
		kc1 = (LinearLayout) findViewById(R.id.kc1);
		kc2 = (LinearLayout) findViewById(R.id.kc2);
		tvMaster = (TextView) findViewById(R.id.zhui_gaoshou);
		
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(false);
		adapter = new MyAdapter();
		adapter2 = new MyAdapter2();
		lv.setAdapter(adapter);
		lv2.setPullLoadEnable(true);
		lv2.setPullRefreshEnable(false);
		lv2.setAdapter(adapter2);
		initEvent();
		// Tab 0 is the layout's starting state, so only a request for tab 1 needs `setTab`.
		if(getIntent().getIntExtra("tab", 0) == 1){
			setTab(1);
		}
		// Both lists begin loading right away, even the one in the hidden tab.
		lv.startLoadMore();
		lv2.startLoadMore();
	}
	
	/**
	 * Switches the records list and the tracked-trader block in opposite directions and swaps the
	 * left and right button backgrounds. Ids other than 0 or 1 change nothing.
	 */
	private void setTab(int id){
		if(id==0){
			lv2.setVisibility(View.GONE);
			lin.setVisibility(View.VISIBLE);
			tvZhuizong.setBackgroundResource(R.drawable.btn_blue_left);
			tvmsg.setBackgroundResource(R.drawable.btn_gray_right);
		}else if(id==1){
			lv2.setVisibility(View.VISIBLE);
			lin.setVisibility(View.GONE);
			tvZhuizong.setBackgroundResource(R.drawable.btn_gray_left);
			tvmsg.setBackgroundResource(R.drawable.btn_blue_right);
		}
	}
	
	private void initEvent(){
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					Intent it = new Intent(MyZhuizongActivity.this,MncgActivity.class);
					Bundle b = new Bundle();
					User user = new User();
					// The clicked position is treated as one more than the row's index in `data`,
					// so 1 is subtracted. A bad index or number is caught and logged, and nothing
					// opens.
					user.uid = MyUtil.toInteger(data.get(position-1)[0]);
					user.name = data.get(position-1)[1];
					user.aid = MyUtil.toInteger(data.get(position-1)[5]);
					b.putSerializable("user", user);
					it.putExtras(b);
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					Intent it = new Intent(MyZhuizongActivity.this,MncgActivity.class);
					Bundle b = new Bundle();
					User user = new User();
					user.uid = MyUtil.toInteger(data2.get(position-1)[0]);
					user.name = data2.get(position-1)[1];
					// The record rows keep the `aid` value at index 8, not at index 5 as in the
					// tracked list.
					user.aid = MyUtil.toInteger(data2.get(position-1)[8]);
					
					b.putSerializable("user", user);
					it.putExtras(b);
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		findViewById(R.id.head_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(notify){
					startActivity(new Intent(MyZhuizongActivity.this,HomeActivity.class));
				}
				finish();
			}
		});
		
		findViewById(R.id.head_help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyDialog.textDialog(MyZhuizongActivity.this,"高手追踪是跟踪操盘高手操作记录及热点股票的工具。通过追踪高手的操作信息，实现股民的收益逐步同步于高手，和高手共进退。\n定制成功后，系统自动发送交易记录到手机上。该服务永久免费。");
			}
		});
		tvMaster.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyZhuizongActivity.this,MasterListActivity.class));
			}
		});
		tvZhuizong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTab(0);
			}
		});
		tvmsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTab(1);
			}
		});
		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					 
                    @Override 
                    public void run() {
                    	
                    }
                }, 0);
			}
			
			@Override
			public void onLoadMore() {
				// The fetch is posted with a zero delay, so it runs on a later pass of the message
				// loop rather than inside the list's load-more callback.
				new Handler().postDelayed(new Runnable() {
					 
                    @Override 
                    public void run() {
                    	zhuizonglist();
                    }
                }, 0);
			}
		});
		lv2.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					 
                    @Override 
                    public void run() {
                    	
                    }
                }, 0);
			}
			
			@Override
			public void onLoadMore() {
				new Handler().postDelayed(new Runnable() {
					 
                    @Override 
                    public void run() {
                    	zhuizongRecode();
                    }
                }, 0);
			}
		});
	}
	
	/**
	 * Fetches the whole tracked-trader list in one request, with no page number. The handler turns
	 * off load-more once the reply arrives.
	 */
	private void zhuizonglist(){
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url = String.format(AppConfig.Mncg_ZhuizongList,
			STDataManager.getInstance(this).getUserData().getServerUID()
			);

			AppLogger.error("url", parameter.url);
			parameter.responseNotify = new IResponseNotify() {
				@Override
				public void dataNotify(RequestParameter request, byte[] data, int arg2,
						String resCon) {
					AppLogger.error("resCon", resCon + "___");
					sendMessage(4099, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	/**
	 * Appends rows to `data` and does not clear it first. Example: "1~A~u~5|2~B~v~7" gives two
	 * rows of four fields each. A segment made only of "~" splits into an empty array and is
	 * skipped. A null or empty reply returns false and adds nothing.
	 */
	private boolean decode(String resCon) {
		synchronized (new byte[0]) {
			try {
				if(resCon==null||resCon.length()==0){
					return false;
				}
				String[] a = resCon.split("\\|");
				for(int i=0;i<a.length;i++){
					String[] b = a[i].split("\\~");
					if(b.length>0){
						data.add(b);
					}
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	
	/**
	 * Requests page `p` of the trade records for the current user.
	 */
	private void zhuizongRecode(){
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url = String.format(AppConfig.Mncg_ZhuizongRecode,
				STDataManager.getInstance(this).getUserData().getServerUID(),p
		);

		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] data, int arg2,
					String resCon) {
				AppLogger.error("resCon", resCon + "___");
				sendMessage(4105, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	
	/**
	 * Parses the same way as `decode`, but into `data2`, and also moves `p` to the next page. An
	 * empty reply leaves `p` unchanged, so the same page would be asked for again.
	 */
	private boolean decodemsg(String resCon){
		synchronized (new byte[0]) {
			try {
				if(resCon==null||resCon.length()==0){
					return false;
				}
				String[] a = resCon.split("\\|");
				for(int i=0;i<a.length;i++){
					String[] b = a[i].split("\\~");
					if(b.length>0){
						data2.add(b);
					}
				}
				// `p` moves on only after the rows from this page have been appended.
				p++;
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	
	/**
	 * Sends the cancel-tracking request for trader `uid`. The URL format gets the user's server
	 * id, an empty string, `uid` and 0, in that order.
	 */
	private void ZhuiZong(int uid){
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url = String.format(AppConfig.Mncg_Zhuizong,
					STDataManager.getInstance(this).getUserData().getServerUID(),
					"",
					uid,
					0
		);

		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] data, int arg2,
					String resCon) {
				AppLogger.error("ZhuiZong", resCon + "___");
				sendMessage(4101, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	
	/**
	 * Maps the numeric reply to a message. Only 1 yields "1", which is what the handler checks. -2
	 * and -1 give specific explanations, and any other number gives the generic failure text. A
	 * reply that `MyUtil.toInteger` cannot parse, if that throws, yields the failure text with the
	 * raw reply appended.
	 */
	private String decodeZz(String zzstr){
		synchronized (new byte[0]) {
			String result = "取消追踪失败";
			try {
				if(zzstr==null||zzstr.length()==0){
					return result;
				}
				int i = -3;
				String tip = "";
				i = MyUtil.toInteger(zzstr);
				switch (i) {
					case -2:
						tip = "无需取消,您没有追踪过该高手";
						break;
					case -1:
						tip = "无权操作";
						break;
					case 1:
						tip = "1";
						break;
					default:
						tip = "取消追踪失败：" + tip;
						break;
				}
				result = tip;
			} catch (Exception e) {
				result = "取消追踪失败"+zzstr;
			}
			return result;
		}
	}
	
	/**
	 * Binds `data` rows to the tracked-trader item layout and reuses recycled views through the
	 * ViewHolder stored in the view tag.
	 */
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int p, View v, ViewGroup arg2) {
			ViewHolder h = null;
			if(v==null){
				h = new ViewHolder();
				v = LayoutInflater.from(MyZhuizongActivity.this).inflate(R.layout.item_myguanzhu, null);
				h.tvCon = (TextView) v.findViewById(R.id.mgz_tv);
				h.tvCz = (TextView) v.findViewById(R.id.mgz_qxgz);
				h.tvName = (TextView) v.findViewById(R.id.mgz_name);
				h.ivTx = (ImageView) v.findViewById(R.id.mgz_tx);
				v.setTag(h);
			}else{
				h = (ViewHolder) v.getTag();
			}
			
			String[] a = data.get(p);
			h.tvName.setText(a[1]);
			h.tvCon.setText("总收益率："+a[3]+"%");
			ImageLoader.getInstance().displayImage(a[2], h.ivTx, ImgLoader.getTxOptions());
			h.tvCz.setText("取消追踪");
			// The click listener captures `p`, the row index at bind time. A new listener replaces
			// the old one each time a recycled view is rebound.
			h.tvCz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Stores which row to remove once the cancel reply arrives. Only one
						// pending index is kept, so a second tap before the reply replaces it.
						qxid = p;
						ZhuiZong(MyUtil.toInteger(data.get(p)[0]));
						MyDialog.loadingDialog(MyZhuizongActivity.this,"操作中，请稍后...");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			return v;
		}
		
		private class ViewHolder{
			TextView tvName,tvCon,tvCz;
			ImageView ivTx;
		}
	}
	
	private class MyAdapter2 extends BaseAdapter{

		@Override
		public int getCount() {
			return data2.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int p, View v, ViewGroup arg2) {
			ViewHolder h = null;
			if(v==null){
				v = LayoutInflater.from(MyZhuizongActivity.this).inflate(R.layout.item_zhuizong_msg, null);
				h = new ViewHolder();
				h.tvFx = (TextView) v.findViewById(R.id.zzmsg_fx);
				h.tvName = (TextView) v.findViewById(R.id.zzmsg_name);
				h.tvNum = (TextView) v.findViewById(R.id.zzmsg_num);
				h.tvPrice = (TextView) v.findViewById(R.id.zzmsg_price);
				h.tvTime = (TextView) v.findViewById(R.id.zzmsg_time);
				h.tvStock = (TextView) v.findViewById(R.id.zzmsg_stock);
				v.setTag(h);
			}else{
				h = (ViewHolder) v.getTag();
			}
			
			String[] a = data2.get(p);
			h.tvName.setText(a[1]);
			h.tvTime.setText(a[2]);
			String fx = "";
			int c = 0;
			// The side field picks the label and colour: "S" gives sell text in opaque green and a
			// value ending in "B" gives buy text in opaque red. Any other value leaves the label
			// empty and the colour 0, which is fully transparent.
			if(a[3].equals("S")){
				fx = "卖出";
				c = 0xFF00FF00;
			}else if(a[3].endsWith("B")){
				fx = "买入";
				c = 0xFFFF0000;
			}
			h.tvFx.setText(fx+"股票：");
			h.tvFx.setTextColor(c);
			h.tvStock.setText(a[5]+"("+a[4]+")");
			// `Html.fromHtml` greys only the label part, so the price and quantity values keep the
			// view's own colour.
			h.tvPrice.setText(Html.fromHtml("<font color='#808388'>"+fx+"价格：</font>"+a[6]));
			h.tvNum.setText(Html.fromHtml("<font color='#808388'>"+fx+"数量：</font>"+a[7]+"股"));
			return v;
		}
		
		private class ViewHolder{
			TextView tvTime,tvFx,tvPrice,tvNum,tvName,tvStock;
		}
	}
	
	/**
	 * Wraps a response string with a message id so it is handled by `handler`. `handler` was
	 * created while the activity was being built, so its messages run on the main thread, which is
	 * where the lists and adapters are changed.
	 */
	protected void sendMessage(int MsgID, String res) {
		Message message = new Message();
		message.what = MsgID;
		message.obj = res;
		handler.sendMessage(message);
	}
	
	/**
	 * Handles one message id per request kind: 4099 is the tracked list, 4105 a page of records,
	 * and 4101 a cancel reply.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			String m = (String) msg.obj;
			if (msg.what == 4099) {
				decode(m);
				lv.stopLoadMore();
				// The tracked list comes back in a single reply, so load-more is switched off
				// after the first response whatever it held.
				lv.setPullLoadEnable(false);
				adapter.notifyDataSetChanged();
				if(data.size()==0){
					kc1.setVisibility(View.VISIBLE);
				}
			} else if (msg.what == 4105) {
				// The row count is taken before decoding so the handler can tell whether this page
				// added anything.
				int n = data2.size();
				decodemsg(m);
				lv2.stopLoadMore();
				adapter2.notifyDataSetChanged();
				if(data2.size()==0){
					kc2.setVisibility(View.VISIBLE);
				}
				// Load-more stops when fewer than 10 records exist in total or the page added
				// none. Example: 10 rows on page 1 keep it on, and an empty page 2 leaves the
				// count at 10, equal to `n`, so it turns off.
				if(data2.size()<10||n==data2.size()){
					lv2.setPullLoadEnable(false);
				}
			}else if (msg.what == 4101) {
				if(decodeZz(m).equals("1")){
					// Removes the row saved in `qxid`. This depends on `data` not having changed
					// order since the tap.
					data.remove(qxid);
					adapter.notifyDataSetChanged();
					if(data.size()==0){
						kc1.setVisibility(View.VISIBLE);
					}
				}
				// The loading dialog shown on tap is dismissed whatever the reply, including a
				// failure.
				MyDialog.dismissLoadingDialog();
			}
		};
	};
	/**
	 * Row index of the cancel request in flight. Because it is static, it is shared by every
	 * instance of this activity.
	 */
	private static int qxid;
}
