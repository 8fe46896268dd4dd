/*
 * Decodes a Meta header, an int item count and that many fixed-size Entry records into a Response,
 * returning the offset after the last entry or -1.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class Response  {
	public Meta header;
	
	public int itemCount;
	public Entry[] items;
	
	public int pageSize = 5;

	public static int getSize() {
		return 0;
	}
	
	public Response() {
		header = new Meta();
		
		itemCount = 0;
	}

	public static int parse(Response response, byte[] bytes, int offset) {
        // Since getSize returns 0, this check only rejects a null response or an offset past the
        // end.
        if (response == null || getSize() + offset > bytes.length) {
            return -1;
        }

        Meta.parse(response.header, bytes, offset);
        offset += Meta.getSize();
        int itemCount = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        // The long product keeps a huge count from overflowing. A negative count, or more entries
        // than the remaining bytes hold, is rejected before items is allocated.
        if (itemCount < 0 || (long) itemCount * Entry.getSize() > (long) bytes.length - offset) {
            return -1;
        }
        response.itemCount = itemCount;
        response.items = new Entry[response.itemCount];

        for (int i = 0; i < response.itemCount; i++) {
            if (response.items[i] == null ) {
                response.items[i] = new Entry();
            }
            Entry.parse(response.items[i], bytes, offset);
            offset += Entry.getSize();
        }

        return offset;
	}

    public void clear() {

    }
}
