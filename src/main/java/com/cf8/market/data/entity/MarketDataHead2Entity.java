/*
 * Reads a 13-byte header (a 4-byte code and a 9-byte name) from offset 0. It writes into a
 * MarketDataHeadEntity, leaving that object's PrevClose untouched, and derives the type from the
 * code.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class MarketDataHead2Entity {
	public int SecuritiesCode = 0;
	public String SecuritiesName = "";
	public int SecuritiesType = -1;	//证券类型

	public static int size() {
		return 4+9;
	}

	public static int decode(MarketDataHeadEntity head, byte[] data) {
		if (data == null) { return -1; }

		int offset = 0;

		head.SecuritiesCode = ByteCodec.readInt(data, offset);
		offset += 4;
		
		head.SecuritiesName = ByteCodec.decodeGbkChecked(data, offset, 9); 
		
		head.SecuritiesType = (int)Math.floor(head.SecuritiesCode / 1000000);

		return 0;
	}
}
