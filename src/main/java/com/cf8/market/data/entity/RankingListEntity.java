/*
 * One ranking list: a 24-byte head followed by ten 25-byte rows. Everything is allocated in the
 * constructor, so decode only overwrites existing objects.
 */
package com.cf8.market.data.entity;

public class RankingListEntity {
	public static int MAX_TOP_NUMBER = 10;
	public RankingListHeadEntity head = new RankingListHeadEntity();
	public RankingListSingleEntity data[];
	
	public RankingListEntity() {
		data = new RankingListSingleEntity[MAX_TOP_NUMBER];
		for(int i=0;i<MAX_TOP_NUMBER;i++) {
			data[i] = new RankingListSingleEntity();
		}
	}
	
	/**
	 * 24 + 10 × 25 = 274 bytes per list.
	 */
	public static int size() {
		return RankingListHeadEntity.size()+(MAX_TOP_NUMBER*RankingListSingleEntity.size()); 
	}
	
	public static int decode(RankingListEntity outObj, byte[] sourceData, int startPos) {
		int innerIndex = -1;
		// The length of the whole list is checked once, so every nested decode below runs with
		// enough bytes in range.
		if (outObj == null || (size() + startPos) > sourceData.length) { return innerIndex; }

		innerIndex = startPos; 
		RankingListHeadEntity.decode(outObj.head, sourceData, innerIndex);
		innerIndex += RankingListHeadEntity.size();
		
		for(int i=0;i<MAX_TOP_NUMBER;i++) {
			RankingListSingleEntity.decode(outObj.data[i], sourceData, innerIndex);
			innerIndex += RankingListSingleEntity.size();
		}
	
		return innerIndex;		
	}
}
