package com.soldanix.market;

/**
 * Broadcast action names. A receiver only gets a notice whose action string matches exactly, so
 * sender and receiver must use these same constants, and each value must stay unique.
 */
public class QM_NotifyAction {
	public static final String ZXGLOADOK = "QM_ZXGLOADOK.NOTIFY"; // 通知分时页面自选股，加载完毕
	public static final String ZXGTONGBU = "QM_ZXGTONGBU.NOTIFY"; // 通知自选股同步成功
	public static final String ZXGBIANJI = "QM_ZXGBIANJI.NOTIFY"; // 通知自选股编辑成功
	public static final String ZXGShuaXin = "QM_ZXGShuaXin.NOTIFY"; // 自选股刷新数据
	public static final String ZXGBACK = "QM_ZXGBACK.NOTIFY"; // 通知自选股页面返回按键事件

	public static final String QUOTEACTION = "QM_QUOTE.NOTIFY"; // 行情数据通知
	public static final String MINUTEACTION = "QM_MINUTE.NOTIFY"; // 分时数据通知
	public static final String MONEYACTION = "QM_MONEY.NOTIFY"; // 资金分布通知
	/**
	 * The three fund-distribution actions are separate broadcasts even though they share a
	 * description.
	 */
	public static final String MONEYACTION2 = "QM_MONEY2.NOTIFY"; // 资金分布通知
	public static final String MONEYACTION3 = "QM_MONEY3.NOTIFY"; // 资金分布通知
	public static final String COSTACTION = "QM_COST.NOTIFY"; // 成本分布通知

	public static final String HISTORYDAYACTION = "QM_HD.NOTIFY"; // 历史数据 日线 通知
	public static final String HISTORYWEEKACTION = "QM_HW.NOTIFY"; // 历史数据 周线 通知
	public static final String HISTORYMONTHACTION = "QM_HM.NOTIFY"; // 历史数据 月线 通知
	public static final String HISTORYMIN5ACTION = "QM_H5.NOTIFY"; // 历史数据 5分钟线 通知
	public static final String HISTORYMIN30ACTION = "QM_H30.NOTIFY"; // 历史数据 30分钟线 通知
	public static final String HISTORYMIN60ACTION = "QM_H60.NOTIFY"; // 历史数据 60分钟线 通知

	public static final String HQACTION = "QM_HQACTION.NOTIFY"; // 行情

	public static final String STOCKCHIPACTION = "QM_STOCKCHIP.NOTIFY"; // 股票筹码通知
	public static final String NEWS_GG_ACTION = "QM_NEWS_GG.NOTIFY"; // 公告
	public static final String NEWS_HY_ACTION = "QM_NEWS_HY.NOTIFY"; // 行业通知
	public static final String NEWS_YB_ACTION = "QM_NEWS_YB.NOTIFY"; // 研报通知

	public static final String NEWS_CLEAR_ACTION = "QM_NEWS_CLEAR.NOTIFY"; // 消息清空

	public static final String NEWSACTION = "QM_NEWS.NOTIFY"; // 消息 目录 通知
	public static final String NEWSACTION2 = "QM_NEWS2.NOTIFY"; // 消息 目录通知

	public static final String DETAILACTION = "QM_DETAIL.NOTIFY"; // 五档买卖通知
}
