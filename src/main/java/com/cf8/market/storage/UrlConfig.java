package com.cf8.market.storage;

import com.cf8.market.common.MarketConfig;

/**
 *         Url address used by this SDK.
 */
public class UrlConfig {

	/**
	 * minute
	 */
	public static String minuteDataUrl = "http://203.0.113.9/midata/WebHqData/min/%s.dat";

	/**
	 * history
	 */
	public static String historyDataUrl = "http://203.0.113.9/midata/WebHqData/his/%s.dat";

	/**
	 * now
	 */
	public static String nowDataUrl = "http://203.0.113.9/midata/WebHqData/now/%s.dat";

	/**
	 * dealdetail
	 */
	public static String dealDataUrl = "http://203.0.113.9/midata/WebHqData/deal/%s.dat";

	/**
	 *             check code url
	 */
	public static String checkCodeUrl = "http://stock.quotes.example/webhq/ckcode_v1.php?key=%s";

	/**
	 *             code pinyin check url
	 */
	public static String pinyinUrl = "http://stock.quotes.example/webhq/ckpinyin.php?key=%s";

	/**
	 *             grid index url
	 */
	public static String gridIndexUrl = "http://203.0.113.9/midata/WebHqData/Grid/grd_idx.dat";

	/**
	 *             ranking list url
	 */
	public static String rankingUrl = "http://203.0.113.9/midata/WebHqData/Sort/RankingList%d.dat";

	/**
	 *             trade date url
	 */
	public static String tradeDateUrl = "http://203.0.113.9/midata/WebHqData/tradedate.dat";

	/**
	 *             hot block url
	 */
	public static String hotBlockUrl = "http://203.0.113.9/midata/webhqdata/HotBlock/hotblock.dat";

	/**
	 *             hot block item url
	 */
	public static String hotBlockItemUrl = "http://203.0.113.9/midata/webhqdata/HotBlock/%d.dat";
	/**
	 *             sh cash flow
	 */
	public static String shCashFlowUrl = "http://203.0.113.9/midata/WebHqData/CashFlow/SHCashData.dat";
	/**
	 *             sz cash flow
	 */
	public static String szCashFlowUrl = "http://203.0.113.9/midata/WebHqData/CashFlow/SZCashData.dat";
	/**
	 *             cash flow head
	 */
	public static String cashFlowUrl = "http://203.0.113.9/data/CashFlow/%s.dat";

	/**
	 *             cash flow data
	 */
	public static String cashFlowDataUrl = "http://203.0.113.9/WebHqData/CashFlow/%s.dat";

	/**
	 *             cash flow half
	 */
	public static String cashFlowHalfUrl = "http://203.0.113.9/WebHqData/CashFlow/%s_h.dat";

	/**
	 *             cash flow hist url
	 */
	public static String cashFlowHistUrl = "http://203.0.113.9/WebHqData/CashFlow/his/%s.dat";

	/**
	 *             cost data url
	 */
	public static String costDataUrl = "http://203.0.113.9/costdata/%s.dat";

	/**
	 *             index page url
	 */
	public static String indexPageUrl = "http://stock1.quotes.example/mindex.html";

	/**
	 *             f10 page url
	 */
	public static String f10PageUrl = "http://203.0.113.9/mF10/%06d.html";

	/**
	 *             user stat url.
	 */
	public static String userStatUrl = "http://up.quotes.example/MarketUser/mi_jctj_lid_v2_free.php?N=%d";

	/**
	 *             star4 url
	 */
	public static String star4Url = "http://203.0.113.9/midata/WebHqData/CashFlow/Star4.dat";

	/**
	 *             gj data url
	 */
	public static String gjDataUrl = "http://203.0.113.9/GJData/gj2.mi.jd.dat";

	/**
	 *             codeinc url
	 */
	public static String codeIncUrl = "http://203.0.113.9/midata/codeinc.dat";

	/**
	 *             web home url
	 */
	public static String webHqRootUrl = "http://203.0.113.9/webhqdata";

	/**
	 * mobile statistics
	 */
	public static String mobileStatUrl = "http://mobile2.quotes.example/?r=mrk/i_mrk_0406_v1&a=%s&b=%d&c=%d&d=%d";

	/**
	 * tag of the market ip.
	 */
	public static final String IP_TAG = "MarketIP";

	/**
	 * Market link address host for replace
	 */
	public static final String HOST = "203.0.113.9";

	/**
	 * Replaces the hosts of some urls: olds[i] is replaced by news[i].
	 */
	public static void replaceHosts(String[] olds, String[] news) {
		// The arrays pair up by index: 0 covers the now, minute and codeinc urls, 1 the web root,
		// 2 the cash flow and cost urls, 3 the deal url; the mobile K-line url takes host 1 whatever its host was.
		// History, grid, ranking and the other unused urls are never changed here. The fields are
		// static and not final, so every later reader in the process sees the new host.
		try {
			// String.replace swaps every literal occurrence, not a pattern. After one call, a
			// second call with the same olds leaves these urls as they are.
			nowDataUrl = nowDataUrl.replace(olds[0], news[0]);
			minuteDataUrl = minuteDataUrl.replace(olds[0], news[0]);
			codeIncUrl = codeIncUrl.replace(olds[0], news[0]);
			webHqRootUrl = webHqRootUrl.replace(olds[1], news[1]);
			cashFlowDataUrl = cashFlowDataUrl.replace(olds[2], news[2]);
			cashFlowHalfUrl = cashFlowHalfUrl.replace(olds[2], news[2]);
			cashFlowHistUrl = cashFlowHistUrl.replace(olds[2], news[2]);
			costDataUrl = costDataUrl.replace(olds[2], news[2]);
			dealDataUrl = dealDataUrl.replace(olds[3], news[3]);
			mobileStatUrl = "http://" + news[1] + mobileStatUrl.substring(mobileStatUrl.indexOf('/', 7));
			// The older MarketConfig urls take the same hosts.
			MarketConfig.NowUrl = MarketConfig.NowUrl.replace(olds[0], news[0]);
			MarketConfig.MinuteUrl = MarketConfig.MinuteUrl.replace(olds[0], news[0]);
			MarketConfig.CodeTableIncUrl = MarketConfig.CodeTableIncUrl.replace(olds[0], news[0]);
			MarketConfig.RealKLineUrl = MarketConfig.RealKLineUrl.replace(olds[1], news[1]);
			MarketConfig.MoneyFlowStockTodayCashFlow = MarketConfig.MoneyFlowStockTodayCashFlow.replace(olds[2], news[2]);
			MarketConfig.MoneyFlowStockCashChangeData = MarketConfig.MoneyFlowStockCashChangeData.replace(olds[2], news[2]);
			MarketConfig.MoneyFlowStockCashHisData = MarketConfig.MoneyFlowStockCashHisData.replace(olds[2], news[2]);
			MarketConfig.StockCostUrl = MarketConfig.StockCostUrl.replace(olds[2], news[2]);
			MarketConfig.DetailUrl = MarketConfig.DetailUrl.replace(olds[3], news[3]);
		} catch (Exception e) {
			// Null arrays or arrays with fewer than four entries only print the exception. Urls
			// updated before the failing index keep their new host.
			e.printStackTrace();
		}
	}

}
