/*
 * Bundles one instance each of the quote head, now, minute and index-now entities, created up
 * front so callers can pass them around as a single unit.
 */
package com.cf8.market.data;

import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.cf8.market.data.entity.NowDataEntity;

// 数据实体集合 --> 把多个数据实例封装到一个单元交换出去方便操作
public class EntityBundle {
	public MarketDataHeadEntity quoteData;					// 实时数据
	public NowDataEntity orderData;				// 当前委托
	public MinuteDataEntity detailData;			// 分笔成交（大单明细）
	public IndexNowDataEntity klineData;					// 分时数据（K线数据）
	
	public EntityBundle()
	{
		quoteData = new MarketDataHeadEntity();
		orderData = new NowDataEntity();
		detailData = new MinuteDataEntity();
		klineData = new IndexNowDataEntity();
	}
	
	/**
	 * Sums the fixed sizes of three of the entity types; the type of klineData is not counted.
	 */
	public int totalSize()
	{
		return MarketDataHeadEntity.size() + NowDataEntity.recordSize() + MinuteDataEntity.size();
	}
}
