/*
 * Holds one group decoded by DataPacket.parse, with entryCount StockDetail entries.
 */
package com.cf8.market.data.entity;

public class BrokerQueue {
	public int sequence;
	public int brokerId;

	public byte level;
	public int orderCount;
	public int entryCount;
	public StockDetail[] entries;
	
}
