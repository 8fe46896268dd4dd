/*
 * Holds one summary record decoded from a fixed 20-byte slot: an int followed by four floats.
 */
package com.cf8.market.data.entity;

public class IndexTodayCashFlowDataEntity {
	public int CashDate;
	public float TotalCashFlow;
	public float ShCashFlow;
	public float DhCashFlow;
	public float ZLCashFlow;
	
	     
	static public final int size()
	{
		return 4*5;
	}
	
	static public int decode(IndexTodayCashFlowDataEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		// Returns -1 and leaves outObj unchanged when outObj is null or fewer than 20 bytes
		// remain. IndexCashFlowDataEntity advances by 20 either way.
		if(outObj == null || size()+startPos > sourceData.length)
		{
			return nextPos;
		}
		
		nextPos = startPos;
		outObj.CashDate = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		outObj.TotalCashFlow = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.ShCashFlow = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.DhCashFlow = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.ZLCashFlow = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		
		
		return nextPos;
	}
}
