/*
 * Decodes a 4-byte count and then that many 74-byte block records into 30 preallocated slots. It
 * returns the position past the last record, or -1.
 */
package com.cf8.market.data.entity;

public class HotBlockData {
	public int DataLength = 0;
	public int FactDataCount = 0;
	public final int DefaultCount = 30;
	public HotBlockDataEntity[] Data = null;
	
	public HotBlockData()
	{
		Data = new HotBlockDataEntity[DefaultCount];
		for (int i = 0; i < DefaultCount; i++)
			Data[i] = new HotBlockDataEntity();
	}

	synchronized public void setFactDataCount(int aCount) {
		FactDataCount = aCount;
	}

	static public int Decode(HotBlockData outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		if(outObj == null || sourceData.length == 0)
		{
			return nextPos;
		}

		nextPos = startPos;

		// The count read here overwrites any value given to setFactDataCount.
		outObj.FactDataCount = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;

		// A count of 0 to 30 is accepted; otherwise the count is reset to 0. Example: 2 records
		// return startPos + 4 + 148.
		if (outObj.FactDataCount < 0 || outObj.FactDataCount > outObj.Data.length)
		{
			outObj.FactDataCount = 0;
			return -1;
		}

		for (int i = 0; i < outObj.FactDataCount; i++) 
		{
			HotBlockDataEntity.decode(outObj.Data[i], sourceData, nextPos);
			nextPos += HotBlockDataEntity.size();
		}
		
		return nextPos;
	}

}
