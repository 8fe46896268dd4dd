/*
 * Decodes a fixed-size group record, one BlockHeader followed by stockCount BlockStock records,
 * into objects built in advance.
 */
package com.cf8.market.data.entity;

public class BlockGroup {

    /**
     * The array size, the constructor, totalSize and parse all use this value, so changing it
     * changes the record size.
     */
    public static int stockCount = 10;

    public BlockHeader header = new BlockHeader();

    public BlockStock[] stocks = new BlockStock[BlockGroup.stockCount];

    public BlockGroup() {
        for (int i = 0; i < stockCount; i++) {
            stocks[i] = new BlockStock();
        }
    }

    public static int totalSize() {
        // With the default count this is 24 + 10 * 25 = 274 bytes.
        return BlockHeader.recordSize() + stockCount * BlockStock.recordSize();
    }

    public static int parse(BlockGroup request, byte[] sourceBuffer, int bufferPosition) {
        if (request == null)
            return -1;
        // This single check covers the whole group, so every nested parse finds enough bytes.
        if (totalSize() + bufferPosition > sourceBuffer.length)
            return -1;
        BlockHeader.parse(request.header, sourceBuffer, bufferPosition);
        bufferPosition += BlockHeader.recordSize();
        for (int i = 0; i < stockCount; i++) {
            BlockStock.parse(request.stocks[i], sourceBuffer, bufferPosition);
            bufferPosition += BlockStock.recordSize();
        }
        return bufferPosition;
    }

}
