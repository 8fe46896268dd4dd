/*
 * Momentum: row 0 is the close minus the close param0 bars earlier, and row 1 is its param1-bar
 * simple average, both from the "MTM" settings.
 */
package com.cf8.market.indicator;

import com.soldanix.chart.util.SeriesMath;

public class MtmIndicator extends IndicatorBase
{
	public MtmIndicator()
	{
		setSeriesCount(2);
	}

	@Override
	protected boolean compute()
	{
		boolean bSuccess = false;
		try
		{
			TechSettings settings = IndicatorManager.getInstance().getIndicator("MTM");
	        int param0 = settings.TechParamValueRecord[0].Value;
	        int param1 = settings.TechParamValueRecord[1].Value;
	
	        for (int i = 0; i < quotes.candles.size(); i++)
	        {
	            // For example, with param0=12, bar 12 is compared with bar 0. Entries before
	            // param0 are not written here.
	            if (i >= param0)
	            {
	                output.data[0][i] = quotes.candles.get(i).close - quotes.candles.get(i - param0).close;
	            }
	        }
	
	        output.data[1] = SeriesMath.simpleMovingAverage(output.data[0], param1, 0, quotes.candles.size() - 1);
	        
	        bSuccess = true;
		} catch (Exception e)
		{
		}
		return bSuccess;
	}
}
