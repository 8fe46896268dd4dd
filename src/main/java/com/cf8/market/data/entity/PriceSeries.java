/*
 * Holds up to 25 preallocated PricePoints. The caller sets count first, and parse then fills that
 * many points from consecutive 12-byte records.
 */
package com.cf8.market.data.entity;

public class PriceSeries {
	public final int capacity = 25;
	public PricePoint[] points = null;
	public int count = 0;
	
	public PriceSeries() {
		points = new PricePoint[capacity];
        for (int i = 0; i < capacity; i++) {
            points[i] = new PricePoint();
        }
	}
	
	public synchronized void setCount(int count) {
        this.count = count;
	}

    /**
     * count is not read from bytes, so it must already be between 1 and 25 and the points must
     * fit. For example, count 3 at offset 10 needs a length of at least 46. Returns offset + count
     * × 12, or -1.
     */
    public static int parse(PriceSeries priceSeries, byte[] bytes, int offset) {
        if (priceSeries == null || bytes.length == 0) {
            return -1;
        }

        if (priceSeries.count <= 0 || priceSeries.count > priceSeries.points.length
                || offset + priceSeries.count * PricePoint.getSize() > bytes.length) {
            return -1;
        }

        for (int i = 0; i < priceSeries.count; i++) {
            PricePoint.parse(priceSeries.points[i], bytes, offset);
            offset += PricePoint.getSize();
        }
        return offset;
    }
	
}
