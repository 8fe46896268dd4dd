package com.cf8.market.data;

import com.cf8.market.data.entity.Channel;
import com.cf8.market.data.entity.HeadData;
import com.cf8.market.data.entity.MinuteDecoder;
import com.cf8.market.data.entity.NowDataEntity;

// 数据实体集合 --> 把多个数据实例封装到一个单元交换出去方便操作
public class EntityBundle {
	public HeadData quoteData;					// 实时数据
	public NowDataEntity orderData;				// 当前委托
	public MinuteDecoder detailData;			// 分笔成交（大单明细）
	public Channel klineData;					// 分时数据（K线数据）
	
	public EntityBundle()
	{
		quoteData = new HeadData();
		orderData = new NowDataEntity();
		detailData = new MinuteDecoder();
		klineData = new Channel();
	}
	
	public int totalSize()
	{
		return HeadData.recordSize() + NowDataEntity.recordSize() + MinuteDecoder.recordSize();
	}
}
