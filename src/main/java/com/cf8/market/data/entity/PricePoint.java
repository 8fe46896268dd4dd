/*
 * Holds one point decoded from 12 bytes: an int time, then open and close floats.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class PricePoint {
	public int time;
	public float open;
	public float close;

    public static int getSize() {
        return 12;
    }

	/**
	 * Returns nothing, so callers advance the offset by getSize themselves. A null point, or fewer
	 * than 12 remaining bytes, leaves the point unchanged.
	 */
	public static void parse(PricePoint priceLine, byte[] bytes, int offset) {
        if (priceLine == null || offset + getSize() > bytes.length || bytes.length == 0) {
            return;
        }

        priceLine.time = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        priceLine.open = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        priceLine.close = ByteCodecDup.readFloat(bytes, offset);
    }
	
}
