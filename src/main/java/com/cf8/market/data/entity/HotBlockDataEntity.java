/*
 * Holds one block record and decodes it from a fixed 74-byte slot. decode returns -1 without
 * touching outObj when outObj is null or the slot runs past the end of the buffer.
 */
package com.cf8.market.data.entity;

public class HotBlockDataEntity {
	public int id;
	public String leaderStockName;
	public String BlockName;
	public float aveZDF;
	public float aveHsl;
	public int leaderStock;
	public int UpNum;
	public int StockNum;
	
	public HotBlockDataEntity()
	{
		id = 0;
		leaderStockName = null;
		BlockName = null;
		aveZDF = aveHsl = 0;
		leaderStock = UpNum = StockNum = 0;
	}
	
	public static int size() {
		// One int id, 9- and 41-byte text fields, two floats and three ints: 4 + 9 + 41 + 8 + 12 =
		// 74. Keep this in step with decode, since HotBlockData advances by this amount.
		return 4 + 9 + 41 + 2 * 4 + 4 * 3;
	}
	
	public static int decode(HotBlockDataEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		if(outObj == null || size() + startPos > sourceData.length)
		{
			return nextPos;
		}
		
		nextPos = startPos;

		outObj.id = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		// The text fields have fixed widths, so the pointer moves by the full width whatever the
		// length of the decoded text.
		outObj.leaderStockName = com.soldanix.chart.util.ByteCodec.decodeGbkChecked(sourceData, nextPos, 9);
		nextPos += 9;
		outObj.BlockName = com.soldanix.chart.util.ByteCodec.decodeGbkChecked(sourceData, nextPos, 41);
		nextPos += 41;
		outObj.aveZDF = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.aveHsl = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.leaderStock = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		outObj.UpNum = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		outObj.StockNum = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
		nextPos += 4;
		
		return nextPos;
	}
}
