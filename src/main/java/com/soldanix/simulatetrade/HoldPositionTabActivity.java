/*
 * Hosts three tabs, holdings, deal record and full trading, each an activity started from its own
 * Intent. Every Intent receives a copy of this activity's extras, so a "user" passed in reaches
 * all three screens. Tab labels are inflated from tab_mncg, and updateTabBackground recolours them
 * on every tab change.
 */
package com.soldanix.simulatetrade;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * 持仓、交易记录、完整操盘选项卡
 * 
 */

public class HoldPositionTabActivity extends TabActivity {

	private TabHost mTabHost = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost_bottom);
		buildTab();
	}

	private void buildTab() {

		mTabHost = getTabHost();
		Intent it1 = new Intent(this, HoldPositionActivity.class);
		Intent it2 = new Intent(this, DealRecordActivity.class);
		Intent it3 = new Intent(this, CompleteTraderActivity.class);
		// Without extras the tabs start with none, and HoldPositionActivity then shows the
		// logged-in account.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			it1.putExtras(bundle);
			it2.putExtras(bundle);
			it3.putExtras(bundle);
		}
		mTabHost.addTab(mTabHost
				.newTabSpec("cc").setIndicator(createTabView("持仓"))
				.setContent(it1));
		mTabHost.addTab(mTabHost
				.newTabSpec("jyjl").setIndicator(createTabView("交易记录"))
				.setContent(it2));
		mTabHost.addTab(mTabHost
				.newTabSpec("wzcp").setIndicator(createTabView("完整操盘"))
				.setContent(it3));
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				updateTabBackground();
			}
		});
		// Called once after the tabs are added so the initially selected tab is highlighted before
		// any change event fires.
		updateTabBackground();
	}

	private View createTabView(String str) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_mncg, null);
		TextView tv = (TextView) view.findViewById(R.id.tab_img);
		tv.setText(str);
		return view;
	}

	private void updateTabBackground() {
		// The current tab gets bgcolor2 with tvcolor text, and the rest get bgcolor with tvcolor_w
		// text.
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i)
					.findViewById(R.id.tab_img);
			if (mTabHost.getCurrentTab() == i) {
				tv.setBackgroundColor(getResources().getColor(R.color.bgcolor2));
				tv.setTextColor(getResources().getColor(R.color.tvcolor));
			} else {
				tv.setBackgroundColor(getResources().getColor(R.color.bgcolor));
				tv.setTextColor(getResources().getColor(R.color.tvcolor_w));
			}
		}
	}

}
