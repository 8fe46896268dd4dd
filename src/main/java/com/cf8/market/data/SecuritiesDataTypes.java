package com.cf8.market.data;

public class SecuritiesDataTypes {
	/**
	 * 股票类型
	 * stUnknow 未知
	 * stIndex 指数
	 * stStockA A股
	 * stStockB B股
	 * stStockGEM 创业板
	 * stFund 基金
	 */
	public enum SecuritiesType{stUnknow,
		stIndex,
		stStockA,
		stStockB,
		stStockGEM,
		stFund}
	
	/**
	 * 分析指标数据类型
	 * sdMinute 分时数据
	 * sdKLine K 线数据
	 * sdQuote 五档报价数据
	 * sdDetail 明细数据
	 * sdOrder 委托单数据
	 *
	 */
	public enum SecuritiesDataType{sdMinute,
		sdKLine,
		sdQuote,
		sdDetail,
		sdOrder}
	
	/**
	 * 证券交易所类型
	 * seUnKnow 未知
	 * seShangHai 上海交易所
	 * seShenZhen 深圳交易所
	 *
	 */
	public enum StockExchange{seUnKnow,
		seShangHai,
		seShenZhen}
}
