/*
 * Holds 242 minute entries, all created up front, and decodes them back to back after a single
 * length check covering every record.
 */
package com.cf8.market.data.entity;

public class MinuteDataEntity{
		
	public static int MINUTECOUNT = 242; 
	public SingleMinuteEntity[] data = new SingleMinuteEntity[MINUTECOUNT];
	
	public MinuteDataEntity() {
		for(int i=0;i<MINUTECOUNT;i++) {
			data[i] = new SingleMinuteEntity();
		}
	}
		
	public static int size() {
		return SingleMinuteEntity.size() * MINUTECOUNT;
	}
	
	public byte[] getBytes() {
		byte[] data = null;
		
		return data;
	}
	
	public static int decode(MinuteDataEntity outObj, byte[] sourceData,int startPos) {
		int innerIndex = -1;
		// SingleMinuteEntity.size() × 242 bytes must remain after startPos, or nothing is decoded
		// and the result is -1.
		if (outObj == null || (sourceData.length-startPos) < size()) { return innerIndex; }
		innerIndex = startPos;
		
		for(int i=0;i<MINUTECOUNT;i++) {
			SingleMinuteEntity.decode(outObj.data[i], sourceData, innerIndex);
			innerIndex += SingleMinuteEntity.size(); 
		}
		
		return innerIndex;
	}

}
