/*
 * Shows five news categories in a ViewPager, one NewsFragment per page, each built with the
 * category id at the same index in tid. The five tab TextViews jump to their page when clicked. A
 * cursor view under the tabs follows the pager's scroll, and each tab takes one fifth of the
 * screen width.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.action.TitleBarFragmentActivity;
import com.soldanix.simulatetrade.R;

/**
 * 财富赢家新闻
 * 
 */
public class NewsActivity extends TitleBarFragmentActivity {
	/**
	 * Category id for each page is passed to its fragment as the "tid" argument. getCount returns
	 * this array's length, so ids and the tab count must also be five.
	 */
	private int[] tid =new int[] {1,2,3,4,5};
	private int[] ids = new int[] { R.id.news_toutiao, R.id.news_redian,
			R.id.news_chuanwen, R.id.news_dianping, R.id.news_bidu };
	/**
	 * Filled in onCreate by looking up each id in ids, in the same order.
	 */
	private TextView[] tvs = new TextView[ids.length];
	private ViewPager pager;
	/**
	 * getItem reuses any fragment stored here; otherwise it builds a new one.
	 */
	NewsFragment[] frags = new NewsFragment[5];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		setTitleText("财富赢家新闻");
		registerReceiver();
		ivcursor=findViewById(R.id.ivcursor);
		// Cursor width and step per tab, for example 1080 px / 5 = 216 px.
		final float w=DensityUtils.getScreenWidth(this)/5f;
		pager = (ViewPager) findViewById(R.id.news_vp);
		pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
			
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) ivcursor.getLayoutParams();
				// The cursor moves by the part of a page already scrolled. For position 1 with 540
				// px of a 1080 px page scrolled and no margin: 216 + 0.5 × 216 = 324.
				int x=(int) (w*position+(float) positionOffsetPixels/(pager.getWidth()+ pager.getPageMargin())*w);
				lp.leftMargin=x;
				lp.width=(int) w;
				ivcursor.setLayoutParams(lp);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		
		for (int i = 0; i < tvs.length; i++) {
			tvs[i] = (TextView) findViewById(ids[i]);
			// A final copy of the index, so each listener keeps its own page number.
			final int p = i;
			tvs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(p);
				}
			});
		}

	}
View ivcursor;
	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment f;
			if (frags[position] == null) {
				f = new NewsFragment();
				// The category id goes into the argument bundle, where NewsFragment.onCreate reads
				// it back.
				Bundle bundle = new Bundle();
				bundle.putInt("tid", tid[position]);
				f.setArguments(bundle);
			} else {
				f = frags[position];
			}
			return f;
		}

		@Override
		public int getCount() {
			return tid.length;
		}

	}



}
