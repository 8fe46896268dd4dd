/*
 * Holds one row decoded from a 47-byte record: id, a 9-byte name, seven floats and three shorts.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class Row {
	public int id;
	public String name;
	public float open;
	public float high;
	public float low;
	public float close;
    public float volume;
    public float amount;
    public float rate;

	public int flagA;
	public int flagB;
	public int flagC;

	/**
	 * 4 (id) + 9 (name) + 7 × 4 (open to rate) + 3 × 2 (flags) = 47.
	 */
	public static int getSize() {
		return 47;
	}
	
	/**
	 * Returns -1 when row is null or fewer than 47 bytes remain, so a row is never partly read.
	 * Otherwise it returns offset + 47.
	 */
	public static int parse(Row row, byte[] bytes, int offset) {
        if (row == null || getSize() + offset > bytes.length) {
            return -1;
        }

        row.id = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        row.name = ByteCodecDup.decodeGbkChecked(bytes, offset, 9);
        offset += 9;
        row.open = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        row.high = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        row.low = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        row.close = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        row.volume = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        row.amount = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        row.rate = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        // Each 2-byte flag is widened into an int field.
        row.flagA = ByteCodecDup.readShort(bytes, offset);
        offset += 2;
        row.flagB = ByteCodecDup.readShort(bytes, offset);
        offset += 2;
        row.flagC = ByteCodecDup.readShort(bytes, offset);
        offset += 2;

        return offset;
	}
	
}
