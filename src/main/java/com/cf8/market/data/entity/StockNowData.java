/*
 * Pairs a market data head with a now-data body, both created here so neither starts null.
 */
package com.cf8.market.data.entity;

public class StockNowData {
	public MarketDataHeadEntity Head;
	public NowDataEntity Data;
	
	public StockNowData() {
		Head = new MarketDataHeadEntity();
		Data = new NowDataEntity();
	}

}
