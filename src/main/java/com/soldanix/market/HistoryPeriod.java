/*
 * Enumerates history periods, from none through day, week, month and minute intervals.
 */
package com.soldanix.market;

public enum HistoryPeriod {
	hpNone,hpDay, hpWeek, hpMonth, hp5Min, hp15Min, hp30Min, hp60Min
}
