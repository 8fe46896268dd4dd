package com.cf8.market.data;

import com.cf8.market.data.entity.CandleList;
import com.cf8.market.data.entity.HistoryDataEntity;

/**
 * techRSI of the older history graph: the loaded history bars handed to RsiIndicator.
 */
public class techRSI {
	private final RsiIndicator calc = new RsiIndicator();

	public void setHistoryData(HistoryDataEntity aData, int start, int end) {
		CandleList bars = CandleList.of(aData);
		calc.setData(bars, start, end);
	}

	public float getMax() {
		return calc.getMax();
	}

	public float[][] getResult() {
		return calc.getValues();
	}
}
