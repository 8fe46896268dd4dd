/*
 * Hosts two tabs, answered and unanswered notes, both backed by ScripListActivity. Each tab
 * receives its ty value, action 0, the user's server UID and the notify flag taken from the
 * starting intent. updateTabBackground highlights the current tab's label and slides a cursor
 * image beneath it. It is called once after the tabs exist and on each tab change. When notify was
 * set, back starts HomeActivity before the base back handling.
 */
package com.soldanix.personalcenter;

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

import com.soldanix.action.TitleBarTabActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;

public class MyScripTabActivity extends TitleBarTabActivity {
	private ImageView ivcursor;
	/**
	 * Pixels per tab, computed once in buildNewTab from the screen width.
	 */
	private int width;
	/**
	 * Last x the cursor was moved to. Each animation starts here and then overwrites it.
	 */
	private int offset;
	private TabHost mTabHost = null;
	/**
	 * Copied from the "notify" extra; it defaults to false.
	 */
	private boolean notify=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost_top);
		notify=getIntent().getBooleanExtra("notify", false);
		setTitleText("我的纸条");
		getIvMsg().setVisibility(View.GONE);
		buildNewTab();
	}

	@Override
	public void back(View v) {
		if(notify)
			startActivity(new Intent(MyScripTabActivity.this,HomeActivity.class));
		super.back(v);
	}
	private void buildNewTab() {
		ivcursor = (ImageView) findViewById(R.id.mncg_ivcursor);
		mTabHost = getTabHost();

		Intent intent1 = new Intent(this, ScripListActivity.class); // 已回答
		Intent intent2 = new Intent(this, ScripListActivity.class); // 未回答
		intent1.putExtra("notify", notify);
		intent1.putExtra("ty", 0);// 0已回答纸条 1未回答纸条
		// Action 0 marks these lists as notes, where the private message tabs send 1 with the same
		// ty values.
		intent1.putExtra("action", 0);
		intent1.putExtra("uid", STDataManager
				.getInstance(this).getUserData().getServerUID());
		
		intent2.putExtra("notify", notify);
		intent2.putExtra("ty", 1);
		intent2.putExtra("action", 0);
		intent2.putExtra("uid", STDataManager
				.getInstance(this).getUserData().getServerUID());
		


		mTabHost.addTab(mTabHost.newTabSpec("yhd")
				.setIndicator(createTabView("已回答纸条")).setContent(intent1));
		mTabHost.addTab(mTabHost.newTabSpec("whd")
				.setIndicator(createTabView("未回答纸条")).setContent(intent2));
		

		// 每个分栏宽度
		View view = this.findViewById(R.id.mncg_view);
		// Spacer weight of tab count minus one, 1 for two tabs. Its zero width means the weight
		// decides its size.
		LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT, mTabHost.getTabWidget()
						.getChildCount() - 1);
		view.setLayoutParams(parames);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division, so any leftover pixels are dropped; with 3 tabs on 1080 px each gets
		// 360.
		width = dm.widthPixels / mTabHost.getTabWidget().getChildCount();

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
				updateTabBackground();
			}
		});

		// Runs with the first tab current, so the labels get their colors and the cursor stays at
		// 0.
		updateTabBackground();
	}

	private View createTabView(String rank) {
		View v = LayoutInflater.from(this).inflate(R.layout.tab_mncg, null);

		TextView tv = (TextView) v.findViewById(R.id.tab_img);
		tv.setText(rank);
		tv.setBackgroundColor(getResources().getColor(R.color.bgcolor));
		return v;
	}

	private void updateTabBackground() {
		int n = mTabHost.getCurrentTab();
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			TextView view = (TextView) mTabHost.getTabWidget().getChildAt(i)
					.findViewById(R.id.tab_img);

			// The current tab's label uses tvcolor; every other label uses tvcolor_w.
			if (n == i) {
				view.setTextColor(getResources().getColor(R.color.tvcolor));
			} else {
				view.setTextColor(getResources().getColor(R.color.tvcolor_w));
			}
		}

		// Moves from the stored offset to width times the new index. Going back from tab 1 to tab
		// 0 with 540 px tabs runs from 540 to 0. fillAfter holds the end position until the next
		// change.
		Animation mAnimation = new TranslateAnimation(offset, width * n, 0, 0);
		mAnimation.setFillAfter(true);
		mAnimation.setDuration(200);
		ivcursor.startAnimation(mAnimation);
		offset = width * n;

	}
}
