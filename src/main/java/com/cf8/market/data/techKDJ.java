package com.cf8.market.data;

import com.cf8.market.data.entity.CandleList;
import com.cf8.market.data.entity.HistoryDataEntity;

/**
 * techKDJ of the older history graph: the loaded history bars handed to KdjCalculator.
 */
public class techKDJ {
	private final KdjCalculator calc = new KdjCalculator();

	public void setHistoryData(HistoryDataEntity aData, int start, int end) {
		CandleList bars = CandleList.of(aData);
		calc.setRange(bars, start, end);
	}

	public float getMax() {
		return calc.getMaxValue();
	}

	public float[][] getResult() {
		return calc.getValues();
	}
}
