package com.cf8.market.storage;

/**
 *         ChartType indicates the type of chart. 
 */
public enum ChartType {

	/**
	 *         Minute 
	 */
	mnMinute,

	/**
	 *         History 
	 */
	mnHistory,

	/**
	 *         Quote 
	 */
	mnQuote,

	/**
	 *         Detail 
	 */
	mnDetail,

	/**
	 * Money 资金流向
	 */
	mnMoney,
	/**
	 *         Cost 
	 */
	mnCost;

}
