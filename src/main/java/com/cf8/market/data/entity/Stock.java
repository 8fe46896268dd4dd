/*
 * Holds one stock decoded from a 51-byte record.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class Stock {
	public int id;
	public String code;
	public String name;
	public int open;
	public int close;
    public int flag;

	public static int getSize() {
		return  51;
	}
	
	/**
	 * Wire order is id, a 9-byte name, open, close, a 26-byte code and flag: 4+9+4+4+26+4 = 51.
	 * Returns -1 when stock is null or the record is short, and otherwise offset + 51.
	 */
	public static int parse(Stock stock, byte[] bytes, int offset) {
		if (stock == null || getSize() + offset > bytes.length) {
            return -1;
        }

        stock.id = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        stock.name = ByteCodecDup.decodeGbkChecked(bytes, offset, 9);
        offset += 9;
        stock.open = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        stock.close = ByteCodecDup.readInt(bytes, offset);
        offset += 4;
        stock.code = ByteCodecDup.decodeGbkChecked(bytes, offset, 26);
        offset += 26;
        stock.flag = ByteCodecDup.readInt(bytes, offset);

        // The 4 added here covers flag, which is read without advancing offset.
        return offset+4;
	}
}
