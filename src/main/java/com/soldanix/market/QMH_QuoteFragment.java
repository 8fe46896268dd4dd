/*
 * Shows a five-level order book and a price summary parsed from a quote payload. onDataReceived
 * decodes the bytes into a fresh MarketSnapshot and, only when that succeeds, rebuilds rows
 * through fillRows. It then writes the first ten rows into the price and amount TextViews through
 * bindRows. Colors compare each value with the previous close: red above, green below, white when
 * equal. Nothing is requested or parsed while the current market is a special board.
 */
package com.soldanix.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MarketSnapshot;
import com.cf8.market.data.entity.NowDataEntity;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class QMH_QuoteFragment extends QMH_BaseFragment {


	/**
	 * Each row maps f1 to the label, f2 to price text, f3 to amount text and f4 to the color as
	 * decimal text; the list is cleared and refilled for every new snapshot.
	 */
	protected List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
	/**
	 * Replaced only after a full parse, so it keeps the last good quote.
	 */
	private MarketSnapshot snapshot = new MarketSnapshot();
	/**
	 * Label index equals the addRow index in fillRows. The first ten entries are the
	 * order book, from sell 5 down to buy 5.
	 */
	private String labels[] = new String[] { "卖五", "卖四", "卖三", "卖二", "卖一",
			"买一", "买二", "买三", "买四", "买五", "现价", "涨跌", "涨跌幅(%)", "昨收", "振幅(%)",
			"开盘", "最高", "最低", "外盘(万手)", "内盘(万手)" };

	/**
	 * Price and amount views in label order; views 2k and 2k+1 take row k.
	 */
	private int[] viewIds = new int[] {
			R.id.qmh_price_s5 , R.id.qmh_amount_s5,
			R.id.qmh_price_s4 , R.id.qmh_amount_s4,
			R.id.qmh_price_s3 , R.id.qmh_amount_s3,
			R.id.qmh_price_s2 , R.id.qmh_amount_s2,
			R.id.qmh_price_s1 , R.id.qmh_amount_s1,
			R.id.qmh_price_b1 , R.id.qmh_amount_b1,
			R.id.qmh_price_b2 , R.id.qmh_amount_b2,
			R.id.qmh_price_b3 , R.id.qmh_amount_b3,
			R.id.qmh_price_b4 , R.id.qmh_amount_b4,
			R.id.qmh_price_b5 , R.id.qmh_amount_b5,
	};
	/**
	 * Filled in onInit; bindRows writes through this array.
	 */
	private TextView cellViews[] = new TextView[viewIds.length];

	@Override
	protected void onInit() {
		this.inflateView(R.layout.qmh_quote);

		for (int i = 0; i < viewIds.length; i++) {
			cellViews[i] = (TextView) view.findViewById(viewIds[i]);
		}
	}

	@Override
	protected void initHelpers() {
		super.initHelpers();
		this.setAction("QM_QUOTE.NOTIFY");
	}

	@Override
	protected void onRefreshData() {
		if (this.view == null)
			return;
		if (MarketConfigCache.getInstance().isSpecialBoard())
			return;
		QuoteBroadcaster.getInstance().requestQuoteData(getContext(), this.action);
	}

	@Override
	protected void onDataReceived(byte[] data) {
		if(data == null)
			return;
		MarketSnapshot previous = snapshot;
		parseQuote(data);
		// The same reference means parseQuote kept the old snapshot (empty data, special board or
		// failed parse), so the views are left as they are.
		if (snapshot == previous)
			return;
		rows.clear();
		fillRows();
		bindRows();
	}

	private void parseQuote(byte[] data) {
		if (data == null || data.length == 0)
			return;
		if (MarketConfigCache.getInstance().isSpecialBoard())
			return;
		try {
			// The NowDataEntity block starts right after the MarketDataHeadEntity block, at offset
			// MarketDataHeadEntity.size(). A parse error, or a block cut short (parse gives -1),
			// leaves the previous snapshot in place.
			MarketSnapshot parsed = new MarketSnapshot();
			MarketDataHeadEntity.decode(parsed.ticker, data);
			int index = MarketDataHeadEntity.size();
			if (NowDataEntity.parse(parsed.ledger, data, index) >= 0)
				snapshot = parsed;
		} catch (Exception e) {
		}
	}


	@Override
	protected void onDrawContent(Canvas canvas) {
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

	private boolean isSpecialBoard() {
		if (MarketConfigCache.getInstance().isSpecialBoard()) {
			return true;
		}
		return false;
	}



	private int colorFor(float value) {
		// Example: 0.5 gives red, 0 gives white, -0.2 gives green.
		return value > 0 ? Color.RED : value == 0 ? Color.WHITE : Color.GREEN;
	}

	private void addRow(int index, String field1, float price, float amount,
			int color) {

		Map<String, Object> row = new HashMap<String, Object>();
		row.put("f1", field1);
		// Outside a special board, prices use two decimals, or three when isCurrentBShare is true.
		if (!isSpecialBoard()) {
			String format = "%.2f ";
			if (MarketConfigCache.getInstance().isCurrentBShare())
				format = "%.3f ";

			// A negative price marks a summary row and leaves the price column blank.
			row.put("f2", price < 0 ? "" : String.format(format, price));
			// Order-book amounts are rounded to whole numbers, e.g. sellVol1 12345 gives 123.45
			// and then "123 ". A price of -10 formats the amount like a price; other negatives use
			// two decimals, which covers the -1 and -100 summary rows.
			row.put("f3", price >= 0 ? String.format("%.0f ", amount)
					: ( price==-10 ? String.format(format, amount) : String
							.format("%.2f ", amount)));
			// The color is kept as signed decimal text, e.g. Color.RED as "-65536", and parsed
			// back in bindRows.
			row.put("f4", String.format("%d", color));
		} else {
			row.put("f2", "");
			row.put("f3", String.format("%.2f ", amount));
			row.put("f4", String.format("%d", color));
		}
		rows.add(row);
	}

	private void fillRows() {
		// Change from the previous close, forced to 0 when nowPrice is 0. Example: PrevClose 10
		// and nowPrice 10.5 give zde 0.5 and zdf 5.0, both red.
		float zde = snapshot.ledger.nowPrice != 0 ? snapshot.ledger.nowPrice
				- snapshot.ticker.PrevClose : 0;
		float zdf = snapshot.ticker.PrevClose != 0 ? zde / snapshot.ticker.PrevClose * 100 : 0;
		int color = colorFor(zde);

		// Volumes are divided by 100 before display; an empty level with price 0 checked against a
		// positive close comes out green.
		addRow(0, labels[0], snapshot.ledger.sellPrice5,
				snapshot.ledger.sellVol5 / 100f,
				colorFor(snapshot.ledger.sellPrice5 - snapshot.ticker.PrevClose));
		addRow(1, labels[1], snapshot.ledger.sellPrice4, snapshot.ledger.sellVol4 / 100f,
				colorFor(snapshot.ledger.sellPrice4 - snapshot.ticker.PrevClose));
		addRow(2, labels[2], snapshot.ledger.sellPrice3, snapshot.ledger.sellVol3 / 100f,
				colorFor(snapshot.ledger.sellPrice3 - snapshot.ticker.PrevClose));
		addRow(3, labels[3], snapshot.ledger.sellPrice2, snapshot.ledger.sellVol2 / 100f,
				colorFor(snapshot.ledger.sellPrice2 - snapshot.ticker.PrevClose));
		addRow(4, labels[4], snapshot.ledger.sellPrice1, snapshot.ledger.sellVol1 / 100f,
				colorFor(snapshot.ledger.sellPrice1 - snapshot.ticker.PrevClose));
		addRow(5, labels[5], snapshot.ledger.buyPrice1, snapshot.ledger.buyVol1 / 100f,
				colorFor(snapshot.ledger.buyPrice1 - snapshot.ticker.PrevClose));
		addRow(6, labels[6], snapshot.ledger.buyPrice2, snapshot.ledger.buyVol2 / 100f,
				colorFor(snapshot.ledger.buyPrice2 - snapshot.ticker.PrevClose));
		addRow(7, labels[7], snapshot.ledger.buyPrice3, snapshot.ledger.buyVol3 / 100f,
				colorFor(snapshot.ledger.buyPrice3 - snapshot.ticker.PrevClose));
		addRow(8, labels[8], snapshot.ledger.buyPrice4, snapshot.ledger.buyVol4 / 100f,
				colorFor(snapshot.ledger.buyPrice4 - snapshot.ticker.PrevClose));
		addRow(9, labels[9], snapshot.ledger.buyPrice5, snapshot.ledger.buyVol5 / 100f,
				colorFor(snapshot.ledger.buyPrice5 - snapshot.ticker.PrevClose));

		addRow(10, labels[10], -1f, snapshot.ledger.nowPrice, color);
		addRow(11, labels[11], -1f, zde, color);
		addRow(12, labels[12], -1f, zdf, color);
		addRow(13, labels[13], -1f, snapshot.ticker.PrevClose, Color.WHITE);

		// Amplitude: (high - low) / PrevClose * 100, e.g. high 10.8, low 9.9 and close 10 give
		// 9.0, which colorFor shows in red.
		float zf = snapshot.ticker.PrevClose != 0 ? (snapshot.ledger.todayHigh - snapshot.ledger.todayLow)
				/ snapshot.ticker.PrevClose * 100
				: 0;
		addRow(14, labels[14], -1f, zf, colorFor(zf));

		addRow(15, labels[15], -1f, snapshot.ledger.todayOpen,
				colorFor(snapshot.ledger.todayOpen - snapshot.ticker.PrevClose));
		addRow(16, labels[16], -1f, snapshot.ledger.todayHigh,
				colorFor(snapshot.ledger.todayHigh - snapshot.ticker.PrevClose));
		addRow(17, labels[17], -1f, snapshot.ledger.todayLow,
				colorFor(snapshot.ledger.todayLow - snapshot.ticker.PrevClose));

		// -100f blanks the price and gives a two-decimal amount; the colors are fixed instead of
		// being compared with the close.
		addRow(18, labels[18], -100f, snapshot.ledger.totalBuyVol, Color.RED);
		addRow(19, labels[19], -100f, snapshot.ledger.totalSellVol, Color.GREEN);
	}

	// fills the price/amount cell pairs from the first ten rows (order book)
	private void bindRows() {
		// i advances twice per pass (header and body) while j advances once, so i runs 0, 2, ...
		// 18 as j runs 0 to 9, and rows 10 to 19 never reach the views.
		for (int i = 0, j = 0; i < 20; i++) {
			String colorText = (String) rows.get(j).get("f4");
			// -0x100 is 0xFFFFFF00, opaque yellow, which is used when f4 fails to parse.
			int color = -0x100;
			try {
				color = Integer.valueOf(colorText);
			} catch (Exception e) {
			}
			String text = (String) rows.get(j).get("f2");
			cellViews[i].setText(text);
			cellViews[i].setTextColor(color);
			text = (String) rows.get(j).get("f3");
			cellViews[i+1].setText(text);
			i++;
			j++;
		}
	}


}
