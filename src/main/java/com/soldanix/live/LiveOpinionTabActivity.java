/*
 * Hosts three tabs for a live room: the live opinion feed (or a closed-room screen when the
 * "state" extra is "0"), a blog list for the host, and a third list screen. Each tab is started
 * with extras from this activity's intent. On the first visit of a calendar day for each host uid,
 * it sends a room-hit request and records the date in user preferences. A cursor image under the
 * tab bar slides to the selected tab, and offset remembers where the last animation ended.
 */
package com.soldanix.live;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.data.SPUtils;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.BlogListActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播的Tab
 * 直播，博客，藏宝阁
 *
 */
public class LiveOpinionTabActivity extends TabActivity{
	
	private TabHost mTabHost = null;
	/**
	 * width is one tab's share of the screen width; offset is the cursor's current x, updated
	 * after each animation.
	 */
	private int width, offset;

	private ImageView ivcursor;

	/**
	 * Index of the tab opened first, taken from the "cbgtab" extra; it is 0 when that extra is
	 * absent.
	 */
	private int cbgtab = 0; //跳转到藏宝阁
	private int lid =0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost_top);
		buildNewTab();
	}

	/**
	 * 创建Tab标签
	 */
	private void buildNewTab() {
		findViewById(R.id.head).setVisibility(View.GONE);
		ivcursor = (ImageView) findViewById(R.id.mncg_ivcursor);
		mTabHost = getTabHost();
		Intent it1,it2,it3;
		Bundle b = getIntent().getExtras();
		
		// Only the first tab's screen depends on the state; a null bundle selects the live feed.
		if(b != null && "0".equals(b.getString("state")))	//已结束
			it1 = new Intent(this, LiveCloseActivity.class);
		else 	//直播
			it1 = new Intent(this, LiveOpinionActivity.class);
		
		it2 = new Intent(this, BlogListActivity.class);
		it3 = new Intent(this, CBGListActivity.class);
		int bzuid = 0;
		
		if(b!=null){
			bzuid = b.getInt("uid");
			lid = b.getInt("lid");
			cbgtab = b.getInt("cbgtab");
			// from=1 is added to the shared bundle before it is copied into the first and third
			// intents; the blog intent gets only the host uid and type 4.
			b.putInt("from", 1);
			it1.putExtras(b);
			it3.putExtras(b);
			
			it2.putExtra("buid", bzuid);
			it2.putExtra("type", 4);
			
		}
	
		//-----当天是否第一次进入该直播间
		String s = SPUtils.getInstance(this).getUserDataSP().getString("live_"+bzuid, "");
		String time = new SimpleDateFormat("yyyyMMdd").format(new Date());
		if(!s.equals(time)){
			// Must run after lid is read from the extras, since the request URL includes it.
			requestData(1);
			SPUtils.getInstance(this).putUserData("live_"+bzuid, time);
		}
		//---------------------------------
		
		mTabHost.addTab(mTabHost.newTabSpec("zb")
				.setIndicator(createTabView("直播")).setContent(it1));
		mTabHost.addTab(mTabHost.newTabSpec("bk")
				.setIndicator(createTabView("博客")).setContent(it2));
		mTabHost.addTab(mTabHost.newTabSpec("cbg")
				.setIndicator(createTabView("藏宝阁")).setContent(it3));

		View v = findViewById(R.id.mncg_view);
		// The weight equals the tab count minus one, so with three tabs this view takes a weight
		// of 2.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.FILL_PARENT,
						mTabHost.getTabWidget().getChildCount() - 1);
		v.setLayoutParams(params);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 1080-pixel-wide screen with three tabs gives 360, so the cursor for tab 2
		// lands at x 720.
		width = dm.widthPixels / mTabHost.getTabWidget().getChildCount();

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				updateTabBackground();
			}
		});
		// Colours and cursor are also set directly, because the change listener is not called when
		// cbgtab is already the current tab.
		mTabHost.setCurrentTab(cbgtab);
		updateTabBackground();
	}

	private View createTabView(String title) {
		View v = LayoutInflater.from(this).inflate(R.layout.tab_mncg, null);
		TextView tv = (TextView) v.findViewById(R.id.tab_img);
		tv.setText(title);
		tv.setBackgroundColor(getResources().getColor(R.color.bgcolor));
		return v;
	}

	private void updateTabBackground() {
		int currentTab = mTabHost.getCurrentTab();
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			TextView tv =(TextView)mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_img);
			if (currentTab == i) {
				tv.setTextColor(getResources().getColor(R.color.tvcolor));
			}else{
				tv.setTextColor(getResources().getColor(R.color.tvcolor_w));
			}
		}

		// Animates from the previous position to the new tab's position. Fill-after keeps the
		// image there, and offset is then updated so the next switch starts from it.
		Animation animation = new TranslateAnimation(offset, width * currentTab, 0, 0);
		animation.setFillAfter(true); // True:图片停在动画结束位置
		animation.setDuration(200);
		ivcursor.startAnimation(animation);
		offset = width * currentTab;
	}
	
	private void requestData(int flag){
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		
		// The URL carries the user's server uid, the room id and the flag; the reply is only
		// logged.
		parameter.url = String.format(AppConfig.Live_HitsRoom,
				STDataManager.getInstance(this).getUserData()
				.getServerUID(),lid,flag);
		AppLogger.error("url", parameter.url);
		
		parameter.responseNotify = new IResponseNotify() {
			
			@Override
			public void dataNotify(RequestParameter parameter, byte[] data, int statusCode, String content) {
				AppLogger.error("resCon", content+"___");
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	
}
