/*
 * Smooths the close with three chained exponential averages of period N. Row 0 is the percent
 * change between consecutive smoothed values, for example 100 to 101 gives 1. Row 1 is the M-bar
 * simple average of row 0. Any exception yields false.
 */
package com.cf8.market.indicator;

import com.soldanix.chart.util.SeriesMath;

public class TrixIndicator extends IndicatorBase
{
	public TrixIndicator()
	{
		setSeriesCount(2);
	}
	
	@Override
	protected boolean compute()
	{
		try
		{
			TechSettings settings = IndicatorManager.getInstance().getIndicator("TRIX");
			
			int N = settings.TechParamValueRecord[0].Value;
			int M = settings.TechParamValueRecord[1].Value;
			
			float[] closeValue = closeValues();
			float[] fTR = SeriesMath.ema(SeriesMath.ema(SeriesMath.ema(closeValue, N), N), N);
			
			for (int i = 1; i < quotes.candles.size(); i++)
			{
				// A zero previous value copies the previous output. The loop starts at 1, so index
				// 0 is untouched and the i == 0 branch is never taken.
				if (fTR[i - 1] == 0)
				{
					if (i == 0)
						output.data[0][i] = 0;
					else
						output.data[0][i] = output.data[0][i - 1];
				}
				else
				{
					output.data[0][i] = ((fTR[i] - fTR[i - 1]) / fTR[i - 1]) * 100;
				}
			}
			
			output.data[1] = SeriesMath.simpleMovingAverage(output.data[0], M, 0, quotes.candles.size() - 1);
		} catch (Exception e)
		{
			return false;
		}
		return true;
	}
}
