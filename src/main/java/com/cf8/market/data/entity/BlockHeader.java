/*
 * Decodes a 24-byte header: a name taken from the first 19 bytes of a 20-byte slot, then an int
 * code.
 */
package com.cf8.market.data.entity;

public class BlockHeader {

    public String name;
    public int code;

    public static int recordSize() {
        return 20 + 4;
    }

    public static int parse(BlockHeader request, byte[] sourceBuffer, int bufferPosition) {
        if (request == null)
            return -1;
        if (recordSize() + bufferPosition > sourceBuffer.length)
            return -1;
        request.name = com.soldanix.chart.util.ByteCodecDup.decodeGbkChecked(sourceBuffer, bufferPosition, 19);
        // Advances over the full 20-byte slot, including the byte that is not decoded.
        bufferPosition += 20;
        request.code = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;
        return bufferPosition;
    }
}
