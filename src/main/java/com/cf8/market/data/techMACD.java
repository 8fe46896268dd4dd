package com.cf8.market.data;

import com.cf8.market.data.entity.CandleList;
import com.cf8.market.data.entity.HistoryDataEntity;

/**
 * techMACD of the older history graph: the loaded history bars handed to MacdIndicator.
 */
public class techMACD {
	private final MacdIndicator calc = new MacdIndicator();

	public void setHistoryData(HistoryDataEntity aData, int start, int end) {
		CandleList bars = CandleList.of(aData);
		calc.setData(bars, start, end);
	}

	public float getMax() {
		return calc.getMax();
	}

	public float getMin() {
		return calc.getMin();
	}

	public float[][] getResult() {
		return calc.getValues();
	}
}
