/*
 * Shows a paged list of opinions for the live room whose id arrives as the "lid" extra, loaded
 * from the server ten at a time. Pull-to-refresh and load-more first set mDataParams from the ids
 * at the ends of mData, and then RequestGuandian builds the URL from those values. The HTTP
 * callback stores the raw text in responseContent and posts message 4098; its handler decodes the
 * text into the adapter and switches the empty view. A timer polls the count of newer opinions and
 * shows it in a banner through message 4105, and a gift-sent broadcast triggers a refresh.
 */
package com.soldanix.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.pojo.DataParameter;
import com.soldanix.model.CommunityFeedItem;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class LiveOpinionActivity extends Activity {
	
	/**
	 * Page size for every request; RequestCount carries it as +10 in prevPage and as -10 in
	 * nextPage and the initial load.
	 */
	private static final int MSGSTEP = 10;
	
	private XListView listView;
	private LinearLayout emptyView;
	
	private TextView tvHislive;
	
	private TextView tvNewMsg;
	
	private LiveMessageAdapter adapter = null;
	/**
	 * Items shown by the list, handed to the adapter in initObjects; its first and last ids are
	 * the paging anchors read by prevPage, nextPage and requestNewMessageCount.
	 */
	private volatile LinkedList<CommunityFeedItem> mData = new LinkedList<CommunityFeedItem>();
	/**
	 * Shared paging state: offset and count are written before each request and read back by
	 * decode, which also overwrites RequestCount with the count from the reply.
	 */
	private DataParameter mDataParams = new DataParameter(0, MSGSTEP, 0);
	/**
	 * Raw body of the latest opinion reply, written in the HTTP callback and read when message
	 * 4098 is handled.
	 */
	private String responseContent = "";
	/**
	 * Bound to the looper of the thread that builds the activity; the list listener queues its
	 * page requests on it.
	 */
	private Handler handler2 = new Handler();
	private int lid;
	private String rname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_opinion);
		listView = (XListView) findViewById(R.id.opin_lv);
		emptyView = (LinearLayout) findViewById(R.id.kc);
		tvHislive = (TextView) findViewById(R.id.opin_hislive);
		tvNewMsg = (TextView) findViewById(R.id.opin_newmsg);
		tvNewMsg.setVisibility(View.GONE);
		
		// Registered here and unregistered in onDestroy; a gift-sent broadcast starts a refresh.
		receiver = new BcroomReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.soldanix.master.Action_SendGiftOk");
		registerReceiver(receiver, filter);
		
		Intent it = getIntent();
		Bundle b = it.getExtras();
		// Without extras lid stays 0 and rname null, and both still go into the adapter and the
		// request URLs.
		if(b!=null){
			lid = b.getInt("lid");
			rname = b.getString("name");
		}
		
		// Must follow reading rname because the adapter is created with it, and must come before
		// setAdapter, which would otherwise receive null.
		initObjects();
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new LVListener());
		listView.startLoadMore();
		
		// The first count poll fires 15 seconds from here.
		startTimer();
		
		tvHislive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it =  new Intent(LiveOpinionActivity.this, HistoryLiveActivity.class);
				// Forwards the same extras to the history screen and closes this one, whose
				// onDestroy then stops the timer.
				it.putExtras(b);
				startActivity(it);
				finish();
			}
		});
		ImgLoader.setListPauseOnScroll(listView);
	}
	
	@Override
	protected void onDestroy() {
		stopTimer();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	
	/**
	 * Fetches with the parameters already set by prevPage and then moves the list to its first
	 * row.
	 */
	private void getNewGuanDian(){
		RequestGuandian();
		listView.setSelection(0);
	}
	
	
	//-------------------初始化--------------------
	
	private void initObjects(){
		// mDataParams is already set at declaration, so this branch runs only if the field was
		// cleared.
		if (mDataParams == null) {
			mDataParams = new DataParameter(0, MSGSTEP, 0);
		}
		adapter = new LiveMessageAdapter(this, mData, rname);
		initReqParams();
	}
	/**
	 * Initial load: offset 0 with a count of -10, which decode treats as a prev-style request.
	 */
	private void initReqParams() {
		mDataParams.RequestOffset = 0;
		mDataParams.RequestCount = -MSGSTEP;
	}

	// 下拉刷新时设置请求参数
	private void prevPage() {
		// Refresh anchors on the first item's id, so a first id of 500 gives offset 500 and count
		// +10. An empty list falls back to the initial request.
		if (mData.size() == 0) {
			initReqParams();
		} else {
			mDataParams.RequestOffset = mData.getFirst().id;
			mDataParams.RequestCount = MSGSTEP;
		}
	}

	// 上拉加载时设置请求参数
	private void nextPage() {
		// Load more anchors on the last item's id with count -10. A last id of 0 is sent as offset
		// -1, so offset 0 stays reserved for the initial request, which decode and the 4098
		// handler both test for.
		if (mData.size() == 0) {
			initReqParams();
		} else {
			if (mData.getLast().id == 0)
				mDataParams.RequestOffset = -1;
			else
			mDataParams.RequestOffset = mData.getLast().id;
			mDataParams.RequestCount = -MSGSTEP;
		}
	}
	
	//----------------请求数据----------------
	
	// 请求观点
	private void RequestGuandian(){
		// With no connection the list animations are stopped here, since no callback will arrive
		// to stop them.
		if (!NetworkConnected.isNetworkConnected(this)) {
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
			onLode();
		} else {
			RequestParameter ReqParams = new RequestParameter();
			ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
			ReqParams.postParams = null;
			ReqParams.requestType = RequestType.GET;
			ReqParams.responseDataType = ResponseDataType.TEXT;
			
			// The URL carries the room id followed by offset and count, for example lid 7, offset
			// 300 and count -10 for a load more.
			ReqParams.url = String.format(AppConfig.Live_GetOpinion,lid,
					mDataParams.RequestOffset,mDataParams.RequestCount);
			AppLogger.error("Guandian", ReqParams.url);
			ReqParams.responseNotify = new IResponseNotify() {

				@Override
				public void dataNotify(RequestParameter Parameter,
						byte[] ResponseBinary, int StatsCode,
						String ResponseContent) {
					// Only the text is stored here; parsing and list changes happen in the handler
					// after message 4098.
					responseContent = ResponseContent;
					AppLogger.error("Guandian",responseContent+"...");
					sendMessage(4098);
				}

				
			};
			HttpHandler.getInstance().requestData(ReqParams);
		}
	}
	
	private boolean decode(String content) {
		boolean b = false;
		synchronized (new byte[0]) {
			// An empty body or "-100" returns false and leaves the list unchanged.
			if (content == null || content.length() == 0 || content.equals("-100"))
				return b;
			try {
				// The reply is a header before the first '|' made of '~'-separated fields, then
				// the messages; field 0 is read as the server's total and field 2 as the number
				// returned.
				String[] item1 = content.split("\\|");
				String[] item2 = item1[0].split("\\~");
				// Direction comes from the parameters that were sent. The initial load (offset 0,
				// negative count) and any refresh (positive count) count as prev; a load more
				// (nonzero offset, negative count) does not.
				boolean isPrev = true;
				if (mDataParams.RequestOffset == 0 && mDataParams.RequestCount < 0) {
					isPrev = true;
				} else if (mDataParams.RequestCount > 0) {
					isPrev = true;
				} else {
					isPrev = false;
				}
				try {
					mDataParams.ServerMsgCount = MyUtil.toInteger(item2[0]);
					// Overwriting RequestCount with the returned number lets the handler detect an
					// empty load more. Unparsable fields zero both counts and return false.
					mDataParams.RequestCount = MyUtil.toInteger(item2[2]);
				} catch (NumberFormatException e) {
					mDataParams.ServerMsgCount = 0;
					mDataParams.RequestCount = 0;
					return b;
				}
				
				if (mDataParams.RequestCount == 0) {
					return b;
				} else {
					// The slice starts at the '|' itself and goes to the adapter with the
					// direction; its result decides whether the list is redrawn.
					String s = content.substring(content.indexOf("|"));
					return adapter.loadMessages(s, isPrev);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return b;
	}
	
	//---------------Handler----------------
	
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 4098) {
				// Computed before decode, since decode replaces RequestCount with the count the
				// server returned.
				boolean isMore = mDataParams.RequestOffset != 0 && mDataParams.RequestCount < 0;
				if (decode(responseContent)) {
					adapter.notifyDataSetChanged();
				}
				// A zero count for a load-more request means there is nothing older to load.
				if (mDataParams.RequestCount == 0 && isMore) {
					listView.setPullLoadEnable(false);
				}
				// An empty list shows the empty view and also disables load more, even after a
				// refresh.
				if(mData.size()==0){
					emptyView.setVisibility(View.VISIBLE);
					listView.setPullLoadEnable(false);
				}else{
					emptyView.setVisibility(View.GONE);
				}
				// Every reply, parsed or not, ends the refresh and load-more animations.
				onLode();
			} else if(msg.what ==	4105){
				if(mNewMsgCount>0){
					tvNewMsg.setVisibility(View.VISIBLE);
					tvNewMsg.setText("有"+mNewMsgCount+"条新观点，请刷新");
				}else{
					tvNewMsg.setVisibility(View.GONE);
				}
			}
			
		}
	};
	/**
	 * Both HTTP callbacks go through here, so their UI updates run on the handler's thread.
	 */
	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}
	/**
	 * 上拉，下拉结束后，停止动画
	 * */
	private void onLode() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	// -----------------------
	
	
	
	//--------监听器---------
	
	 class LVListener implements XListView.IXListViewListener {
		@Override
		public void onRefresh() {
			// Zero delay queues the work on handler2's looper instead of running it inside the
			// list callback. The banner is hidden as the refresh is about to fetch newer items.
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					tvNewMsg.setVisibility(View.GONE);
					prevPage();
					getNewGuanDian();
				}
			}, 0);
		}

		@Override
		public void onLoadMore() {
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					nextPage();
					RequestGuandian();
				}
			}, 0);
		}
	}
	
	
	/**
	 * 接收广播消息
	 *
	 */
	class BcroomReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.soldanix.master.Action_SendGiftOk")) {
				// prevPage runs before the temporary item is added, so the refresh anchors on the
				// id that was first before the broadcast.
				prevPage();
				Bundle b =intent.getExtras();
				CommunityFeedItem bcm = new CommunityFeedItem();
				bcm.gID = b.getInt("gid");
				bcm.time = b.getString("time");
				bcm.gZengyan = b.getString("zy");
				bcm.gNum = b.getInt("gnum");
				
				bcm.gSname = STDataManager.getInstance(LiveOpinionActivity.this).getUserData().getUsername();
				bcm.gRname = rname;
				bcm.type = 4;
				// The locally built gift entry is added and removed again at once, each step
				// followed by a redraw. mData therefore ends as it started, and only the refresh
				// below changes it.
				mData.addFirst(bcm);
				adapter.notifyDataSetChanged();
				mData.removeFirst();
				adapter.notifyDataSetChanged();
				getNewGuanDian();
			}
		}
	}
	private BcroomReceiver receiver;
	
	
	//--------------未读消息数量处理-------------
	private Timer timer = new Timer();
	/**
	 * Runs on the timer's thread, so it posts the count request to the main-thread handler.
	 */
	private TimerTask task =new TimerTask() {
		@Override
		public void run() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					requestNewMessageCount();
				}
			});
		}
	};
	private void startTimer(){
		if(timer == null){
			timer = new Timer();
		}
		// Starts 15000 ms after the call and repeats every 20000 ms at a fixed rate; stopTimer
		// cancels the timer and ends all further runs.
		timer.scheduleAtFixedRate(task, 15*1000, 20*1000);
	}
	private void stopTimer(){
		if(timer!=null){
			timer.cancel();
		}
	}
	//查询
	private void requestNewMessageCount(){
		RequestParameter req = new RequestParameter();
		req.serverResponseType = ServerResponseType.DYNAMIC;
		req.postParams = null;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.TEXT;
		// Asks for the count of items newer than the first id in the list, or from 0 when the list
		// is empty.
		int n = 0;
		if(mData.size()>0){
			n = mData.getFirst().id;
		}
		req.url = String.format(AppConfig.Live_OpinionCount,lid,n);
		req.responseNotify = mIncMessageNotify;
		HttpHandler.getInstance().requestData(req);
	}
	/** 未读消息数量*/
	private volatile int mNewMsgCount = 0;
	
	/**
	 * A non-numeric reply resets the count to 0, which hides the banner.
	 */
	private void decodeNewMessage(String data){
		try{
			mNewMsgCount = MyUtil.toInteger(data);
		}catch(NumberFormatException e){
			mNewMsgCount = 0;
		}
	}
	
	private IncMessageNotify mIncMessageNotify = new IncMessageNotify();
	/** 读取消息数量*/
	class IncMessageNotify implements IResponseNotify{
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			// A null reply keeps the previous count but still sends 4105, so the banner is redrawn
			// with that count.
			if(ResponseContent!=null){
				decodeNewMessage(ResponseContent);
			}
			AppLogger.error("NewMessageCount", ResponseContent+"_____");
			sendMessage(4105);
		}
	}
}
