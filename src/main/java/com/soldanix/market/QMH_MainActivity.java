/*
 * Shows one stock's quote screen: a header of price fields, two tab groups of chart and
 * trade-detail fragments, an indicator list and a popup list of stocks to switch between. onCreate
 * takes the current stock from MarketConfigCache, or rebuilds it from preferences. It then builds
 * the fragments, registers a receiver for QM_QUOTE.NOTIFY broadcasts and starts a Timer. Each tick
 * calls refreshQuote, which asks QuoteBroadcaster for data; the reply bytes reach DataReceiver,
 * are decoded into quoteData or snapshotData by parseQuoteData and are drawn by updateQuoteView.
 * Swipes from the chart fragments step through the passed-in stock list or StockCodeTable, set the
 * new entity on MarketConfigCache and refresh the views, and most methods read that shared entity.
 */
package com.soldanix.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cf8.network.http.HttpTaskQueue;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.RecentTechStore;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.MarketSnapshot;
import com.cf8.market.data.entity.Notice;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.Point2;
import com.cf8.market.data.entity.Session;
import com.umeng.analytics.MobclickAgent;
import com.soldanix.action.ConnectionChangeReceiver;
import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.chart.util.TimeUtil;
import com.soldanix.widget.SuperTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QMH_MainActivity extends FragmentActivity implements QMH_BaseFragment.SwipeListener {

	/**
	 * Quote timer period in milliseconds; onCreate overwrites the 50000 default from the Wi-Fi or
	 * mobile preference before startRefreshTimer reads it.
	 */
	public static int refreshInterval = 50*1000;
	/**
	 * Names shown in the indicator list; loadIndexSelection maps the stored "VOL" to position 0
	 * and matches any other stored name exactly against positions 1 and up.
	 */
	public String[] indexNames = { "成交量", "MACD", "KDJ", "RSI", "WR", "ROC", "BIAS", "CCI", "OBV", "DMA", "TRIX", "BRAR", "VR", "PSY", "MTM", "CR", "DKX", "EMV", "ASI", "MFI", "WVAD"};

	QMH_QuoteFragment quoteFragment;
	QMH_DetialFragment detailFragment;
	QMH_MinuteFragment minuteFragment;
	QMH_HistoryFragment historyFragment;
	SimpleListAdapter<String> indexAdapter;
	SimpleListAdapter<KeyWizardStockEntity> stockAdapter;

	protected DataReceiver dataReceiver;
	ConnectionChangeReceiver connectionReceiver;
	protected Timer refreshTimer;
	protected RefreshTask refreshTask;
	/**
	 * Written by lifecycle methods on the main thread and read by RefreshTask on the Timer thread,
	 * hence volatile.
	 */
	protected volatile boolean paused = false;

	private TextView homeButton;
	private TextView currentPriceView, changeView, changeRateView;
	private TextView openView, lowView, highView, prevCloseView, volumeView, amountView;
	TextView turnoverView, volumeRatioView;
	private TextView minuteTab, dayTab, weekTab, monthTab, fiveMinTab,
			thirtyMinTab, sixtyMinTab, forwardAdjustView, backAdjustView,
			noAdjustView;
	private TextView depthTab, detailTab;
	private LinearLayout priceLayout, indexLayout;
	private ListView indexList;

	private NetworkRequester actionHelper;
	
	TextView stockNameView;
	SuperTextView stockCodeView;

	boolean active = true;
	/**
	 * Comes from the isxunhuan extra: whether swiping past either end of stockList wraps around
	 * instead of switching to the default stock.
	 */
	boolean loopMode;
	/**
	 * Position of the shown stock in stockList; it is -1 when indexOf finds no match, so the first
	 * swipe up lands on 0.
	 */
	int stockIndex;
	/**
	 * Stays -1 when no stored indicator name matches.
	 */
	int indexPosition = -1;

	/**
	 * Filled from the datas extra; the swipes walk it and the popup adapter shows it, so clearing
	 * it also empties the popup after notifyDataSetChanged.
	 */
	LinkedList<KeyWizardStockEntity> stockList = new LinkedList<KeyWizardStockEntity>();

	/**
	 * Last texts and change computed by updateQuoteView, kept between broadcasts.
	 */
	String currentPriceText, changeRateText;
	float priceChange;
	View[] periodTabs;
	LinearLayout popupAnchor;
	PopupWindow popupWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qmh__main);

		KeyWizardStockEntity configData = MarketConfigCache.getInstance()
				.getEntity();

		if (NetworkUtils.isWifi(getApplicationContext())) {
			// The preference holds seconds, so a stored 30 becomes 30000 ms; Wi-Fi and mobile have
			// separate keys, both defaulting to 30.
			refreshInterval = PrefUtils.getSetPrefs().getInt("MRRefreshSetWIFI2", 30) * 1000;
		} else {
			refreshInterval = PrefUtils.getSetPrefs().getInt("MRRefreshSetMobile2", 30) * 1000;
		}

		// Views must be bound before the special-board hiding, the adapters and the listeners
		// below touch them.
		bindViews();
		
		// Without a cached stock, one is rebuilt from the preference keys with code 600000 as the
		// default; with one, it is written back to the same keys so a later launch without a cache
		// restores it.
		if (configData == null) {
			//默认浦发 600000
			KeyWizardStockEntity entity = new KeyWizardStockEntity();
			entity.code = PrefUtils.getSetPrefs().getInt("SecuritiesCode", 600000);
			entity.market = PrefUtils.getSetPrefs().getInt("SecuritiesExchange", 0);
			entity.name = PrefUtils.getSetPrefs().getString("SecuritiesName", "浦发银行");
			entity.index = PrefUtils.getSetPrefs().getInt("SecuritiesType", 10);
			MarketConfigCache.getInstance().setEntity(entity);
		} else {
			PrefUtils.putSetData("SecuritiesName", configData.name);
			PrefUtils.putSetData("SecuritiesType", configData.index);
			PrefUtils.putSetData("SecuritiesCode", configData.code);
			PrefUtils.putSetData("SecuritiesExchange", configData.market);
		}
		
		minuteFragment = new QMH_MinuteFragment();
		historyFragment = new QMH_HistoryFragment();
		List<Fragment> minuteFragments = new ArrayList<Fragment>();
		minuteFragments.add(minuteFragment);
		minuteFragments.add(historyFragment);
		minuteTabs = new FragmentTabSwitcher(this, minuteFragments,
				android.R.id.tabcontent);

		// Special-board stocks hide the price panel, the indicator panel and the three adjustment
		// options; highlightPeriodTab keeps the price panel hidden for them later too.
		if (MarketConfigCache.getInstance().isSpecialBoard()) {
			priceLayout.setVisibility(View.GONE);
			indexLayout.setVisibility(View.GONE);
			forwardAdjustView.setVisibility(View.GONE);
			backAdjustView.setVisibility(View.GONE);
			noAdjustView.setVisibility(View.GONE);
		}

		List<Fragment> quoteFragments = new ArrayList<Fragment>();
		quoteFragment = new QMH_QuoteFragment();
		detailFragment = new QMH_DetialFragment();
		quoteFragments.add(quoteFragment);
		quoteFragments.add(detailFragment);
		quoteTabs = new FragmentTabSwitcher(this, quoteFragments,
				R.id.qmh_tabcontent);

		// The adapter must exist before loadIndexSelection, which calls notifyDataSetChanged on
		// it.
		indexAdapter = new MainIndexAdapter(this, this, Arrays.asList(indexNames), R.layout.qmh_item_index);
		indexList.setAdapter(indexAdapter);

		// loadIndexSelection also creates and registers the receivers, and bindListeners needs
		// connectionReceiver to be non-null, so this call must come first.
		loadIndexSelection();
		bindListeners();

		// The first refresh is scheduled immediately, before the swipe listeners and the popup are
		// set up.
		startRefreshTimer();
		
		// tabid chooses the chart period, with 0 keeping the minute tab; highlightPeriodTab
		// indexes periodTabs with it, so it must be 0 to 6.
		int selectedTab = getIntent().getIntExtra("tabid", 0);
		if (selectedTab > 0) {
			minuteTabs.selectTab(selectedTab);
		}
		
		highlightPeriodTab(selectedTab);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Each element of the array is cast to KeyWizardStockEntity; stockIndex then comes
			// from indexOf on the cached entity.
			Parcelable[] parcels = extras.getParcelableArray("datas");
			if (parcels != null) {
				KeyWizardStockEntity[] data = new KeyWizardStockEntity[parcels.length];
				for (int i = 0; i < parcels.length; i++) {
					data[i] = (KeyWizardStockEntity) parcels[i];
				}
				stockList.addAll(Arrays.asList(data));
				loopMode = extras.getBoolean("isxunhuan");
				stockIndex = stockList.indexOf(MarketConfigCache.getInstance()
						.getEntity());
			}
		}
		
		minuteFragment.setSwipeListener(this);
		historyFragment.setSwipeListener(this);
		
		setupPopup();

	}

	/**
	 * Puts the stock name and a six-digit code in the header and builds the popup that lists
	 * stockList. The code is MarketConfigCache.marketInterval modulo 1000000, zero padded: 1000001
	 * prints as 000001 and 600000 as 600000.
	 */
	private void setupPopup() {
		stockNameView.setText(MarketConfigCache.getInstance().getEntity()
				.name);
		MarketConfigCache.getInstance();
		stockCodeView.setText(String.format(
				"%06d",
				(MarketConfigCache
						.marketInterval % 1000000)));

		popupWindow = new PopupWindow();
		// The popup is 70 dp wide and as tall as the screen less 82 dp.
		popupWindow.setWidth(DensityUtils.dp2px(this, 70));
		int p = (int) (DensityUtils.getScreenHeight(this) - DensityUtils.dp2px(this,
				82));
		popupWindow.setHeight(p);// 设置高度
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.pop_list, null);
		ListView listView = (ListView) popupView.findViewById(R.id.pop_list);
		popupWindow.setContentView(popupView);

		stockAdapter = new StockNameAdapter(this, this,
				stockList, R.layout.spinner_stock_list);
		listView.setAdapter(stockAdapter);

		listView.setOnItemClickListener(new StockItemClickListener(this));

	}

	private void emptyHook() {
	}

	/**
	 * Paints each period tab black, then the selected one in qm_line_color. Tab 0 shows the price
	 * panel, unless on a special board, and hides the indicator list; any other tab shows the list
	 * and hides the price panel. selected must be a valid index into periodTabs.
	 */
	void highlightPeriodTab(int selected) {
		for (View v : periodTabs) {
			v.setBackgroundColor(Color.BLACK);
		}
		periodTabs[selected]
				.setBackgroundColor(getResources().getColor(R.color.qm_line_color));
		if (selected == 0) {
			if (!MarketConfigCache.getInstance().isSpecialBoard()) {
				priceLayout.setVisibility(View.VISIBLE);
			}
			indexLayout.setVisibility(View.GONE);
		} else {
			priceLayout.setVisibility(View.GONE);
			indexLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 0 highlights the depth tab and 1 the detail tab; any other value leaves both colors as they
	 * were.
	 */
	void highlightDepthTab(int selected) {
		if (selected == 0) {
			depthTab.setBackgroundColor(getResources().getColor(R.color.qm_line_color));
			detailTab.setBackgroundColor(Color.BLACK);
		} else if (selected == 1) {
			depthTab.setBackgroundColor(Color.BLACK);
			detailTab.setBackgroundColor(getResources().getColor(R.color.qm_line_color));
		}
	}

	/**
	 * Turns the first recent indicator from RecentTechStore into indexPosition: "VOL" gives 0, and
	 * another name gives its position from 1 up, for example "KDJ" gives 2. If reading the first
	 * entry throws, targetIndex stays the empty string, nothing matches and indexPosition stays
	 * -1. The receivers are created and registered at the end.
	 */
	private void loadIndexSelection() {
		RecentTechStore.getInstance().load(this);
		String targetIndex = "";
		try {
			targetIndex = RecentTechStore.getInstance()
					.getRecentTechs()[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!targetIndex.equals("VOL")) {
			for (int i = 1; i < indexNames.length; i++) {
				if (targetIndex.equals(indexNames[i])) {
					indexPosition = i;
					break;
				}
			}
		} else {
			indexPosition = 0;
		}
		indexAdapter.notifyDataSetChanged();

		dataReceiver = new DataReceiver();
		registerReceivers();
	}

	private void bindViews() {
		homeButton = (TextView) findViewById(R.id.btn_home);
		currentPriceView = (TextView) findViewById(R.id.tv_nowpx);
		changeView = (TextView) findViewById(R.id.tv_markup);
		changeRateView = (TextView) findViewById(R.id.tv_markuprate);
		openView = (TextView) findViewById(R.id.tv_openpx);
		highView = (TextView) findViewById(R.id.tv_high);
		lowView = (TextView) findViewById(R.id.tv_lowpx);
		prevCloseView = (TextView) findViewById(R.id.tv_prevclose);
		volumeView = (TextView) findViewById(R.id.tv_vol);
		amountView = (TextView) findViewById(R.id.tv_amount);

		minuteTab = (TextView) findViewById(R.id.qmh_minute);
		dayTab = (TextView) findViewById(R.id.qmh_day);
		weekTab = (TextView) findViewById(R.id.qmh_week);
		monthTab = (TextView) findViewById(R.id.qmh_month);
		fiveMinTab = (TextView) findViewById(R.id.qmh_5k);
		thirtyMinTab = (TextView) findViewById(R.id.qmh_30k);
		sixtyMinTab = (TextView) findViewById(R.id.qmh_60k);
		depthTab = (TextView) findViewById(R.id.qmh_pankou);
		detailTab = (TextView) findViewById(R.id.qmh_mingxi);
		priceLayout = (LinearLayout) findViewById(R.id.qmh_lin);
		indexLayout = (LinearLayout) findViewById(R.id.qmh_lin_index);
		indexList = (ListView) findViewById(R.id.qmh_lv_index);

		forwardAdjustView = (TextView) findViewById(R.id.qmh_qianfuquan);
		backAdjustView = (TextView) findViewById(R.id.qmh_houfuquan);
		noAdjustView = (TextView) findViewById(R.id.qmh_bufuquan);

		turnoverView=(TextView) findViewById(R.id.tv_huanshou);
		volumeRatioView=(TextView) findViewById(R.id.tv_liangbi);
		
		stockNameView = (TextView) findViewById(R.id.tv_stock_name);
		popupAnchor = (LinearLayout) findViewById(R.id.show_popup);
		stockCodeView = (SuperTextView) findViewById(R.id.stock_code);

		// The position in this array is the tab id used by highlightPeriodTab and the tabid extra,
		// so the order must stay.
		periodTabs = new View[] { minuteTab, dayTab, weekTab, monthTab, fiveMinTab, thirtyMinTab, sixtyMinTab };

		// Runs before historyFragment is created, so on this call updateAdjustType only recolors
		// the options.
		updateAdjustType(PrefUtils.getSetPrefs().getInt("KLineSetFuQuan", 0));
	}

	FragmentTabSwitcher quoteTabs;
	FragmentTabSwitcher minuteTabs;

	/**
	 * Each listener receives this activity; the network listener is attached to
	 * connectionReceiver, which registerReceivers has created by this point.
	 */
	private void bindListeners() {
		popupAnchor.setOnClickListener(new DropDownToggleListener(this));
		
		homeButton.setOnClickListener(new FinishClickListener(this));
		indexList.setOnItemClickListener(new HistoryIndicatorItemClickListener(this));

		minuteTabs.setTabSelectListener(new RefreshIntervalListener(this));
		quoteTabs.setTabSelectListener(new RefreshModeListener(this));

		minuteTab.setOnClickListener(new ResetClickListener(this));
		dayTab.setOnClickListener(new DayPeriodClickListener(this));
		weekTab.setOnClickListener(new WeekPeriodClickListener(this));
		monthTab.setOnClickListener(new MonthPeriodClickListener(this));
		fiveMinTab.setOnClickListener(new Min5PeriodClickListener(this));
		thirtyMinTab.setOnClickListener(new Min30PeriodClickListener(this));
		sixtyMinTab.setOnClickListener(new Min60PeriodClickListener(this));

		forwardAdjustView.setOnClickListener(new ForwardAdjustClickListener(this));
		backAdjustView.setOnClickListener(new BackAdjustClickListener(this));
		noAdjustView.setOnClickListener(new NoAdjustClickListener(this));

		depthTab.setOnClickListener(new TradeTabZeroClickListener(this));
		detailTab.setOnClickListener(new TradeTabOneClickListener(this));

		findViewById(R.id.qmh_xiugai).setOnClickListener(
				new TechIndexSettingClickListener(this));
		
		connectionReceiver.setListener(new NetworkStateListener(this));
	}

	/**
	 * Marks the active option with qm_tvcolor and the others white: 0 marks the no-adjustment
	 * view, 1 forward and 2 back, while other values change no colors. The type is then passed to
	 * historyFragment, which is refreshed if it exists.
	 */
	final void updateAdjustType(int type) {

		if (type == 0) {
			forwardAdjustView.setTextColor(Color.WHITE);
			backAdjustView.setTextColor(Color.WHITE);
			noAdjustView.setTextColor(getResources().getColor(R.color.qm_tvcolor));
		} else if (type == 1) {
			forwardAdjustView.setTextColor(getResources().getColor(R.color.qm_tvcolor));
			backAdjustView.setTextColor(Color.WHITE);
			noAdjustView.setTextColor(Color.WHITE);
		} else if (type == 2) {
			forwardAdjustView.setTextColor(Color.WHITE);
			backAdjustView.setTextColor(getResources().getColor(R.color.qm_tvcolor));
			noAdjustView.setTextColor(Color.WHITE);
		}
		if (historyFragment != null) {
			historyFragment.setFuQuanType(type);
			historyFragment.refresh();
		}
	}

	/**
	 * parseQuoteData swaps these whole only after a full decode succeeds, so a half-decoded
	 * snapshot is never shown.
	 */
	private MarketSnapshot quoteData = new MarketSnapshot();
	private Session snapshotData = new Session();

	/**
	 * The request names QM_QUOTE.NOTIFY, the action DataReceiver is registered for, so the reply
	 * comes back there. It is called by RefreshTask on the Timer thread and by the swipe handlers
	 * on the main thread.
	 */
	protected void refreshQuote() {
		QuoteBroadcaster.getInstance().requestQuoteData(this,
				"QM_QUOTE.NOTIFY");
		if (quoteFragment != null) {
			quoteFragment.refresh();
		}
		if (detailFragment != null) {
			detailFragment.refresh();
		}
	}

	/**
	 * Refreshes whichever minute or history fragment is showing; the cast requires it to extend
	 * QMH_BaseFragment.
	 */
	final void refreshCurrentTab() {
			QMH_BaseFragment currentFragment = (QMH_BaseFragment) minuteTabs
					.getCurrentFragment();
			currentFragment.refresh();
	}

	/**
	 * Creates the receivers lazily, then registers DataReceiver for QM_QUOTE.NOTIFY and
	 * ConnectionChangeReceiver for connectivity changes; onDestroy undoes both through
	 * unregisterReceivers.
	 */
	private void registerReceivers() {
		if (dataReceiver == null) {
			dataReceiver = new DataReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("QM_QUOTE.NOTIFY");
		registerReceiver(dataReceiver, filter);
		if (connectionReceiver == null) {
			connectionReceiver = new ConnectionChangeReceiver();
		}
		IntentFilter connectFilter = new IntentFilter();
		connectFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectionReceiver, connectFilter);
	}

	private void unregisterReceivers() {
		if (connectionReceiver != null) {
			unregisterReceiver(connectionReceiver);
		}
		if (dataReceiver != null) {
			unregisterReceiver(dataReceiver);
		}
	}

	protected void onQuoteData(byte[] response) {
		if (response != null) {
			parseQuoteData(response);
		}
	}

	private void setTextAndColor(TextView view, String text, int color) {
		view.setText(text);
		view.setTextColor(color);
	}

	/**
	 * Red above zero, white at zero and green below; callers pass a value minus the previous
	 * close, so 10.50 against 10.00 shows red.
	 */
	private int colorForChange(float delta) {
		return delta > 0 ? Color.RED : delta == 0 ? Color.WHITE : Color.GREEN;
	}

	/**
	 * Shows qm_tingpai in the price field and placeholders in the other quote fields, all white;
	 * the previous close is left for the caller to set.
	 */
	private void resetQuoteViews() {
		setTextAndColor(currentPriceView, getString(R.string.qm_tingpai),
				Color.WHITE);
		setTextAndColor(changeView, getString(R.string.qm_initvalue),
				Color.WHITE);
		setTextAndColor(changeRateView, getString(R.string.qm_initvalue),
				Color.WHITE);
		setTextAndColor(openView, getString(R.string.qm_initvalue),
				Color.WHITE);
		setTextAndColor(highView, getString(R.string.qm_initvalue),
				Color.WHITE);
		setTextAndColor(lowView, getString(R.string.qm_initvalue),
				Color.WHITE);
		setTextAndColor(volumeView, getString(R.string.qm_initvalue),
				Color.WHITE);
		setTextAndColor(amountView, getString(R.string.qm_initvalue),
				Color.WHITE);
		setTextAndColor(turnoverView, getString(R.string.qm_initvalue),
				Color.WHITE);
		setTextAndColor(volumeRatioView, getString(R.string.qm_initvalue),
				Color.WHITE);
	}

	/**
	 * Draws the header from snapshotData on a special board and from quoteData otherwise. The
	 * change is the current value minus the previous close, and the rate is that change over the
	 * previous close times 100, or 0 when the previous close is 0: 10.50 against 10.00 gives 0.50
	 * and 5.00%. A rate that prints as -100.00%, as when the current value is 0, resets the fields
	 * and shows only the previous close.
	 */
	private void updateQuoteView() {

		if (MarketConfigCache.getInstance().isSpecialBoard()) {
			priceChange = snapshotData.channel.NowValue
					- snapshotData.channel.PrevClose;

			int color = colorForChange(priceChange);

			currentPriceText = String.format("%.2f",
					snapshotData.channel.NowValue);
			float rate = snapshotData.channel.PrevClose != 0 ? priceChange
					/ snapshotData.channel.PrevClose * 100f : 0;
			changeRateText = String.format("%.2f%%", rate);
			if (changeRateText.equals("-100.00%")) {
				resetQuoteViews();
				setTextAndColor(
						prevCloseView,
						String.format(
								"%.2f",
								snapshotData.channel.PrevClose),
						Color.WHITE);
			} else {

				setTextAndColor(currentPriceView, currentPriceText, color);
				setTextAndColor(changeView,
						String.format("%.2f", priceChange), color);
				setTextAndColor(changeRateView, changeRateText, color);
				setTextAndColor(
						openView,
						String.format("%.2f",
								snapshotData.channel.TodayOpen),
						colorForChange(snapshotData.channel.TodayOpen - snapshotData.channel.PrevClose));
				setTextAndColor(
						highView,
						String.format("%.2f",
								snapshotData.channel.TodayHigh),
						colorForChange(snapshotData.channel.TodayHigh - snapshotData.channel.PrevClose));
				setTextAndColor(
						lowView,
						String.format("%.2f",
								snapshotData.channel.TodayLow),
						colorForChange(snapshotData.channel.TodayLow - snapshotData.channel.PrevClose));
				setTextAndColor(
						prevCloseView,
						String.format(
								"%.2f",
								snapshotData.channel.PrevClose),
						Color.WHITE);
				// Volume is divided by 1000000 before the 万手 suffix and amount by 100000000 before
				// 亿, so an amount of 2500000000 prints 25.00亿.
				setTextAndColor(volumeView,
						String.format("%.1f万手", snapshotData.channel.Volume / 1000000f), Color.YELLOW);
				setTextAndColor(amountView,
						String.format("%.2f亿", snapshotData.channel.Amount / 100000000f), Color.CYAN);
			}
		} else {

			String priceFormat = "%.2f";

			// B-share prices use three decimals, other ordinary stocks two.
			if (MarketConfigCache.getInstance().isCurrentBShare())
				priceFormat = "%.3f";

			// The minute chart gets the new ledger even when the -100.00% branch below resets the
			// header.
			minuteFragment.setQuote(quoteData.ledger);
			priceChange = quoteData.ledger.nowPrice
					- quoteData.ticker.PrevClose;

			int color = colorForChange(priceChange);

			currentPriceText = String.format(priceFormat,
					quoteData.ledger.nowPrice);
			float rate = quoteData.ticker.PrevClose != 0 ? priceChange
					/ quoteData.ticker.PrevClose * 100f : 0;
			changeRateText = String.format("%.2f%%", rate);
			if (changeRateText.equals("-100.00%")) {
				resetQuoteViews();
				setTextAndColor(
						prevCloseView,
						String.format(priceFormat,
								quoteData.ticker.PrevClose),
						Color.WHITE);
			} else {

				setTextAndColor(currentPriceView, currentPriceText, color);
				setTextAndColor(changeView,
						String.format(priceFormat, priceChange), color);
				setTextAndColor(changeRateView, changeRateText, color);
				setTextAndColor(
						openView,
						String.format(priceFormat,
								quoteData.ledger.todayOpen),
								colorForChange(quoteData.ledger.todayOpen - quoteData.ticker.PrevClose));
				setTextAndColor(
						highView,
						String.format(priceFormat,
								quoteData.ledger.todayHigh),
						colorForChange(quoteData.ledger.todayHigh - quoteData.ticker.PrevClose));
				setTextAndColor(
						lowView,
						String.format(priceFormat,
								quoteData.ledger.todayLow),
								colorForChange(quoteData.ledger.todayLow - quoteData.ticker.PrevClose));
				setTextAndColor(
						prevCloseView,
						String.format(priceFormat,
								quoteData.ticker.PrevClose),
								Color.WHITE);
				setTextAndColor(volumeView,
						String.format("%.1f万手", quoteData.ledger.single / 1000000f), Color.YELLOW);
				setTextAndColor(amountView,
						String.format("%.2f亿", quoteData.ledger.amount / 100000000f), Color.CYAN);

				// Turnover is single divided by header.x, printed with a percent sign: 500000 over
				// 10000000 prints 0.05%. A zero x shows - and skips setScale.
				if(quoteData.header.x==0){
					setTextAndColor(turnoverView, "-", Color.WHITE);
				}else{
					setTextAndColor(turnoverView,
							String.format("%.2f%%", quoteData.ledger.single
									/ quoteData.header.x), Color.WHITE);
					historyFragment
							.setScale(quoteData.header.x);
				}
				
				// The volume ratio needs a nonzero y and a positive minute index from the ledger
				// time; otherwise it shows -.
				if(quoteData.header.y==0||TimeUtil.minuteIndexOf(quoteData.ledger.moment)<=0){
					setTextAndColor(volumeRatioView,
							"-", Color.WHITE);
				}else{
					// Single is scaled by 100/10000, multiplied by 241, divided by the minute
					// index and then by y: single 500000 at minute 120 with y 2000 gives 5000 ×
					// 241 / 120 ≈ 10041.67, then ≈ 5.02.
					float volratio=((quoteData.ledger.single*100f/10000)*241/TimeUtil.minuteIndexOf(quoteData.ledger.moment))/quoteData.header.y;
					setTextAndColor(volumeRatioView,
							String.format("%.2f", volratio),
							colorForChange(volratio));
				}
			}
		}
	}

	private void parseQuoteData(byte[] response) {
		// A null or empty reply changes nothing.
		if (response == null || response.length == 0)
			return;

		if (!MarketConfigCache.getInstance().isSpecialBoard()) {
			int position = 0;
			// The fields lie back to back: the head at offset 0, now data right after
			// MarketDataHeadEntity.size(), and share data at the offset NowDataEntity.parse returns. A failure,
			// or a block cut short, is ignored and leaves the snapshot as it was.
			try {
				MarketSnapshot snapshot = new MarketSnapshot();
				MarketDataHeadEntity.decode(
						snapshot.ticker, response);
				position += MarketDataHeadEntity.size();
				position = NowDataEntity.parse(
						snapshot.ledger, response, position);
				if (position >= 0 && Point2.parse(
						snapshot.header, response, position) >= 0)
					quoteData = snapshot;
			} catch (Exception e) {

			}
		} else {
			// Special boards hold only the head and an index block; snapshotData is replaced only
			// when IndexNowDataEntity.decode returns a non-negative offset, and an exception keeps
			// the old one.
			int position = 0;
			Session snapshot = new Session();
			try {
				MarketDataHeadEntity.decode(
						snapshot.ticker, response);
				position += MarketDataHeadEntity.size();
				if (IndexNowDataEntity.decode(
						snapshot.channel, response, position) >= 0)
					snapshotData = snapshot;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Does nothing while paused. A new Timer and task are made when the fields are null, because a
	 * cancelled Timer or an already scheduled TimerTask cannot be scheduled again. The first run
	 * is immediate and later ones follow every refreshInterval ms; a value of 0 or less schedules
	 * nothing.
	 */
	protected void startRefreshTimer() {
		if (paused)
			return;

		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}
		if (refreshTask == null) {
			refreshTask = new RefreshTask();
		}
		if (refreshInterval > 0) {
			refreshTimer.scheduleAtFixedRate(refreshTask, new Date(),
					refreshInterval);
		}
	}

	/**
	 * Cancels the Timer and drops both references so the next start builds new ones; it also
	 * clears paused, so a start that follows is not skipped.
	 */
	protected void stopRefreshTimer() {

		paused = false;

		if (refreshTimer != null)
			refreshTimer.cancel();
		refreshTimer = null;
		refreshTask = null;
	}

	/**
	 * Runs on the Timer's own thread; ticks that arrive while paused do nothing.
	 */
	protected class RefreshTask extends TimerTask {

		@Override
		public void run() {
			if (!paused) {
				refreshQuote();
			}
		}
	}

	/**
	 * Registered without a handler, so it runs on the main thread; the reply bytes come in the
	 * response extra.
	 */
	protected class DataReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			byte[] response = intent.getByteArrayExtra("response");

			onQuoteData(response);
			// Runs even when response was null, redrawing the last stored snapshot.
			updateQuoteView();
		}
	}

	/**
	 * onCreate has already scheduled the task, and scheduling it again would throw, so the timer
	 * is stopped and rebuilt here.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		stopRefreshTimer();
		startRefreshTimer();
	}

	/**
	 * super is not called, so nothing is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onStop() {
		// The timer stops while the activity is hidden; onStart builds a new one.
		stopRefreshTimer();
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// From here on the remaining ticks do nothing until onResume clears the flag; the Timer
		// itself runs until onStop.
		paused = true;
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Receivers registered in onCreate are released here rather than in onStop, so broadcasts
		// still arrive while the activity is stopped.
		unregisterReceivers();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

		}

		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

		}
	}

	/**
	 * Creates the NetworkRequester on first use and returns the same one afterwards.
	 */
	public NetworkRequester getActionHelper() {
		if(actionHelper==null){
			actionHelper = new NetworkRequester(this);
		}
		return actionHelper;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When the FlagHolder flag is set, back clears it instead of calling finish here, and
			// the key is consumed there. Otherwise super still receives the key.
			if(FlagHolder.getInstance().isEnabled()){
				FlagHolder.getInstance().setEnabled(false);
				return true;
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Moves to the next stock. With a list, the index advances; past the end it wraps to 0 in loop
	 * mode, or else switches to the default 600000 stock and clears the list, so later swipes go
	 * through StockCodeTable. For example, 3 stocks at index 2 go to index 0 when looping. Without
	 * a list, StockCodeTable gives the entry after marketInterval, and a null entry leaves the
	 * screen as it is.
	 */
	@Override
	public void onSwipeUp() {

		KeyWizardStockEntity entity = null;
		if (stockList.size() > 0) {
			stockIndex = (stockIndex + 1);
			if (stockIndex >= stockList.size()) {
				if (loopMode) {
					stockIndex = 0;
					entity = stockList.get(stockIndex);
				} else {
					entity = new KeyWizardStockEntity();
					entity.code = 600000;
					entity.name = "浦发银行";
					entity.resolveMarketAndIndex();
					stockList.clear();
				}
			} else {
				entity = stockList.get(stockIndex);
			}
		} else {
			Notice ne = StockCodeTable.getInstance().getNextEntry(
					MarketConfigCache.marketInterval);
			if (ne != null) {
				entity = new KeyWizardStockEntity();
				entity.code = ne.noticeId;
				entity.name = ne.title;
				entity.resolveMarketAndIndex();
			}
		}

		if (entity != null) {
			MarketConfigCache.getInstance().setEntity(entity);
			refreshStockHeader(entity);

			// Pending HTTP requests for the old stock are dropped before the fragments request
			// data for the new one.
			HttpTaskQueue.getInstance().clearRequests();

			refreshCurrentTab();
			refreshQuote();
		}
		

	}

	/**
	 * Mirrors onSwipeUp: going below 0 wraps to the last stock in loop mode, or else falls back to
	 * the default stock, and without a list StockCodeTable gives the previous entry. From index -1
	 * the first swipe down reaches -2 and also wraps or falls back.
	 */
	@Override
	public void onSwipeDown() {

		KeyWizardStockEntity entity = null;
		if (stockList.size() > 0) {
			stockIndex = (stockIndex - 1);
			if (stockIndex < 0) {
				if (loopMode) {
					stockIndex = stockList.size() - 1;
					entity = stockList.get(stockIndex);
				} else {
					entity = new KeyWizardStockEntity();
					entity.code = 600000;
					entity.name = "浦发银行";
					entity.resolveMarketAndIndex();
					stockList.clear();
				}
			} else {
				entity = stockList.get(stockIndex);
			}
		} else {
			Notice ne = StockCodeTable.getInstance().getPrevEntry(
					MarketConfigCache.marketInterval);
			if (ne != null) {
				entity = new KeyWizardStockEntity();
				entity.code = ne.noticeId;
				entity.name = ne.title;
				entity.resolveMarketAndIndex();
			}
		}

		if (entity != null) {
			MarketConfigCache.getInstance().setEntity(entity);
			refreshStockHeader(entity);

			HttpTaskQueue.getInstance().clearRequests();

			refreshCurrentTab();
			refreshQuote();
		}
	}

	/**
	 * Reads the cached entity rather than the parameter, so setEntity must come first, as both
	 * swipe handlers do; the code is formatted the same way as in setupPopup.
	 */
	void refreshStockHeader(KeyWizardStockEntity entity) {
		stockAdapter.notifyDataSetChanged();

		stockNameView.setText(MarketConfigCache.getInstance().getEntity()
				.name);

		MarketConfigCache.getInstance();
		stockCodeView.setText(String.format(
				"%06d",
				(MarketConfigCache
						.marketInterval % 1000000)));
	}
}
