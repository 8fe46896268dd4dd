/*
 * Decodes one fixed 51-byte record of ints and two text fields, read through
 * ByteCodec.decodeGbkChecked, into a caller-supplied object. It returns the position after the
 * record, or -1 when outObj is null or fewer than 51 bytes remain.
 */
package com.cf8.market.data.entity;

public class GoldTrackSingleEntity {
	public int CodeNum;
	public String Name;
	public int GJStartDate;
	public int GJLength;
	public String GJParam;
	public int CrossDate;

    static public final int size()
    {
        // Byte layout: four 4-byte ints, a 9-byte name and a 26-byte text field, so 16 + 9 + 26 =
        // 51.
        return 4*4+9+26;
    }
    
	public static int decode(GoldTrackSingleEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		if(outObj == null)
		{
			return nextPos;
		}

		if (size()+startPos > sourceData.length)
			return nextPos;
		
		nextPos = startPos;
		outObj.CodeNum = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		outObj.Name = com.soldanix.chart.util.ByteCodec.decodeGbkChecked(sourceData, nextPos, 9);
		nextPos += 9;

		outObj.GJStartDate = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		outObj.GJLength = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		outObj.GJParam = com.soldanix.chart.util.ByteCodec.decodeGbkChecked(sourceData, nextPos, 26);
		nextPos += 26;
		outObj.CrossDate = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		
		return nextPos;
	}
}
