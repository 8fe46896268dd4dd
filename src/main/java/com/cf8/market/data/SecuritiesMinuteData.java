/*
 * Groups one security's head, current and minute data entities, plus an index current-data entity.
 * size() sums only the head, current-record and minute sizes; the index entity is not counted.
 */
package com.cf8.market.data;

import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.cf8.market.data.entity.NowDataEntity;

public class SecuritiesMinuteData{

	public MarketDataHeadEntity headData = new MarketDataHeadEntity();
	public NowDataEntity  nowData = new NowDataEntity();
	public MinuteDataEntity  minData = new MinuteDataEntity();
	public IndexNowDataEntity IndexNowData = new IndexNowDataEntity();
	
	public int size(){
	    int totalSize = MarketDataHeadEntity.size() + 
		NowDataEntity.recordSize() +
		MinuteDataEntity.size();
	    
	    return totalSize;
	}
}
