/*
 * Robolectric tests that load indicator defaults from the raw resource before each test. They then
 * feed small hand-built CandleLists to the indicator classes and compare the results with values
 * worked by hand. Result arrays are indexed as [line][bar], and an empty list gives null values.
 * The candle helper sets only open, high, low and close.
 */
package com.cf8.market.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cf8.market.chart.MaCalculator;
import com.cf8.market.data.entity.Candle;
import com.cf8.market.data.entity.CandleList;
import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.indicator.TechSettings;
import com.soldanix.simulatetrade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The indicator defaults from res/raw and MA, MACD, KDJ, RSI against hand-computed values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IndicatorTest {

	@Before
	public void loadDefaults() {
		IndicatorManager.getInstance().setResource(RuntimeEnvironment.getApplication(), R.raw.defaulttech);
		IndicatorManager.getInstance().load();
	}

	@Test
	public void defaultsComeFromTheRawTable() {
		TechSettings macd = IndicatorManager.getInstance().getIndicator("MACD");
		// MACD's parameters come in order 12, 26, 9 and its first label is DIF.
		assertEquals(12, macd.TechParamValueRecord[0].Value);
		assertEquals(26, macd.TechParamValueRecord[1].Value);
		assertEquals(9, macd.TechParamValueRecord[2].Value);
		assertEquals("DIF", macd.TechLabels[0]);
		assertEquals(9, IndicatorManager.getInstance().getIndicator("KDJ").TechParamValueRecord[0].Value);
		// An unknown name gives null rather than an exception.
		assertNull(IndicatorManager.getInstance().getIndicator("NOPE"));
	}

	@Test
	public void movingAverageStartsAtTheFirstFullWindow() {
		MaCalculator ma = new MaCalculator();
		ma.setData(new float[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 });
		float[] ma5 = ma.getMa(5);
		// Bar 3 is before the first full five-bar window, so it holds 0. Bar 4 averages 1..5 to 3,
		// and bar 9 averages 6..10 to 8.
		assertEquals(0f, ma5[3], 0);
		assertEquals(3f, ma5[4], 1e-5);
		assertEquals(8f, ma5[9], 1e-5);
		// Ten bars cannot fill a 30-bar window.
		assertNull(ma.getMa(30)); // fewer bars than the period
	}

	@Test
	public void macdOnAStepInTheClose() {
		CandleList list = new CandleList();
		// Twenty-nine closes at 10, then 23 at bar 29: a single step of 13.
		for (int i = 0; i < 30; i++) list.candles.add(candle(10, 10, 10, i == 29 ? 23 : 10));
		MacdIndicator macd = new MacdIndicator();
		macd.setData(list, 0, 29);
		float[][] v = macd.getValues();
		// EMA12 = 10 + 13*2/13 = 12, EMA26 = 10 + 13*2/27; DEA = DIF*2/10
		float dif = 2f - 26f / 27f;
		// While the closes are flat both EMAs equal 10, so DIF is 0 through bar 28.
		assertEquals(0f, v[0][28], 1e-5);
		// DIF = 12 − (10 + 26/27) = 2 − 26/27, about 1.037.
		assertEquals(dif, v[0][29], 1e-4);
		// The earlier DEA is 0, so DEA is DIF·0.2. The third line is DIF − DEA = 0.8·DIF, with no
		// doubling.
		assertEquals(dif * 0.2f, v[1][29], 1e-4);
		assertEquals(dif * 0.8f, v[2][29], 1e-4);
	}

	@Test
	public void kdjOnNineFlatBarsThenABreakout() {
		CandleList list = new CandleList();
		// Nine bars with high 10, low 8 and close 9, then one with high 12, low 9 and close 11;
		// the window low stays 8.
		for (int i = 0; i < 9; i++) list.candles.add(candle(10, 10, 8, 9));
		list.candles.add(candle(10, 12, 9, 11));
		KdjCalculator kdj = new KdjCalculator();
		kdj.setRange(list, 0, 9);
		float[][] v = kdj.getValues();
		// RSV8 = (9-8)/(10-8) = 50, RSV9 = (11-8)/(12-8) = 75; K = K'*2/3 + RSV/3, D = D'*2/3 + K/3
		float k8 = 50f / 3, d8 = k8 / 3;
		// K9 = K8·2/3 + 75/3, with RSV 75 at bar 9.
		float k9 = k8 * 2 / 3 + 25f, d9 = d8 * 2 / 3 + k9 / 3;
		assertEquals(k8, v[0][8], 1e-3);
		assertEquals(k9, v[0][9], 1e-3);
		assertEquals(d9, v[1][9], 1e-3);
		// The third line is J = 3K − 2D.
		assertEquals(3 * k9 - 2 * d9, v[2][9], 1e-3);
	}

	@Test
	public void rsiCountsTheLastChange() {
		CandleList list = new CandleList();
		// Closes 10, 12, 11: a gain of 2, then a loss of 1.
		list.candles.add(candle(10, 10, 10, 10));
		list.candles.add(candle(12, 12, 12, 12));
		list.candles.add(candle(11, 11, 11, 11));
		RsiIndicator rsi = new RsiIndicator();
		rsi.setData(list, 0, 2);
		float[][] v = rsi.getValues();
		// gains 0,2,0 and losses 0,0,1 smoothed over 6: 2/6 then 10/36 against 1/6 -> 62.5
		assertEquals(100f, v[0][1], 1e-3);
		// Bar 1 reads 100 as only a gain has been seen. At bar 2 the averages are 10/36 against
		// 6/36, and 100·10/16 = 62.5.
		assertEquals(62.5f, v[0][2], 1e-3);
	}

	@Test
	public void macdKdjAndRsiOfNoBarsHaveNoValues() {
		CandleList none = new CandleList();
		MacdIndicator macd = new MacdIndicator();
		// Each indicator is given the range 0..0 over no bars and must leave its values null, not
		// throw.
		macd.setData(none, 0, 0);
		assertNull(macd.getValues());
		KdjCalculator kdj = new KdjCalculator();
		kdj.setRange(none, 0, 0);
		assertNull(kdj.getValues());
		RsiIndicator rsi = new RsiIndicator();
		rsi.setData(none, 0, 0);
		assertNull(rsi.getValues());
	}

	@Test
	public void recentIndicatorsStackBeforeTheGroupIsLoaded() {
		CurrentTechIndexGroup group = new CurrentTechIndexGroup();
		// Add works on a group that was never loaded.
		group.Add("KDJ");
		org.junit.Assert.assertArrayEquals(new String[] { "KDJ" }, group.getUserTechIndexStack());
		group.Add("RSI"); // a new name takes the place of the oldest
		org.junit.Assert.assertArrayEquals(new String[] { "RSI" }, group.getUserTechIndexStack());
	}

	@Test
	public void arSumsTheWholeWindowLikeBr() {
		// flat opens and closes: AR's high-open and open-low equal BR's high-prevclose and prevclose-low
		CandleList list = new CandleList();
		// Opens and closes at 10 with lows at 9.5, and highs at 11 except 13 on bar 26.
		for (int i = 0; i < 27; i++) list.candles.add(candle(10, i == 26 ? 13 : 11, 9.5f, 10));
		com.cf8.market.indicator.BrarRatio brar = new com.cf8.market.indicator.BrarRatio();
		brar.loadData(list, 0, 26);
		// At bar 26 both sums run over bars 1..26: (25·1 + 3)/(26·0.5) = 28/13, so the two lines
		// match.
		float[][] v = brar.getMatrix().data;
		// both over the 26 bars up to the last: (25*1 + 3) against 26*0.5
		assertEquals(v[0][26], v[1][26], 1e-3);
	}

	@Test
	public void asiWeighsThePreviousClose() {
		CandleList list = new CandleList();
		list.candles.add(candle(10, 10, 10, 10));
		list.candles.add(candle(10, 11, 10, 11));
		com.cf8.market.indicator.SwingIndex asi = new com.cf8.market.indicator.SwingIndex();
		// For bar 1 the high is 1 above the previous close and the low is level with it, so the
		// larger move, K, is 1.
		asi.loadData(list, 0, 1);
		// SI = 50 * ((C-C1) + (C-O)/2 + (C1-O1)/4) / R * K / 3 = 50 * 1.5 / 1 * 1 / 3, in hundredths
		assertEquals(2500f, asi.getMatrix().data[0][1], 1e-3);
	}

	/** The K-line's MTM average reaches the last bar: a close rising 1 a bar averages N there, not 0. */
	@Test
	public void mtmAverageReachesTheLastBar() {
		TechSettings mtm = IndicatorManager.getInstance().getIndicator("MTM");
		// bars = N + M + 2 gives MTM N bars of history and its M-bar average a full window at the
		// last bar.
		int n = mtm.TechParamValueRecord[0].Value, m = mtm.TechParamValueRecord[1].Value, bars = n + m + 2;
		CandleList list = new CandleList();
		// The close equals the bar index, so MTM, the close minus the close N bars before, is N
		// wherever defined.
		for (int i = 0; i < bars; i++) list.candles.add(candle(i, i, i, i));
		com.cf8.market.indicator.MtmIndicator indicator = new com.cf8.market.indicator.MtmIndicator();
		indicator.loadData(list, 0, bars - 1);
		assertEquals(n, indicator.getMatrix().data[1][bars - 1], 1e-4);
	}

	/** CCI(14) of the typical price, 9.75 and 12.75 every 14th bar, whose closes are 0.75 lower. */
	@Test
	public void cciMeasuresTheTypicalPriceFromItsOwnAverage() {
		CandleList list = new CandleList();
		// Bars 12 and 26 are the high bars. Here the typical price is (H + L + 2C)/4: (12 + 9 +
		// 18)/4 = 9.75 and (15 + 12 + 24)/4 = 12.75. The 14-bar window 13..26 holds one high bar.
		for (int i = 0; i < 27; i++) list.candles.add(i % 14 == 12 ? candle(12, 15, 12, 12) : candle(9, 12, 9, 9));
		com.cf8.market.indicator.CommodityChannelIndex cci = new com.cf8.market.indicator.CommodityChannelIndex();
		cci.loadData(list, 0, 26);
		// average 9.75 + 3/14, mean deviation 78/196: (3 - 3/14) / (0.015 * 78/196) = 7 / 0.015
		assertEquals(7f / 0.015f, cci.getMatrix().data[0][26], 1e-2);
	}

	/**
	 * Only the four prices are set; every other Candle field keeps its default.
	 */
	private static Candle candle(float open, float high, float low, float close) {
		Candle c = new Candle();
		c.open = open;
		c.high = high;
		c.low = low;
		c.close = close;
		return c;
	}
}
