/*
 * Holds three floats decoded from a 12-byte record.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class Position {
	public float z;

	public float x;

	public float y;

	public static int getSize() {
		return 12;
	}

	/**
	 * Returns -1 when position is null or fewer than 12 bytes remain. Otherwise it fills x, y and
	 * z in that wire order and returns offset + 12.
	 */
	public static int parse(Position position, byte[] bytes, int offset) {
        if (position == null || getSize() + offset > bytes.length) {
            return -1;
        }

        ByteCodecDup.readFloat(bytes, offset);
        position.x = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        position.y = ByteCodecDup.readFloat(bytes, offset);
        offset += 4;
        position.z = ByteCodecDup.readFloat(bytes, offset);
		offset += 4;

        return offset;
	}
	
}
