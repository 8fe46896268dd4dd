/*
 * Central network configuration for market data. Most entries are built once, when the class
 * initializes, by joining one server host with a path; a few are complete addresses of their own,
 * and there is also a login flag. Entries containing %s, %d or %06d are format patterns that need
 * the matching argument before use.
 */
package com.cf8.market.common;

/**
 * 代表行情的配置参数
 * */
public class MarketConfig {
	/**
	 * Read only during class initialization by the concatenations below, so every host-based URL
	 * shares this value.
	 */
	public static final String MarketServerIP = "203.0.113.9";

	public static String MinuteUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/min/%s.dat";

	public static String HistoryUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/his/%s.dat";

	public static String NowUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/now/%s.dat";

	public static String DetailUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/deal/%s.dat";

	/**
	 * One of several absolute addresses (with the pinyin lookup, info page and auth URLs) that do
	 * not use MarketServerIP.
	 */
	public static String KeyWizardUrl = "http://quotes.example/webhq/ckcode_v1.php?key=%s";

	public static String KeyWizardPYUrl = "http://quotes.example/webhq/ckpinyin.php?key=%s";

	public static String ImportantIndexUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/Grid/grd_idx.dat";

	/**
	 * The %d takes an integer, so argument 3 yields a path ending in RankingList3.dat.
	 */
	public static String RankingListUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/Sort/RankingList%d.dat";

	public static String TradeDateUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/tradedate.dat";

	public static String HotBlockUrl = "http://" + MarketServerIP
			+ "/midata/webhqdata/HotBlock/hotblock.dat";

	public static String SubBlockUrl = "http://" + MarketServerIP
			+ "/midata/webhqdata/HotBlock/%d.dat";

	public static String MoneyFlowSHIndexUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/CashFlow/SHCashData.dat";

	public static String MoneyFlowSZIndexUrl = "http://" + MarketServerIP
			+ "/midata/WebHqData/CashFlow/SZCashData.dat";

	public static String MoneyFlowStockUrl = "http://" + MarketServerIP
			+ "/data/CashFlow/%s.dat";
	
	public static String MoneyFlowStockTodayCashFlow ="http://"+MarketServerIP
			+"/WebHqData/CashFlow/%s.dat";

	public static String MoneyFlowStockCashChangeData ="http://"+MarketServerIP
				+"/WebHqData/CashFlow/%s_h.dat";

	public static String MoneyFlowStockCashHisData ="http://"+MarketServerIP
				+"/WebHqData/CashFlow//his/%s.dat";

	public static String StockCostUrl = "http://" + MarketServerIP
			+ "/costdata/%s.dat";

	public static String MarketInfoUrl = "http://info.example/mindex.html";

	/**
	 * %06d zero-pads to six digits: code 1 becomes 000001.html, while 600000 stays 600000.html.
	 */
	public static String StrockF10Url = "http://" + MarketServerIP
			+ "/mF10/%06d.html";

	public static String AuthUrl = "http://auth.example/User/mi_jctj_lid_v2_free.php?N=%d";

	/* 主升股票池 */
	public static String MoneyStockPool1Url = "http://" + MarketServerIP
			+ "/midata/WebHqData/CashFlow/Star4.dat";
	
	/*黄金行情*/
	public static String GoldTrackUrl = "http://" + MarketServerIP+"/GJData/gj2.mi.jd.dat";

	/*代码表增量表*/
	public static String CodeTableIncUrl = "http://" + MarketServerIP+"/midata/codeinc.dat";
	
	/**
	 * Base path only, with no file name or placeholder.
	 */
	public static String RealKLineUrl="http://"+MarketServerIP+"/webhqdata";

	/**是否登陆*/
	public static boolean isLogin=false;
	
}
