/*
 * Holds two floats decoded from an 8-byte record, x first and then y.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class Point2 {
	public float x;
	public float y;

    public static int getSize() {
        return 8;
    }

    /**
     * Returns -1 for a null array, and otherwise offset + 8.
     */
    public static int parse(Point2 point2, byte[] bytes, int offset) {
        if (bytes == null) {
            return -1;
        }

        point2.x = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        point2.y = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        return offset;
    }
	
}
