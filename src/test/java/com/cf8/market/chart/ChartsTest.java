/*
 * Robolectric tests that drive MinuteChart, StockKlineView and KLineView without a screen. Each
 * chart gets the application context, a Canvas over a bitmap and a size, then data built with
 * QuoteBytes. setUp resets the shared market config and loads indicator defaults from the raw
 * resource before each test. Assertions read listener callbacks, a public field, a private field
 * taken by reflection, and the lines a recording Canvas sees.
 */
package com.cf8.market.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.QuoteBytes;
import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.storage.Refreshable;
import com.soldanix.simulatetrade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The minute chart and the K-line chart fed with quote bytes and drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartsTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The config cache is a shared singleton, so it is reset for every test to start from the
		// same state.
		MarketConfigCache.getInstance().reset();
		IndicatorManager.getInstance().setResource(app, R.raw.defaulttech);
		IndicatorManager.getInstance().load();
	}

	@Test
	public void minuteChartDrawsUpToTheQuoteMinuteAndTracksTheTouch() {
		float[] prices = new float[10];
		// Ten minute prices rising by 0.02 from 10.00 to 10.18.
		for (int i = 0; i < prices.length; i++) prices[i] = 10f + i * 0.02f;
		byte[] data = new QuoteBytes().head(600000, "浦发银行", 10f)
				.now(94000, 10.30f, 10f, 10.30f, 9.98f).minutes(prices).bytes();
		MinuteChart chart = new MinuteChart();
		chart.attachContext(app);
		Canvas canvas = new Canvas(Bitmap.createBitmap(482, 400, Bitmap.Config.ARGB_8888));
		chart.setCanvas(canvas);
		// The size goes height first, then width, matching the 482 by 400 bitmap.
		chart.resize(400, 482);
		// An array so the anonymous listener can write the last point it reports.
		final float[] last = { -1, -1 };
		chart.setListener(new MinuteChart.PriceListener() {
			@Override
			public void onPointChanged(float x, float y) {
				last[0] = x;
				last[1] = y;
			}
		});
		chart.loadData(data);
		chart.drawChart();
		// 09:40 is minute 10 of 241: the line ends a twenty-fourth of the way across
		assertTrue(last[0] > 0 && last[0] < 482 / 8);
		// The reported point lies inside the chart's 400 px height.
		assertTrue(last[1] > 0 && last[1] < 400);

		// x = 241 is half the 482 px width, so about half of the 241 minutes: index 120, with a
		// margin of 2 for rounding.
		chart.setTouchPoint(241, 100);
		chart.handleClick(241, 100);
		chart.drawChart();
		assertTrue(Math.abs(chart.selectedIndex - 120) <= 2);
	}

	/** The minute chart's time label of an afternoon minute reads that minute: 13:00, 14:59. */
	@Test
	public void minuteChartTimeLabelsReadTheAfternoonMinute() {
		assertEquals(1300, com.soldanix.chart.util.TimeUtil.indexToClock(com.soldanix.chart.util.TimeUtil.minuteIndex(13, 0)));
		assertEquals(1459, com.soldanix.chart.util.TimeUtil.indexToClock(com.soldanix.chart.util.TimeUtil.minuteIndex(14, 59)));
	}

	@Test
	public void klineAsksForOlderBarsOnlyWithAHundredLoaded() {
		// An array so the anonymous listener can count how often older bars are requested.
		final int[] asked = { 0 };
		StockKlineView kline = new StockKlineView();
		kline.attachContext(app);
		kline.setCanvas(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));
		kline.resize(800, 1080);
		kline.setLoadMoreListener(new Refreshable() {
			@Override
			public void refresh() {
				asked[0]++;
			}
		});
		// Fifty bars is under a hundred, so a refresh must not ask for older bars.
		kline.setHistoryData(candles(50), 0);
		kline.refresh();
		assertEquals(0, asked[0]);

		// With 120 bars the same refresh must ask for older bars at least once.
		kline.setHistoryData(candles(120), 0);
		kline.refresh();
		assertTrue(asked[0] > 0);
	}

	@Test
	public void klineTakesTheRealtimeBarIntoItsOnlyBar() throws Exception {
		StockKlineView kline = new StockKlineView();
		kline.attachContext(app);
		kline.setCanvas(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));
		kline.resize(800, 1080);
		kline.setHistoryData(candles(1), 0);
		// The mode is saved and put back in finally so the change cannot leak to other tests
		// through the singleton.
		int mode = MarketConfigCache.getInstance().getMode();
		MarketConfigCache.getInstance().setMode(20240102); // a bar time other than the loaded bar's
		try {
			// A realtime quote closing at 10.30, unlike every candle close from candles(1), which
			// is 10.00.
			kline.setRealtimeData(new QuoteBytes().head(600000, "浦发银行", 10f).now(94000, 10.30f, 10f, 10.30f, 9.98f).bytes());
		} finally {
			MarketConfigCache.getInstance().setMode(mode);
		}
		// historyHolder is private, so it is read by reflection.
		java.lang.reflect.Field holder = StockKlineView.class.getDeclaredField("historyHolder");
		holder.setAccessible(true);
		java.util.List<com.cf8.market.data.entity.Candle> bars =
				((com.cf8.market.data.entity.TechIndicatorHolder) holder.get(kline)).data.candles;
		// The realtime bar replaced the loaded bar instead of being appended: still one bar, now
		// with close 10.30.
		assertEquals(1, bars.size());
		assertEquals(10.30f, bars.get(0).close, 1e-4);
	}

	/** BOLL bands wider than the candles widen the scale for all three bands: on flat bars they meet. */
	@Test
	public void historyChartBollBandsShareOneScale() {
		// Collects the paint colour and end y of every drawLine, in drawing order.
		final java.util.List<float[]> lines = new java.util.ArrayList<float[]>();
		KLineView chart = new KLineView();
		chart.attachContext(app);
		chart.setCanvas(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float x0, float y0, float x1, float y1, android.graphics.Paint paint) {
				lines.add(new float[] { paint.getColor(), y1 });
				super.drawLine(x0, y0, x1, y1, paint);
			}
		});
		chart.resize(800, 1080);
		QuoteBytes b = new QuoteBytes();
		for (int i = 0; i < 200; i++) {
			// Closes flat at 10 for 190 bars, then 11 for the last ten. Where bars are flat the
			// three bands hold the same value.
			float c = i < 190 ? 10f : 11f;
			b.i(20240101 + i).f(c, c + 0.05f, c - 0.05f, c, 1e6f, 1e5f);
		}
		chart.loadHistory(b.bytes(), 0);
		chart.setMainIndicator("BOLL");
		chart.draw();
		// the first points of the middle (white), upper (yellow) and lower (cyan) band, drawn in that order
		int white = 0;
		while ((int) lines.get(white)[0] != android.graphics.Color.WHITE) white++;
		// Each scan starts where the last colour was found, relying on middle, upper and lower
		// being drawn in that order.
		int yellow = white;
		while ((int) lines.get(yellow)[0] != android.graphics.Color.YELLOW) yellow++;
		int cyan = yellow;
		while ((int) lines.get(cyan)[0] != android.graphics.Color.CYAN) cyan++;
		// Equal y for all three first points shows one scale maps every band, not a separate one
		// per band.
		assertEquals(lines.get(yellow)[1], lines.get(cyan)[1], 0.01f);
		assertEquals(lines.get(yellow)[1], lines.get(white)[1], 0.01f);
	}

	private static byte[] candles(int n) {
		QuoteBytes b = new QuoteBytes();
		for (int i = 0; i < n; i++) {
			// Closes cycle through 10.0 to 10.6 every seven bars, with keys rising by one per bar.
			float c = 10f + (i % 7) * 0.1f;
			b.i(20240101 + i).f(c - 0.05f, c + 0.2f, c - 0.2f, c, 1e6f, 1e5f);
		}
		return b.bytes();
	}
}
