/*
 * Computes Williams %R: how far each close sits below the highest high of the last nCount bars.
 * This is expressed as a percent of that window's high-low span, with nCount from the WR settings.
 */
package com.cf8.market.indicator;

/**
 * 威廉指标(Williams %R)或(WMS/%R、WR)
 */
public class WilliamsR extends IndicatorBase {
	public WilliamsR() {
		setSeriesCount(1);
	}
	@Override
	protected boolean compute() {
		TechSettings tech = IndicatorManager.getInstance().getIndicator("WR");
		
		int nCount = tech.TechParamValueRecord[0].Value;
		if (nCount > quotes.candles.size()-1) {
			return false;
		}
		
		for (int i = nCount-1;i<quotes.candles.size();i++) {
			float fHighestPriceInCount = TechMath.maxInRange(highValues(),
					i-nCount+1, i, quotes.candles.get(i-nCount+1).high);
			
			float fLowestPriceInCount = TechMath.minInRange(lowValues(), i-nCount+1,i, quotes.candles.get(i-nCount+1).low);
			
			// A zero span leaves the entry untouched. Example: high 12, low 8 and close 9 give
			// (12-9)*100/4 = 75.
			if ((fHighestPriceInCount-fLowestPriceInCount) != 0) {
				output.data[0][i] = (fHighestPriceInCount-quotes.candles.get(i).close)*100f/(fHighestPriceInCount-fLowestPriceInCount);
			}	
		}
		return true;
	}

}
