/*
 * Holds up to 150 preallocated history records and decodes FactDataCount of them back to back. The
 * count comes from setFactDataCount, not from the bytes, and must be 1 to 150 or decode returns
 * -1.
 */
package com.cf8.market.data.entity;

public class HistoryDataEntity {
	public int FactDataCount = 0;
	public final int DefaultCount = 150;
	public SingleHistoryDataEntity[] Data = null;
	
	public HistoryDataEntity() {
		Data = new SingleHistoryDataEntity[DefaultCount];
		for (int i = 0; i < DefaultCount; i++)
			Data[i] = new SingleHistoryDataEntity();
	}
	

	synchronized public void setFactDataCount(int aCount) {
		FactDataCount = aCount;
	}

	static public int Decode(HistoryDataEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		if(outObj == null || sourceData.length == 0)
		{
			return nextPos;
		}
		
		nextPos = startPos;
		if (outObj.FactDataCount <= 0 || outObj.FactDataCount > outObj.Data.length)
			return -1;

		for (int i = 0; i<outObj.FactDataCount; i++)
		{
			SingleHistoryDataEntity.decode(outObj.Data[i], sourceData, nextPos);
			// Values of nine or more digits keep only their low eight digits; for example,
			// 312345678 becomes 12345678.
			if(outObj.Data[i].TradeDate >= 100000000 )
			{
				outObj.Data[i].TradeDate = outObj.Data[i].TradeDate % 100000000;
				
			}
			nextPos += SingleHistoryDataEntity.size();
			
			System.out.println(outObj.Data[i].TradeDate);
			android.util.Log.v("==========", String.valueOf(outObj.Data[i].TradeDate));
		}
		
		return nextPos;
	}
	
}
