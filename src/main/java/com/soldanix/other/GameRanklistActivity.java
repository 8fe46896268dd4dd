/*
 * Shows a tabbed pager of five ranking lists under a titled screen with the footer hidden. The
 * adapter pairs each tab position with a title from TITLE and a type number from tid, passes both
 * to a new ItemRanklist fragment as arguments, and leaves all loading to that fragment. The help
 * action opens the guide screen with a fixed id.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.action.TitleBarFragmentActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.widget.TabPageIndicator;

public class GameRanklistActivity extends TitleBarFragmentActivity {
	private final static String[] TITLE = new String[] { "总收益", "成功率", "月收益","周收益", "获奖次数"};
	/**
	 * Parallel to TITLE by index: tab i gets title TITLE[i] and type tid[i], so tab 0 passes 3 and
	 * tab 4 passes 5. Both arrays must stay the same length.
	 */
	private final int[] tid={3,4,2,1,5};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_ranklist);
		setTitleText("大赛排行榜");
		registerReceiver();
		showHelp();
		findViewById(R.id.foot_main).setVisibility(View.GONE);
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.caopan_vp);
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.caopan_indicator);
		indicator.setViewPager(pager);
		// All three page callbacks are empty, so page changes are left to the pager and indicator.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		}); 
	}
	@Override
	public void help(View v){
		Intent it=new Intent(GameRanklistActivity.this,GuideDetailActivity.class);
		// With CLEAR_TOP, any activities above an existing guide screen are cleared instead of
		// stacking another copy on top.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.putExtra("id", 14);
		startActivity(it);
		super.help(v);
	}
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// A new fragment is built per position, and its arguments "arg" and "t" carry the
			// tab's title and type.
			Fragment fragment= new ItemRanklist();
			Bundle args = new Bundle();
			args.putString("arg", TITLE[position]);
			args.putInt("t", tid[position]);
			fragment.setArguments(args);
			return fragment;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside TITLE, so a position of 5 maps back to title 0.
			return TITLE[position % TITLE.length];
		}
		@Override
		public int getCount() {
			return TITLE.length;
		}
	}
}
