/*
 * Computes a weighted average line from a per-bar price of (open + 3*close + high + low)/6. That
 * price is averaged over 20 bars with linearly rising weights. A moving average of the line
 * follows, with its length from the DKX settings, or 6 if there are none. Fewer than 20 candles
 * return false.
 */
package com.cf8.market.indicator;

/**
 * 因子线(DKX)或(D值)
 */
public class WeightedAverageLine extends IndicatorBase {
	public WeightedAverageLine() {
		setSeriesCount(2);
	}

	@Override
	protected boolean compute() {
		boolean bRet = false;
		try {
			TechSettings tech = IndicatorManager.getInstance().getIndicator("DKX");
			int nMACount = 6;
			if (tech != null) {
				nMACount = tech.TechParamValueRecord[0].Value; // 均线天数-M
			}
			
			if (quotes.candles.size() < 20) {
				return false;
			}
			
			float [] fMargin = new float[quotes.candles.size()];
			float f = 0;
			for (int i= 0; i<quotes.candles.size();i++) {
				f = 3.0f * quotes.candles.get(i).close+quotes.candles.get(i).high+ quotes.candles.get(i).low;
				fMargin[i] = (quotes.candles.get(i).open + f) / 6.0f;
			}
			
			
			// Weight m goes to bar dayStep+m-20, so the newest bar gets 20 and the oldest gets 1.
			// Dividing by 210, the sum of 1..20, keeps the result an average. The row accumulates
			// with +=, so it must start at zero.
			for (int dayStep = 20 - 1; dayStep < quotes.candles.size(); dayStep++) {
				for (int m = 20;m >= 1;m--) {
					output.data[0][dayStep] += (m * fMargin[dayStep + m - 20]);
				}
				output.data[0][dayStep] /= (20 * 21 / 2); 
			}
			
			
			output.data[1] = TechMath.movingAverage(output.data[0], nMACount, 0,
					quotes.candles.size() - 1);
			bRet = true;

		} catch (Exception e) {
			System.out.println("DKX calc fail.");
		}
		return bRet;
	}
}
