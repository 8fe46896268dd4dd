/*
 * Holds one bar decoded from a fixed 28-byte record: an int time followed by six floats.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class Candle {
    public float amount;
    public int time;
    public float close;
	public float high;
	public float low;
	public float open;
    public float volume;

	/**
	 * Seven 4-byte fields (time, open, high, low, close, amount, volume), so 7 × 4 = 28.
	 */
	public static int getSize() {
        return 28;
    }

	/**
	 * Returns null rather than reading past the end when fewer than 28 bytes remain after offset;
	 * the wire order differs from the field declaration order.
	 */
	public static Candle parse(byte[] bytes, int offset) {
        if (getSize() + offset > bytes.length) {
            return null;
        }

        Candle candle = new Candle();
        candle.time = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        candle.open = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        candle.high = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        candle.low = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        candle.close = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        candle.amount = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        candle.volume = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;

        return candle;
	}
	
}
