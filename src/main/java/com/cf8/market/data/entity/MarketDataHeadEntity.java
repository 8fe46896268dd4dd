/*
 * Decodes a 17-byte header (code, 9-byte name, PrevClose float) from offset 0 and derives
 * SecuritiesType from the code. It returns 0, or -1 when data is null.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class MarketDataHeadEntity {
	public int SecuritiesCode = 0;
	public String SecuritiesName = "";
	public int SecuritiesType = -1;	//证券类型
	public float PrevClose = 0f;
			
	public static int size() {
		return 17;
	}

	public static int decode(MarketDataHeadEntity head, byte[] data) {
		if (data == null) { return -1; }

		int offset = 0;

		head.SecuritiesCode = ByteCodec.readInt(data, offset);
		offset += 4;
		
		head.SecuritiesName = ByteCodec.decodeGbkChecked(data, offset, 9); 
		offset += 9;
		
		head.PrevClose = ByteCodec.readFloat(data, offset);
		
		// Integer division happens before floor, so code 2345678 gives 2.
		head.SecuritiesType = (int)Math.floor(head.SecuritiesCode / 1000000);

		return 0;
	}
}
