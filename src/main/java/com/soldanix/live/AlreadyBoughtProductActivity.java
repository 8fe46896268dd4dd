/*
 * Shows the user's purchased products as six swipeable tabs, each an AlreadyBoughtProductFragment
 * given a product type and a not-expired flag. onCreate inflates the pager layout, binds the views
 * and styles the title bar's custom button. It picks the starting tab from an optional "type"
 * query parameter on the launch URI and attaches the adapter to the tab strip before selecting
 * that tab. The inner adapter creates the fragments lazily and caches them in activity fields.
 * Signed-in users also trigger a GET for user data.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.PagerSlidingTabStrip;
import com.soldanix.widget.chart.Tools;

public class AlreadyBoughtProductActivity extends BaseActivity {

	@Bind(R.id.psts)
	PagerSlidingTabStrip psts;
	@Bind(R.id.vp) ViewPager vp;
	@Bind(R.id.layout_notify)
	LinearLayout notify_header;
	/**
	 * Each is null until ProductPagerAdapter.getItem first asks for its position, and is reused
	 * after that.
	 */
	private AlreadyBoughtProductFragment courseFragment,tradeFragment,bagFragment,strategyFragment,articleFragment,allFragment;

	public static void launch(Context context) {
		context.startActivity(new Intent(context, AlreadyBoughtProductActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager);
		ButterKnife.bind(this);
		setTitleText(getString(R.string.already_buy_products));
		setCustomBtnText(getString(R.string.already_expired));
		// -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height; the margin puts 12dp,
		// converted to pixels, on the right side only.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2,-1);
		layoutParams.setMargins(0,0, (int)Tools.fromDpToPx(12),0);
		getCustomBtn().setLayoutParams(layoutParams);

		// The query value is a tab position, not the product type sent to fragments: type=3 opens
		// position 3, whose fragment requests type 4. With no URI, index stays 0.
		Uri data = getIntent().getData();
		int index=0;
		if(data != null) {
			index = ToolUtils.parseInt(data.getQueryParameter("type"));
		}

		String[] tabs = new String[]{"全部","课程","锦囊","策略选股","尊享操盘","文章"};
		vp.setAdapter(new ProductPagerAdapter(getSupportFragmentManager(), tabs));
		psts.setAllCaps(false);
		psts.setViewPager(vp);
		bindListeners();
		// This runs after setViewPager, so the strip is already attached when the page changes.
		vp.setCurrentItem(index);
		requestUserData();

	}

	private void requestUserData() {
		// No request is sent for a guest session, so AlreadyBoughtCallback never runs for guests.
		if(!AppSession.getInstance().getUser().isGuest()){
			String urlStr = String.format(ApiUrls.ALREADY_BOUGHT_USER_URL, AppSession.getInstance().getUser().getUserId());
			getDataRequest().requestGet(urlStr, new AlreadyBoughtCallback(this));
		}
	}

	private void bindListeners() {
		notify_header.setOnClickListener(new AlreadyBoughtHelpClickListener(this));
		getCustomBtn().setOnClickListener(new ExpiredProductClickListener(this));
	}

	public class ProductPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		private String[] titles;

		public ProductPagerAdapter(android.support.v4.app.FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		/**
		 * Positions 0 to 5 map to product types 0, 1, 2, 4, 5, 3 in that order, and every fragment
		 * gets expire 0. A cached fragment is returned as is, so its arguments are set only once.
		 * Any other position returns null; getCount keeps positions within the six titles.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
				case 0:
					if(allFragment==null){
						allFragment = new AlreadyBoughtProductFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("type", 0);
						bundle.putInt("expire", 0);//未过期
						allFragment.setArguments(bundle);
					}
					fragment = allFragment;
					break;
				case 1:
					if(courseFragment==null){
						courseFragment = new AlreadyBoughtProductFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("type", 1);//课程
						bundle.putInt("expire", 0);//未过期
						courseFragment.setArguments(bundle);
					}
					fragment = courseFragment;
					break;
				case 2:
					if(bagFragment==null){
						bagFragment = new AlreadyBoughtProductFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("type", 2);//锦囊
						bundle.putInt("expire", 0);//未过期
						bagFragment.setArguments(bundle);
					}
					fragment = bagFragment;
					break;
				case 3:
					if(strategyFragment==null){
						strategyFragment = new AlreadyBoughtProductFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("type", 4);//策略选股
						bundle.putInt("expire", 0);//未过期
						strategyFragment.setArguments(bundle);
					}
					fragment = strategyFragment;
					break;
				case 4:
					if(articleFragment==null){
						articleFragment = new AlreadyBoughtProductFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("type", 5);
						bundle.putInt("expire", 0);//未过期
						articleFragment.setArguments(bundle);
					}
					fragment = articleFragment;
					break;

				case 5:
					if(tradeFragment==null){
						tradeFragment = new AlreadyBoughtProductFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("type", 3);
						bundle.putInt("expire", 0);//未过期
						tradeFragment.setArguments(bundle);
					}
					fragment = tradeFragment;
					break;
			}
			return fragment;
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
