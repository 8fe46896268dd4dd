/*
 * Shows the user's collections in two tabs, articles and videos, through a ViewPager with a tab
 * strip. Each tab is a CollectListFragment. The title bar's custom image switches between browsing
 * and edit mode: it shows or hides the bottom bar with the delete and select-all buttons, and it
 * sets the edit mode of the fragment on the visible page. The fragments list is indexed by page
 * position and is shared by the pager adapter and getCurrentFragment. The adapter overwrites its
 * entries with the instances the FragmentManager actually attaches.
 */
package com.soldanix.personalcenter;

import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CollectListActivity extends BaseActivity {

	ViewPager viewPager;
	CollectPagerAdapter pagerAdapter;
	CollectListFragment articleFragment;
	CollectListFragment videoFragment;

	LinearLayout bottomLayout;
	Button deleteButton;
	Button selectAllButton;

	private String[] tabTitles = { "文章", "视频" };

	private List<CollectListFragment> fragments = new ArrayList<CollectListFragment>();

	@Override
	public void customImg(View view) {
		// Leaving edit mode hides the bar and clears the visible fragment's selection. Entering it
		// only shows the bar. The other tab keeps whatever mode and selection it had.
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			bottomLayout.setVisibility(View.GONE);
			// 清除选择
			getCurrentFragment().clearSelection();

			getCurrentFragment().setEditMode(false);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);

			getCurrentFragment().setEditMode(true);
		}
		// This uses the fragment's adapter field, which is assigned in the fragment's
		// onViewCreated.
		getCurrentFragment().adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_list);

		setTitleText("我的收藏");
		setCustomImg(R.drawable.ic_delete);
		bottomLayout = (LinearLayout)findViewById(R.id.lin_bottom);
		deleteButton = (Button) findViewById(R.id.delete);
		selectAllButton = (Button) findViewById(R.id.select_all);

		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts);
		viewPager = (ViewPager) findViewById(R.id.vp);

		// Type 0 gives the article list and type 4 the video list. In the fragment, type 4 picks
		// the video adapter and forces the "4" prefix on delete ids.
		articleFragment = CollectListFragment.newInstance(0);
		videoFragment = CollectListFragment.newInstance(4);

		// The insertion order must match tabTitles, because the same position indexes both.
		fragments.add(articleFragment);
		fragments.add(videoFragment);

		pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setTabPaddingLeftRight(30);
		tabStrip.setViewPager(viewPager);

		viewPager.addOnPageChangeListener(new CollectPageChangeListener(this));
		deleteButton.setOnClickListener(new CollectManageClickListener(this));
		selectAllButton.setOnClickListener(new CollectToggleSelectAllListener(this));
	}

	public class CollectPagerAdapter extends FragmentPagerAdapter {
		public CollectPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return getFragment(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			CollectListFragment fragment = (CollectListFragment) super.instantiateItem(container, position);
			// FragmentPagerAdapter can return a fragment the FragmentManager already holds instead
			// of calling getItem, for example after the activity is recreated. Storing that
			// instance keeps getCurrentFragment and the delete and select-all listeners working on
			// the attached fragment.
			fragments.set(position, fragment);
			return fragment;
		}

		public CollectListFragment getFragment(int position) {
			return fragments.get(position);

		}
	}

	/**
	 * The current pager index selects the entry in fragments, so with the videos tab showing this
	 * returns the type-4 fragment.
	 */
	CollectListFragment getCurrentFragment() {
		return fragments.get(viewPager.getCurrentItem());
	}

}
