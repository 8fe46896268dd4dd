/*
 * Holds a real-time quote with five buy and five sell levels and decodes it from a fixed 120-byte
 * record. parse reads one int field followed by 29 floats in a fixed order, advancing the position
 * 4 bytes per field. newBuffer gives a byte array exactly one record long for callers to fill
 * before parsing.
 */
package com.cf8.market.data.entity;

/**
 * 即时委托、卖单数据
 */
public class NowDataEntity {
    public int moment; // 当前时间
    public float nowPrice; // 最新价
    public float todayOpen; // 今开
    public float todayHigh; // 最高
    public float todayLow; // 最低
    public float amount; // 成交
    public float single; // 外盘（买）
    public float lastVolume; // 上次成交量

    /**
     * Fields for each of levels 1 to 5 are read in the order buy price, buy volume, sell price,
     * sell volume.
     */
    public float buyPrice1;
    public float buyVol1;
    public float sellPrice1;
    public float sellVol1;

    public float buyPrice2;
    public float buyVol2;
    public float sellPrice2;
    public float sellVol2;

    public float buyPrice3;
    public float buyVol3;
    public float sellPrice3;
    public float sellVol3;

    public float buyPrice4;
    public float buyVol4;
    public float sellPrice4;
    public float sellVol4;

    public float buyPrice5;
    public float buyVol5;
    public float sellPrice5;
    public float sellVol5;

    /**
     * These two totals are the last fields of the record, after level 5.
     */
    public float totalBuyVol;
    public float totalSellVol;

    /**
     * 30 fields of 4 bytes each: moment, seven summary floats, 20 level floats and 2 totals.
     */
    public static int recordSize() {
        return 30 * 4;
    }

    public byte[] newBuffer() {
        return new byte[recordSize()];
    }

    /**
     * Writes into the given object and returns the position just past the record, e.g. 0 becomes
     * 120. Returns -1 on a null target or fewer than 120 bytes from bufferPosition.
     */
    public static int parse(NowDataEntity request, byte[] sourceBuffer, int bufferPosition) {
        if (request == null)
            return -1;
        // This one check covers all 30 reads, so the reads below need no further length checks.
        if (recordSize() + bufferPosition > sourceBuffer.length)
            return -1;
        // Only this first field is an int; every later field is a float.
        request.moment = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.nowPrice = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.todayOpen = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.todayHigh = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.todayLow = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.amount = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.single = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.lastVolume = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        // Level 1 starts at offset 32 from the record start, after the eight summary fields.
        request.buyPrice1 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.buyVol1 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellPrice1 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellVol1 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        // Each level spans 16 bytes, so level 2 starts at offset 48.
        request.buyPrice2 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.buyVol2 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellPrice2 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellVol2 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        // Level 3 starts at offset 64.
        request.buyPrice3 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.buyVol3 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellPrice3 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellVol3 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        // Level 4 starts at offset 80.
        request.buyPrice4 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.buyVol4 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellPrice4 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellVol4 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        // Level 5 starts at offset 96.
        request.buyPrice5 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.buyVol5 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellPrice5 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.sellVol5 = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        // The totals sit at offsets 112 and 116, closing the 120-byte record.
        request.totalBuyVol = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.totalSellVol = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        return bufferPosition;
    }

    @Override
    public String toString() {
        // Lists all 30 fields in record order with capitalised labels.
        return "NowDataEntity{" + "Moment=" + moment + ", NowPrice=" + nowPrice + ", TodayOpen=" + todayOpen + ", TodayHigh=" + todayHigh + ", TodayLow=" + todayLow
                + ", Amount=" + amount + ", Single=" + single + ", LastVolume=" + lastVolume + ", BuyPrice1=" + buyPrice1 + ", BuyVol1=" + buyVol1 + ", SellPrice1="
                + sellPrice1 + ", SellVol1=" + sellVol1 + ", BuyPrice2=" + buyPrice2 + ", BuyVol2=" + buyVol2 + ", SellPrice2=" + sellPrice2 + ", SellVol2=" + sellVol2
                + ", BuyPrice3=" + buyPrice3 + ", BuyVol3=" + buyVol3 + ", SellPrice3=" + sellPrice3 + ", SellVol3=" + sellVol3 + ", BuyPrice4=" + buyPrice4 + ", BuyVol4="
                + buyVol4 + ", SellPrice4=" + sellPrice4 + ", SellVol4=" + sellVol4 + ", BuyPrice5=" + buyPrice5 + ", BuyVol5=" + buyVol5 + ", SellPrice5=" + sellPrice5
                + ", SellVol5=" + sellVol5 + ", TotalBuyVol=" + totalBuyVol + ", TotalSellVol=" + totalSellVol + '}';
    }
}
