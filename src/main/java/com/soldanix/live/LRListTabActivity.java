/*
 * Live-room home screen with two tabs, a popularity ranking and the user's follows, in a ViewPager
 * bound to a tab strip. The adapter keeps both fragments in activity fields. instantiateItem
 * overwrites followFragment with the fragment the pager actually attaches at position 1, so
 * onRestart refreshes the instance on screen. customBtn opens HelpActivity with a fixed page
 * address and title.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.widget.PagerSlidingTabStrip;

/**
 * 股市直播室首页
 */
public class LRListTabActivity extends BaseActivity {  
	private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Created on the first getItem(0) through LiveHotRankFragment.newInstance(2).
     */
    private LiveHotRankFragment popularFragment;
    private LiveNewFollowFragment followFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager);
		setTitleText("股市直播室");
		setCustomBtnText("申请直播");
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.psts);
		viewPager = (ViewPager)findViewById(R.id.vp);
		viewPager.setAdapter(new LRListPagerAdapter(getSupportFragmentManager()));
		tabStrip.setViewPager(viewPager);
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Null until the pager has created the follow tab; on restart the follow list is
		// refreshed.
		if (followFragment != null)
			followFragment.refreshView();
	}


	/**
	 * 按钮响应动作，我要申请直播
	 */
	@Override
	public void customBtn(View v) {
		Intent i = new Intent(this, HelpActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("urlid", "http://live.example/special/sqbz_m/");
		bundle.putString("title", "申请直播");
		i.putExtras(bundle);
        // If HelpActivity is already in the task, the activities above it are closed.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	
	/**
	 * 人气排行，我的关注适配器
	 */
	public class LRListPagerAdapter extends FragmentPagerAdapter {
		private final String [] titles = {"人气排行","我的关注"};

		public LRListPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass hands back a fragment the FragmentManager already holds when there is
			// one, which after state restore may not be the one getItem made. Storing it keeps
			// followFragment pointing at the attached instance. Position 1 must stay a
			// LiveNewFollowFragment for this cast.
			Object item = super.instantiateItem(container, position);
			if (position == 1)
				followFragment = (LiveNewFollowFragment) item;
			return item;
		}
		
		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment = null;
            switch (position) {
            case 0:
            	if (popularFragment == null)
            		popularFragment = LiveHotRankFragment.newInstance(2);
            	fragment = popularFragment;
            	break;
            case 1:
            	if (followFragment == null)
            		followFragment = new LiveNewFollowFragment();
            	fragment = followFragment;
            	break;
            }
            // Any position other than 0 or 1 yields null; getCount keeps the pager to those two.
            return fragment;
		}
		
	}
}
