/*
 * Hosts two swipeable tabs of blog lists, each a BlogListFragment, with a tab strip bound to the
 * pager; the title-bar image button opens the blogger directory. The adapter maps pager position 0
 * to list type 1 and position 1 to type 2, passing the type through the fragment arguments.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

public class BlogListTabActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tab_pager);
		this.setTitleText("高手博客");
		this.setCustomImg(R.drawable.ic_search_user);
		PagerSlidingTabStrip psts = (PagerSlidingTabStrip) this
				.findViewById(R.id.psts);
		ViewPager vp = (ViewPager) this.findViewById(R.id.vp);
		vp.setAdapter(this.new BlogTabPagerAdapter(getSupportFragmentManager()));
		psts.setViewPager(vp);

	}

	@Override
	public void customImg(View v) {
		this.startActivity(new Intent(this, BloggerListActivity.class));
	}

	public class BlogTabPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Its length fixes the tab count at two, and its order must match the position cases in
		 * getItem.
		 */
		private String[] titles = new String[] { "即时精华", "最新博文" };

		public BlogTabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		private BlogListFragment latestFragment;
		private BlogListFragment exquisiteFragment;

		/**
		 * Creates each fragment once and keeps it in a field, so repeated calls for a position
		 * return the same instance; a position other than 0 or 1 returns null.
		 */
		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			Fragment fragment = null;
			switch (position) {
			case 0:
				if (exquisiteFragment == null) {
					exquisiteFragment = new BlogListFragment();
				}
				bundle.putInt("type", 1);// 1精华，2最新，3返回个人博文
				exquisiteFragment.setArguments(bundle);
				fragment = exquisiteFragment;
				break;
			case 1:
				if (latestFragment == null) {
					latestFragment = new BlogListFragment();
				}
				bundle.putInt("type", 2);
				latestFragment.setArguments(bundle);
				fragment = latestFragment;
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

	}

}
