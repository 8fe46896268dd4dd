/*
 * Lets the user pick a stock from four tabs and then acts on the choice according to the "type"
 * extra. The fragments report a pick through onStockSelected. Type 100 sends the code and name
 * back to the caller with result code 292, and any other type opens BuyActivity if the market
 * check passes. The search box only leads to the search tab, with separate listener classes
 * handling its clicks and page changes.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.widget.EditText;

import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.PagerSlidingTabStrip;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.QuoteInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectBuyStockActivity extends BaseActivity implements
		SelectCustomFragment.OnStockSelectedListener {

	int type = 0;
	private final String[] titles = { "自选股", "5分钟", "5日", "最近搜索" };
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private EditText searchEdit;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuan_gu);
		setTitleText("选股");
		type = getIntent().getIntExtra("type", 0);
		
		searchEdit = (EditText)findViewById(R.id.xg_et);
	    // TYPE_NULL keeps the soft keyboard from opening, so the box acts as a tap target that
	    // leads to the search tab.
	    searchEdit.setInputType(InputType.TYPE_NULL);
		
		// The fragment order must match titles: index 0 is the custom list, 1 the type-2 list, 2
		// the type-1 list and 3 the search page. getCount uses titles.length, so both must keep
		// the same length.
		SelectCustomFragment f1 = new SelectCustomFragment();
		fragments.add(f1);
		fragments.add(SelectStockFragment.newInstance(2));
		fragments.add(SelectStockFragment.newInstance(1));
		SearchStockFragment searchFragment = new SearchStockFragment().setSearchInput(searchEdit);
		fragments.add(searchFragment);
		
		PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts);
		psts.setTabPaddingLeftRight(5);
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
		psts.setViewPager(viewPager);
		searchEdit.setOnClickListener(new SearchStockTabClickListener(this, searchFragment));
		
		viewPager.addOnPageChangeListener(new SearchStockPageChangeListener(this, searchFragment));
	}
	
	/**
	 * The argument is ignored. Type 100 opens tab 2 and every other type opens tab 1.
	 */
	public void selectTab(int i) {
		if(type == 100) {
			viewPager.setCurrentItem(2);
		}else {
			viewPager.setCurrentItem(1);
		}
	}

	@Override
	public void onStockSelected(List<QuoteInfo> stocks, QuoteInfo curStockInfo) {
		if (type == 100) {
			Intent intent = new Intent();
			intent.putExtra("code", curStockInfo.StockCode);
			intent.putExtra("name", curStockInfo.StockName);
			setResult(292, intent);
			finish();
		}else{
			
			// The code is split at six digits: 1600000 gives major 1 and sub 600000. When the
			// check passes, BuyActivity receives the code as "600000".
			int major = curStockInfo.StockCode / 1000000;
			int sub = curStockInfo.StockCode % 1000000;			
			if(!MarketConfigCache.getInstance().isShanghaiStock(major, sub)){
				ToastUtil.showShortToast(this, "不能买入除A股外的其它品种");
			}else{
				Intent intent = new Intent(this, BuyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("name", curStockInfo.StockName);
				bundle.putString("code",  String.format("%06d", curStockInfo.StockCode%1000000));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
			
		}
	}

	private class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return (CharSequence) titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

	}

}
