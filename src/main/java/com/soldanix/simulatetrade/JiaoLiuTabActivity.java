/*
 * Hosts a tab screen for one user passed in the launching intent under "user". Every user gets an
 * interaction tab. Master users also get note and private-message tabs, plus a gift tab when the
 * user is not the viewer, while non-masters have the tab bar hidden. A broadcast receiver
 * registered in onCreate and unregistered in onDestroy switches back to the first tab when the
 * gift-sent action arrives.
 */
package com.soldanix.simulatetrade;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.soldanix.data.STDataManager;
import com.soldanix.live.GiftActivity;
import com.soldanix.personalcenter.ScripListActivity;
import com.soldanix.pojo.User;

public class JiaoLiuTabActivity extends TabActivity {

	private TabHost mTabHost = null;
	private Bundle extras = null;

	private MyReceiver receiver;

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.tabhost_bottom);

		receiver = new MyReceiver();
		IntentFilter myintentfilter = new IntentFilter();
		myintentfilter.addAction("com.soldanix.master.Action_SendGiftOk");
		registerReceiver(receiver, myintentfilter);

		Intent intent1 = getIntent();
		// The launching intent must carry extras holding a User under "user"; without them the
		// next line fails.
		extras = intent1.getExtras();
		user = (User) extras.getSerializable("user");

		buildTab();
	}

	private User user;

	private void buildTab() {
		mTabHost = getTabHost();

		Intent it1 = new Intent(this, JiaoliuActivity.class);
		Intent it2 = new Intent(this, ScripListActivity.class);
		Intent it4 = new Intent(this, PrivateMsgActivity.class);

		// The interaction tab receives every extra passed to this activity, including the user.
		if (extras != null) {
			it1.putExtras(extras);
		}
		// The note and message intents are built for every user but are only added as tabs for
		// masters.
		it2.putExtra("guid", user.uid);
		it2.putExtra("action", 0);
		it2.putExtra("fy", 1);
		it2.putExtra("my", 1);
		it2.putExtra("uid", STDataManager.getInstance(this).getUserData()
				.getServerUID());
		it4.putExtra("guid", user.uid);
		it4.putExtra("action", 1);
		it4.putExtra("fy", 1);

		mTabHost.addTab(mTabHost.newTabSpec("hd").setIndicator(createTabView("互动")).setContent(it1));

		if (user.isMaster) {
			mTabHost.addTab(mTabHost.newTabSpec("zt").setIndicator(createTabView("纸条")).setContent(it2));

			mTabHost.addTab(mTabHost.newTabSpec("sx").setIndicator(createTabView("私信")).setContent(it4));
			if (!user.isMe) {
				Intent it3 = new Intent(this, GiftActivity.class);// 送礼
				// Sets "type" to 1 in the shared extras bundle just before it is copied into the
				// gift intent.
				extras.putInt("type", 1);
				it3.putExtras(extras);
				mTabHost.addTab(mTabHost.newTabSpec("lp").setIndicator(createTabView("送礼"))
						.setContent(it3));
			}
		} else {
			TabWidget tabWiget = this.getTabWidget();
			// A non-master has only the interaction tab, so the tab bar is hidden.
			tabWiget.setVisibility(View.GONE);
		}

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {

				updateTabBackground();
			}
		});
		// Called once here so the first tab is colored before any tab change happens.
		updateTabBackground();
	}

	private View createTabView(String s) {

		View v = LayoutInflater.from(this).inflate(R.layout.tab_mncg, null);
		TextView tv = (TextView) v.findViewById(R.id.tab_img);
		tv.setText(s);
		return v;
	}

	private void updateTabBackground() {
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			// Each indicator comes from createTabView, so every tab child holds a TextView with id
			// tab_img.
			TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_img);
			if (mTabHost.getCurrentTab() == i) {// 选中
				tv.setBackgroundColor(getResources().getColor(R.color.bgcolor2));
				tv.setTextColor(getResources().getColor(R.color.tvcolor));
			} else// 不选中
			{
				tv.setBackgroundColor(getResources().getColor(R.color.bgcolor));
				tv.setTextColor(getResources().getColor(R.color.tvcolor_w));
			}
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.soldanix.master.Action_SendGiftOk")) {// 礼物返回success返回
				// After a gift is sent, the screen returns to the interaction tab.
				mTabHost.setCurrentTab(0);
			}
		}
	}
}
