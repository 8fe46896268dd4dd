/*
 * Decodes one 12-byte minute row laid out as price, value, volume, and returns the offset after
 * it, or -1.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class SingleMinuteEntity {

    public float price;
    public float volume;
    public float value;

    public static int size() {
        return 4 + 4 + 4;
    }

    public static int decode(SingleMinuteEntity outObj, byte[] sourceData, int startPos) {
        if (outObj == null)
            return -1;
        // With startPos 0 the array needs at least 12 bytes; on success the method returns 12.
        if (size() + startPos > sourceData.length)
            return -1;
        int p = startPos;
        float tmp = ByteCodec.readFloat(sourceData, startPos);
        // The value is read before the volume, matching the packet order rather than the field
        // declarations.
        outObj.price = ByteCodec.readFloat(sourceData, p);
        p = p + 4;
        outObj.value = ByteCodec.readFloat(sourceData, p);
        p = p + 4;
        outObj.volume = ByteCodec.readFloat(sourceData, p);
        p = p + 4;
        return p;
    }
}
