/*
 * Shows a live quote page in two modes chosen by MarketConfigCache.isSpecialBoard(): a 16-row
 * index summary, or a 20-row stock order book with extra statistics, and under either a 25-row
 * trade detail list. Raw byte responses for the two requested feeds are decoded into snapshot
 * objects. setRow and fillTradeRows turn them into string maps keyed "f0" to "f4", which are then
 * copied into TextViews and served by QuoteAdapter. quoteRows and tradeRows are the state shared
 * by the decoders, the cell fillers and the adapter. setupReceiver has to run before data arrives,
 * because it sizes and creates these lists and the adapter.
 */
package com.soldanix.market;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.market.data.EntityBundle;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.Frame;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MarketSnapshot;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.PriceSeries;
import com.cf8.market.data.entity.Session;
import com.soldanix.chart.util.TimeUtil;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Quote page: order book or index summary on top, trade detail list below.
 */
public class QM_QuoteFragment extends QM_BaseFragment {

	private ListView quoteList = null;
	private View indexInfoLayout = null;;
	private View stockInfoLayout = null;

	// rows of the summary block (f1..f4) and of the detail list (f0..f3)
	protected List<Map<String, Object>> quoteRows;
	protected List<Map<String, Object>> tradeRows;

	// order book price / amount cells, then the extra stock info cells
	private int[] priceAmountIds = { R.id.qmh_price_s5,
			R.id.qmh_amount_s5,
			R.id.qmh_price_s4,
			R.id.qmh_amount_s4,
			R.id.qmh_price_s3,
			R.id.qmh_amount_s3,
			R.id.qmh_price_s2,
			R.id.qmh_amount_s2,
			R.id.qmh_price_s1,
			R.id.qmh_amount_s1,
			R.id.qmh_price_b1,
			R.id.qmh_amount_b1,
			R.id.qmh_price_b2,
			R.id.qmh_amount_b2,
			R.id.qmh_price_b3,
			R.id.qmh_amount_b3,
			R.id.qmh_price_b4,
			R.id.qmh_amount_b4,
			R.id.qmh_price_b5,
			R.id.qmh_amount_b5,
			R.id.qmh_a1,
			R.id.qmh_a2,
			R.id.qmh_a3,
			R.id.qmh_a4,
			R.id.qmh_a5,
			R.id.qmh_a6,
			R.id.qmh_a7,
			R.id.qmh_a8,
			R.id.qmh_a9,
			R.id.qmh_a10
	};
	/**
	 * One TextView per id in priceAmountIds, in the same order, looked up in initView.
	 */
	private TextView[] priceAmountViews = new TextView[priceAmountIds.length];

	// index info cells
	private int[] detailIds = { R.id.qmh_b1,
			R.id.qmh_b2,
			R.id.qmh_b3,
			R.id.qmh_b4,
			R.id.qmh_b5,
			R.id.qmh_b6,
			R.id.qmh_b7,
			R.id.qmh_b8,
			R.id.qmh_b9,
			R.id.qmh_b10,
			R.id.qmh_b11,
			R.id.qmh_b12,
			R.id.qmh_b13,
			R.id.qmh_b14,
			R.id.qmh_b15,
			R.id.qmh_b16
	};
	/**
	 * One TextView per id in detailIds, in the same order, looked up in initView.
	 */
	private TextView[] detailViews = new TextView[detailIds.length];

	/**
	 * Replaced as a whole only when a new stock block parses, so it holds the last block that
	 * parsed.
	 */
	private MarketSnapshot stockSnapshot = new MarketSnapshot();
	private Session indexSnapshot = new Session();

	private int precision = 14;
	/**
	 * Twenty labels, one per stock summary row: ten order book levels from sell 5 down to buy 5,
	 * then the ten statistics rows filled by fillStockRows. Their count sets rowCount for stocks.
	 */
	private String[] stockLabels = new String[] {
			"卖五",
			"卖四",
			"卖三",
			"卖二",
			"卖一",
			"买一",
			"买二",
			"买三",
			"买四",
			"买五",
			"现价",
			"涨跌",
			"涨跌幅(%)",
			"昨收",
			"振幅(%)",
			"开盘",
			"最高",
			"最低",
			"外盘(万手)",
			"内盘(万手)" };

	/**
	 * Sixteen index labels; their count sets rowCount for the index board. The last three are the
	 * counts of rising, unchanged and falling issues.
	 */
	private String[] indexLabels = new String[] {
			"最新指数",
			"涨跌",
			"涨跌幅度",
			"总成交额(亿)",
			"总成交量(万手)",
			"委买手数(万手)",
			"委卖手数(万手)",
			"委比(%)",
			"委差",
			"昨收盘",
			"今日开盘",
			"今日最高",
			"今日最低",
			"上涨家数",
			"平盘家数",
			"下跌家数" };

	private QuoteAdapter quoteAdapter = null;
	/**
	 * fieldCount is the number of f-keys (f1 to f4) created per row; rowCount is the label count
	 * of the active board.
	 */
	private int fieldCount = 0;
	private int rowCount = 0;

	/**
	 * historyData holds decoded stock ticks and minuteData decoded index minutes. decodedCount is
	 * how many entries the last decodeTrade produced, 0 after a failure, and it gates
	 * fillTradeRows.
	 */
	private Frame historyData = new Frame();
	private EntityBundle minuteData = new EntityBundle();
	private int decodedCount = 0;

	@Override
	protected void initView() {
		inflateLayout(R.layout.qm_quote);

		quoteList = (ListView) rootView.findViewById(R.id.qm_lv);
		indexInfoLayout = rootView.findViewById(R.id.qm_lin1);
		stockInfoLayout = rootView.findViewById(R.id.qm_lin2);

		quoteList.setFocusable(false);

		// Only one summary block is shown: qm_lin1 is hidden for the special board and qm_lin2
		// otherwise. Both sets of cells are still looked up below.
		if (isIndex()) {
			indexInfoLayout.setVisibility(View.GONE);
		} else {
			stockInfoLayout.setVisibility(View.GONE);
		}

		for (int i = 0; i < priceAmountIds.length; i++) {
			priceAmountViews[i] = (TextView) rootView.findViewById(priceAmountIds[i]);
		}
		for (int i = 0; i < detailIds.length; i++) {
			detailViews[i] = (TextView) rootView.findViewById(detailIds[i]);
		}
	}

	@Override
	protected void setupReceiver() {
		super.setupReceiver();

		setActions("QM_QUOTE.NOTIFY", "QM_DETAIL.NOTIFY");

		// rowCount must be set before createEmptyRows sizes quoteRows, and fieldCount before
		// createEmptyTradeRows. The null checks keep the existing rows and adapter across repeated
		// calls.
		computeFieldCounts();
		if (quoteRows == null) {
			createEmptyRows();
		}
		if (tradeRows == null) {
			createEmptyTradeRows();
		}

		if (quoteAdapter == null) {
			quoteAdapter = new QuoteAdapter(getContext());
		}
	}

	@Override
	protected void startDataFlow() {
		super.startDataFlow();
		// quoteAdapter is created in setupReceiver, so that method has to have run before this
		// point.
		quoteList.setAdapter(quoteAdapter);
	}

	@Override
	protected void requestData() {
		// The two action strings match the ones registered in setupReceiver.
		QuoteBroadcaster.getInstance().requestQuoteData(getContext(), "QM_QUOTE.NOTIFY");
		QuoteBroadcaster.getInstance().requestDetailData(getContext(), "QM_DETAIL.NOTIFY");
	}

	/**
	 * Copies quoteRows into the fixed TextViews, so refreshRows has to run first and leave 16
	 * index rows or 20 stock rows. f4 holds the color as a decimal string; an unparsable value
	 * falls back to -256, which is opaque yellow.
	 */
	private void fillDetailViews() {
		if (isIndex()) {
			int counter = 0;
			for (int i = 0; i < 16; i++) {
				String color = (String) (quoteRows.get(counter)).get("f4");
				String field = "";
				int dxColor = -256;
				try {
					dxColor = Integer.valueOf(color);
				} catch (Exception ex) {
					dxColor = -256;
				}

				field = (String) (quoteRows.get(counter)).get("f3");
				float fVal = 0.0F;
				// the last three rows are counts
				if (counter >= indexLabels.length - 3) {
					try {
						// A non-numeric field such as the "-" placeholder leaves fVal at 0, so the
						// cell shows "0".
						fVal = Float.valueOf(field);
					} catch (Exception ex) {
					}
					field = String.format("%.0f", fVal);
				}

				detailViews[i].setText(field);
				detailViews[i].setTextColor(dxColor);
				counter++;
			}
		} else {
			int col = 0;
			// i walks the 30 cells while col walks the 20 rows. Each of the first ten rows fills a
			// price cell and an amount cell, because i is advanced a second time inside; for
			// example row 4 (sell 1) fills cells 8 and 9. Rows 10 to 19 then fill one cell each,
			// cells 20 to 29.
			for (int i = 0; i < 30; i++) {
				String color = (String) (quoteRows.get(col)).get("f4");
				String field = "";
				int dxColor = -256;
				try {
					dxColor = Integer.valueOf(color);
				} catch (Exception ex) {
				}
				if (i < 20) {
					// price cell then amount cell of one order book row
					field = (String) (quoteRows.get(col)).get("f2");
					priceAmountViews[i].setText(field);
					priceAmountViews[i].setTextColor(dxColor);

					field = (String) (quoteRows.get(col)).get("f3");
					priceAmountViews[++i].setText(field);
					// Amount cells use -256 (yellow) whatever the row color is.
					priceAmountViews[i].setTextColor(-256);
				} else if (i >= 20) {
					field = (String) (quoteRows.get(col)).get("f3");
					float fVal = 0.0F;
					// Rows 18 and 19 hold raw outer and inner volume, which are divided by
					// 1,000,000 and rounded; for example 25,300,000 shows as "25 ".
					if (col >= stockLabels.length - 2) {
						try {
							fVal = Float.valueOf(field) / 1000000;
						} catch (Exception ex) {
						}

						field = String.format("%.0f ", fVal);
					}
					priceAmountViews[i].setText(field);
					priceAmountViews[i].setTextColor(dxColor);
				}
				col++;
			}
		}
	}

	@Override
	protected void onDataReceived(byte[] data) {
		if (data != null) {
			// Order matters: refreshRows rebuilds quoteRows from the new snapshot before
			// fillDetailViews reads it.
			decodeSnapshot(data);
			refreshRows();
			fillDetailViews();
			requestRedraw();
		}
	}

	@Override
	public void onSecondaryData(byte[] data) {
		super.onSecondaryData(data);
		if (data != null) {
			decodeTrade(data);
			fillTradeRows();
			// The tradeRows maps are updated in place, so the adapter is notified rather than
			// reattached.
			quoteAdapter.notifyDataSetChanged();
			requestRedraw();
		}
	}

	@Override
	protected void onMessage(Message msg) {
		// The adapter stays null until setupReceiver has run.
		if (quoteAdapter != null) {
			quoteAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Decodes the header followed by the stock or index quote block.
	 */
	private void decodeSnapshot(byte[] data) {
		if (data == null || data.length == 0) {
			return;
		}
		int mark = 0;
		// The body starts right after the header, at offset MarketDataHeadEntity.size(). A parse failure,
		// or a block cut short, leaves the previous snapshot in place, and the screen shows the last
		// values.
		if (!MarketConfigCache.getInstance().isSpecialBoard()) {
			try {
				// Parsing goes into a fresh object that replaces stockSnapshot only after success,
				// so a half-filled object is not shown.
				MarketSnapshot parsed = new MarketSnapshot();
				mark = 0;
				MarketDataHeadEntity.decode(parsed.ticker, data);
				mark += MarketDataHeadEntity.size();

				if (NowDataEntity.parse(parsed.ledger, data, mark) >= 0)
					stockSnapshot = parsed;
			} catch (Exception e) {
			}
		} else {
			try {
				Session parsed = new Session();
				mark = 0;
				MarketDataHeadEntity.decode(parsed.ticker, data);
				mark += MarketDataHeadEntity.size();

				if (IndexNowDataEntity.decode(parsed.channel, data, mark) >= 0)
					indexSnapshot = parsed;
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDraw2(Canvas canvas) {

	}

	@Override
	protected void onTouchDown(float x, float y) {

	}

	@Override
	protected void onTouchMove(float x, float y) {

	}

	@Override
	protected void onTouchUp(float x, float y) {

	}

	/**
	 * Read again on every call, so a board change takes effect at the next refresh.
	 */
	private boolean isIndex() {
		return MarketConfigCache.getInstance().isSpecialBoard();
	}

	/**
	 * Sets the content, size and color of one TextView in a single call.
	 */
	public void setTextStyle(TextView text, float textSize, int color,
			String content) {
		text.setText(content);
		text.setTextSize(textSize);
		text.setTextColor(color);
	}

	/**
	 * For example, the index board gives 16 rows and the stock board 20, and each row gets four
	 * fields.
	 */
	private void computeFieldCounts() {
		boolean isIndex = isIndex();
		rowCount = isIndex ? indexLabels.length : stockLabels.length;
		fieldCount = 4;
	}

	/**
	 * f1 to f4 start as "-" placeholders; fillIndexRows and fillStockRows overwrite all four in
	 * every row.
	 */
	protected void createEmptyRows() {
		quoteRows = new ArrayList<Map<String, Object>>();
		for (int row = 0; row < rowCount; row++) {
			Map<String, Object> rowData = new HashMap<String, Object>();
			for (int col = 1; col <= fieldCount; col++) {
				rowData.put(String.format("f%d", col), "-");
			}
			quoteRows.add(rowData);
		}
	}

	/**
	 * Red for a rise, white for no change, green for a fall.
	 */
	private int priceColor(float number) {
		// Returns opaque ARGB ints. For example, a change of +0.12 gives red 0xffff0000, exactly 0
		// gives white, and -0.05 gives green.
		int color = -65536;
		if (number > 0.0f) {
			color = 0xffff0000;
		} else if (number == 0.0f) {
			color = 0xffffffff;
		} else {
			color = 0xff00ff00;
		}

		return color;
	}

	private void fillIndexRows() {
		// The change stays 0 while NowValue is 0, so an index with no current value shows no move
		// in white. For example, NowValue 3050 and PrevClose 3000 give 50, and row 2 shows 50 /
		// 3000 * 100 = 1.67.
		float zhangdie = 0.0f;
		if (indexSnapshot.channel.NowValue != 0.0f) {
			zhangdie = indexSnapshot.channel.NowValue - indexSnapshot.ticker.PrevClose;
		}
		int numColor = priceColor(zhangdie);

		// Amount is scaled down by 100,000,000 and the volumes by 1,000,000 to match the units
		// named in the row labels.
		float value = indexSnapshot.channel.Amount / 100000000;
		setRow(0, indexLabels[0], -1.0f, indexSnapshot.channel.NowValue, numColor);
		setRow(1, indexLabels[1], -1.0f, zhangdie, numColor);
		setRow(2,
				indexLabels[2],
				-1.0f,
				(indexSnapshot.ticker.PrevClose != 0.0f) ? (zhangdie / indexSnapshot.ticker.PrevClose) * 100
						: 0.0f, numColor);
		setRow(3, indexLabels[3], -1.0f, value, numColor);
		setRow(4, indexLabels[4], -1.0f, indexSnapshot.channel.Volume / 1000000,
				numColor);
		setRow(5, indexLabels[5], -1.0f, indexSnapshot.channel.TotalBuyVol / 1000000,
				-65536);
		setRow(6, indexLabels[6], -1.0f, indexSnapshot.channel.TotalSellVol / 1000000,
				-16711936);

		// weicha is buy minus sell, and weibibi is that share of buy plus sell, in percent. For
		// example, 6,000,000 buy and 4,000,000 sell give 2, 10 and 20. A zero total gives 0
		// instead of dividing by zero.
		float weicha = (indexSnapshot.channel.TotalBuyVol - indexSnapshot.channel.TotalSellVol) / 1000000;
		numColor = priceColor(weicha);
		float weibi = (indexSnapshot.channel.TotalBuyVol + indexSnapshot.channel.TotalSellVol) / 1000000;
		float weibibi = (weibi != 0.0f) ? ((weicha / weibi) * 100) : 0.0f;
		setRow(7, indexLabels[7], -1.0f, weibibi, numColor);
		setRow(8, indexLabels[8], -1.0f, weicha, numColor);
		// Open, high and low are colored by their distance from the previous close; the previous
		// close itself is white (-1).
		setRow(9, indexLabels[9], -1.0f, indexSnapshot.ticker.PrevClose, -1);
		setRow(10, indexLabels[10], -1.0f, indexSnapshot.channel.TodayOpen,
				priceColor(indexSnapshot.channel.TodayOpen - indexSnapshot.ticker.PrevClose));
		setRow(11, indexLabels[11], -1.0f, indexSnapshot.channel.TodayHigh,
				priceColor(indexSnapshot.channel.TodayHigh - indexSnapshot.ticker.PrevClose));
		setRow(12, indexLabels[12], -1.0f, indexSnapshot.channel.TodayLow,
				priceColor(indexSnapshot.channel.TodayLow - indexSnapshot.ticker.PrevClose));

		// Counts of rising, unchanged and falling issues, in red, white and green.
		setRow(13, indexLabels[13], -1.0f, indexSnapshot.channel.UpNum, -65536);
		setRow(14, indexLabels[14], -1.0f, indexSnapshot.channel.SameNum, -1);
		setRow(15, indexLabels[15], -1.0f, indexSnapshot.channel.DownNum, -16711936);

	}

	/**
	 * fieldF below zero marks a row without a price column; -10 formats the
	 * value like a price.
	 */
	private void setRow(int row, String desc, float fieldF, float fieldEight,
			int color) {
		Map<String, Object> rowData = quoteRows.get(row);

		if (!rowData.equals(null)) {
			rowData.put("f1", desc);
			if (!isIndex()) {
				String format = "%.2f ";
				if (MarketConfigCache.getInstance().isCurrentBShare()) {
					format = "%.3f ";
				}

				// For a stock, f2 is the price when fieldF is not negative and empty otherwise. f3
				// is then the whole-number amount, or the value in price precision for -10, or two
				// decimals for any other negative. For example, (10.5, 1234) gives "10.50 " and
				// "1234 ", while (-10, 10.5) gives "" and "10.50 ", or "10.500 " for a B share.
				rowData.put("f2", fieldF < 0.0f ? "" : String.format(format,
						fieldF));
				rowData.put(
						"f3",
						fieldF >= 0.0f ? String.format("%.0f ", fieldEight)
								: (fieldF == -10.0f ? String.format(format,
										fieldEight) : String.format("%.2f ",
										fieldEight)));
				rowData.put("f4", String.format("%d", color));
			} else {
				// Index rows never have a price column and always use two decimals.
				rowData.put("f2", "");
				rowData.put("f3", String.format("%.2f ", fieldEight));
				rowData.put("f4", String.format("%d", color));
			}
		}
	}

	private void fillStockRows() {

		float zhangdie = 0.0f;
		// zhangdie stays 0 when nowPrice is 0, and zhangdiefu is 0 when PrevClose is 0, which
		// avoids dividing by zero.
		if (stockSnapshot.ledger.nowPrice != 0.0f) {
			zhangdie = stockSnapshot.ledger.nowPrice - stockSnapshot.ticker.PrevClose;
		}
		float zhangdiefu = 0.0f;
		zhangdiefu = stockSnapshot.ticker.PrevClose != 0.0f ? (zhangdie / stockSnapshot.ticker.PrevClose) * 100
				: 0.0f;
		int numColor = priceColor(zhangdie);

		// Ten order book rows from sell 5 down to buy 5: the price goes in f2 and the volume
		// divided by 100 in f3. Each row is colored by its price against the previous close.
		setRow(0, stockLabels[0], stockSnapshot.ledger.sellPrice5,
				stockSnapshot.ledger.sellVol5 / 100,
				priceColor(stockSnapshot.ledger.sellPrice5 - stockSnapshot.ticker.PrevClose));
		setRow(1, stockLabels[1], stockSnapshot.ledger.sellPrice4,
				stockSnapshot.ledger.sellVol4 / 100,
				priceColor(stockSnapshot.ledger.sellPrice4 - stockSnapshot.ticker.PrevClose));
		setRow(2, stockLabels[2], stockSnapshot.ledger.sellPrice3,
				stockSnapshot.ledger.sellVol3 / 100,
				priceColor(stockSnapshot.ledger.sellPrice3 - stockSnapshot.ticker.PrevClose));
		setRow(3, stockLabels[3], stockSnapshot.ledger.sellPrice2,
				stockSnapshot.ledger.sellVol2 / 100,
				priceColor(stockSnapshot.ledger.sellPrice2 - stockSnapshot.ticker.PrevClose));
		setRow(4, stockLabels[4], stockSnapshot.ledger.sellPrice1,
				stockSnapshot.ledger.sellVol1 / 100,
				priceColor(stockSnapshot.ledger.sellPrice1 - stockSnapshot.ticker.PrevClose));

		setRow(5, stockLabels[5], stockSnapshot.ledger.buyPrice1,
				stockSnapshot.ledger.buyVol1 / 100,
				priceColor(stockSnapshot.ledger.buyPrice1 - stockSnapshot.ticker.PrevClose));
		setRow(6, stockLabels[6], stockSnapshot.ledger.buyPrice2,
				stockSnapshot.ledger.buyVol2 / 100,
				priceColor(stockSnapshot.ledger.buyPrice2 - stockSnapshot.ticker.PrevClose));
		setRow(7, stockLabels[7], stockSnapshot.ledger.buyPrice3,
				stockSnapshot.ledger.buyVol3 / 100,
				priceColor(stockSnapshot.ledger.buyPrice3 - stockSnapshot.ticker.PrevClose));
		setRow(8, stockLabels[8], stockSnapshot.ledger.buyPrice4,
				stockSnapshot.ledger.buyVol4 / 100,
				priceColor(stockSnapshot.ledger.buyPrice4 - stockSnapshot.ticker.PrevClose));
		setRow(9, stockLabels[9], stockSnapshot.ledger.buyPrice5,
				stockSnapshot.ledger.buyVol5 / 100,
				priceColor(stockSnapshot.ledger.buyPrice5 - stockSnapshot.ticker.PrevClose));

		// -10 puts the price and the change in f3 with price precision; -1 puts the percent and
		// the previous close in f3 with two decimals.
		setRow(10, stockLabels[10], -10.0f, stockSnapshot.ledger.nowPrice, numColor);
		setRow(11, stockLabels[11], -10.0f, zhangdie, numColor);
		setRow(12, stockLabels[12], -1.0f, zhangdiefu, numColor);
		setRow(13, stockLabels[13], -1.0f, stockSnapshot.ticker.PrevClose, -1);

		float zhenfu = 0.0f;
		// Amplitude: for example, high 10.5, low 9.9 and PrevClose 10 give 0.6 / 10 * 100 = 6.0.
		zhenfu = stockSnapshot.ticker.PrevClose != 0.0f ? ((stockSnapshot.ledger.todayHigh - stockSnapshot.ledger.todayLow) / stockSnapshot.ticker.PrevClose) * 100
				: 0.0f;
		setRow(14, stockLabels[14], -1.0f, zhenfu, priceColor(zhenfu));

		setRow(15,
				stockLabels[15],
				-1.0f,
				stockSnapshot.ledger.todayOpen,
				priceColor(stockSnapshot.ledger.todayOpen - stockSnapshot.ticker.PrevClose));
		setRow(16,
				stockLabels[16],
				-1.0f,
				stockSnapshot.ledger.todayHigh,
				priceColor(stockSnapshot.ledger.todayHigh - stockSnapshot.ticker.PrevClose));
		setRow(17,
				stockLabels[17],
				-1.0f,
				stockSnapshot.ledger.todayLow,
				priceColor(stockSnapshot.ledger.todayLow - stockSnapshot.ticker.PrevClose));

		// outer and inner volume
		setRow(18, stockLabels[18], -100.0f, stockSnapshot.ledger.totalBuyVol, -65536);
		setRow(19, stockLabels[19], -100.0f, stockSnapshot.ledger.totalSellVol, -16711936);
	}

	private void refreshRows() {
		// Detaching the adapter while the summary rows are replaced, then reattaching it, makes
		// the list rebuild its rows. The scroll position is kept.
		int firstPos = quoteList.getFirstVisiblePosition();
		View firstView = quoteList.getChildAt(0);
		int firstTop = firstView == null ? 0 : firstView.getTop();
		quoteList.setAdapter(null);
		quoteRows.clear();

		// rowCount is recomputed so the rebuilt rows match the board that isIndex reports now.
		computeFieldCounts();
		createEmptyRows();
		if (isIndex()) {
			fillIndexRows();
		} else {
			fillStockRows();
		}

		quoteList.setAdapter(quoteAdapter);
		quoteList.setSelectionFromTop(firstPos, firstTop);

	}

	/**
	 * Builds the list once, and fieldCount must already be 4, so each row gets f1 to f4 as empty
	 * strings. f0 is added later by fillTradeRows.
	 */
	protected void createEmptyTradeRows() {
		if (tradeRows == null) {
			tradeRows = new ArrayList<Map<String, Object>>();
			// the detail list always has 25 rows
			int interval = 25;
			for (int row = 0; row < interval; row++) {
				Map<String, Object> rowData = new HashMap<String, Object>();
				for (int col = 1; col <= fieldCount; col++) {
					rowData.put(String.format("f%d", col), "");
				}
				tradeRows.add(rowData);
			}
		}
	}

	/**
	 * Decodes minute data for an index or tick history for a stock.
	 */
	private void decodeTrade(byte[] data) {
		if (null == data || data.length <= 0)
			return;
		if (MarketConfigCache.getInstance().isSpecialBoard()) {
			try {
				MarketDataHeadEntity.decode(minuteData.quoteData, data);
				IndexNowDataEntity.decode(minuteData.klineData,
								data,
								MarketDataHeadEntity.size());
				// Minute points follow the header and the channel block, at MarketDataHeadEntity.size() +
				// IndexNowDataEntity.size().
				MinuteDataEntity.decode(minuteData.detailData,
								data,
								MarketDataHeadEntity.size()
										+ IndexNowDataEntity.size());

				// The channel's time, prices, volume and amount are copied into orderData, and
				// fillTradeRows reads orderData.moment to find the latest minute.
				minuteData.orderData.moment = minuteData.klineData.Moment;
				minuteData.orderData.nowPrice = minuteData.klineData.NowValue;
				minuteData.orderData.todayHigh = minuteData.klineData.TodayHigh;
				minuteData.orderData.todayLow = minuteData.klineData.TodayLow;
				minuteData.orderData.todayOpen = minuteData.klineData.TodayOpen;
				minuteData.orderData.single = minuteData.klineData.Volume;
				minuteData.orderData.amount = minuteData.klineData.Amount;
				// The whole minute table counts as decoded; fillTradeRows bounds the rows by the
				// current minute instead.
				decodedCount = MinuteDataEntity.MINUTECOUNT;
			} catch (Exception e) {
				decodedCount = 0;
				AppLogger.verbose("Quote market error", "minute decode");
			}
		} else {
			try {
				MarketDataHeadEntity.decode(historyData.ticker, data);
				int mark = 0;
				int bound = MarketDataHeadEntity.size();
				mark += bound;

				// The series count is taken from the header's PrevClose field, cast to int, before
				// the points are parsed after the header; decodedCount then takes the series
				// count.
				historyData.series.setCount((int) historyData.ticker.PrevClose);
				PriceSeries.parse(historyData.series, data, mark);

				decodedCount = historyData.series.count;
			} catch (Exception e) {
				decodedCount = 0;
				AppLogger.verbose("Quote market error", "history decode");
			}
		}
	}

	/**
	 * Fills the detail list, newest entry first for minute data.
	 */
	private void fillTradeRows() {
		if (decodedCount == 0 || (tradeRows == null)) {
			return;
		}

		if (MarketConfigCache.getInstance().isSpecialBoard()) {
			// n is the index of the latest minute. The loop walks back to minute 0, newest first,
			// and stops after 25 rows. Rows past the last one written are cleared.
			int n = TimeUtil.minuteIndexOf(minuteData.orderData.moment);
			// When minuteIndexOf gives a value below 0, the rows are left unchanged.
			if (n < 0)
				return;
			int i = 0;
			for (; n >= 0; --n) {
				if (i + 1 > 25)
					return;

				Map<String, Object> rowData = tradeRows.get(i);
				if (!rowData.equals(null)) {
					int value = TimeUtil.indexToClock(n);
					float vol = 0;
					// A row's volume is its minute's volume minus the previous minute's, in
					// millions; for example 5,000,000 and 3,000,000 give 2. f0 is "0" when the
					// price held or rose, "1" when it fell, and "2" for minute 0, which uses its
					// own volume.
					if (n != 0) {
						vol = (minuteData.detailData.data[n].volume - minuteData.detailData.data[n - 1].volume) / 1000000.0f;

						if (minuteData.detailData.data[n].price >= minuteData.detailData.data[n - 1].price)
							rowData.put("f0", "0");
						else
							rowData.put("f0", "1");
					} else {
						vol = minuteData.detailData.data[n].volume / 1000000.0f;
						rowData.put("f0", "2");
					}

					// indexToClock's result is read as HHMM; for example 930 gives "09:30".
					int hour = (int) Math.floor(value / 100);
					int minute = (int) Math.floor(value % 100);

					rowData.put("f1",
							String.format("%02d:%02d", hour, minute));
					rowData.put("f2",
							String.format("%.2f",
									minuteData.detailData.data[n].price));
					rowData.put("f3",
							String.format("%d ", (int) vol));

					++i;
				}
			}
			for (; i < tradeRows.size(); i++) {
				tradeRows.get(i).remove("f0");
				tradeRows.get(i).put("f1", "");
				tradeRows.get(i).put("f2", "");
				tradeRows.get(i).put("f3", "");
			}
		} else {
			int min = 0;
			// Reads only the first decodedCount ticks; rows past them are cleared. min advances on
			// every pass, so it always equals i.
			for (int i = 0; i < tradeRows.size(); i++) {
				Map<String, Object> rowData = tradeRows.get(min);

				if (!rowData.equals(null)) {
					if (i >= decodedCount) {
						++min;
						rowData.remove("f0");
						rowData.put("f1", "");
						rowData.put("f2", "");
						rowData.put("f3", "");
						continue;
					}
					// The digits above the lower six go into f0, which QuoteAdapter reads as the
					// color code. For example, time 1093015 gives f0 "1" and "09:30:15".
					rowData.put("f0", Integer
							.toString(historyData.series.points[i].time / 1000000));
					// lower six digits hold HHMMSS
					int value = historyData.series.points[i].time % 1000000;

					// A time of day of zero fills the row with "0" in every column.
					if (value == 0) {
						++min;
						rowData.put("f1", "0");
						rowData.put("f2", "0");
						rowData.put("f3", "0");
						continue;
					}

					int hour = (int) Math.floor(value / 10000);
					int minute = (int) Math.floor((value % 10000) / 100);
					int second = value % 100;

					rowData.put("f1",
							String.format("%02d:%02d:%02d", hour, minute,
									second));

					String format = "%.2f";
					if (MarketConfigCache.getInstance().isCurrentBShare()) {
						format = "%.3f";
					}
					// The point's open field is shown as the price, and its close divided by 100
					// as a whole-number volume; for example, a close of 25000 shows "250 ".
					rowData.put("f2", String.format(format,
							historyData.series.points[i].open));
					rowData.put("f3", String.format("%d ",
							(int) (historyData.series.points[i].close / 100.0f)));
					++min;
				}
			}
		}
	}

	/**
	 * Serves tradeRows to the ListView: one row per map, showing f1 as time, f2 as price and f3 as
	 * volume, colored by f0.
	 */
	public class QuoteAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public QuoteAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return QM_QuoteFragment.this.tradeRows == null ? 0
					: QM_QuoteFragment.this.tradeRows.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			QuoteRowHolder rowHolder = null;
			if (view == null) {
				rowHolder = new QuoteRowHolder();
				// Row views are inflated once and their TextViews cached in the tag, so recycled
				// views skip findViewById.
				view = inflater.inflate(R.layout.quote_row_item, null);
				rowHolder.timeText = (TextView) view
						.findViewById(R.id.tvdetail_item1);
				rowHolder.priceText = (TextView) view
						.findViewById(R.id.tvdetail_item2);
				rowHolder.volumeText = (TextView) view
						.findViewById(R.id.tvdetail_item3);
				view.setTag(rowHolder);
			} else {
				rowHolder = (QuoteRowHolder) view.getTag();
			}
			try {
				if (position < QM_QuoteFragment.this.tradeRows.size()) {
					String timeString = (String) (QM_QuoteFragment.this.tradeRows
							.get(position)).get("f1");

					rowHolder.timeText.setText(timeString);

					rowHolder.priceText
							.setText((String) (QM_QuoteFragment.this.tradeRows
									.get(position)).get("f2"));
					rowHolder.volumeText
							.setText((String) (QM_QuoteFragment.this.tradeRows
									.get(position)).get("f3"));

					String fXString = (String) (QM_QuoteFragment.this.tradeRows
							.get(position)).get("f0");

					int fX = -1;
					int nColor = -1;

					// A row without f0, such as a cleared row, keeps fX at -1 and is drawn white.
					if (fXString != null) {
						fX = Integer.valueOf(fXString);
					}

					// nColor is still -1 here, so the time column stays white and only price and
					// volume take the f0 color.
					rowHolder.timeText.setTextColor(nColor);
					// 0: red, 1: green, otherwise white
					if (fX == 0) {
						nColor = -65536;
					} else if (fX == 1) {
						nColor = -16711936;
					} else {
						nColor = -1;
					}

					rowHolder.volumeText.setTextColor(nColor);
					rowHolder.priceText.setTextColor(nColor);
				} else {
					rowHolder.timeText.setText("");
					rowHolder.volumeText.setText("");
					rowHolder.priceText.setText("");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return view;
		}
	}

	/**
	 * Holds the three cached TextViews of a recycled list row.
	 */
	public final class QuoteRowHolder {
		public TextView timeText;
		public TextView volumeText;
		public TextView priceText;
	}
}
