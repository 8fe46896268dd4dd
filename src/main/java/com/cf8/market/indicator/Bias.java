/*
 * Computes three bias series, with window lengths read from the three BIAS settings. Each series
 * is the percent gap between a bar's close and the average close over the trailing window. compute
 * fills one output row per length by calling biasSeries.
 */
package com.cf8.market.indicator;

public class Bias extends IndicatorBase {

	private float[] biasSeries(int nCount) {
		float[] bias;

		// A length that is zero, negative, or not below the bar count yields null instead of an
		// array. Entries before index nCount-1 stay 0.
		if (nCount > quotes.candles.size()-1 || nCount <= 0) {
			return null;
		}
		bias = new float[quotes.candles.size()];

		for (int i = nCount - 1; i < quotes.candles.size(); i++) {
			bias[i] = 0;
			for (int j = i - nCount + 1; j <= i; j++) {
				bias[i] += quotes.candles.get(j).close;
			}
			bias[i] = bias[i]/1000f/nCount;

			if (quotes.candles.get(i).close == 0) {
				bias[i] = bias[i-1];
			} else {
				// Both the average and the close are divided by 1000, so the scale cancels.
				// Example: closes 10 and 12 with length 2 give average 11, then 100*(12-11)/12 ≈
				// 8.33 at the second bar.
				bias[i] = 100*(quotes.candles.get(i).close/1000f-bias[i])/(quotes.candles.get(i).close/1000f);
			}
		}
		
		return bias;
		
	}

	public Bias() {
		setSeriesCount(3);
	}

	@Override
	protected boolean compute() {

		TechSettings tech = IndicatorManager.getInstance().getIndicator("BIAS");
		if ((tech == null) || (tech.TechParamValueRecord.length != 3)) {
			return false;
		}
		
		int nCountOne = tech.TechParamValueRecord[0].Value;
		int nCountTwo = tech.TechParamValueRecord[1].Value;
		int nCountThree = tech.TechParamValueRecord[2].Value;

		System.out.println("start calc <<<<<<<<<<<<<<<<<");
		
		output.data[0] = biasSeries(nCountOne);
		output.data[1] = biasSeries(nCountTwo);
		output.data[2] = biasSeries(nCountThree);
		
		return true;
	}

}
