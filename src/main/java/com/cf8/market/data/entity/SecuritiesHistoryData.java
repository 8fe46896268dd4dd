/*
 * Pairs a market data head with a HistoryDataEntity, both created in the constructor so neither
 * starts null.
 */
package com.cf8.market.data.entity;

public class SecuritiesHistoryData {
	public MarketDataHeadEntity Head = null;
	public HistoryDataEntity Data = null;

	public SecuritiesHistoryData() {
		Head = new MarketDataHeadEntity();
		Data = new HistoryDataEntity();
	}

	public int getLength() {
		return (int)Head.PrevClose;
	}
}
