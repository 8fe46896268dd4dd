/*
 * Holds one decoded record and parses it from a byte buffer. The record is a fixed 64-byte header
 * of fifteen 4-byte values and an item count, followed by that many 4-byte floats. decode fills a
 * caller-supplied object in place and returns the position just past the record, or -1. Callers
 * can therefore chain several decodes through one buffer by passing each result as the next
 * startPos.
 */
package com.cf8.market.data.entity;

public class ChipDataEntity {
    public int LastDate;
    public float MaxValue;
    public int MaxPrice;

    public int MinPrice;
    public int NowPriceIndex;
    public int NowPriceUpIndex;
    public int NowPriceDownIndex;
    public int BlockStartIndex;
    public int BlockEndIndex;
    public int BlockStart2Index;
    public int BlockEnd2Index;
    public int UpholdStartIndex;
    public int UpholdEndIndex;
    public int UpholdStart2Index;
    public int UpholdEnd2Index;
    public int ItemCount;
    /**
     * After a successful decode this holds exactly ItemCount floats; it is set to null when the
     * count is rejected.
     */
    public float []Data;
	/**
	 * decode never sets StockCode, so it keeps whatever value the caller assigned.
	 */
	public int StockCode;
    
    public static int decode(ChipDataEntity outObj, byte[] sourceData, int startPos)
    {
    	int nextPos = -1;
    	
    	// The 64 bytes are the whole header: fifteen 4-byte fields plus the 4-byte ItemCount. With
    	// fewer bytes remaining, nothing is read and -1 is returned.
    	if(outObj == null || sourceData.length == 0 || sourceData.length - startPos < 64)
    	{
    		return nextPos;
    	}

    	nextPos = startPos;
    	int i = 0;
    	outObj.LastDate = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.MaxValue = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
    	nextPos += 4;
    	outObj.MaxPrice = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.MinPrice = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.NowPriceIndex = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.NowPriceUpIndex = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.NowPriceDownIndex = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.BlockStartIndex = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.BlockEndIndex = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.BlockStart2Index = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.BlockEnd2Index = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.UpholdStartIndex = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.UpholdEndIndex = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.UpholdStart2Index = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	outObj.UpholdEnd2Index= com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	
    	outObj.ItemCount = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nextPos);
    	nextPos += 4;
    	// The count must be positive and fit in the bytes left. Example: a 100-byte buffer read
    	// from 0 leaves 36 bytes after the header, so at most 9 items are accepted and the method
    	// returns 100. On rejection the header fields already read stay in outObj.
    	if(outObj.ItemCount <= 0 || outObj.ItemCount > (sourceData.length - nextPos) / 4)
    	{
    		outObj.Data = null;
    		return -1;
    	}
    	outObj.Data = new float[outObj.ItemCount];

    	for(i = 0; i < outObj.ItemCount; i++)
    	{
    		outObj.Data[i] = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nextPos);
    		nextPos += 4;
    	}
    	
    	return nextPos;
    }
}
