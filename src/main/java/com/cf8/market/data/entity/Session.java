/*
 * Pairs a header entity with an IndexNowDataEntity, both created by the constructor.
 */
package com.cf8.market.data.entity;

public class Session {
	
	public MarketDataHeadEntity ticker;
	public IndexNowDataEntity channel;
	
	public Session() {
		ticker = new MarketDataHeadEntity();
		channel = new IndexNowDataEntity();
	}
	
}
