/*
 * Holds up to 25 preallocated detail records and decodes FactDataCount of them back to back from a
 * buffer. The count is not read from the bytes, so setFactDataCount must be called first with a
 * value from 1 to 25.
 */
package com.cf8.market.data.entity;

public class DetailDataEntity {
	public int FactDataCount = 0;
	public final int DefaultCount = 25;
	public SingleDetailData[] Data = null;
	
	public DetailDataEntity() {
		Data = new SingleDetailData[DefaultCount];
		for (int i = 0; i < DefaultCount; i++)
			Data[i] = new SingleDetailData();
	}

	synchronized public void setFactDataCount(int aCount) {
		FactDataCount = aCount;
	}

	static public int decode(DetailDataEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		if(outObj == null || sourceData.length == 0)
		{
			return nextPos;
		}

		nextPos = startPos;

		if (outObj.FactDataCount <= 0 || outObj.FactDataCount > outObj.Data.length)
			return -1;

		for (int i = 0; i < outObj.FactDataCount; i++ )
		{
			// The return value of each record decode is ignored; the position still advances by
			// one record size.
			SingleDetailData.decode(outObj.Data[i], sourceData, nextPos);
			nextPos += SingleDetailData.size();
		}
		return nextPos;
	}

}
