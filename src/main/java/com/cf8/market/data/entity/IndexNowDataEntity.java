/*
 * Holds one index snapshot and decodes it from a fixed 46-byte slot: an int moment, nine floats
 * and three 2-byte counts. decode returns -1 and leaves outObj unchanged when outObj is null or
 * fewer than 46 bytes remain.
 */
package com.cf8.market.data.entity;

public class IndexNowDataEntity {
	public int Moment;
	public float NowValue;
	public float PrevClose;
	public float TodayOpen;
	public float TodayHigh;
	public float TodayLow;
	public float Amount;
	public float Volume;
	public float TotalBuyVol;
	public float TotalSellVol;
	public int UpNum;
	public int DownNum;
	public int SameNum;

	static public final int size()
	{
		// 28 + 3 * 2 + 4 * 3 = 46, which matches the reads in decode: 4 + 9 * 4 = 40 bytes of int
		// and floats, plus 6 bytes of shorts.
		return 28 + 3 * 2 + 4 * 3;
	}
	
	public byte[] getBytes()
	{
		// Returns a zero-filled array of size() bytes; no field is written into it.
		byte[] bytes = new byte[size()];
		
		return bytes;
	}
	
	static public int decode(IndexNowDataEntity outObj, byte[] sourceData,int startPos)
	{
		int nextPos = -1;
		
		if(outObj == null || size()+startPos > sourceData.length)
		{
			return nextPos;
		}

		nextPos = startPos;
		outObj.Moment = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		
		outObj.NowValue = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.PrevClose = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayOpen = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayHigh = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayLow = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.Amount = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.Volume = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TotalBuyVol = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TotalSellVol = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;

		// Here the counts come in the order up, down, same, unlike ImportantIndexSingleEntity,
		// which reads same before down.
		outObj.UpNum = com.soldanix.chart.util.ByteCodec.readShort(sourceData, nextPos);
		nextPos += 2;
		outObj.DownNum = com.soldanix.chart.util.ByteCodec.readShort(sourceData, nextPos);
		nextPos += 2;
		outObj.SameNum = com.soldanix.chart.util.ByteCodec.readShort(sourceData, nextPos);
		nextPos += 2;
		
		return nextPos;
		
	}
}
