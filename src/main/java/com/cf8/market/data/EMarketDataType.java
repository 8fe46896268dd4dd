package com.cf8.market.data;

/** 行情数据类型 */
public enum EMarketDataType {
	/** 分钟数据 */
	MINUTE,

	/** 历史数据 */
	KLINE,

	/** 当日走势 */
	QUTOE,

	/** 当日成交 */
	DETAIL,

	/** 委托数据 */
	ORDER,

	/** 资金流向 */
	MONEYORDER,
	
	/** 股票当前资金流向 */
	MONEYFLOWSTOCK_TODAY,

	/** 股票30日资金流向 */
	MONEYFLOWSTOCK_30DATA, 

	/**
	 * Ordinals feed DataManager keys, so reordering or inserting values changes them.
	 */
	MONEYFLOWSTOCK_DATACHANGE,

	MONEYFLOWSTOCK_FLCC,

	/** 筹码分布 */
	COST
}
