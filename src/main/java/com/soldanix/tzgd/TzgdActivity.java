/*
 * Hosts the expert blog: a ViewPager with eight category tabs, a button that opens the application
 * page, and a filter popup. TzgdPagerAdapter creates one TzgdFragment per tab and caches it in
 * fragments. Each fragment gets its category and the current free/paid filter as arguments.
 * showFilterPopup reflects freeFilter.value in a radio group whose changes go to
 * TzgdCheckedChangeListener, and freeIcon's click listener opens that popup.
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.soldanix.action.Holders;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

public class TzgdActivity extends BaseActivity {

	ImageView freeIcon;
	private final String[] tabTitles = {"最新", "热门", "市场", "个股", "行业研究",
			"宏观", "知识技巧", "其他"};
	/**
	 * One cache slot per tab title, filled lazily by getItem, so the array length and the tab
	 * count always agree.
	 */
	private Fragment[] fragments = new Fragment[tabTitles.length];
	/**
	 * Filter mode: 0 means all, 1 free, 2 paid, matching the radio buttons in showFilterPopup.
	 */
	Holders.IntHolder freeFilter = new Holders.IntHolder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tzgd);
		setTitleText("高手博客");
		setCustomBtnText("高手申请");
		freeIcon = (ImageView) findViewById(R.id.iv_free);

		PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts);
		ViewPager vp = (ViewPager) findViewById(R.id.vp);
		vp.setAdapter(new TzgdPagerAdapter(getSupportFragmentManager()));
		psts.setTabPaddingLeftRight(30);
		psts.setViewPager(vp);
		freeIcon.setOnClickListener(new TzgdClickListener(this));
	}

	@Override
	public void customBtn(View v) {
		Intent intent = new Intent(mContext, HelpActivity.class);
		Bundle bundle = new Bundle();
		// Builds the page address from ApiUrls.host. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
		// HelpActivity in the back stack instead of stacking a new one.
		bundle.putString("urlid", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/?r=apply/step4");
		bundle.putString("title", "高手申请");
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public class TzgdPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		public TzgdPagerAdapter(FragmentManager fm) {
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
			// A cached fragment is returned as is, so its arguments keep the filter value it was
			// created with.
			Fragment f = fragments[position];
			if (f == null) {
				f = new TzgdFragment();
				fragments[position] = f;
				Bundle args = new Bundle();
				// Categories on the server count from 1, so tab 0 ("最新") is sent as type 1.
				args.putInt("type", position + 1);
				args.putInt("free", freeFilter.value);
				f.setArguments(args);
			}
			return f;
		}
	}

	final void showFilterPopup() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_tzgd_free, null);
		RadioGroup rg = (RadioGroup) contentView.findViewById(R.id.rg);
		// A value outside 0 to 2 leaves no radio button checked.
		switch (freeFilter.value) {
			case 0:
				rg.check(R.id.rb_all);
				break;
			case 1:
				rg.check(R.id.rb_free);
				break;
			case 2:
				rg.check(R.id.rb_toll);
				break;
		}
		rg.setOnCheckedChangeListener(new TzgdCheckedChangeListener(this));

		PopupWindow popup = new PopupWindow(this);
		popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside-touchable plus focusable lets a tap outside close the popup. It needs a
		// background drawable (here transparent) to receive those touches.
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setContentView(contentView);
		popup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
		// The popup opens directly below the free filter icon, with no offset.
		popup.showAsDropDown(freeIcon, 0, 0);
	}
}
