/*
 * Tab captions, tab keys and history screen classes for the quote module.
 */
package com.soldanix.market;

/**
 * 常量类
 *
 */
public class QM_Const{
    public static final String []MinuteTabCaption = {"分时","盘口","明细","资金","成本"};
    /**
     * HistoryTabCaption, HistoryTabName and HistoryModuleName each hold six entries that line up
     * by index.
     */
    public static final String []HistoryTabCaption = {"日K","周K","月K","5分","30分","60分"};
    
    public static final String []MinuteTabName = {"min","quote","detail","money"};
    public static final String []HistoryTabName = {"day","week","month","min5","min30","min60"};
    
    public static final Class[] HistoryModuleName = {QM_HisDayActivity.class,QM_HisWeekActivity.class,QM_HisMonthActivity.class,
    	QM_HisMin5Activity.class,QM_HisMin30Activity.class,QM_HisMin60Activity.class};

}
