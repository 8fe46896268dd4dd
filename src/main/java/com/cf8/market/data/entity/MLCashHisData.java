/*
 * Holds three totals plus daily 20-byte records in a pool of 120 entries built by the constructor.
 * setFactDataCount must be called before decode, because decode reads exactly that many records,
 * not the num found in the data.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class MLCashHisData {
	public float ShTotalC  ;
	public float DhTotalC  ;
	public float ZlTotalC  ;
	public int             num                                              ;
	public MLTodayStockCashData Data[];
	
	private int DefaultCount = 120;
	private int FactDataCount = 0;
	
	public MLCashHisData() {
		Data = null;
		Data = new MLTodayStockCashData[DefaultCount];
		for(int i=0;i<DefaultCount;i++) {
			Data[i]= new MLTodayStockCashData();
		}
	}
	
	/**
	 * Must stay between 0 and 120, the pool size, or decode indexes past Data.
	 */
	public synchronized void setFactDataCount(int aCount) {
		FactDataCount = aCount;
	}
	
	public static int decode(MLCashHisData outObj, byte[] sourceData, int startPos) {
		int innerIndex = -1;
		if (outObj == null || sourceData.length == 0) { return innerIndex; }

		innerIndex = startPos;
		outObj.ShTotalC =  ByteCodec.readFloat(sourceData, innerIndex);
				
		innerIndex += 4;
		outObj.DhTotalC =  ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex += 4;
		outObj.ZlTotalC =  ByteCodec.readFloat(sourceData, innerIndex);
		
		innerIndex += 4;
		outObj.num = ByteCodec.readInt(sourceData, innerIndex);		
		if(outObj.num<=0)
			return -1;
		
		innerIndex += 4;
		int facCount =  outObj.FactDataCount;

		// With a count of 3 the result is startPos + 16 + 3 × 20 = startPos + 76.
		for(int i=0;i<facCount;i++) {
			MLTodayStockCashData.decode(outObj.Data[i], sourceData, innerIndex);
			innerIndex += MLTodayStockCashData.size();
		}
		return innerIndex;
	}

}
