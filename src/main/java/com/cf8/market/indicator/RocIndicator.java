/*
 * Rate of change: row 0 is the percent change of the close against the close param0 bars earlier,
 * and row 1 is its param1-bar simple average. For example, 110 against 100 gives 10. Any exception
 * yields false.
 */
package com.cf8.market.indicator;

import com.soldanix.chart.util.SeriesMath;

public class RocIndicator extends IndicatorBase
{
	public RocIndicator()
	{
		setSeriesCount(2);
	}
	
	@Override
	protected boolean compute()
	{
		boolean bSuccess = false;
		try
		{
			TechSettings settings = IndicatorManager.getInstance().getIndicator("ROC");
	        int param0 = settings.TechParamValueRecord[0].Value;
	        int param1 = settings.TechParamValueRecord[1].Value;
	
	        for (int i = 0; i < quotes.candles.size(); i++)
	        {
	            if (i >= param0)
	            {
	                // A zero earlier close copies the previous value. The i == 0 branch is
	                // reachable only when param0 is 0.
	                if (quotes.candles.get(i - param0).close == 0)
	                {
	                    if (i == 0)
	                        output.data[0][i] = 0;
	                    else
	                        output.data[0][i] = output.data[0][i - 1];
	                }
	                else
	                    output.data[0][i] = 100f * (quotes.candles.get(i).close - quotes.candles.get(i - param0).close) / quotes.candles.get(i - param0).close;
	            }
	        }
	        output.data[1] = SeriesMath.simpleMovingAverage(output.data[0], param1, 0, quotes.candles.size() - 1);
	        bSuccess = true;
		} catch (Exception ex)
		{
			
		}
        
        return bSuccess;
	}
}
