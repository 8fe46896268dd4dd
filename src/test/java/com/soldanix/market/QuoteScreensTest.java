package com.soldanix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.DataType;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.MLCashHisData;
import com.cf8.market.data.entity.MLTodayStockCashData;
import com.cf8.market.data.entity.QuoteInfo;
import com.cf8.market.storage.UrlConfig;
import com.cf8.network.http.HttpTaskQueue;
import com.soldanix.core.AppSession;
import com.soldanix.core.UserManager;
import com.soldanix.realTrade.RealTradeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.standin.Market;
import com.soldanix.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Quote screens started the way their callers start them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {
	private StandInServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		app = RuntimeEnvironment.getApplication();
		ApiUrls.setHost(server.host());
		String h = server.host();
		UrlConfig.replaceHosts(new String[] { host(UrlConfig.nowDataUrl), host(UrlConfig.webHqRootUrl),
				host(UrlConfig.cashFlowDataUrl), host(UrlConfig.dealDataUrl) }, new String[] { h, h, h, h });
	}

	private static String host(String url) {
		return url.substring(7, url.indexOf('/', 7));
	}

	/** Screens a test opened; closed after it, so their quote timers stop asking. */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	private <T extends android.app.Activity> ActivityController<T> track(ActivityController<T> c) {
		opened.add(c);
		return c;
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : opened) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished
			}
		}
		HttpTaskQueue.getInstance().clearRequests();
		server.stop();
		AppSession.getInstance().getUser().setUid(UserManager.DEFAULT_UID); // back to the guest
	}

	/** After a rotation, back on F10 still leaves the screen. */
	@Test
	public void f10BackLeavesAfterARotation() throws Exception {
		Intent in = new Intent(app, F10Activity.class).putExtra("name", "浦发银行").putExtra("code", 600000);
		ActivityController<F10Activity> c = track(Robolectric.buildActivity(F10Activity.class, in).setup());
		c.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		c.get().onBackPressed();
		assertTrue(c.get().isFinishing());
	}

	/** The watchlist's refresh (QM_NEWS_CLEAR) reloads the stock news in place of the rows shown. */
	@Test
	public void stockNewsRefreshReplacesTheRows() throws Exception {
		final int[] loaded = new int[1];
		app.registerReceiver(new android.content.BroadcastReceiver() {
			@Override
			public void onReceive(android.content.Context context, Intent intent) {
				loaded[0]++;
			}
		}, new android.content.IntentFilter("QM_ZXGLOADOK.NOTIFY"));
		Intent in = new Intent(app, SubListTypeActivity.class).putExtra("listid", 0).putExtra("code", "600000,000001");
		SubListTypeActivity a = track(Robolectric.buildActivity(SubListTypeActivity.class, in).setup()).get();
		for (int i = 0; i < 100 && loaded[0] < 1; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		a.sendBroadcast(new Intent("QM_NEWS_CLEAR.NOTIFY").putExtra("code", "600000,000001"));
		for (int i = 0; i < 100 && loaded[0] < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView list = (ListView) a.findViewById(R.id.newslist_listview);
		assertEquals(3, list.getAdapter().getCount()); // two bulletins and the load-more footer
	}

	/** The lists open a stock with QM_MainActivity.launch; the header shows it and its quote. */
	@Test
	public void stockDetailShowsTheLaunchedStockAndItsQuote() throws Exception {
		android.app.Activity list = track(Robolectric.buildActivity(android.app.Activity.class).setup()).get();
		QM_MainActivity.launch(list, "600000");
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(QM_MainActivity.class.getName(), next.getComponent().getClassName());
		QM_MainActivity a = track(Robolectric.buildActivity(QM_MainActivity.class, next).setup()).get();
		assertEquals("600000", ((TextView) a.findViewById(R.id.tvStockCode)).getText().toString());
		assertEquals("浦发银行", ((TextView) a.findViewById(R.id.tvStockName)).getText().toString().trim());
		String initial = a.getString(R.string.qm_initvalue);
		TextView price = (TextView) a.findViewById(R.id.tv_nowpx);
		a.requestQuote();
		for (int i = 0; i < 100 && price.getText().toString().equals(initial); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotEquals(initial, price.getText().toString());
		// the code paints unchanged values white (昨收 always): they read on the screen's ground
		TextView prev = (TextView) a.findViewById(R.id.tv_prevclose);
		assertTrue(Math.abs(luma(prev.getCurrentTextColor()) - luma(ground(prev))) > 128);
	}

	/** The header's 均价 reads the day's average price, between its low and high (it stayed empty). */
	@Test
	public void stockDetailShowsTheDaysAveragePrice() throws Exception {
		Intent in = new Intent(app, QM_MainActivity.class).putExtra("code", "600000");
		QM_MainActivity a = track(Robolectric.buildActivity(QM_MainActivity.class, in).setup()).get();
		TextView avg = (TextView) a.findViewById(R.id.qm_junjia);
		a.requestQuote();
		for (int i = 0; i < 100 && avg.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		float v = Float.parseFloat(avg.getText().toString());
		float low = Float.parseFloat(((TextView) a.findViewById(R.id.tv_lowpx)).getText().toString());
		float high = Float.parseFloat(((TextView) a.findViewById(R.id.tv_high)).getText().toString());
		assertTrue(v + " in " + low + "-" + high, v >= low && v <= high);
	}

	private static int ground(View v) {
		for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
				return ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
			}
		}
		return 0xFFF2F2F2; // the app theme's window background
	}

	private static int luma(int c) {
		return (299 * android.graphics.Color.red(c) + 587 * android.graphics.Color.green(c) + 114 * android.graphics.Color.blue(c)) / 1000;
	}

	/** Typing a code prefix on the search keyboard lists the code table's matches. */
	@Test
	public void searchKeyboardListsTheCodeTableMatches() {
		SmallKeyBoardActivity a = track(Robolectric.buildActivity(SmallKeyBoardActivity.class).setup()).get();
		((EditText) a.findViewById(R.id.edtSecuritiesCode)).setText("600");
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) a.findViewById(R.id.lvStockList);
		assertEquals(3, list.getAdapter().getCount());
	}

	/** A stock watched in another group only (no default group) still lets the keyboard list its matches. */
	@Test
	public void searchKeyboardListsMatchesWhenOnlyAnotherGroupIsWatched() {
		CustomSecuritiesStore store = CustomSecuritiesStore.getInstance();
		store.init(app);
		QuoteInfo q = new QuoteInfo();
		q.StockCode = 600000;
		store.putFirst(1, q);
		try {
			SmallKeyBoardActivity a = track(Robolectric.buildActivity(SmallKeyBoardActivity.class).setup()).get();
			((EditText) a.findViewById(R.id.edtSecuritiesCode)).setText("600");
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(3, ((ListView) a.findViewById(R.id.lvStockList)).getAdapter().getCount());
		} finally {
			store.clearAll();
			store.load();
		}
	}

	/** A Shenzhen stock opened from a list shows its own code, name and quote. */
	@Test
	public void shenzhenStockDetailShowsItsQuote() throws Exception {
		android.app.Activity list = track(Robolectric.buildActivity(android.app.Activity.class).setup()).get();
		QM_MainActivity.launch(list, "000001");
		QM_MainActivity a = track(Robolectric.buildActivity(QM_MainActivity.class, shadowOf(list).getNextStartedActivity()).setup()).get();
		assertEquals("000001", ((TextView) a.findViewById(R.id.tvStockCode)).getText().toString());
		String price = String.format("%.2f", server.market.now(server.market.find("000001")));
		a.requestQuote();
		idleUntil(() -> ((TextView) a.findViewById(R.id.tv_nowpx)).getText().toString().equals(price));
	}

	/** The keyboard's last key reads 退格 (its picture and its description) and takes back the last key typed. */
	@Test
	public void searchKeyboardBackspaceKeyShowsItsWord() {
		SmallKeyBoardActivity a = track(Robolectric.buildActivity(SmallKeyBoardActivity.class).setup()).get();
		a.showKeyboard();
		View keys = shadowOf(app).getLatestPopupWindow().getContentView();
		keys.findViewById(R.id.B600).performClick();
		keys.findViewById(R.id.B0).performClick();
		android.widget.ImageButton back = (android.widget.ImageButton) keys.findViewById(R.id.BOK);
		assertEquals("退格", back.getContentDescription());
		assertEquals(R.drawable.key_backspace, shadowOf(back.getDrawable()).getCreatedFromResId());
		back.performClick();
		assertEquals("600", ((EditText) a.findViewById(R.id.edtSecuritiesCode)).getText().toString());
	}

	/** The tabbed watchlist (持仓's 自选股) shows its one-time guide as a translucent overlay, as the other guides. */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void watchlistGuideIsATranslucentOverlay() {
		android.app.Activity hold = track(Robolectric.buildActivity(com.soldanix.simulatetrade.HoldPositionActivity.class).setup()).get();
		hold.findViewById(R.id.hpos_init).performClick();
		android.app.Activity tabs = track(Robolectric.buildActivity(com.soldanix.other.CustomStockTabActivity.class,
				shadowOf(hold).getNextStartedActivity()).setup()).get();
		android.view.ViewGroup frame = (android.view.ViewGroup) tabs.findViewById(R.id.layout).getParent();
		android.widget.ImageView guide = (android.widget.ImageView) frame.getChildAt(frame.getChildCount() - 1);
		int alpha = android.graphics.Color.alpha(((android.graphics.drawable.BitmapDrawable) guide.getDrawable()).getBitmap().getPixel(0, 0));
		assertTrue("guide alpha " + alpha, alpha > 0 && alpha < 255);
	}

	/** The parameter screen shows an indicator's defaults from res/raw and saves on OK. */
	@Test
	public void indicatorValuesShowTheDefaultsAndSave() {
		Intent in = new Intent(app, QM_SetTechIndexValuesActivity.class).putExtra("indexname", "MACD");
		QM_SetTechIndexValuesActivity a = track(Robolectric.buildActivity(QM_SetTechIndexValuesActivity.class, in).setup()).get();
		ListView list = (ListView) a.findViewById(R.id.lv_techindexvalues);
		assertEquals(3, list.getAdapter().getCount());
		a.findViewById(R.id.btnOK).performClick();
		assertTrue(a.isFinishing());
	}

	/** The market tab shows its pages (A-shares, global ...) and the A-share page the server's indices. */
	@Test
	public void marketHomeShowsItsPagesAndTheIndices() throws Exception {
		MarketActivity a = track(Robolectric.buildActivity(MarketActivity.class).setup()).get();
		ViewPager vp = (ViewPager) a.findViewById(R.id.vp);
		assertTrue(vp.getAdapter().getCount() >= 2);
		MarketHushenFragment hushen = null;
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof MarketHushenFragment) hushen = (MarketHushenFragment) f;
		}
		for (int i = 0; i < 100 && hushen.hushenData.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("1", hushen.hushenData.get(0)[4]); // 上证指数
	}

	/** The market tab's index popup lists the markets and opens the chosen one's ranking; search opens the keyboard. */
	@Test
	public void marketHomePopupOpensRankingsAndSearchOpensTheKeyboard() {
		MarketActivity a = track(Robolectric.buildActivity(MarketActivity.class).setup()).get();
		a.findViewById(R.id.head_tv).performClick();
		ListView markets = (ListView) a.popupWindow.getContentView().findViewById(R.id.pop_lv);
		assertEquals(10, markets.getAdapter().getCount());
		markets.performItemClick(null, 3, 3); // 沪A
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Rankinglist.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("classid", 0));
		a.findViewById(R.id.head_search).performClick();
		assertEquals(SmallKeyBoardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** The stock screen's landscape button opens the landscape quote on the same stock. */
	@Test
	public void landscapeQuoteShowsTheCurrentStock() {
		QM_MainActivity main = stockScreen("600000");
		main.findViewById(R.id.tv_hengping).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(QMH_MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(50, next.getParcelableArrayExtra("datas").length); // the code table's neighbours
		QMH_MainActivity a = track(Robolectric.buildActivity(QMH_MainActivity.class, next).setup()).get();
		assertTrue(((TextView) a.findViewById(R.id.tv_stock_name)).getText().toString().contains("浦发银行"));
	}

	/** Account opening loads the broker page on the app's server host. */
	@Test
	public void accountOpeningLoadsTheBrokerPageOnTheServerHost() throws Exception {
		RealTradeActivity a = track(Robolectric.buildActivity(RealTradeActivity.class).setup()).get();
		WebView web = (WebView) a.findViewById(R.id.webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://" + server.host() + "/"));
		assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("<h3>实盘开户</h3>"));
		// the real-money buy from the buy chooser: the stock's page on the same host
		Intent in = new Intent(app, BuyStockActivity.class).putExtra("code", "600000").putExtra("name", "浦发银行");
		BuyStockActivity buy = track(Robolectric.buildActivity(BuyStockActivity.class, in).setup()).get();
		buy.findViewById(R.id.buy_true).performClick();
		String page = fetch(shadowOf(buy).getNextStartedActivity().getStringExtra("urlid"));
		assertTrue(page, page.contains("浦发银行(600000)") && page.contains(String.format("涨停%.2f元", 7.50f * 1.1f)));
	}
	/** The stock screen reads as words, and its chart tab takes the room between the tabs and the button bar. */
	@Test
	public void stockScreenShowsWordsAndItsChartBetweenTabsAndButtons() throws Exception {
		QM_MainActivity a = stockScreen("600000");
		shadowOf(Looper.getMainLooper()).idle();
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		java.util.Set<String> ids = new java.util.HashSet<String>();
		for (java.lang.reflect.Field f : R.id.class.getFields()) ids.add(f.getName());
		List<String> texts = new ArrayList<String>();
		visibleTexts(root, texts);
		for (String t : texts) assertTrue("id shown as text: " + t, !ids.contains(t));
		assertTrue(texts.containsAll(java.util.Arrays.asList(QM_MainActivity.tabTitles)));
		int[] tab = new int[2], content = new int[2], bar = new int[2];
		a.findViewById(R.id.tv_tab1).getLocationInWindow(tab);
		View tabcontent = a.findViewById(android.R.id.tabcontent);
		tabcontent.getLocationInWindow(content);
		a.findViewById(R.id.btnDeal).getLocationInWindow(bar);
		assertTrue(tabcontent.getHeight() > 0);
		assertTrue(tab[1] < content[1] && content[1] + tabcontent.getHeight() <= bar[1]);
		assertTrue(a.findViewById(R.id.btnDeal).getHeight() > 0 && bar[1] < 800);
	}

	private static void visibleTexts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (!t.isEmpty()) out.add(t);
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) visibleTexts(g.getChildAt(i), out);
		}
	}

	/** The order-book tab of the stock screen fills its rows from the quote and deal files. */
	@Test
	public void orderBookTabFillsItsRows() throws Exception {
		QM_MainActivity a = stockScreen("600000");
		a.findViewById(R.id.tv_tab3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.tabManager.getCurrentFragment() instanceof QM_QuoteFragment);
		ListView rows = (ListView) a.tabManager.getCurrentFragment().getView().findViewById(R.id.qm_lv);
		assertTrue(rows.getAdapter().getCount() > 0);
	}

	/** The money-flow tab fetches the three cash-flow files, which the chart reads. */
	@Test
	public void moneyFlowTabLoadsItsChart() throws Exception {
		QM_MainActivity a = stockScreen("600000");
		a.findViewById(R.id.tv_tab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((QM_MoneyFlowFragment) a.tabManager.getCurrentFragment()).requestData();
		com.cf8.market.chart.CapitalFlowView chart = new com.cf8.market.chart.CapitalFlowView();
		for (int i = 0; i < 300 && !chart.loadData(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(chart.loadData());
		MarketConfigCache cache = MarketConfigCache.getInstance();
		MLTodayStockCashData today = new MLTodayStockCashData();
		assertEquals(20, MLTodayStockCashData.decode(today, cache.getCachedCurrent(DataType.MONEYFLOWSTOCK_TODAY), 0));
		assertEquals(Market.day(0), (long) today.mCashDate);
		MLCashHisData days = new MLCashHisData();
		MLCashHisData.decode(days, cache.getCachedCurrent(DataType.MONEYFLOWSTOCK_30DATA), 0);
		assertEquals(30, days.num);
		// the holdings (percent, the bars' 0-100 axis) and their multi-day change (percentage points, "%.3f")
		assertEquals(100, days.ShTotalC + days.DhTotalC + days.ZlTotalC, 0.01f);
		com.cf8.market.data.entity.MLCashDataChange change = new com.cf8.market.data.entity.MLCashDataChange();
		com.cf8.market.data.entity.MLCashDataChange.decode(change, cache.getCachedCurrent(DataType.MONEYFLOWSTOCK_DATACHANGE), 0);
		assertEquals(days.ZlTotalC, change.ZlTotalc, 0.01f);
		assertTrue(Math.abs(change.ShChange20D) < 10 && change.ShChange20D != 0);
		assertEquals(0, change.ShChange5D + change.DhChange5D + change.ZlChange5D, 0.01f);
	}

	/** A ranking shows its market's stocks from the server; a tapped row opens the stock with the list. */
	@Test
	public void rankingShowsItsMarketAndItsStocks() throws Exception {
		Intent in = new Intent(app, Rankinglist.class).putExtra("classid", 2);
		Rankinglist a = track(Robolectric.buildActivity(Rankinglist.class, in).setup()).get();
		assertEquals("沪深A", ((TextView) a.findViewById(R.id.head_tv)).getText().toString());
		for (int i = 0; i < 100 && a.items.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(20, a.items.size()); // the first page of the stand-in's A shares, no indices
		new RankingItemClickListener(a).onItemClick(null, null, 0, 0);
		Intent next = null;
		for (int i = 0; i < 100 && (next = shadowOf(a).getNextStartedActivity()) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(QM_MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(server.market.all().size() - 2, next.getParcelableArrayExtra("datas").length);
	}

	/** The IPO centre shows its calendar and new-stock pages. */
	@Test
	public void ipoCentreShowsItsPages() throws Exception {
		Intent in = new Intent(app, NewStockCenterActivity.class).putExtra("url", ApiUrls.nsPageUrl);
		NewStockCenterActivity a = track(Robolectric.buildActivity(NewStockCenterActivity.class, in).setup()).get();
		assertEquals(2, ((ViewPager) a.findViewById(R.id.vp)).getAdapter().getCount());
		String calendar = fetch(shadowOf(a.stockFragment.wb).getLastLoadedUrl());
		assertTrue(calendar, calendar.contains("远景生物") && calendar.contains("732302") && calendar.contains("智联新材"));
		// 次新股榜: the three listed new issues; a tapped row opens the stock screen with them
		idleUntil(() -> a.stockListFragment.rows.size() == 3);
		new NewStockListItemClickListener(a.stockListFragment).onItemClick(null, null, 1, 0);
		Intent next = null;
		for (int i = 0; i < 100 && (next = shadowOf(a).getNextStartedActivity()) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(QM_MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getParcelableArrayExtra("datas").length);
	}

	/** A page a web view of the screens loads, as the stand-in serves it. */
	private static String fetch(String url) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		assertEquals(url, 200, c.getResponseCode());
		assertTrue(c.getContentType().startsWith("text/html"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** F10 for a stock shows its name and code and the six fundamentals pages. */
	@Test
	public void f10ShowsTheStockAndItsPages() throws Exception {
		Intent in = new Intent(app, F10Activity.class).putExtra("name", "浦发银行").putExtra("code", 600000);
		F10Activity a = track(Robolectric.buildActivity(F10Activity.class, in).setup()).get();
		assertEquals("浦发银行(600000)", ((TextView) a.findViewById(R.id.head_tv)).getText().toString());
		ViewPager vp = (ViewPager) a.findViewById(R.id.vp);
		assertEquals(6, vp.getAdapter().getCount());
		java.util.Set<String> titles = new java.util.TreeSet<String>();
		StringBuilder pages = new StringBuilder();
		for (int page = 0; page < 6; page++) {
			vp.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
			for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
				String html = fetch(shadowOf(((F10TabFragment) f).webView).getLastLoadedUrl());
				assertTrue(html, html.contains("浦发银行") || html.contains("600000"));
				titles.add(html.substring(html.indexOf("<h3>") + 4, html.indexOf("</h3>")));
				pages.append(html);
			}
		}
		assertEquals("[公司公告, 公司概况, 新闻资讯, 研究报告, 股东研究, 财务数据]", titles.toString());
		// 市盈率 and 市净率 weigh the price against the stock's earnings and net assets; 户均持股 its shares over its holders
		com.soldanix.standin.Market.Stock s = server.market.find("600000");
		assertEquals(server.market.now(s) / s.eps, number(pages, "市盈率：([0-9.]+)"), 0.01f);
		assertEquals(server.market.now(s) / s.bookValue, number(pages, "市净率：([0-9.]+)"), 0.01f);
		assertEquals(s.holders, number(pages, "股东户数：([0-9]+)户"), 0);
		assertEquals(number(pages, "流通股本：([0-9.]+)亿股") * 1e8f / s.holders, number(pages, "户均持股：([0-9]+)股"), 1e6f / s.holders + 1);
	}

	/** A page that finishes loading hides the F10 progress and shows no fallback. */
	@Test
	public void f10PageLoadedHidesTheProgress() throws Exception {
		Intent in = new Intent(app, F10Activity.class).putExtra("name", "浦发银行").putExtra("code", 600000);
		F10Activity a = track(Robolectric.buildActivity(F10Activity.class, in).setup()).get();
		shadowOf(Looper.getMainLooper()).idle();
		F10TabFragment f = (F10TabFragment) a.getSupportFragmentManager().getFragments().get(0);
		android.webkit.WebViewClient client = shadowOf(f.webView).getWebViewClient();
		client.onPageStarted(f.webView, "about:blank", null);
		shadowOf(Looper.getMainLooper()).idle();
		client.onPageFinished(f.webView, "about:blank");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(android.view.View.GONE, f.loadingView.getVisibility());
		assertEquals(android.view.View.GONE, f.kcView.getVisibility());
	}

	private static float number(CharSequence text, String pattern) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile(pattern).matcher(text);
		assertTrue(pattern, m.find());
		return Float.parseFloat(m.group(1));
	}

	/** 量比 and 外盘/内盘 follow each stock's own trades; an index's 委比 and its up/flat/down counts its market's stocks. */
	@Test
	public void quoteFiguresFollowEachStocksOwnData() throws Exception {
		List<String> ratios = new ArrayList<String>(), outer = new ArrayList<String>();
		for (String code : new String[]{"600000", "600519"}) {
			QM_MainActivity a = stockScreen(code);
			TextView out = (TextView) a.findViewById(R.id.qm_waipan), in = (TextView) a.findViewById(R.id.qm_neipan);
			String price = String.format("%.2f", server.market.now(server.market.find(code)));
			a.requestQuote();
			idleUntil(() -> ((TextView) a.findViewById(R.id.tv_nowpx)).getText().toString().equals(price)); // this stock's quote
			ratios.add(((TextView) a.findViewById(R.id.tv_liangbi)).getText().toString());
			// 流通 in 亿股, as F10 counts them (a seed stock has 1-5亿)
			String shares = ((TextView) a.findViewById(R.id.qm_liutong)).getText().toString();
			assertTrue(shares, Float.parseFloat(shares.replace("亿", "")) < 5.01f);
			float o = Float.parseFloat(out.getText().toString()), i = Float.parseFloat(in.getText().toString());
			outer.add(String.format("%.1f", o * 100 / (o + i)));
		}
		assertNotEquals(ratios.get(0), ratios.get(1));
		for (String r : ratios) assertEquals(r, 1f, Float.parseFloat(r), 0.5f); // today's pace near its usual day's
		assertNotEquals(outer.get(0), outer.get(1));
		// back from the stock screens; 上证指数 from the market home, its 盘口 tab
		for (ActivityController<?> c : opened) c.pause().stop().destroy();
		opened.clear();
		// their replies still on the way land first
		HttpTaskQueue.getInstance().clearRequests();
		java.util.concurrent.atomic.AtomicBoolean landed = new java.util.concurrent.atomic.AtomicBoolean();
		com.cf8.network.http.HttpRequest last = new com.cf8.network.http.HttpRequest();
		last.url = String.format(UrlConfig.nowDataUrl, "sh/600000");
		last.key = "after the stock screens";
		last.callback = (request, result, code, content) -> landed.set(true);
		HttpTaskQueue.getInstance().addRequest(last);
		idleUntil(landed::get);
		// quotes refreshed every 5 s, the settings' shortest: a reply filed under another stock is followed by the next
		com.soldanix.simulatetrade.utils.PrefUtils.putSetData(com.soldanix.other.MarketRefreshSetActivity.WIFI_REFRESH_KEY, 5);
		com.soldanix.simulatetrade.utils.PrefUtils.putSetData(com.soldanix.other.MarketRefreshSetActivity.MOBILE_REFRESH_KEY, 5);
		ActivityController<MarketActivity> market = track(Robolectric.buildActivity(MarketActivity.class).setup());
		MarketActivity home = market.get();
		MarketHushenFragment hushen = null;
		for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof MarketHushenFragment) hushen = (MarketHushenFragment) f;
		}
		final MarketHushenFragment h = hushen;
		idleUntil(() -> !h.hushenData.isEmpty());
		((android.widget.GridView) h.getView().findViewById(R.id.hq_gv_hushen)).performItemClick(null, 0, 0);
		Intent next = shadowOf(home).getNextStartedActivity();
		market.pause().stop(); // the index screen covers the market home
		QM_MainActivity index = track(Robolectric.buildActivity(QM_MainActivity.class, next).setup()).get();
		index.findViewById(R.id.tv_tab3).performClick();
		QM_QuoteFragment book = (QM_QuoteFragment) index.tabManager.getCurrentFragment();
		idleUntil(() -> book.quoteRows != null && !"-".equals(book.quoteRows.get(15).get("f3")));
		int[] counts = new int[3];
		for (com.soldanix.standin.Market.Stock s : server.market.all()) {
			float change = server.market.now(s) - s.prevClose;
			if (!s.index && s.code < 1000000) counts[change > 0 ? 0 : change < 0 ? 2 : 1]++;
		}
		assertEquals(String.format("%d.00 %d.00 %d.00 ", counts[0], counts[1], counts[2]),
				"" + book.quoteRows.get(13).get("f3") + book.quoteRows.get(14).get("f3") + book.quoteRows.get(15).get("f3"));
		assertNotEquals("0.00 ", book.quoteRows.get(7).get("f3")); // 委比: the members' bids against their asks
	}

	/** The stock-news tab lists the server's bulletin for each watched stock; a row opens the article. */
	@Test
	public void stockNewsListsTheWatchedStocks() throws Exception {
		Intent in = new Intent(app, SubListTypeActivity.class).putExtra("listid", 0).putExtra("code", "600000,000001");
		SubListTypeActivity a = track(Robolectric.buildActivity(SubListTypeActivity.class, in).setup()).get();
		ListView list = (ListView) a.findViewById(R.id.newslist_listview);
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 3; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(3, list.getAdapter().getCount()); // two bulletins and the load-more footer
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(((TextView) row.findViewById(R.id.ltitle)).getText().toString().startsWith("平安银行"));
		list.performItemClick(row, 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NewsShowActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1000001, next.getIntArrayExtra("ids")[1]);
		NewsShowActivity show = track(Robolectric.buildActivity(NewsShowActivity.class, next).setup()).get();
		String article = fetch(shadowOf((WebView) show.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(article, article.contains("平安银行(000001)今日开盘"));
	}

	/** Strategy stock-picking lists the server's strategies; the free one opens its stocks. */
	@Test
	public void strategyPickingShowsItsPagesAndPicks() throws Exception {
		StrategyStockActivity a = track(Robolectric.buildActivity(StrategyStockActivity.class).setup()).get();
		assertEquals("策略选股", ((TextView) a.findViewById(R.id.head_tv)).getText().toString());
		assertTrue(((ViewPager) a.findViewById(R.id.vp)).getAdapter().getCount() >= 2);
		PopularFragment hot = null;
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof PopularFragment && hot == null) hot = (PopularFragment) f; // the first page
		}
		for (int i = 0; i < 100 && hot.dataList.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, hot.dataList.size());
		View row = hot.xlv.getAdapter().getView(1, null, hot.xlv); // the first strategy, after the list header
		assertEquals("龙头追踪", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("解锁查看", ((TextView) row.findViewById(R.id.tv_look)).getText().toString()); // not subscribed
		new PopularItemClickListener(hot).onItemClick(null, null, 2, 0); // the free strategy (list header first)
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MarketStrategyStockActivity.class.getName(), next.getComponent().getClassName());
		MarketStrategyStockActivity stocks = track(Robolectric.buildActivity(MarketStrategyStockActivity.class, next).setup()).get();
		for (int i = 0; i < 100 && stocks.items.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(3, stocks.items.size());
	}

	/** A paid strategy shows only its price until the user subscribed (only a test can subscribe). */
	@SuppressWarnings("unchecked")
	@Test
	public void paidStrategyShowsItsPicksOnlyToSubscribers() throws Exception {
		AppSession.getInstance().getUser().setUid(7301);
		Intent in = new Intent(app, StrategyStockCostActivity.class).putExtra("type", 1).putExtra("isBuy", true);
		StrategyStockCostActivity locked = track(Robolectric.buildActivity(StrategyStockCostActivity.class, in).setup()).get();
		for (int i = 0; i < 100 && locked.strategyId.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("¥99", locked.tvStrategyStockPrice.getText().toString());
		assertEquals(android.view.View.GONE, locked.coordinatorLayoutStrategyStockInfo.getVisibility());
		assertTrue(locked.stockItems.isEmpty());
		java.lang.reflect.Field subs = Class.forName("com.soldanix.standin.QuotesApi").getDeclaredField("subscriptions");
		subs.setAccessible(true);
		((java.util.Set<String>) subs.get(null)).add("7301/1");
		StrategyStockCostActivity open = track(Robolectric.buildActivity(StrategyStockCostActivity.class, in).setup()).get();
		for (int i = 0; i < 100 && open.stockItems.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(3, open.stockItems.size());
		assertEquals("30天后到期", open.tvDeadline.getText().toString());
	}

	/** A note written on a watched stock is saved on the server and shown on the stock screen. */
	@Test
	public void stockNoteIsSavedAndShownAgain() throws Exception {
		AppSession.getInstance().getUser().setUid(7302);
		CustomSecuritiesStore.getInstance().init(app);
		QuoteInfo q = new QuoteInfo();
		q.StockCode = 600000;
		CustomSecuritiesStore.getInstance().putFirst(0, q);
		android.app.Activity list = track(Robolectric.buildActivity(android.app.Activity.class).setup()).get();
		QM_MainActivity.launch(list, "600000");
		Intent start = shadowOf(list).getNextStartedActivity();
		QM_MainActivity a = track(Robolectric.buildActivity(QM_MainActivity.class, start).setup()).get();
		idleUntil(() -> a.remarkLayout.getVisibility() == android.view.View.GONE); // no note yet
		a.remarkView.performClick();
		Intent edit = shadowOf(a).getNextStartedActivity();
		QM_EditBeizhuActivity e = track(Robolectric.buildActivity(QM_EditBeizhuActivity.class, edit).setup()).get();
		assertEquals("", e.bzContent.getText().toString()); // the editor starts empty
		e.bzContent.setText("回踩再买");
		assertTrue(e.findViewById(R.id.head_btn).isShown());
		e.findViewById(R.id.head_btn).performClick();
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		QM_MainActivity again = track(Robolectric.buildActivity(QM_MainActivity.class, start).setup()).get();
		for (int i = 0; i < 100 && !again.remarkView.getText().toString().equals("回踩再买"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("回踩再买", again.remarkView.getText().toString());
		assertEquals(android.view.View.VISIBLE, again.remarkLayout.getVisibility());
		// the note emptied and saved: the row goes, and the editor opens empty again
		again.remarkView.performClick();
		QM_EditBeizhuActivity clear = track(Robolectric.buildActivity(QM_EditBeizhuActivity.class,
				shadowOf(again).getNextStartedActivity()).setup()).get();
		assertEquals("回踩再买", clear.bzContent.getText().toString());
		clear.bzContent.setText("");
		android.app.Dialog saved = ShadowDialog.getLatestDialog();
		clear.findViewById(R.id.head_btn).performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog() != saved && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		new BeizhuSaveClickListener(clear).onClick(null); // the saved prompt's 确认
		shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, shadowOf(clear).getResultCode(),
				shadowOf(clear).getResultIntent());
		assertEquals(android.view.View.GONE, again.remarkLayout.getVisibility());
		again.remarkView.performClick();
		assertEquals("", shadowOf(again).getNextStartedActivity().getStringExtra("content"));
		CustomSecuritiesStore.getInstance().removeByCode(0, 600000);
	}
	/** The minute tab's order book fills from the quote file. */
	@Test
	public void minuteTabFillsItsOrderBook() throws Exception {
		android.app.Activity list = track(Robolectric.buildActivity(android.app.Activity.class).setup()).get();
		QM_MainActivity.launch(list, "600000");
		QM_MainActivity a = track(Robolectric.buildActivity(QM_MainActivity.class, shadowOf(list).getNextStartedActivity())
				.setup()).get();
		assertTrue(a.tabManager.getCurrentFragment() instanceof QM_MinuteFragment);
		TextView buy1 = (TextView) a.tabManager.getCurrentFragment().getView().findViewById(R.id.tv_b1p);
		String before = buy1.getText().toString();
		((QM_MinuteFragment) a.tabManager.getCurrentFragment()).requestData();
		for (int i = 0; i < 100 && buy1.getText().toString().equals(before); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(Float.parseFloat(buy1.getText().toString().trim()) > 0);
		QM_MinuteFragment m = (QM_MinuteFragment) a.tabManager.getCurrentFragment();
		String volumes = orderBookVolumes(m);
		// another stock's book holds its own volumes
		QM_MainActivity.launch(list, "000002");
		QM_MainActivity b = track(Robolectric.buildActivity(QM_MainActivity.class, shadowOf(list).getNextStartedActivity())
				.setup()).get();
		QM_MinuteFragment other = (QM_MinuteFragment) b.tabManager.getCurrentFragment();
		other.requestData();
		for (int i = 0; i < 100 && orderBookVolumes(other).equals(volumes); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotEquals(volumes, orderBookVolumes(other));
		for (int i = 0; i < 100 && m.adFlipper.getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, m.adFlipper.getChildCount()); // the ticker: the day's biggest riser and faller
	}
	/** While the market is open the minute chart's last-price marker is a 10dp dot at the line's end, not a disc over the chart. */
	@Test
	public void minuteMarkerIsADotAtTheLastPoint() throws Exception {
		QM_MainActivity a = stockScreen("600000");
		QM_MinuteFragment m = (QM_MinuteFragment) a.tabManager.getCurrentFragment();
		m.requestData();
		View root = a.getWindow().getDecorView();
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
		idleUntil(() -> {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			root.draw(canvas); // the chart places the marker as it draws the last point
			return m.pointGif.isShown() && m.pointGif.getWidth() > 0;
		});
		int dot = Math.round(10 * a.getResources().getDisplayMetrics().density);
		assertEquals(dot, m.pointGif.getWidth());
		assertEquals(dot, m.pointGif.getHeight());
	}

	/** On a 720-pixel-wide phone the minute chart's price axis has a text size (it was 0: the width rate divided as integers). */
	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void minuteChartPriceLabelsHaveASize() throws Exception {
		QM_MainActivity a = stockScreen("600000");
		((QM_MinuteFragment) a.tabManager.getCurrentFragment()).requestData();
		final List<Float> sizes = new ArrayList<Float>();
		final String close = String.format("%.2f", server.market.find("600000").prevClose);
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280,
				android.graphics.Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, android.graphics.Paint paint) {
				if (text.equals(close)) sizes.add(paint.getTextSize());
				super.drawText(text, x, y, paint);
			}
		};
		View root = a.getWindow().getDecorView();
		idleUntil(() -> {
			root.draw(canvas);
			return !sizes.isEmpty();
		});
		assertTrue(sizes.toString(), sizes.get(0) >= 10);
	}

	/** The five bid and five ask volumes the minute tab shows. */
	private static String orderBookVolumes(QM_MinuteFragment m) {
		StringBuilder b = new StringBuilder();
		for (int id : new int[]{R.id.tv_b1v, R.id.tv_b2v, R.id.tv_b3v, R.id.tv_b4v, R.id.tv_b5v, R.id.tv_s1v, R.id.tv_s2v,
				R.id.tv_s3v, R.id.tv_s4v, R.id.tv_s5v}) {
			b.append(((TextView) m.getView().findViewById(id)).getText()).append(' ');
		}
		return b.toString();
	}

	/** The chips tab's distribution spans the stock's own prices, one item a cent, its dense zones either side of the price. */
	@Test
	public void chipsSpanTheStocksOwnPrices() throws Exception {
		for (String code : new String[]{"000002", "600519"}) {
			QM_MainActivity a = stockScreen(code);
			a.findViewById(R.id.tv_tab5).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			((QM_CostFragment) a.tabManager.getCurrentFragment()).requestData();
			idleUntil(() -> MarketConfigCache.getInstance().getCachedCurrent(DataType.COST) != null);
			com.cf8.market.data.entity.QuoteSnapshot chips = new com.cf8.market.data.entity.QuoteSnapshot();
			com.cf8.market.data.entity.QuoteSnapshot.parse(chips, MarketConfigCache.getInstance().getCachedCurrent(DataType.COST), 0);
			float now = server.market.now(server.market.find(code));
			assertEquals(chips.openPrice - chips.highPrice + 1, chips.sampleCount); // a cent an item
			assertEquals(Math.round(now * 100), chips.highPrice + chips.lowPrice); // the price's index
			assertTrue(chips.highPrice > now * 100 * 0.7f && chips.openPrice < now * 100 * 1.3f); // around its own price
			assertTrue(chips.bidVolume >= 0 && chips.askVolume < chips.lowPrice); // first dense zone below
			assertTrue(chips.amount > chips.lowPrice); // first dense zone above
		}
	}

	/** The K-line tab loads 100 day bars a packet; scrolled back to the oldest, it asks for the 100 before. */
	@Test
	public void klineTabLoadsOlderBarsWhenScrolledBack() throws Exception {
		server.market.opened = true; // a trading day's session
		QM_HistoryFragment k = klineTab("600000");
		k.requestData();
		idleUntil(() -> candles(k).size() == 100);
		assertEquals(1, k.packetIndex);
		int newest = candles(k).getLast().time;
		// each bar keeps its own day: today's, the last weekday's bar before today, then the one before
		assertEquals(Market.day(0), newest);
		assertEquals(weekdayBefore(1), candles(k).get(98).time);
		assertEquals(weekdayBefore(2), candles(k).get(97).time);
		// the user drags the chart to the right, a few bars at a time, back to its oldest bar
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 600,
				android.graphics.Bitmap.Config.ARGB_8888));
		k.canvasView.layout(0, 0, 480, 600);
		k.canvasView.draw(canvas);
		for (int i = 0; i < 60 && k.packetIndex == 1; i++) {
			k.canvasView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 200, 150, 0));
			k.canvasView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 220, 150, 0));
			k.canvasView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 220, 150, 0));
			k.canvasView.draw(canvas);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		idleUntil(() -> k.packetIndex == 2);
		assertEquals(200, candles(k).size());
		assertEquals(newest, candles(k).getLast().time);
		assertTrue(candles(k).get(99).time < candles(k).get(100).time); // the older packet goes before
	}

	/** Before any tap the K-line's MA labels read the newest bar's averages (they read M5:0.00, the oldest bar's). */
	@Test
	public void klineMaLabelsReadTheNewestBar() throws Exception {
		QM_HistoryFragment k = klineTab("600000");
		k.requestData();
		idleUntil(() -> candles(k).size() == 100);
		List<String> texts = drawnTexts(k.canvasView, 480, 600);
		float sum = 0;
		for (int i = 95; i < 100; i++) sum += candles(k).get(i).close;
		assertTrue(texts.toString(), texts.contains(String.format("M5:%.2f", sum / 5)));
	}

	/** The texts a view draws when laid out at width x height. */
	static List<String> drawnTexts(View view, int width, int height) {
		final List<String> texts = new ArrayList<String>();
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(width, height,
				android.graphics.Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, android.graphics.Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		};
		view.layout(0, 0, width, height);
		view.draw(canvas);
		return texts;
	}

	/** Before any tap the landscape K-line's MA labels read the newest bar's averages (they read M5:0.00, the oldest bar's). */
	@Test
	public void landscapeKlineMaLabelsReadTheNewestBar() throws Exception {
		QM_MainActivity main = stockScreen("600000");
		main.findViewById(R.id.tv_hengping).performClick();
		QMH_MainActivity a = track(Robolectric.buildActivity(QMH_MainActivity.class, shadowOf(main).getNextStartedActivity()).setup()).get();
		a.findViewById(R.id.qmh_day).performClick();
		java.lang.reflect.Field chart = QMH_HistoryFragment.class.getDeclaredField("chart");
		chart.setAccessible(true);
		java.lang.reflect.Field series = com.cf8.market.chart.KLineView.class.getDeclaredField("series");
		series.setAccessible(true);
		final java.util.LinkedList<com.cf8.market.data.entity.Candle> bars =
				((com.cf8.market.data.entity.TechIndicatorHolder) series.get(chart.get(a.historyFragment))).data.candles;
		idleUntil(() -> bars.size() == 100);
		List<String> texts = drawnTexts(a.historyFragment.gestureView, 800, 400);
		float sum = 0;
		for (int i = 95; i < 100; i++) sum += bars.get(i).close;
		assertTrue(texts.toString(), sum > 0 && texts.contains(String.format("M5:%.2f", sum / 5)));
	}

	/** The K-line settings' adjustment (复权) reaches the bars: forward-adjusted bars keep today's prices and lower the older ones. */
	@Test
	public void klineBarsFollowTheAdjustmentSetting() throws Exception {
		QM_HistoryFragment plain = klineTab("600000");
		plain.requestData();
		idleUntil(() -> candles(plain).size() == 100);
		com.cf8.market.data.entity.Candle oldest = candles(plain).getFirst(), last = candles(plain).getLast();

		com.soldanix.other.KLineSetActivity set = track(Robolectric.buildActivity(com.soldanix.other.KLineSetActivity.class).setup()).get();
		set.findViewById(R.id.lin_qian).performClick(); // 前复权
		QM_HistoryFragment forward = klineTab("600000");
		forward.requestData();
		idleUntil(() -> candles(forward).size() == 100);
		assertEquals(last.close, candles(forward).getLast().close, 0.001f);
		assertTrue(candles(forward).getFirst().close < oldest.close * 0.95f);
	}

	/** The 5- and 60-minute K-lines are today's bars of that many minutes, up to the market's clock (11:30). */
	@Test
	public void minuteKlinesAreBarsOfTheirPeriod() throws Exception {
		QM_HistoryFragment k = klineTab("600000");
		new HistoryPeriodSelectListener(k).onIndexChanged(3); // the chart's 5-minute tab
		int mmdd0000 = Market.day(server.market.session()) % 10000 * 10000; // bars of the session's MMdd (a weekend's: Friday's)
		idleUntil(() -> candles(k).size() > 0 && candles(k).getLast().time / 10000 * 10000 == mmdd0000);
		assertEquals(24, candles(k).size()); // 09:30-11:30
		assertEquals(mmdd0000 + 935, candles(k).getFirst().time);
		assertEquals(mmdd0000 + 1130, candles(k).getLast().time);
		new HistoryPeriodSelectListener(k).onIndexChanged(5); // 60 minutes
		idleUntil(() -> candles(k).size() == 2);
		assertEquals(mmdd0000 + 1030, candles(k).getFirst().time);
	}

	/** Once the session has opened the day K-line ends with today's bar, the header's figures, and this week's bar takes it in; before the open it ends the weekday before. */
	@Test
	public void dayKlineEndsWithTodaysSessionOnceItOpens() throws Exception {
		server.market.opened = true; // a trading day's session, at the stand-in's clock
		QM_MainActivity a = stockScreen("600000");
		a.requestQuote();
		idleUntil(() -> text(a, R.id.tv_openpx).matches("[0-9.]+"));
		QM_HistoryFragment k = klineTab(a);
		k.requestData();
		idleUntil(() -> candles(k).size() == 100);
		com.cf8.market.data.entity.Candle today = candles(k).getLast();
		assertEquals(Market.day(0), today.time);
		assertEquals(text(a, R.id.tv_openpx), String.format("%.2f", today.open));
		assertEquals(text(a, R.id.tv_high), String.format("%.2f", today.high));
		assertEquals(text(a, R.id.tv_lowpx), String.format("%.2f", today.low));
		assertEquals(text(a, R.id.tv_nowpx), String.format("%.2f", today.close));
		assertEquals(text(a, R.id.tv_vol), String.format("%.1f万手", today.volume / 1000000f));
		assertEquals(text(a, R.id.tv_amount), String.format("%.2f亿", today.amount / 100000000f));
		new HistoryPeriodSelectListener(k).onIndexChanged(1); // the week
		idleUntil(() -> candles(k).size() > 0 && candles(k).getLast().volume > today.volume);
		assertEquals(Market.day(0), candles(k).getLast().time);
		assertEquals(today.close, candles(k).getLast().close, 0.001f);

		server.market.opened = false; // the same day before its session opens
		new HistoryPeriodSelectListener(k).onIndexChanged(0);
		idleUntil(() -> candles(k).size() == 100 && candles(k).getLast().time == weekdayBefore(1));
	}

	/** On a Saturday the header and the minute bars serve Friday's session, the day K-line's last bar (they served a Saturday session, at another price). */
	@Test
	public void onAWeekendTheHeaderIsTheDayKlinesLastBar() throws Exception {
		server.market.opened = false; // what a Saturday sets (Market.TODAY is the machine's date): the session has not opened
		QM_MainActivity a = stockScreen("600000");
		a.requestQuote();
		idleUntil(() -> text(a, R.id.tv_nowpx).matches("[0-9.]+"));
		QM_HistoryFragment k = klineTab(a);
		k.requestData();
		idleUntil(() -> candles(k).size() == 100);
		assertEquals(weekdayBefore(1), candles(k).getLast().time); // Friday's
		assertEquals(text(a, R.id.tv_nowpx), String.format("%.2f", candles(k).getLast().close));
		new HistoryPeriodSelectListener(k).onIndexChanged(3); // the 5-minute bars: Friday's too
		idleUntil(() -> candles(k).size() > 0 && candles(k).getLast().time / 10000 == weekdayBefore(1) % 10000);
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The stock screen of code, started as the app's lists start it (QM_MainActivity.launch). */
	private QM_MainActivity stockScreen(String code) {
		android.app.Activity list = track(Robolectric.buildActivity(android.app.Activity.class).setup()).get();
		QM_MainActivity.launch(list, code);
		return track(Robolectric.buildActivity(QM_MainActivity.class, shadowOf(list).getNextStartedActivity()).setup()).get();
	}

	private QM_HistoryFragment klineTab(String code) {
		return klineTab(stockScreen(code));
	}

	/** The stock screen's K-line tab, tapped. */
	private static QM_HistoryFragment klineTab(QM_MainActivity a) {
		a.findViewById(R.id.tv_tab2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (QM_HistoryFragment) a.tabManager.getCurrentFragment();
	}

	/** The yyyymmdd of the n-th weekday before the stand-in's day (1: the last one). */
	private static int weekdayBefore(int n) {
		java.time.LocalDate d = Market.TODAY;
		while (n > 0) if ((d = d.minusDays(1)).getDayOfWeek().getValue() < 6) n--;
		return Market.day((int) (d.toEpochDay() - Market.TODAY.toEpochDay()));
	}

	/** The bars the K-line chart holds, oldest first. */
	private static java.util.LinkedList<com.cf8.market.data.entity.Candle> candles(QM_HistoryFragment k) throws Exception {
		java.lang.reflect.Field chart = QM_HistoryFragment.class.getDeclaredField("klineChart");
		chart.setAccessible(true);
		java.lang.reflect.Field holder = com.cf8.market.chart.StockKlineView.class.getDeclaredField("historyHolder");
		holder.setAccessible(true);
		return ((com.cf8.market.data.entity.TechIndicatorHolder) holder.get(chart.get(k))).data.candles;
	}

	private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !done.call(); ) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/** Hot industries list the server's industries. */
	@Test
	public void hotIndustriesListTheServersIndustries() throws Exception {
		Intent in = new Intent(app, MarketTypeActivity.class).putExtra("type", 0);
		MarketTypeActivity a = track(Robolectric.buildActivity(MarketTypeActivity.class, in).setup()).get();
		assertEquals("热门行业", ((TextView) a.findViewById(R.id.head_tv)).getText().toString());
		for (int i = 0; i < 100 && a.items.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(5, a.items.size()); // the stand-in's five industries, by their stocks' mean change
	}

	/** A landscape K-line fetch that fails stops its spinner (it kept spinning, with nothing to come). */
	@Test
	public void landscapeKlineSpinnerStopsWhenItsFetchFails() throws Exception {
		QM_MainActivity main = stockScreen("600000");
		main.findViewById(R.id.tv_hengping).performClick();
		QMH_MainActivity a = track(Robolectric.buildActivity(QMH_MainActivity.class, shadowOf(main).getNextStartedActivity()).setup()).get();
		a.findViewById(R.id.qmh_day).performClick();
		idleUntil(() -> a.historyFragment.retryCount > 0); // the day bars have loaded
		server.stop(); // the network drops
		a.findViewById(R.id.qmh_day).performClick();
		assertEquals(View.VISIBLE, a.historyFragment.progressBar.getVisibility());
		idleUntil(() -> a.historyFragment.progressBar.getVisibility() == View.GONE);
	}

	/** A straight upward fling on the landscape chart moves on to the next stock (only a fling with sideways speed did). */
	@Test
	public void landscapeFlingUpMovesToTheNextStock() throws Exception {
		QM_MainActivity main = stockScreen("600000");
		main.findViewById(R.id.tv_hengping).performClick();
		QMH_MainActivity a = track(Robolectric.buildActivity(QMH_MainActivity.class, shadowOf(main).getNextStartedActivity()).setup()).get();
		android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 400, 0);
		android.view.MotionEvent up = android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 300, 100, 0);
		a.minuteFragment.gestureView.onFling(down, up, 0, -3000);
		assertNotEquals(600000, MarketConfigCache.getInstance().getEntity().code);
	}

	/** In the session's first minute (one deal so far) the minute tab lists that deal and no more (it read unsent ticks as 0). */
	@Test
	public void minuteTabListsOnlyTheDealsSent() throws Exception {
		server.market.advance(-1000);
		QM_MinuteFragment m = (QM_MinuteFragment) stockScreen("600000").tabManager.getCurrentFragment();
		// asked again while waiting, as the tab's refresh timer does, in case a first reply is missed
		idleUntil(() -> { m.requestData(); return !"".equals(m.historyList.get(0).get("f1")); });
		assertEquals("", m.historyList.get(1).get("f1"));
	}

	/** So does the order-book tab's deal list. */
	@Test
	public void orderBookTabListsOnlyTheDealsSent() throws Exception {
		server.market.advance(-1000);
		QM_MainActivity a = stockScreen("600000");
		a.findViewById(R.id.tv_tab3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		QM_QuoteFragment book = (QM_QuoteFragment) a.tabManager.getCurrentFragment();
		idleUntil(() -> { book.requestData(); return !"".equals(book.tradeRows.get(0).get("f1")); });
		assertEquals("", book.tradeRows.get(1).get("f1"));
	}
}
