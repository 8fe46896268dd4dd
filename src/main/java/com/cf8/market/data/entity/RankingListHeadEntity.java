/*
 * Decodes a 24-byte ranking-list head: a 20-byte name field followed by a 4-byte market type.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class RankingListHeadEntity {
	public String RankingListName; 
 	public int MarketType; 
	
	public static int size() {
		return 20+4;
	}
	
	public static int decode(RankingListHeadEntity outObj, byte[] sourceData, int startPos) {
		int innerIndex = -1;		
		if (outObj == null || (size() + startPos) > sourceData.length) { return innerIndex; }		

		innerIndex = startPos;
		
		// Only 19 bytes of the name field are decoded, but the offset advances by 20, so
		// MarketType comes from startPos + 20.
		outObj.RankingListName = ByteCodec.decodeGbkChecked(sourceData, innerIndex, 19);
		innerIndex += 20;
		
		outObj.MarketType = ByteCodec.readInt(sourceData, innerIndex);
		innerIndex += 4;
		
		return innerIndex;
	}
}
