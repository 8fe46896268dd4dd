/*
 * Decodes one 12-byte detail record: an int FlagMoment, then the Price and Volume floats.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class SingleDetailData {
    public int FlagMoment;
    public float Price;
    public float Volume;

    public static int size() {
        return 4 + 4 + 4;
    }

    /**
     * Returns without any change for a null target, an empty array or a start past the end, and
     * reports no result. Callers advance by size() themselves.
     */
    public static void decode(SingleDetailData outObj, byte[] sourceData, int startPos) {
        if (outObj == null)
            return;
        if (startPos > sourceData.length)
            return;
        if (sourceData.length == 0)
            return;
        int p = startPos;
        outObj.FlagMoment = ByteCodec.readInt(sourceData, p);
        p = p + 4;
        outObj.Price = ByteCodec.readFloat(sourceData, p);
        p = p + 4;
        outObj.Volume = ByteCodec.readFloat(sourceData, p);
    }
}
