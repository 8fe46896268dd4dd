package com.cf8.market.data.entity;

import com.soldanix.android.foundation.BinaryUtility;

public class MoneyStockPoolSingleEntity {
	public int CodeNum ; 
	public String Name ; 				
 	public float Zl ;
 	public float Cash ;
 	public float Zdf; 
 	public int date ;
 	
	/**
	 * 29 bytes: an int code, a 9-byte name, three floats and an int date (4+9+4+4+4+4).
	 */
	public static int size() {
		return 29;		
	}
	 
	/**
	 * Returns the offset past the record. Returns -1 if obj is null or fewer than 29 bytes remain
	 * from startPos.
	 */
	public static int decode(MoneyStockPoolSingleEntity obj, byte[] sourceData, int startPos) {
		if (obj == null || (size() + startPos) > sourceData.length) { return -1; }
		int innerIndex = startPos;
 
		obj.CodeNum = BinaryUtility.bytesToInt(sourceData, innerIndex);
		innerIndex +=4;
				
		obj.Name = BinaryUtility.BytesToString(sourceData, innerIndex, 9);
		innerIndex += 9;
		
		obj.Zl = BinaryUtility.bytesToFloat(sourceData, innerIndex);
		innerIndex += 4;
		
		obj.Cash = BinaryUtility.bytesToFloat(sourceData, innerIndex);
		innerIndex += 4;
		
		obj.Zdf = BinaryUtility.bytesToFloat(sourceData, innerIndex);
		innerIndex += 4;
		
		obj.date = BinaryUtility.bytesToInt(sourceData, innerIndex);
		innerIndex += 4;
 		
		return innerIndex;
	}
}
