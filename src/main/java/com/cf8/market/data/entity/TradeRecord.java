/*
 * Holds one trade record decoded from a 33-byte layout: id, a 9-byte name and five floats.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class TradeRecord {
	public int id;
	public String name;
	public float open;
	public float high;
	public float low;
	public float close;
	public float volume;
	
	/**
	 * 4 (id) + 9 (name) + 5 × 4 (open, high, low, close, volume) = 33.
	 */
	public static int getSize() {
        return 33;
    }

	public static int parse(TradeRecord tradeRecord, byte[] bytes, int offset) {

        // Returns -1 when the record is null or fewer than 33 bytes remain, and otherwise offset +
        // 33.
        if (tradeRecord == null || offset + getSize() > bytes.length) {
            return -1;
        }

        tradeRecord.id = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        tradeRecord.name = ByteCodecDup.decodeGbkChecked(bytes, offset, 9);
        // Strips leading and trailing spaces and control characters from the decoded 9-byte name.
        tradeRecord.name = tradeRecord.name.trim();
        offset += 9;
        tradeRecord.open = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        tradeRecord.high = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        tradeRecord.low = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        tradeRecord.close = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        tradeRecord.volume = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;

        return offset;
	}
}
