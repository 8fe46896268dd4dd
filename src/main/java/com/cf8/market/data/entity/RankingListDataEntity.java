/*
 * Holds twelve ranking lists and decodes them back to back after checking that all twelve fit.
 */
package com.cf8.market.data.entity;

public class RankingListDataEntity {
	public static int DataNumber=12;
	public RankingListEntity[] data = new RankingListEntity[DataNumber];
	
	public RankingListDataEntity() {
		for(int i=0;i<DataNumber;i++) {
			data[i] = new RankingListEntity();
		}
	}
	
	public static int size() {
		return DataNumber*RankingListEntity.size();
	}
	
	/**
	 * Although this is an instance method, it reads and writes only outObj. The block is 12 × 274
	 * = 3288 bytes, so success returns startPos + 3288.
	 */
	public int decode(RankingListDataEntity outObj, byte[] sourceData, int startPos) {
		int innerIndex = -1;
		if (outObj == null || (size() + startPos) > sourceData.length) { return innerIndex; }

		innerIndex = startPos;
		for(int i=0;i<DataNumber;i++) {
			RankingListEntity.decode(outObj.data[i], sourceData, innerIndex);
			innerIndex += RankingListEntity.size();
		}
		return innerIndex;
	}

}
