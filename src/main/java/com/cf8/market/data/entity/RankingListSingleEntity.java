/*
 * Decodes one 25-byte ranking row: a 4-byte code, a 9-byte name field, then PrevClose, NowPrice
 * and Value as floats.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class RankingListSingleEntity {

	public int CodeNum;
 	public String CodeName;
 	public float PrevClose;
 	public float NowPrice;
 	public float Value;

	public static int size() {
		// Three floats, the code and the name: 12 + 4 + 9 = 25.
		return 3 * 4 + 4 + 9;
	}
 
 	public static int decode(RankingListSingleEntity outObj, byte[] sourceData, int startPos) {

 		int innerIndex = -1;

 		// Returns -1 if outObj is null or fewer than 25 bytes remain; success returns startPos +
 		// 25.
 		if (outObj == null || (size() + startPos) > sourceData.length) { return innerIndex; }

 		innerIndex = startPos;

 		outObj.CodeNum = ByteCodec.readInt(sourceData, innerIndex);
 		innerIndex += 4;

 		outObj.CodeName = ByteCodec.decodeGbkChecked(sourceData, innerIndex, 9);
 		innerIndex += 9;

 		outObj.PrevClose = ByteCodec.readFloat(sourceData, innerIndex);
 		innerIndex += 4;

 		outObj.NowPrice = ByteCodec.readFloat(sourceData, innerIndex);
 		innerIndex += 4;

 		outObj.Value = ByteCodec.readFloat(sourceData, innerIndex);
 		innerIndex += 4;

 		return innerIndex;
 	}
 }
