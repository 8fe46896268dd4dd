/*
 * Pairs a market data head with a detail data block, both created eagerly.
 */
package com.cf8.market.data.entity;

public class DetailData {
	public MarketDataHeadEntity Head = new MarketDataHeadEntity();
	public DetailDataEntity Data = new DetailDataEntity();
}
