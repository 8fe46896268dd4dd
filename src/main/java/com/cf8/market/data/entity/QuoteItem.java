/*
 * Decodes one 29-byte quote row: an int id, a 9-byte name, floats for price, high and low, then an
 * int volume.
 */
package com.cf8.market.data.entity;

public class QuoteItem {

    public int id;
    public String name;
    public float price;
    public float high;
    public float low;
    public int volume;

    public static int recordSize() {
        return 4 + 9 + 4 + 4 + 4 + 4;
    }

    /**
     * Returns the position just past the row, e.g. 40 becomes 69, or -1 on a null item or fewer
     * than 29 bytes left. QuoteList steps through rows using this fixed size.
     */
    public static int parse(QuoteItem requestItem, byte[] sourceBuffer, int bufferPosition) {

        if (requestItem == null)
            return -1;

        if (recordSize() + bufferPosition > sourceBuffer.length)
            return -1;

        requestItem.id = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        requestItem.name = com.soldanix.chart.util.ByteCodecDup.decodeGbkChecked(sourceBuffer, bufferPosition, 9);
        bufferPosition += 9;
        requestItem.price = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        requestItem.high = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        requestItem.low = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        // Volume is read as an int, unlike the float price fields before it.
        requestItem.volume = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        return bufferPosition;
    }
}
