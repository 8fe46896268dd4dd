/*
 * Integer identifiers for market modules, held as named constants. Codes fall in two bands: 10 to
 * 30 for the watchlist, market index, ranking lists, money-flow history and hot-sector screens,
 * and 150 to 158 for money flow, the stock pool, gold tracking and chip distribution. The values
 * are not contiguous, so compare against the named constants rather than walking a numeric range.
 */
package com.cf8.market.common;

/**
 * 模块代码
 * */
public class ModuleCode {
	/**
	 * 主升股票池
	 * */
	public static final int MODULE_MONEYPOOL1 = 155;

	/**
	 * 黄金信息追踪
	 * */
	public static final int MODULE_GOLDTRACEPOOL = 156;

	/**
	 * 筹码分布
	 * */
	public static final int MODULE_COST = 158;

	/**
	 * 资金流入
	 * */
	public static final int MODULE_ZJLX = 150;

	/**
	 * 资金流入历史
	 * */
	public static final int MODULE_ZJLX_LR = 24;

	/**
	 * 资金流出历史
	 * */
	public static final int MODULE_ZJLX_LC = 25;

	/**
	 * 自由流出流出汇总
	 * */
	public static final int MODULE_ZJLX_ZLZC = 26;

	/**
	 * 自由流出流入汇总
	 * */
	public static final int MODULE_ZJLX_ZLJC = 27;

	/**
	 * 热点板块
	 * */
	public static final int MODULE_RDBK = 28;

	/**
	 * 热点指标板块
	 * */
	public static final int MODULE_RDZBK = 29;

	/**
	 * 主力增量
	 * */
	public static final int MODULE_ZJLL = 30;

	/**
	 * 自选股
	 * */
	public static final int MODULE_ZXG = 10;

	/**
	 * 大盘指数
	 * */
	public static final int MODULE_DPZS = 11;

	/**
	 * 涨幅排名
	 * */
	public static final int MODULE_ORDER_ZF = 12;

	/**
	 * 跌幅排名
	 * */
	public static final int MODULE_ORDER_DF = 13;

	/**
	 * 外买量排名
	 * */
	public static final int MODULE_ORDER_WBQ = 14;

	/**
	 * 外买笔排名
	 * */
	public static final int MODULE_ORDER_WBH = 15;

	/**
	 * 资金流向排名
	 * */
	public static final int MODULE_ORDER_ZJLXQ = 16;

	/**
	 * 换手率排名
	 * */
	public static final int MODULE_ORDER_HSL = 17;

	/**
	 * 成交金额排名
	 * */
	public static final int MODULE_ORDER_CJJQ = 18;

	/**
	 * 成交金花排名
	 */
	public static final int MODULE_ORDER_CJJH = 19;

	/**
	 * 量比Q
	 */
	public static final int MODULE_ORDER_LBQ = 20;

	/**
	 * 五分钟涨幅
	 * */
	public static final int MODULE_ORDER_5FZZF = 21;

	/**
	 * 五分钟跌幅
	 * */
	public static final int MODULE_ORDER_5FZDF = 22;

	/**
	 * 振幅排名
	 * */
	public static final int MODULE_ORDER_ZHENF = 23;

	/**
	 * This code has no doc comment, and its value of 100 lies outside both bands used by the other
	 * codes.
	 */
	public static final int MODULE_ORDER = 100;

}
