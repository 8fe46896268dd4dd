/*
 * Adapts an indicator-package Indicator to ITechIndex. setHisData wraps the history as a
 * CandleList, runs the indicator over the head-to-tail range, and keeps its matrix as the result.
 * getData returns that result until the next call.
 */
package com.cf8.market.techindex;

import com.cf8.market.data.entity.CandleList;
import com.cf8.market.data.entity.HistoryDataEntity;
import com.cf8.market.indicator.FloatMatrix;
import com.cf8.market.indicator.Indicator;
import com.cf8.market.indicator.PriceRange;

/**
 * An older-style indicator (ASI, BIAS ...) of the history graph, computed by the indicator
 * package's class of the same kind over the loaded history bars.
 */
public class IndicatorIndex implements ITechIndex {
	private final Indicator indicator;
	/**
	 * Before any setHisData call, getData returns this one-row, zero-column result.
	 */
	private TechCalcResultData result = new TechCalcResultData(1, 0);

	protected IndicatorIndex(Indicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void setHisData(HistoryDataEntity aData, int aHeadIdx, int aTailIdx) {
		CandleList bars = CandleList.of(aData);
		indicator.loadData(bars, aHeadIdx, aTailIdx);
		FloatMatrix m = indicator.getMatrix();
		// With no matrix, the result is one row as wide as all the loaded bars, not just the
		// requested range.
		if (m == null) {
			result = new TechCalcResultData(1, bars.candles.size());
		} else {
			result = new TechCalcResultData(m.rows, m.getCols());
			result.Values = m.data;
		}
	}

	@Override
	public TechCalcResultData getData() {
		return result;
	}

	@Override
	public IntervalMaxMinValueRecord getIntervalMaxMinValue(int dim) {
		IntervalMaxMinValueRecord record = new IntervalMaxMinValueRecord();
		PriceRange r = indicator.getPriceRange(dim);
		record.MaxValue = r.high;
		record.MinValue = r.low;
		return record;
	}
}
