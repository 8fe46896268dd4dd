/*
 * Shows a stock's six F10 pages as swipeable tabs, titled by the stock name and a six-digit code.
 * onCreate reads name, code and type from the intent and builds one F10TabFragment per title, with
 * the tab index as its type argument. It then picks a starting tab from the intent's type. The
 * adapter serves these prebuilt fragments and records whichever instance the FragmentManager
 * actually attaches, so the back key can reach the visible tab's web page.
 */
package com.soldanix.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts six F10 tabs, each a F10TabFragment whose "type" argument equals its tab index.
 */
public class F10Activity extends BaseActivity {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;

	private final String[] pageTitles = {"简况", "财务", "股东", "公告", "新闻", "研报"};

	private String stockName;
	private int stockCode;
	private int pageType;

	/**
	 * Indexed by tab position. It is filled in onCreate, updated by instantiateItem, and read by
	 * onBackPressed to find the visible tab.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts);
		tabStrip.setTabPaddingLeftRight(10);
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new F10PagerAdapter(getSupportFragmentManager()));

		tabStrip.setViewPager(viewPager);

		stockName = this.getIntent().getStringExtra("name");
		stockCode = this.getIntent().getIntExtra("code", 0);
		pageType = this.getIntent().getIntExtra("type", 0);
		// The modulo keeps the last six digits and %06d zero-pads them; for example, code 1000001
		// gives 1, and the title shows (000001).
		setTitleText(stockName + "(" + String.format("%06d", stockCode % 1000000) + ")");

		for (int i = 0; i < pageTitles.length; i++) {
			F10TabFragment fragment = new F10TabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("name", stockName);
			bundle.putInt("code", stockCode);
			bundle.putInt("type", i);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}

		// Intent type values 1 to 3 select the notice, news and report tabs (indexes 3, 4 and 5).
		// A value of 0, or any other value, leaves the first tab selected.
		switch (pageType) {
			case 0:
				break;
			case 1:// 公告
				viewPager.setCurrentItem(3);
				break;
			case 2:// 新闻
				viewPager.setCurrentItem(4);
				break;
			case 3:// 研报
				viewPager.setCurrentItem(5);
				break;
		}

	}

	/**
	 * Does not call super, so back presses only close the activity through handleBack, which first
	 * steps back through the visible tab's web history.
	 */
	@Override
	public void onBackPressed() {
		AppLogger.error("============onBackPressed============");
		((F10TabFragment) fragments.get(viewPager.getCurrentItem())).handleBack();
	}

	private class F10PagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		public F10PagerAdapter(FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = fragments.get(position);
			if (null == fragment) {
				fragment = new F10TabFragment();
				Bundle bundle = new Bundle();
				bundle.putString("name", stockName);
				bundle.putInt("code", stockCode);
				fragment.setArguments(bundle);
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns an existing fragment if the FragmentManager already holds one
			// for this position, and calls getItem only otherwise. Storing the result keeps the
			// list pointing at the attached instance, for example after the activity is recreated.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments.set(position, fragment);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}

		@Override
		public int getCount() {
			return pageTitles.length;
		}
	}
}
