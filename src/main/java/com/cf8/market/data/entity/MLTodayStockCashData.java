/*
 * Decodes one fixed 20-byte daily cash-flow record: a 4-byte integer date widened into a long,
 * then the total, Sh, Dh and ZL flows as floats.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class MLTodayStockCashData
{
	public long mCashDate;
	public float mTotalCashFlow;
	public float mShCashFlow;
	public float mDhCashFlow;
	public float mZLCashFlow;
	
	public static int size() {
		return 20;
	}
	
	public byte[] getBytes() {
		byte[] data = null;
		data = new byte[size()];
		
		return data;
	}
	
	public static int decode(MLTodayStockCashData outObj, byte[] sourceData, int startPos) {
		int innerIndex = -1;
		// Returns -1 when outObj is null or fewer than 20 bytes remain; otherwise it returns
		// startPos + 20.
		if (outObj == null || ((size() + startPos) > sourceData.length)) { return innerIndex; }		
		innerIndex = startPos;
		
		outObj.mCashDate =  ByteCodec.readInt(sourceData, innerIndex);
		innerIndex +=4;
		outObj.mTotalCashFlow = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;
		outObj.mShCashFlow = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;
		outObj.mDhCashFlow = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;
		outObj.mZLCashFlow = ByteCodec.readFloat(sourceData, innerIndex); 
		innerIndex += 4;
		return innerIndex;
	}
}
