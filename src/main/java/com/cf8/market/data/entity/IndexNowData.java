/*
 * Pairs a market data head with an index snapshot, both created in the constructor.
 */
package com.cf8.market.data.entity;

public class IndexNowData {
	public MarketDataHeadEntity Head;
	public IndexNowDataEntity Data;
	
	public IndexNowData()
	{
		Head = new MarketDataHeadEntity();
		Data = new IndexNowDataEntity();
	}
}
