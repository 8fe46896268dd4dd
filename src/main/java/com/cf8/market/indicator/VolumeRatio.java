/*
 * Computes a volume ratio from traded amount on up, down and unchanged bars over a window, then a
 * window average of it. Both lengths come from the two VR settings. Exceptions are swallowed and
 * compute returns false.
 */
package com.cf8.market.indicator;

public class VolumeRatio extends IndicatorBase {
	public VolumeRatio(){
		setSeriesCount(2);
	}
	
	@Override
	protected boolean compute() {
		boolean bRet = false;
		
		try {
			TechSettings tech = IndicatorManager.getInstance().getIndicator("VR");
			int nCount = tech.TechParamValueRecord[0].Value;
			int nMaCount = tech.TechParamValueRecord[1].Value;
			if (Math.min(nCount, nMaCount) > quotes.candles.size()-1) {
				return false;
			}
			
			// Starting at nCount keeps j-1 at least 0 for the previous-close comparison.
			for (int i = nCount;i<quotes.candles.size();i++) {
				float nAs = 0;
				float nBs = 0;
				float nCs = 0;
				for (int j=i-nCount+1;j<=i;j++) {
					if (quotes.candles.get(j).close>quotes.candles.get(j-1).close) {
						nAs += quotes.candles.get(j).amount/10000.0f;
					} else if (quotes.candles.get(j).close<quotes.candles.get(j-1).close) {
						nBs += quotes.candles.get(j).amount/10000.0f;
					} else {
						nCs += quotes.candles.get(j).amount/10000.0;
					}
				}
				
				if ((nBs+nCs)/2.0f == 0) {
					output.data[0][i] = output.data[0][i-1];
				} else {
					
					// Unchanged amount counts half to each side. Example: up 30, down 10 and flat
					// 20 give 100*(30+10)/(10+10) = 200.
					output.data[0][i] = 100.0f * (nAs+(nCs/2.0f)) / (nBs+(nCs/2.0f));
				}
			}
			
			output.data[1] = TechMath.windowAverage(output.data[0],
					nMaCount, 0, quotes.candles.size() - 1);
			
			bRet = true;
		}catch(Exception e) {
			
		}
		
		return bRet;
	}

}
