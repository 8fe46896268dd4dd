/*
 * Shows the master-trader ranking screen: a ViewPager of five tabs bound to a TabPageIndicator, a
 * sliding side menu holding SlidingMenuFragment, and a bottom tab bar that jumps to other
 * top-level screens. onCreate builds the content first, then the menu, which assigns sm, then the
 * pager. The page-change listener later reads sm and linLayout to decide whether the menu's touch
 * handling ignores the list area. The head back button toggles the menu. The back key closes an
 * open menu or otherwise opens HomeActivity.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.action.MyDialog;
import com.soldanix.live.LiveRoomListActivity;
import com.soldanix.market.MarketActivity;
import com.soldanix.personalcenter.SlidingMenuFragment;
import com.soldanix.widget.TabPageIndicator;
import com.soldanix.widget.slidingmenu.SlidingFragmentActivity;
import com.soldanix.widget.slidingmenu.SlidingMenu;

public class MasterListActivity extends SlidingFragmentActivity implements View.OnClickListener{

	/**
	 * Tab titles in pager order. getCount uses this length, so TITLE and tid must stay the same
	 * length or getItem indexes past the end of tid.
	 */
	private static final String[] TITLE = new String[] { "我的关注", "操盘等级",
			"总收益率", "月收益率", "成功率" };
	/**
	 * Per-tab value passed to each fragment as the "t" argument, matched to TITLE by index. For
	 * example, tab 2 gets the title 总收益率 and t = 1.
	 */
	private final int[] tid = new int[]{1,3,1,0,2};
	LinearLayout linLayout;
	SlidingMenu sm;

	/**
	 * Attaches SlidingMenuFragment as the behind view and styles the menu. It also assigns sm,
	 * which back, onKeyDown and the page listener dereference, so it must run in onCreate before
	 * any of them can fire. The savedInstanceState parameter is not read.
	 */
	private void initSlidingMenu(Bundle savedInstanceState) {
		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		// Uses replace, so any fragment already in menu_frame is removed rather than stacked under
		// the new one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new SlidingMenuFragment()).commit();

		// customize the SlidingMenu
		sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.7f);
		sm.setTouchModeAbove(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_ranklist);
		TextView head = (TextView) findViewById(R.id.head_tv);
		head.setText("操盘高手");
		// Clears all four compound drawables of the title so it shows text only.
		head.setCompoundDrawables(null,null,null,null);
		getIvMsg().setVisibility(View.GONE);
		// Runs before the pager listener is attached, because that listener dereferences sm.
		initSlidingMenu(savedInstanceState);
		// Zero animation resources suppress the transition into this screen.
		overridePendingTransition(0, 0);
		findViewById(R.id.tab_jy).setOnClickListener(this);
		findViewById(R.id.tab_hq).setOnClickListener(this);
		findViewById(R.id.tab_home).setOnClickListener(this);
		findViewById(R.id.tab_zb).setOnClickListener(this);
		((ImageView)findViewById(R.id.tab_ivgs)).setImageResource(R.drawable.f_gs_blue);
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.caopan_vp);
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.caopan_indicator);
		indicator.setViewPager(pager);
		linLayout = (LinearLayout) findViewById(R.id.lin_game_ranklist);
		indicator
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Off the first page, linLayout is registered as a view the sliding menu
						// ignores, so swipes there stay with the content. Back on page 0 it is
						// removed again, so the menu can be dragged from that area.
						if (position != 0) {
							sm.addIgnoredView(linLayout);
						} else {
							sm.removeIgnoredView(linLayout);
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
		
		showGeren();
		
		TextView hb = (TextView) findViewById(R.id.head_btn);
		hb.setText("申请万元操盘奖金");
		hb.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the pager's fragments on demand. Each fragment gets its tab title under "arg" and its
	 * tid entry under "t".
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			// Page 0 uses its own fragment type. Pages 1 to 4 share ItemMasterList and differ only
			// in their arguments; for example, position 3 gives arg 月收益率 and t = 0.
			if (position == 0) {
				fragment = new MasterGuanZhuFragment();
			} else {
				fragment = new ItemMasterList();
			}
			Bundle args = new Bundle();
			args.putString("arg", TITLE[position]);
			args.putInt("t", tid[position]);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range, though with getCount equal to TITLE.length the
			// position is already below the length.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}

	}
	
	/**
	 * The head back button opens or closes the side menu instead of leaving the screen.
	 */
	@Override
	public void back(View v) {
		sm.toggle();
	}
	
	@Override
	public void button(View v) {
		// When the dialog helper returns true, the apply screen is not opened.
		if(MyDialog.TouristDialog(this)){
			return;
		}
		// CLEAR_TOP means that if MasterApplyActivity is already in the task, the activities above
		// it are cleared.
		Intent it = new Intent(this,MasterApplyActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(it);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open menu; otherwise it opens HomeActivity without finishing this one. In
		// both branches the key is consumed, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sm.isMenuShowing()) {
				sm.toggle();
			}else{
				Intent it = new Intent(this,HomeActivity.class);
				startActivity(it);
				return true;
			}
			
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		Intent it;
		// Each bottom-bar tab starts its screen with CLEAR_TOP and finishes this activity, so
		// switching tabs does not leave this list behind in the stack. Ids not listed here do
		// nothing.
		switch (v.getId()) {
		case R.id.tab_home:
			it = new Intent(MasterListActivity.this,HomeActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			MasterListActivity.this.startActivity(it);
			this.finish();
			break;
		case R.id.tab_jy:
			it = new Intent(MasterListActivity.this,MncgActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			MasterListActivity.this.startActivity(it);
			this.finish();
			break;
		case R.id.tab_hq:
			it = new Intent(MasterListActivity.this,MarketActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			MasterListActivity.this.startActivity(it);
			this.finish();
			break;
		case R.id.tab_zb:
			it = new Intent(MasterListActivity.this,LiveRoomListActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			MasterListActivity.this.startActivity(it);
			this.finish();
			break;
		}

	}
}
