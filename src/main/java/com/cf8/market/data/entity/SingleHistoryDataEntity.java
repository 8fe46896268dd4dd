/*
 * Holds one 28-byte daily bar: date, open, high, low, close, amount and volume. decode reads the
 * bar at a given offset and returns the offset that follows it, or -1 on failure.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class SingleHistoryDataEntity {
    public int TradeDate;
    /**
     * 开盘价
     */
    public float OpenPx;
    /**
     * 最高价
     */
    public float HighPx;
    /**
     * 最低价
     */
    public float LowPx;
    /**
     * 收盘价
     */
    public float ClosePx;
    /**
     * 成交额
     */
    public float Amount;
    /**
     * 成交量
     */
    public float Volume;

    /**
     * Seven 4-byte fields make 28 bytes, the stride for reading consecutive bars.
     */
    public static int size() {
        return 4 + 4 + 4 + 4 + 4 + 4 + 4;
    }

    public static int decode(SingleHistoryDataEntity outObj, byte[] sourceData, int startPos) {
        if (outObj == null)
            return -1;
        // Rejects a record that would run past the array. For example, startPos 0 with a 27-byte
        // array returns -1, while a 28-byte array decodes and returns 28.
        if (size() + startPos > sourceData.length)
            return -1;
        int nPos = startPos;
        outObj.TradeDate = ByteCodec.readInt(sourceData, nPos);
        nPos = nPos + 4;
        outObj.OpenPx = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.HighPx = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.LowPx = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.ClosePx = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.Amount = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.Volume = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        // The returned offset is startPos + 28, ready to pass as the next record's startPos.
        return nPos;
    }

}
