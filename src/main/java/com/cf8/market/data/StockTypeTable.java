package com.cf8.market.data;

import com.cf8.market.data.entity.Notice;

/**
 * The type byte of a stock as the code table holds it (19 or 9 for indices, 10 for stocks);
 * -1 when the stock is not in the table.
 */
public class StockTypeTable {
	private static StockTypeTable instance = null;

	public static synchronized StockTypeTable getInstance() {
		if (instance == null) {
			instance = new StockTypeTable();
		}
		return instance;
	}

	public int getStockType(int market, int code) {
		Notice entry = StockCodeTable.getInstance().findEntry(market * 1000000 + code);
		return entry == null ? -1 : entry.type;
	}
}
