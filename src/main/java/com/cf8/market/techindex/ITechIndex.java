/*
 * Contract for indicator calculators: hand in history and a window, then read the result matrix
 * and its extremes.
 */
package com.cf8.market.techindex;

import com.cf8.market.data.entity.HistoryDataEntity;

public interface ITechIndex {
    /**
     * 设置历史数据,并调用计算方法
     * */
    public void setHisData(HistoryDataEntity aData, int aHeadIdx, int aTailIdx);

    public TechCalcResultData getData();

    public IntervalMaxMinValueRecord getIntervalMaxMinValue(int dim);
}
