/*
 * Pairs a market header entity with a PriceSeries, both created by the constructor.
 */
package com.cf8.market.data.entity;

public class Frame {
	
	public MarketDataHeadEntity ticker;
	public PriceSeries series;
	
	public Frame() {
		ticker = new MarketDataHeadEntity();
		series = new PriceSeries();
	}
		
}
