package com.cf8.market.data.entity;

public class SecuritiesTrackEntity {

	/**
	 * Nothing in this class keeps GJn or GJLength in step with GJDataItem.length.
	 */
	public SecuritiesTrackDataItemEntity[] GJDataItem;

	// 跟踪数据开始时间
	public int GJStartDate;

	// 跟踪数据长度
	public int GJLength;

	// 跟踪数组长度
	public int GJn;

	// 股票代码
	public int CodeNum;

	// 类型
	public byte Flag;// 图形实现标志：-1买入未实现，0默认 1买入已实现

}
