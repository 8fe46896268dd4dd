/*
 * Maps the index picked in the chart's period selector to an HpPeriod on the history fragment,
 * then makes the fragment cancel its current loading.
 */
package com.soldanix.market;

import com.cf8.market.chart.StockKlineView;

class HistoryPeriodSelectListener implements StockKlineView.OnIndexChangeListener {
    HistoryPeriodSelectListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onIndexChanged(int index) {
        // Indexes 0 to 5 give day, week, month, 5-minute, 30-minute and 60-minute. Any other index
        // leaves the period unchanged, although cancelLoading still runs.
        switch (index) {
            case 0:
                this.fragment.period = HpPeriod.hpDay;
                break;
            case 1:
                this.fragment.period = HpPeriod.hpWeek;
                break;
            case 2:
                this.fragment.period = HpPeriod.hpMonth;
                break;
            case 3:
                this.fragment.period = HpPeriod.hp5Min;
                break;
            case 4:
                this.fragment.period = HpPeriod.hp30Min;
                break;
            case 5:
                this.fragment.period = HpPeriod.hp60Min;
                break;
        }
        this.fragment.cancelLoading();
    }

    final QM_HistoryFragment fragment;
}
