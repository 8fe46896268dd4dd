/*
 * Decodes a count-prefixed list of QuoteItem rows, reusing the items array when its length already
 * matches the count.
 */
package com.cf8.market.data.entity;

public class QuoteList {

    public int version;
    public int count;
    public QuoteItem[] items;

    public QuoteList() {
        // Only the constructor sets version; parse leaves it unchanged.
        this.version = 5;
    }

    public static int parse(QuoteList response, byte[] sourceBuffer, int bufferPosition) {

        if (response == null || sourceBuffer.length == 0)
            return -1;

        response.count = com.soldanix.chart.util.ByteCodecDup.readInt(sourceBuffer, bufferPosition);
        bufferPosition += 4;

        // Rejects counts that the remaining bytes cannot hold. Example: 100 bytes left after the
        // count allow at most 100 / 29 = 3 rows.
        if (response.count <= 0 || response.count > (sourceBuffer.length - bufferPosition) / QuoteItem.recordSize())
            return -1;

        // Reallocates only when the count changes, so repeated parses of lists of the same size
        // refill the same QuoteItem objects.
        if (response.items == null || response.items.length != response.count) {
            int num = response.count;
            response.items = new QuoteItem[num];

            for (int i = 0; i < num; i++) {
                response.items[i] = new QuoteItem();
            }

        }

        for (int i = 0; i < response.count; i++) {
            QuoteItem.parse(response.items[i], sourceBuffer, bufferPosition);
            bufferPosition += QuoteItem.recordSize();
        }

        return bufferPosition;
    }

}
