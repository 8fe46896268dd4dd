/*
 * Holds a fixed set of INDEXNUMBER index records and decodes them in one pass after skipping a
 * 4-byte prefix.
 */
package com.cf8.market.data.entity;

public class ImportantIndexEntity {
	public static int INDEXNUMBER = 16;
	public ImportantIndexSingleEntity[] data;
	
	public ImportantIndexEntity()
	{
		data = new ImportantIndexSingleEntity[INDEXNUMBER];
		for (int i = 0; i < INDEXNUMBER; i++)
			data[i] = new ImportantIndexSingleEntity();
	}
	
	public static int size()
	{
		return ImportantIndexSingleEntity.size() * INDEXNUMBER;
	}
	
	public byte[] getBytes()
	{
		return null;
	}
	
	static public int decode(ImportantIndexEntity outObj, byte[] sourceData, int startPos)
	{
		int nextPos = -1;
		
		if(outObj == null)
			return nextPos;
		
		// size() does not count the 4 skipped bytes, so from startPos 0 decode returns 4 + 16 * 47
		// = 756. Each record's own result is not checked, so the position still advances on a
		// short buffer.
		nextPos = startPos + 4;
		
		for (int i = 0; i < INDEXNUMBER; i++)
		{
			outObj.data[i] = outObj.data[i];
			ImportantIndexSingleEntity.decode(outObj.data[i], sourceData, nextPos);
			nextPos += ImportantIndexSingleEntity.size();
		}
		
		return nextPos;
	}
}
