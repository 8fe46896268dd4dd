/*
 * Hosts two tabs, answered and unanswered private messages, each running ScripListActivity with
 * that tab's ty value, action 1, the user's server UID and the notify flag from the starting
 * intent. A cursor image is slid to the selected tab by updateTabBackground, which also recolors
 * the tab labels. It runs once after the tabs are built and again on every tab change. When the
 * screen was opened with notify set, going back first starts HomeActivity.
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

public class MyPrivateMsgTabActivity extends TitleBarTabActivity {
	private ImageView ivcursor;
	/**
	 * Width of one tab in pixels: the screen width divided by the tab count.
	 */
	private int width;
	/**
	 * The cursor's current x position, used as the start point of the next slide.
	 */
	private int offset;
	private TabHost mTabHost = null;
	/**
	 * Read from the starting intent's "notify" extra; false when the extra is absent.
	 */
	private boolean notify = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost_top);
		setTitleText("我的私信");
		notify = getIntent().getBooleanExtra("notify", false);
		getIvMsg().setVisibility(View.GONE);
		buildNewTab();
	}

	@Override
	public void back(View v) {
		if (notify)
			startActivity(new Intent(MyPrivateMsgTabActivity.this,
					HomeActivity.class));
		super.back(v);
	}

	private void buildNewTab() {
		ivcursor = (ImageView) findViewById(R.id.mncg_ivcursor);
		mTabHost = getTabHost();

		Intent intent1 = new Intent(this, ScripListActivity.class); // 已回答
		Intent intent2 = new Intent(this, ScripListActivity.class); // 未回答
		intent1.putExtra("notify", notify);
		intent2.putExtra("notify", notify);

		// ty selects the answered (0) or unanswered (1) list. Action 1 is what separates these
		// lists from the note tabs, which send 0.
		intent1.putExtra("ty", 0);
		intent1.putExtra("action", 1);
		intent1.putExtra("uid",
				STDataManager.getInstance(this).getUserData().getServerUID());
		intent2.putExtra("ty", 1);
		intent2.putExtra("action", 1);
		intent2.putExtra("uid",
				STDataManager.getInstance(this).getUserData().getServerUID());

		mTabHost.addTab(mTabHost.newTabSpec("yhd")
				.setIndicator(createTabView("已回答私信")).setContent(intent1));
		mTabHost.addTab(mTabHost.newTabSpec("whd")
				.setIndicator(createTabView("未回答私信")).setContent(intent2));

		// 每个分栏宽度
		View view = this.findViewById(R.id.mncg_view);
		// The weight is the tab count minus one, which is 1 with these two tabs. A width of 0 lets
		// that weight alone set the view's share of its row.
		LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT, mTabHost.getTabWidget()
						.getChildCount() - 1);
		view.setLayoutParams(parames);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 1080 px wide screen with two tabs gives 540 px per tab.
		width = dm.widthPixels / mTabHost.getTabWidget().getChildCount();

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
				updateTabBackground();
			}
		});

		// First call, with tab 0 current: colors the labels and animates the cursor from 0 to 0.
		updateTabBackground();
	}

	private View createTabView(String rank) {
		View v = LayoutInflater.from(this).inflate(R.layout.tab_mncg, null);

		TextView tv = (TextView) v.findViewById(R.id.tab_img);
		tv.setText(rank);
		// Every label gets the same background; only its text color marks the selected tab.
		tv.setBackgroundColor(getResources().getColor(R.color.bgcolor));
		return v;
	}

	private void updateTabBackground() {
		int n = mTabHost.getCurrentTab();
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			TextView view = (TextView) mTabHost.getTabWidget().getChildAt(i)
					.findViewById(R.id.tab_img);

			if (n == i) {
				view.setTextColor(getResources().getColor(R.color.tvcolor));
			} else {
				view.setTextColor(getResources().getColor(R.color.tvcolor_w));
			}
		}

		// Switching to tab 1 at 540 px per tab animates from 0 to 540 over 200 ms. fillAfter keeps
		// the cursor there, and offset stores 540 as the next start.
		Animation mAnimation = new TranslateAnimation(offset, width * n, 0, 0);
		mAnimation.setFillAfter(true);
		mAnimation.setDuration(200);
		ivcursor.startAnimation(mAnimation);
		offset = width * n;

	}
}
