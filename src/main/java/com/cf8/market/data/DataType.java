package com.cf8.market.data;

/**
 * Ordinals feed MarketConfigCache keys, so keep this order and stay below 100 constants.
 */
public enum DataType{
	MINUTE, // 分时
	KLINE, // k线
	QUTOE, // 报价
	DETAIL, // 分笔
	ORDER, // 买卖盘
	MONEYORDER, // 资金流向队列
	MONEYFLOWSTOCK_TODAY, // 资金流向日线
	MONEYFLOWSTOCK_30DATA, // 资金流向30日线
	MONEYFLOWSTOCK_DATACHANGE, // 资金流向变动
	MONEYFLOWSTOCK_FLCC, // 资金流向散户流出散户流入大户流出大户流入
	COST, // 成本线
}
