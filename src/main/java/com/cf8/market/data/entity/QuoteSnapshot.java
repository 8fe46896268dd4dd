/*
 * Decodes a snapshot header of sixteen 4-byte fields, followed by sampleCount floats stored in
 * values. parse first checks for 64 bytes, which covers the fixed fields through sampleCount
 * exactly. It then checks sampleCount against the bytes left before reading the samples.
 */
package com.cf8.market.data.entity;

public class QuoteSnapshot {

    public int timestamp;
    /**
     * Ratio is read as a float, while the price and volume fields that follow are ints.
     */
    public float ratio;
    public int openPrice;
    public int highPrice;
    public int lowPrice;
    public int closePrice;
    public int volume;
    public int amount;
    public int turnover;
    public int bidPrice;
    public int askPrice;
    public int bidVolume;
    public int askVolume;
    public int preClose;
    public int tradeCount;
    public int flag;

    public int sampleCount;
    public float[] values;

    public static int parse(QuoteSnapshot request, byte[] sourceBuffer, int bufferPosition) {

        // 64 is 16 fields of 4 bytes: timestamp, ratio, thirteen int fields and sampleCount.
        if (request == null || sourceBuffer.length == 0 || sourceBuffer.length - bufferPosition < 64)
            return -1;

        request.timestamp = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.ratio = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.openPrice = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.highPrice = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.lowPrice = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.closePrice = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.volume = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.amount = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.turnover = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.bidPrice = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.askPrice = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.bidVolume = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.askVolume = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.preClose = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.tradeCount = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        // sampleCount is the last header field, and the samples follow it directly.
        request.sampleCount = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        // Example: 40 bytes left allow at most 10 samples. A count of zero, a negative count or a
        // count larger than fits returns -1 with values cleared, while the header fields already
        // read stay set.
        if (request.sampleCount <= 0 || request.sampleCount > (sourceBuffer.length - bufferPosition) / 4) {
            request.values = null;
            return -1;
        }

        // A new array is allocated on each call, sized to this record's sample count.
        request.values = new float[request.sampleCount];

        for (int i = 0; i < request.sampleCount; i++) {
            request.values[i] = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
            bufferPosition += 4;
        }

        // Returns start + 64 + 4 * sampleCount, e.g. 0 with 10 samples gives 104.
        return bufferPosition;

    }

}
