package com.cf8.market.data;

/** 证券交易所 */
public enum ESecuritiesExchange {

	/** 上海证券交易所 */
	SHANGHAI,

	/** 深圳证券交易所 */
	SHENZHEN
}
