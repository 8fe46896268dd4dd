/*
 * Decodes a 20-byte today summary, then a 4-byte count and that many order records. Each decode
 * that passes the count check replaces OrderData with a new array.
 */
package com.cf8.market.data.entity;

public class IndexCashFlowDataEntity {

	public IndexTodayCashFlowDataEntity todayData;
	public IndexTodayCashFlowSingleDataEntity[] OrderData;
	public int mDataLength;
	public int mSingleGroupDataNum;
	
	public IndexCashFlowDataEntity()
	{
		todayData = new IndexTodayCashFlowDataEntity();
		mDataLength = 0;
		mSingleGroupDataNum = 5;
	}
	
	public void init()
	{
	}
	
	public static int size()
	{
		return 0;
	}
	
	static public int decode(IndexCashFlowDataEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		// size() is 0, so this check only rejects a startPos beyond the end of the buffer.
		if(outObj == null || size()+startPos > sourceData.length)
		{
			return nextPos;
		}
		
		nextPos = startPos;
		
		IndexTodayCashFlowDataEntity.decode(outObj.todayData, sourceData, nextPos);
		nextPos += IndexTodayCashFlowDataEntity.size();
		
		outObj.mDataLength = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		
		// The product is computed in long, so a huge count cannot overflow int and pass the check.
		// On rejection mDataLength is reset to 0 and OrderData is left as it was; a count of 0
		// gives an empty array.
		if (outObj.mDataLength < 0
				|| (long) outObj.mDataLength * IndexTodayCashFlowSingleDataEntity.size() > (long) sourceData.length - nextPos)
		{
			outObj.mDataLength = 0;
			return -1;
		}
		
		outObj.OrderData = new  IndexTodayCashFlowSingleDataEntity[outObj.mDataLength];
		for(int i=0; i<outObj.mDataLength; i++ )
		{
			if (outObj.OrderData[i] == null) {
				outObj.OrderData[i] = new IndexTodayCashFlowSingleDataEntity(); 
			}
			IndexTodayCashFlowSingleDataEntity.decode(outObj.OrderData[i], sourceData, nextPos);
			nextPos += IndexTodayCashFlowSingleDataEntity.size();
		}
		
		return nextPos;
	}
}
