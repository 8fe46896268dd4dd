/*
 * Computes a variable accumulation-distribution series from each bar's close-minus-open times
 * volume, divided by its high-low span. TechMath.rollingSum sums these over the WVAD window, and
 * the sum is divided by 10000. Row 1 holds a moving average of that series. Exceptions inside the
 * try are swallowed and compute returns false.
 */
package com.cf8.market.indicator;

/**
 * 威廉聚散离指标(Williams'Variable Accumulation and Distribution)或(W&ADL、威廉变异离散量、威廉姆斯变异离散量)
 */

public class WilliamsVad extends IndicatorBase {
	public WilliamsVad(){
		setSeriesCount(2);
	}
	@Override
	protected boolean compute() {
		boolean bRet = false;
		TechSettings tech = IndicatorManager.getInstance().getIndicator("WVAD");
		int nCount = tech.TechParamValueRecord[0].Value;
		int nMaCount = tech.TechParamValueRecord[0].Value;
		
		try {
			float [] fValue = new float[quotes.candles.size()];
			float fDiff;
			float fUp;
			for(int i=0;i<quotes.candles.size();i++) {
				fDiff = quotes.candles.get(i).high-quotes.candles.get(i).low;
				// A bar with no range repeats the previous bar's value, or 0 for the first bar,
				// instead of dividing by zero.
				if (fDiff == 0) {
					if (i == 0) {
						fValue[i] = 0;
					} else {
						fValue[i] = fValue[i-1];
					}
				} else {
					fUp = quotes.candles.get(i).close-quotes.candles.get(i).open;
					fValue[i] = (fUp*quotes.candles.get(i).volume)/fDiff; 
				}
			}
			
			float [] fMcnt = TechMath.rollingSum(fValue,nCount);
			
			for (int i=0;i<quotes.candles.size();i++) {
				output.data[0][i] = fMcnt[i]/10000.0f;
			}
			
			output.data[1] = TechMath.movingAverage(output.data[0],
					nMaCount, 0, quotes.candles.size()-1);
			
			bRet = true;
			
		} catch (Exception e) {
			
		}

		return bRet;
	}

}
