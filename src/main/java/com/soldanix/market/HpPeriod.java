/*
 * Chart periods: day, week, month, and 5, 15, 30 and 60 minutes.
 */
package com.soldanix.market;

public enum HpPeriod {
  hpDay,
  hpWeek,
  hpMonth,
  hp5Min,
  hp15Min,
  hp30Min,
  hp60Min

}
