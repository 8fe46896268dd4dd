/*
 * Computes a moving-average difference: the short-window minus the long-window simple moving
 * average of closes. A simple moving average of that difference follows, with all three window
 * lengths taken from the DMA settings. Any exception is swallowed and compute returns false.
 */
package com.cf8.market.indicator;

import com.soldanix.chart.util.SeriesMath;

/**
 * 平均线差(DMA)或(DIFF)
 */
public class MovingAverageDiff extends IndicatorBase {
	public MovingAverageDiff() {
		setSeriesCount(2);
	}

	@Override
	protected boolean compute() {
		boolean bRet = false;
		try {
			TechSettings tech = IndicatorManager.getInstance().getIndicator("DMA");
			int nShortParam = tech.TechParamValueRecord[0].Value;
			int nLongParam = tech.TechParamValueRecord[1].Value;
			int nDmaParam = tech.TechParamValueRecord[2].Value;
			float arrClose[] = new float[quotes.candles.size()];

			for (int i = 0; i < quotes.candles.size(); i++) {
				arrClose[i] = quotes.candles.get(i).close;
			}

			float arrMaShort[] = SeriesMath.simpleMovingAverage(arrClose,
					nShortParam, 0, quotes.candles.size() - 1);

			float arrMaLong[] = SeriesMath.simpleMovingAverage(arrClose,
					nLongParam, 0, quotes.candles.size() - 1);
			
			for (int i = 0; i < quotes.candles.size(); i++) {
				output.data[0][i] = arrMaShort[i]	- arrMaLong[i];
			}
			
			// Row 1 replaces the allocated row with the library's result array. Example: a short
			// average of 11 and a long average of 10 give 1 in row 0.
			output.data[1] = SeriesMath.simpleMovingAverage(output.data[0],
					nDmaParam, 0, quotes.candles.size() - 1);

			bRet = true;
		} catch (Exception e) {

		}

		return bRet;
	}
}
