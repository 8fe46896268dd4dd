/*
 * Decodes a 25-byte stock record: an int id, a 9-byte name, then price, change rate and volume as
 * floats.
 */
package com.cf8.market.data.entity;

public class BlockStock {

    public int id;
    public String name;
    public float price;
    public float changeRate;
    public float volume;

    public static int recordSize() {
        return 4 + 9 + 4 + 4 + 4;
    }

    /**
     * Returns the position just past the record, e.g. 100 becomes 125, or -1 on a null target or
     * fewer than 25 bytes left. The fields are read in record order, so reordering the reads
     * breaks decoding.
     */
    public static int parse(BlockStock request, byte[] sourceBuffer, int bufferPosition) {
        if (request == null)
            return -1;
        if (recordSize() + bufferPosition > sourceBuffer.length)
            return -1;
        request.id = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.name = com.soldanix.chart.util.ByteCodecDup.decodeGbkChecked(sourceBuffer, bufferPosition, 9);
        bufferPosition += 9;
        request.price = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.changeRate = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        request.volume = com.soldanix.chart.util.ByteCodecDup.readFloat(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        return bufferPosition;
    }
}
