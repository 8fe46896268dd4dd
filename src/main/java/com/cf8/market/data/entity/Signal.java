/*
 * Holds one signal decoded from a 74-byte record with a 9-byte code and a 41-byte name.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class Signal {
	
	public int id;
	public String code;
	public String name;
	public float price;
	public float change;
	public int buyCount;
	public int sellCount;
	public int total;

    /**
     * 4 (id) + 9 (code) + 41 (name) + 5 × 4 (price, change, buyCount, sellCount, total) = 74.
     */
    public static int getSize() {
        return 74;
    }
	
	/**
	 * Returns -1 when signal is null or the 74 bytes do not fit, and otherwise offset + 74.
	 */
	public static int parse(Signal signal, byte[] bytes, int offset) {

        if (signal == null || getSize() + offset > bytes.length) {
			return -1;
		}

        signal.id = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        signal.code = ByteCodecDup.decodeGbkChecked(bytes, offset, 9);
        offset += 9;
        signal.name = ByteCodecDup.decodeGbkChecked(bytes, offset, 41);
        offset += 41;
        signal.price = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        signal.change = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        signal.buyCount = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        signal.sellCount = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        signal.total = ByteCodecDup.readInt(bytes, offset);
        offset += 4;

        return offset;
	}
	
}
