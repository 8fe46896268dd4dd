package com.cf8.market.data.entity;

public class Session {
	
	public HeadData ticker;
	public Channel channel;
	
	public Session() {
		ticker = new HeadData();
		channel = new Channel();
	}
	
}
