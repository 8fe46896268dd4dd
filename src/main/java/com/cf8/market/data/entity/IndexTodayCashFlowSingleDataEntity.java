/*
 * Decodes one fixed 21-byte record (a 4-byte integer code, a 9-byte name field and two floats)
 * into a caller-supplied object. It returns the offset just past the record, or -1 on failure.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class IndexTodayCashFlowSingleDataEntity {
	public int stockCode;
	public String stockName;	
	public float markupRate;
	public float value;

	public static int size() {
		return 21;
	}

	/**
	 * Returns -1 when outObj is null or fewer than 21 bytes remain after startPos; otherwise it
	 * returns startPos + 21, e.g. 0 gives 21.
	 */
	public static int decode(IndexTodayCashFlowSingleDataEntity outObj, byte[] sourceData, int startPos) {
		int innerIndex = -1;
		if (outObj == null || outObj.equals(null)) { return innerIndex; }
		if (outObj == null || ((size() + startPos) > sourceData.length)) { return innerIndex; }
		
		innerIndex = startPos;
		outObj.stockCode = ByteCodec.readInt(sourceData, innerIndex); 
		innerIndex += 4;
		outObj.stockName = ByteCodec.decodeGbkChecked(sourceData, innerIndex, 9  );
		innerIndex += 9;
		outObj.markupRate = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;
		outObj.value = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;

		return innerIndex;		
	}
}
