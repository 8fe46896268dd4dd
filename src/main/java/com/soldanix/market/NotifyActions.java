/*
 * Holds the action strings that tag market notifications, each a distinct constant prefixed "QM_".
 * Senders and receivers compare them to tell minute, quote, detail, money, cost, HD and
 * quote-action updates apart.
 */
package com.soldanix.market;

public class NotifyActions {
    public static final String MINUTE_NOTIFY = "QM_MINUTE.NOTIFY";//行情分时
    public static final String MINUTE_QUOTE_NOTIFY = "QM_MINUTE.QUOTE.NOTIFY";//行情盘口
    public static final String MINUTE_DETAIL_NOTIFY = "QM_MINUTE.DETAIL.NOTIFY";//行情分时成交明细

    public static final String QUOTE_NOTIFY = "QM_QUOTE.NOTIFY";
    public static final String DETAIL_NOTIFY = "QM_DETAIL.NOTIFY";

    public static final String MONEY_NOTIFY = "QM_MONEY.NOTIFY";
    public static final String COST_NOTIFY = "QM_COST.NOTIFY";
    public static final String HD_NOTIFY = "QM_HD.NOTIFY";

    /**
     * The day, week and month variants extend HD_NOTIFY's text, so each period can be subscribed
     * to on its own.
     */
    public static final String HD_NOTIFY_DAY = "QM_HD.NOTIFY.DAY";
    public static final String HD_NOTIFY_WEEK = "QM_HD.NOTIFY.WEEK";
    public static final String HD_NOTIFY_MONTH = "QM_HD.NOTIFY.MONTH";
    public static final String HD_NOTIFY2 = "QM_HD.NOTIFY2";

    public static final String HQ_ACTION_NOTIFY = "QM_HQACTION.NOTIFY";

}
