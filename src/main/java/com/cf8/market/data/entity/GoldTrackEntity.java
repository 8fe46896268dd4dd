/*
 * Decodes a 4-byte record count and then that many fixed 51-byte records into five preallocated
 * slots. It returns the position after the last record, or -1.
 */
package com.cf8.market.data.entity;

public class GoldTrackEntity {
	public int DataLength = 0;
	public int FactDataCount = 0;
	final public int DefaultCount = 5;
	public GoldTrackSingleEntity[] Data = null;
	
	public GoldTrackEntity()
	{
		Data = new GoldTrackSingleEntity[DefaultCount];
		for (int i = 0; i < DefaultCount; i++)
			Data[i] = new GoldTrackSingleEntity();
	}
	
	public static int Decode(GoldTrackEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		
		if(outObj == null || sourceData.length == 0)
		{
			return nextPos;
		}

		nextPos = startPos;

		outObj.FactDataCount = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;

		// A count of 0 to 5 is accepted; anything else resets FactDataCount to 0. Example: a count
		// of 3 returns startPos + 4 + 3 * 51.
		if (outObj.FactDataCount < 0 || outObj.FactDataCount > outObj.Data.length)
		{
			outObj.FactDataCount = 0;
			return -1;
		}

		for (int i=0; i<outObj.FactDataCount; i++ )
		{
			GoldTrackSingleEntity.decode(outObj.Data[i], sourceData, nextPos);
			nextPos += GoldTrackSingleEntity.size();
		}
		
		return nextPos;
	}
}
