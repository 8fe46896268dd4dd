package com.cf8.market.data;

public class StockEnums {
	public enum SubscribeType {
		sdMinute,	// 分时
		sdKLine,	// K线
		sdQuote,	// 实时数据
		sdDetail,	// 分笔（大单明细）
		sdOrder,		// 当前委托
	}

	public enum StockType
	{
		stUnknow,	// 未知
		stIndex,	// 指数
		stStockA,	// 主板A股
		stStockB,	// 主板B股
		stStockGEM, // 创业板
		stFund,		// 基金
	}

	public enum ExchangeType
	{
		seUnKnow,	// 未知
		seShangHai,	// 上海
		seShenZhen, // 深圳
	}
}
