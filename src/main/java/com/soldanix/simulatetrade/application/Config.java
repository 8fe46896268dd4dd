/*
 * Holds the market-data server address and the URL templates for quotes, rankings, hot blocks,
 * money flow, stock details and code tables, plus one global login flag. Most templates are
 * String.format patterns: %s takes a code string, %d an integer, and %06d zero-pads to six digits,
 * so 1 gives 000001 in the F10 address. The fields are public static and not final, so any code
 * can replace a value at runtime, and every later reader sees the new one.
 */
package com.soldanix.simulatetrade.application;

/**
 * 
 * @ClassName: Config.java
 * @Description:
 */
public final class Config {

	// 行情服务器地址
	public static String MarketServerIP = "203.0.113.10";

	// 分时地址
	public static String MinuteUrl = "http://203.0.113.9/midata/WebHqData/min/%s.dat";
	// 日线历史线地址
	public static String HistoryUrl = "http://203.0.113.9/midata/WebHqData/his/%s.dat";
	// 实时线地址
	public static String NowUrl = "http://203.0.113.9/midata/WebHqData/now/%s.dat";
	// 明细
	public static String DetailUrl = "http://203.0.113.9/midata/WebHqData/deal/%s.dat";
	// 搜索向导
	public static String KeyWizardUrl = "http://stock.example/webhq/ckcode_v1.php?key=%s";
	// 搜索向导拼音
	public static String KeyWizardPYUrl = "http://stock.example/webhq/ckpinyin.php?key=%s";
	// 大盘指数地址
	public static String ImportantIndexUrl = "http://203.0.113.9/midata/WebHqData/Grid/grd_idx.dat";
	// 排行榜
	public static String RankingListUrl = "http://203.0.113.9/midata/WebHqData/Sort/RankingList%d.dat";
	// 交易数据日
	public static String TradeDateUrl = "http://203.0.113.9/midata/WebHqData/tradedate.dat";
	// 热点板块
	public static String HotBlockUrl = "http://203.0.113.9/midata/webhqdata/HotBlock/hotblock.dat";
	// 子版块地址
	public static String SubBlockUrl = "http://203.0.113.9/midata/webhqdata/HotBlock/%d.dat";
	// 沪市资金实时
	public static String MoneyFlowSHIndexUrl = "http://203.0.113.9/midata/WebHqData/CashFlow/SHCashData.dat";
	// 深市资金实时
	public static String MoneyFlowSZIndexUrl = "http://203.0.113.9/midata/WebHqData/CashFlow/SZCashData.dat";
	// 资金明细
	public static String MoneyFlowStockUrl = "http://203.0.113.9/data/CashFlow/%s.dat";
	// 资金流入流出
	public static String MoneyFlowStockTodayCashFlow = "http://203.0.113.9/WebHqData/CashFlow/%s.dat";
	// 资金变动
	public static String MoneyFlowStockCashChangeData = "http://203.0.113.9/WebHqData/CashFlow/%s_h.dat";
	// 历史资金流
	public static String MoneyFlowStockCashHisData = "http://203.0.113.9/WebHqData/CashFlow//his/%s.dat";
	// 持筹分布
	public static String StockCostUrl = "http://203.0.113.9/costdata/%s.dat";
	// 大盘头条
	public static String MarketInfoUrl = "http://stock1.example/mindex.html";
	// 个股F10
	public static String StrockF10Url = "http://203.0.113.4/mF10/%06d.html";
	// 验证地址
	public static String AuthUrl = "http://up.example/AppUser/mi_jctj_lid_v2.php?N=%d";
	// 资金流股票池
	public static String MoneyStockPool1Url = "http://203.0.113.9/midata/WebHqData/CashFlow/Star4.dat";
	// 黄金追踪
	public static String GoldTrackUrl = "http://203.0.113.9/GJData/gj2.mi.jd.dat";
	// 代码表Inc
	public static String CodeTableIncUrl = "http://203.0.113.9/midata/codeinc.dat";

	/**
	 * Login flag shared through the class rather than an instance; it starts false each time the
	 * class loads, since nothing here reads a saved value, and it keeps whatever value the last
	 * writer set.
	 */
	public static boolean isLogin = false;
}
