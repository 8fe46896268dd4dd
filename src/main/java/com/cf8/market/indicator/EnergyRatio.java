/*
 * Computes an energy ratio from how far each bar reached above and below the midpoint of the
 * previous bar's high and low. These reaches are summed over a window set by the first CR
 * parameter. Four window averages of the ratio then go into rows 1 to 4, using the remaining four
 * parameters. Any exception is swallowed and compute returns false.
 */
package com.cf8.market.indicator;

/**
 * 能量指标
 */
public class EnergyRatio extends IndicatorBase {

	public EnergyRatio() {
		setSeriesCount(5);
	}

	@Override
	protected boolean compute() {
		boolean bRet = false;
		try {
			TechSettings tech = IndicatorManager.getInstance().getIndicator("CR");
			int nCount = tech.TechParamValueRecord[0].Value;
			int nOneParam = tech.TechParamValueRecord[1].Value;
			int nTwoParam = tech.TechParamValueRecord[2].Value;
			int nThreeParam = tech.TechParamValueRecord[3].Value;
			int nFourParam = tech.TechParamValueRecord[4].Value;
	
			if (nCount > quotes.candles.size()-1) {
				return false;
			}
			float gyl[] = new float[quotes.candles.size()];
			float gyz[] = new float[quotes.candles.size()];
			gyl[0] = 0f;
			gyz[0] = 0f;
			float fDiff;
			for (int i=1;i<quotes.candles.size();i++) {
				// gyl keeps only the part of the high above the prior midpoint, and gyz only the
				// part of the low below it. Negative gaps count as 0.
				fDiff = quotes.candles.get(i).high-(quotes.candles.get(i-1).high+quotes.candles.get(i-1).low)/2.0f;
				if (fDiff > 0) {
					gyl[i] = quotes.candles.get(i).high-(quotes.candles.get(i-1).high+quotes.candles.get(i-1).low)/2.0f;
				} else {
					gyl[i] = 0;
				}
				fDiff = (quotes.candles.get(i-1).high+quotes.candles.get(i-1).low)/2.0f-quotes.candles.get(i).low;
				if (fDiff > 0) {
					gyz[i] = (quotes.candles.get(i-1).high+quotes.candles.get(i-1).low)/2.0f-quotes.candles.get(i).low;
				} else {
					gyz[i] = 0;
				}
			}
			
			for (int i=nCount;i<quotes.candles.size();i++) {
				float dGyl=0, dGyz=0;
				for (int dayStep=i-nCount+1;dayStep<=i;dayStep++) {
					dGyl += gyl[dayStep];
					dGyz += gyz[dayStep];
				}
	
				// A zero lower sum repeats the previous value. Example: sums 5 and 4 give 5/4*100
				// = 125.
				if (dGyz == 0) {
					output.data[0][i] = output.data[0][i-1];
				} else {
					output.data[0][i] = dGyl/dGyz*100;
				}
			}
			
			
			// Each smoothed row replaces the allocated row with a new array built from row 0.
			output.data[1] = TechMath.windowAverage(output.data[0],
					nOneParam, 0, quotes.candles.size() - 1);
			output.data[2] = TechMath.windowAverage(output.data[0],
					nTwoParam, 0, quotes.candles.size() - 1);
			output.data[3] = TechMath.windowAverage(output.data[0],
					nThreeParam, 0, quotes.candles.size() - 1);
			output.data[4] = TechMath.windowAverage(output.data[0],
					nFourParam, 0, quotes.candles.size() - 1);
			bRet = true;
		} catch (Exception e) {
			
		}

		return bRet;
	}

}
