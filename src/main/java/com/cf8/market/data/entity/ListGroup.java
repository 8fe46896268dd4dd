/*
 * Holds up to five preallocated Stock records decoded from a count-prefixed list of 51-byte
 * stocks.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class ListGroup {
	public final int capacity = 5;
	public Stock[] items = null;
	
	public int start = 0;
	public int count = 0;
	
	public ListGroup() {
		items = new Stock[capacity];
        for (int i = 0; i < capacity; i++) {
            items[i] = new Stock();
        }
	}

    public static int parse(ListGroup group, byte[] bytes, int offset) {
        if (group == null || bytes.length == 0) {
            return -1;
        }

        // Stocks past the capacity are skipped, so the offset still ends after all of them.
        int count = ByteCodecDup.readInt(bytes, offset);
        // With 7 stocks on the wire, count becomes 5 and the return is offset + 4 + 5×51 + 2×51 =
        // offset + 361.
        group.count = Math.min(count, group.capacity);
        offset += 4;

        for (int i = 0; i < group.count; i++) {
            // Stock.parse leaves an item unchanged when its 51 bytes do not fit.
            Stock.parse(group.items[i], bytes, offset);
            offset += Stock.getSize();
        }

        return offset + (count - group.count) * Stock.getSize();
	}
	
}
