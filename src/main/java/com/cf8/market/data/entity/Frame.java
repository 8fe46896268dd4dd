package com.cf8.market.data.entity;

public class Frame {
	
	public HeadData ticker;
	public PriceSeries series;
	
	public Frame() {
		ticker = new HeadData();
		series = new PriceSeries();
	}
		
}
