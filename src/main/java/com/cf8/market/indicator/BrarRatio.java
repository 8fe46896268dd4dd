/*
 * Computes two ratio series from a single window length, the first BRAR setting. Row 0 compares
 * how far each high rose above, and each low fell below, the previous close. Row 1 compares
 * high-minus-open against open-minus-low. Each builds per-bar arrays, sums them over the trailing
 * window, and stores 200 times the ratio of the two sums.
 */
package com.cf8.market.indicator;

/**
 * AR 和BR指标
 */
public class BrarRatio extends IndicatorBase {

	public BrarRatio() {
		setSeriesCount(2);
	}

	@Override
	protected boolean compute() {
		TechSettings tech = IndicatorManager.getInstance().getIndicator("BRAR");
		if (tech == null) {
			return false;
		}
		
		int nMaCount = tech.TechParamValueRecord.length;
		int nCount = tech.TechParamValueRecord[0].Value;
		if (nCount > quotes.candles.size()-1) {
			return false;
		}
		float hcw[] = new float[quotes.candles.size()];
		float cpy[] = new float[quotes.candles.size()];
		float hopy[] = new float[quotes.candles.size()];
		float opyl[] = new float[quotes.candles.size()];
		float pho[] = new float[quotes.candles.size()];
		float pyo[] = new float[quotes.candles.size()];
		float br[] = new float[quotes.candles.size()];
		float by[] = new float[quotes.candles.size()];
		// Starts at 1 because each bar is compared with the prior close. Bar 0 stays 0, and since
		// windows begin at i-nCount+1 with i at least nCount, it is never summed.
		for (int i=1;i<quotes.candles.size();i++) {
			if (quotes.candles.get(i).high>quotes.candles.get(i-1).close) {
				hcw[i] = quotes.candles.get(i).high-quotes.candles.get(i-1).close;
			} else {
				hcw[i] = 0;
			}
			
			if (quotes.candles.get(i-1).close>quotes.candles.get(i).low) {
				cpy[i] = quotes.candles.get(i-1).close-quotes.candles.get(i).low;
			} else {
				cpy[i] = 0;
			}
		}
		
		for (int i=nCount; i<quotes.candles.size(); i++) {
			float highSum=0,lowSum=0;
			for (int j=i-nCount+1;j<=i;j++) {
				highSum += hcw[j];
				lowSum += cpy[j];
			}
			pho[i] = highSum;
			pyo[i] = lowSum;
		}
		
		for (int i=nCount; i<quotes.candles.size(); i++) {
			// A zero lower sum repeats the previous row entry instead of dividing.
			if (pyo[i] == 0) {
				output.data[0][i] = output.data[0][i-1];
			} else {
				output.data[0][i] = 2*(pho[i]/pyo[i])*100;
			}
		}
		
		hopy[0] = 0;
		opyl[0] = 0;
		
		for (int i=1;i<quotes.candles.size();i++) {
			hopy[i] = quotes.candles.get(i).high-quotes.candles.get(i).open;
			opyl[i] = quotes.candles.get(i).open-quotes.candles.get(i).low;
		}
		
		for (int i=nCount; i<quotes.candles.size(); i++) {
			float highSum=0,lowSum=0;
			for (int j=i-nCount+1;j<=i;j++) {
				highSum += hopy[j];
				lowSum += opyl[j];
			}
			br[i] = highSum;
			by[i] = lowSum;
		}
		
		for (int i=nCount; i<quotes.candles.size(); i++) {
			if (by[i] == 0) {
				output.data[1][i] = output.data[1][i-1];
			} else {
				// Example: window sums 6 and 4 give 2*(6/4)*100 = 300.
				output.data[1][i] = 2*(br[i]/by[i])*100;
			}
		}
		
		return true;
	}

}
