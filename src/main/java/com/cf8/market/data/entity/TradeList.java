/*
 * Holds TradeRecords decoded from a count-prefixed list of 33-byte records. parse replaces items
 * with an array sized exactly to that count.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class TradeList{
	public final int capacity = 30;
	public TradeRecord[] items = null;
	private boolean ready = true;

	public int start = 0;
	public int count = 0;
	
	public TradeList() {
		allocate(capacity);
	}
	
	public void allocate(int capacity) {
		items = new TradeRecord[capacity];
		for (int i = 0; i < capacity; i++) {
			items[i] = new TradeRecord();
		}
	}
	
	public synchronized void setCount(int count) {
        this.count = count;
	}
	

	public static int parse(TradeList tradeList, byte[] bytes, int offset) {

        if (tradeList == null || bytes.length == 0) {
            return -1;
        }

        int count = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        // The long product prevents overflow. For example, count 2 with 70 bytes left needs 66 and
        // passes, returning offset + 4 + 66.
        if (count < 0 || (long) count * TradeRecord.getSize() > (long) bytes.length - offset) {
            return -1;
        }
        tradeList.count = count;

		// After this call, items.length equals count rather than the initial capacity of 30.
		tradeList.allocate(tradeList.count);
        for (int i = 0; i < tradeList.count; i++) {
            TradeRecord.parse(tradeList.items[i], bytes, offset);
            offset += TradeRecord.getSize();
        }

        return offset;
	}
	
}
