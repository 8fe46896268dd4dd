/*
 * Hosts two QuestionListFragment pages in a ViewPager under a sliding tab strip, with one page for
 * each entry in tabTitles.
 */
package com.soldanix.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

public class QuestionListActivity extends BaseActivity {

	private final String[] tabTitles = { "精彩回答", "最新回答" };
	/**
	 * getItem creates fragments lazily and caches them here, with one slot per tab title.
	 */
	private Fragment[] fragments = new Fragment[tabTitles.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager);

		setTitleText("回答");

		PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts);
		ViewPager vp = (ViewPager) findViewById(R.id.vp);
		vp.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager()));

		psts.setTabPaddingLeftRight(30);
		psts.setViewPager(vp);

	}

	public class QuestionPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public QuestionPagerAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			if (fragments[position] == null) {
				fragments[position] = new QuestionListFragment();
				Bundle args = new Bundle();
				// The tab index plus one becomes the fragment's type, so the first tab asks for
				// type 1 and the second for type 2. No target_id is set, so the fragment reads 0.
				args.putInt("type", position + 1);
				fragments[position].setArguments(args);
			}
			return fragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

	}

}
