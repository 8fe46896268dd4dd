/*
 * Plain holder for one 40-byte entry decoded by DataPacket.parse.
 */
package com.cf8.market.data.entity;

public class StockDetail {
	public String code;
	public float price;
	public float volume;
	public byte status;
	public int count;
	public byte side;
	
}
