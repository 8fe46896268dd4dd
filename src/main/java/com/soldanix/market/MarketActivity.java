/*
 * Shows the main market screen: a two-tab pager (沪深 and 环球) under a header that opens an index
 * popup, plus entries for search, watchlist editing and messages. showPopup lists indexNames in a
 * drop-down under the header. openRanking takes a position in that list, looks up the entry at the
 * same position in marketList (filled by loadMarkets in onCreate), and opens the ranking list with
 * its classId. A broadcast receiver, registered in onCreate and removed in onDestroy, refreshes
 * the new-message dot. The dot is also refreshed on every resume.
 */
package com.soldanix.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldanix.action.GuideHelper;
import com.soldanix.action.TabBar;
import com.soldanix.other.CustomStockEditActivity;
import com.soldanix.other.CustomStockFragment;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MarketActivity extends BaseActivity {

	private ViewPager viewPager;
	TextView headText;
	private CustomStockFragment customFragment;
	private MarketHushenFragment hushenFragment;
	private MarketGlobalFragment globalFragment;
	MarketStrategyFragment strategyFragment;

	private TabBar messageHelper;

	private String[] marketNames = {"沪深", "环球"};
	private String[] indexNames = {"沪指", "深指", "沪深A股", "上证A股", "上证B股", "深证A股", "深证B股", "沪深B股", "中小板", "创业板"};

	// 指数中沪、深、沪深、扩展类别选中
	PopupWindow popupWindow;

	public void showMarket(View v) {
		showPopup();
	}

	public void search(View v) {
		Intent intent = new Intent(this, SmallKeyBoardActivity.class);
		startActivity(intent);
	}

	public void edit(View v) {
		// When the helper returns true, the edit screen is not opened.
		if (DialogUtils.showLoginPromptIfNeeded((Context) this, "编辑添加自选股请先登录")) {
			return;
		}
		Intent intent = new Intent(this, CustomStockEditActivity.class);
		// the edit screen needs the group, as the watchlist tab's edit sends it: the one last shown
		intent.putExtra("groupinfo", com.soldanix.simulatetrade.utils.PrefUtils.getSerializable("showGroup", new com.soldanix.customStock.StockGroup()));
		startActivity(intent);
	}

	/**
	 * The order must match indexNames, because popup position i maps to entry i here; for example,
	 * position 3 (上证A股) is 沪A, with classId 4.
	 */
	private ArrayList<MarketItem> marketList = new ArrayList<MarketActivity.MarketItem>();

	/**
	 * Clears the list first, so a second call rebuilds the same ten entries instead of appending
	 * duplicates.
	 */
	public void loadMarkets() {
		marketList.clear();
		marketList.add(new MarketItem("03", "沪指", 0));
		marketList.add(new MarketItem("04", "深指", 1));
		marketList.add(new MarketItem("60", "沪深A股", 2));
		marketList.add(new MarketItem("61", "沪A", 4));
		marketList.add(new MarketItem("62", "沪B", 6));
		marketList.add(new MarketItem("63", "深A", 5));
		marketList.add(new MarketItem("64", "深B", 7));
		marketList.add(new MarketItem("67", "沪深B股", 3));
		marketList.add(new MarketItem("69", "中小板", 9));
		marketList.add(new MarketItem("612", "创业板", 8));

	}

	private class MarketItem {
		public String code;
		public String name;
		public int classId;

		public MarketItem(String code, String name, int classId) {
			this.code = code;
			this.name = name;
			this.classId = classId;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market);

		messageHelper = new TabBar(this, 2);

		findViewById(R.id.view_msg).setOnClickListener(new NewMessageClickListener(this));
		
		// Both push actions lead to the same dot refresh. The receiver is kept in a field so
		// onDestroy can unregister it.
		pushReceiver = new MessageDotReceiver();
		IntentFilter intentFilter = new IntentFilter("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
		intentFilter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
		registerReceiver(pushReceiver, intentFilter);

		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new MarketPagerAdapter(getSupportFragmentManager()));

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.psts);
		tabs.setTabPaddingLeftRight(10);
		tabs.setViewPager(viewPager);

		headText = (TextView) findViewById(R.id.head_tv);

		loadMarkets();
	}

	private class MarketPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public MarketPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return marketNames[position];
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment = null;
			// Fragments are created lazily and cached in fields, so repeated calls for a position
			// return the same instance. Positions other than 0 and 1 would yield null, but
			// getCount limits the pager to those two.
			if (position == 0) {
				if (hushenFragment == null) {
					hushenFragment = new MarketHushenFragment();
				}
				fragment = hushenFragment;
			} else if (position == 1) {
				if (globalFragment == null) {
					globalFragment = new MarketGlobalFragment();
				}
				fragment = globalFragment;
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return marketNames.length;
		}
	}

	private void showPopup() {
		Drawable down = getResources().getDrawable(R.drawable.ic_fx_up);
		// setCompoundDrawables draws with the drawable's current bounds, which are empty until
		// set, so without the next step the arrow would not appear.
		if (down != null) {
			// 这一步必须要做,否则不会显示.
			down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());
		}
		headText.setCompoundDrawables(null, null, down, null);

		LayoutInflater inflater = LayoutInflater.from(this);

		View view = inflater.inflate(R.layout.popwindialog, null);

		ListView editList = (ListView) view.findViewById(R.id.pop_lv);

		String[] data = indexNames;

		ArrayAdapter<String> editStockArrAdapter = new ArrayAdapter<String>(this, R.layout.item_pop, R.id.pop_tv, data);

		editList.setAdapter(editStockArrAdapter);

		// Each call builds a new popup with its own list and listeners, and replaces the field.
		popupWindow = new PopupWindow(this);

		// One third of the screen width; for example, 360 px on a 1080 px display.
		popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth() / 3);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setOutsideTouchable(true);

		// 设置可以获取集点
		popupWindow.setFocusable(true);
		// 设置popupwindow显示的内容view
		popupWindow.setContentView(view);
		// 设置popupwindow的背景
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

		// 设置popwindow的显示位置,此处是正对着某个view的位置,即view的正下方
		popupWindow.showAsDropDown(headText, 0, 0);

		// 监听popupwindow消失
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		// 为listview选项添加点击事件
		editList.setOnItemClickListener(new PopupItemClickListener(this));

	}

	// 跳排行榜
	final void openRanking(int position) {
		Intent intent = new Intent(this, Rankinglist.class);
		// If a Rankinglist is already in the task, the activities above it are closed instead of a
		// second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Bundle sPos = new Bundle();

		// position indexes marketList, so it must lie between 0 and 9. Only the classId is passed
		// on.
		sPos.putInt("classid", marketList.get(position).classId);

		intent.putExtras(sPos);
		startActivity(intent);
	}

	public boolean isFirstTab() {
		// True while the 沪深 tab is shown.
		return (viewPager.getCurrentItem() == 0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passing 0 and 0 turns off the closing animation.
		this.overridePendingTransition(0, 0);
	}

	@Override
	protected void onStart() {
		GuideHelper.showGuideOnActivity(this, "clxg_yd", "celue33");
		super.onStart();
	}

	private MessageDotReceiver pushReceiver;

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the dot state each time the screen returns to the foreground.
		messageHelper.updateNewMsgDot();
	}

	@Override
	protected void onDestroy() {
		// The null check and reset make a repeated call harmless, since unregistering a receiver
		// that is not registered throws.
		if (pushReceiver != null) {
			unregisterReceiver(pushReceiver);
			pushReceiver = null;
		}
		super.onDestroy();
	}

	private class MessageDotReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage")) {
				messageHelper.updateNewMsgDot();
			} else if (action.equals("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage")) {
				messageHelper.updateNewMsgDot();
			}
		}
	}

}
