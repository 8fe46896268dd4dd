/*
 * Holds a 9-byte stock name and two floats decoded from a 17-byte record.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class StockTick {	
	public String stockName;
	public int exchangeCode;
	public float price = 0;
	public float change = 0;

    public static int getSize() {
        return 17;
    }

    public static int getFlags() {
        return 0;
    }

    /**
     * Returns 0 on success rather than the next offset, so callers advance by getSize. Any
     * exception is printed and yields -1.
     */
    public static int parse(StockTick stockTick, byte[] bytes, int offset) {
        try {
            stockTick.stockName = ByteCodecDup.decodeGbkChecked(bytes, offset, 9);
            offset += 9;
            stockTick.price = ByteCodecDup.readFloat(bytes, offset);
            offset += 4;
            stockTick.change = ByteCodecDup.readFloat(bytes, offset);

        } catch (Exception ex) {
            ex.printStackTrace();

            return -1;
        }

        return 0;
    }
}
