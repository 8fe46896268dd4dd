/*
 * Holds one index quote record and decodes it from a fixed 47-byte slot: an int code, a 9-byte
 * name, seven floats and three 2-byte counts.
 */
package com.cf8.market.data.entity;

public class ImportantIndexSingleEntity {
	public int CodeNum;
	public String CodeName;
	public float PrevPrice;
	public float NowPrice;
	public float TodayOpen;
	public float TodayHigh;
	public float TodayLow;
	public float Volume;
	public float Amount;
	
	public int UpNum;
	public int SameNum;
	public int DownNum;
	
	public static int size() {
		// 4 + 9 + 7 * 4 + 3 * 2 = 47. ImportantIndexEntity multiplies this by INDEXNUMBER to get
		// the size of its body.
		return 4 + 9 + 7 * 4 + 3 * 2;
	}
	
	public static int decode(ImportantIndexSingleEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		
		if(outObj == null)
		{
			return nextPos;
		}

		// With fewer than 47 bytes left, the method returns -1 and outObj keeps its previous
		// values.
		if (size()+startPos > sourceData.length)
			return nextPos;
		
		nextPos = startPos;
		
		outObj.CodeNum = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		outObj.CodeName = com.soldanix.chart.util.ByteCodec.decodeGbkChecked(sourceData, nextPos, 9);
		nextPos += 9;
		
		outObj.PrevPrice = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.NowPrice = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayOpen = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayHigh = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayLow = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.Volume = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.Amount = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		// The counts are stored as 2-byte values and widened into int fields; on the wire their
		// order is up, same, down.
		outObj.UpNum = com.soldanix.chart.util.ByteCodec.readShort(sourceData, nextPos);
		nextPos += 2;
		outObj.SameNum = com.soldanix.chart.util.ByteCodec.readShort(sourceData, nextPos);
		nextPos += 2;
		outObj.DownNum = com.soldanix.chart.util.ByteCodec.readShort(sourceData, nextPos);
		nextPos += 2;
		
		return nextPos;
	}
}
