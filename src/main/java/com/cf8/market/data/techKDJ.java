package com.cf8.market.data;

import com.cf8.market.data.entity.Candle;
import com.cf8.market.data.entity.CandleList;
import com.cf8.market.data.entity.HistoryDataEntity;
import com.cf8.market.data.entity.SingleHistoryDataEntity;

/**
 * techKDJ of the older history graph: the loaded history bars handed to KdjCalculator.
 */
public class techKDJ {
	private final KdjCalculator calc = new KdjCalculator();

	public void setHistoryData(HistoryDataEntity aData, int start, int end) {
		CandleList bars = new CandleList();
		for (int i = 0; i < aData.FactDataCount; i++) {
			SingleHistoryDataEntity h = aData.Data[i];
			Candle c = new Candle();
			c.time = h.TradeDate;
			c.open = h.OpenPx;
			c.high = h.HighPx;
			c.low = h.LowPx;
			c.close = h.ClosePx;
			c.amount = h.Amount;
			c.volume = h.Volume;
			bars.candles.add(c);
		}
		calc.setRange(bars, start, end);
	}

	public float getMax() {
		return calc.getMaxValue();
	}

	public float[][] getResult() {
		return calc.getValues();
	}
}
