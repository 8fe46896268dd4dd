/*
 * Hosts the contest list as five swipeable tabs, each a GameListFragment told its contest type
 * through a "type" argument. The starting tab comes from a "tabid" query parameter when the
 * activity is opened by a URI, and otherwise from an int extra. The custom title button opens the
 * create screen only after the login check lets it through.
 */
package com.soldanix.other;

import android.support.v4.app.FragmentPagerAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.PagerSlidingTabStrip;

public class GameActivity extends BaseActivity {

	ViewPager viewPager;

	@Override
	public void customBtn(View view) {
		super.customBtn(view);
		// A true result from showLoginPrompt is taken to mean it handled the not-logged-in case,
		// so GameCreateActivity is started only on false.
		if (!DialogUtils.showLoginPrompt(this)) {
			Intent intent = new Intent(this, GameCreateActivity.class);
			this.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager);
		setTitleText("模拟炒股大赛");
		setCustomBtnText("创建");
		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.psts);
		viewPager = (ViewPager) this.findViewById(R.id.vp);
		viewPager.setAdapter(new GamePagerAdapter(getSupportFragmentManager()));
		tabStrip.setTabPaddingLeftRight(10);
		tabStrip.setViewPager(viewPager);
		Uri uri = getIntent().getData();
		int curId;
		if (uri != null) {
			curId = ToolUtils.parseInt(uri.getQueryParameter("tabid"));
		} else {
			curId = getIntent().getIntExtra("tabid", 0);
		}
		// tab ids are 1-based
		if (curId > 0) {
			// For example tabid=3 selects page index 2, the third tab, whose fragment gets type 3;
			// 0, the default when the extra is missing, keeps the pager on its first page.
			viewPager.setCurrentItem(curId - 1);
		}
		viewPager.addOnPageChangeListener(new GameActivityPageListener(this));
	}

	public void setCurrentPage(int page) {
		viewPager.setCurrentItem(page);
	}

	public class GamePagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = { "日赛", "周赛", "月赛", "其它", "我的" };
		/**
		 * One cached fragment per title, filled lazily in getItem with type position + 1, so
		 * repeated calls for a position return the same instance.
		 */
		private Fragment[] fragments;

		public GamePagerAdapter(FragmentManager fm) {
			super(fm);
			fragments = new Fragment[titles.length];
		}

		@Override
		public Fragment getItem(int position) {
			if (fragments[position] == null) {
				fragments[position] = new GameListFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("type", position + 1);
				fragments[position].setArguments(bundle);
			}
			return fragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

	}
}
