/*
 * Decodes one 29-byte record laid out as a 4-byte code, a 9-byte name field, three floats (Zl,
 * Cash, Zdf) and a 4-byte integer date.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class MoneyStockPoolSingleEntity {
	public int CodeNum ; 
	public String Name ; 				
 	public float Zl ;
 	public float Cash ;
 	public float Zdf; 
 	public int date ;
 	
	public static int size() {
		return 29;		
	}
	 
	public static int decode(MoneyStockPoolSingleEntity obj, byte[] sourceData, int startPos) {
		// Returns -1 for a null obj or when fewer than 29 bytes remain. On success the result is
		// startPos + 29, which can serve as the next record's start.
		if (obj == null || (size() + startPos) > sourceData.length) { return -1; }
		int innerIndex = startPos;
 
		obj.CodeNum = ByteCodec.readInt(sourceData, innerIndex);
		innerIndex +=4;
				
		obj.Name = ByteCodec.decodeGbkChecked(sourceData, innerIndex, 9);
		innerIndex += 9;
		
		obj.Zl = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;
		
		obj.Cash = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;
		
		obj.Zdf = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;
		
		obj.date = ByteCodec.readInt(sourceData, innerIndex);
		innerIndex += 4;
 		
		return innerIndex;
	}
}
