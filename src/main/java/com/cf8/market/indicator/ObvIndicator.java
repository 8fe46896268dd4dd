/*
 * On-balance style running total in a single row, starting at 0. A higher close adds the bar's
 * amount divided by 10000, a lower close subtracts it, and an equal close carries the total
 * forward. Uses no settings and always returns true.
 */
package com.cf8.market.indicator;

public class ObvIndicator extends IndicatorBase
{
	public ObvIndicator()
	{
		setSeriesCount(1);
	}
	
	@Override
	protected boolean compute()
	{
		if (quotes.candles.size() > 0)
			output.data[0][0] = 0f;
	    for (int i = 1; i < quotes.candles.size(); i++)
	    {
	        // For example, a previous total of 5, amount 20000 and a higher close give 7.
	        if (quotes.candles.get(i).close > quotes.candles.get(i - 1).close)
	            output.data[0][i] = output.data[0][i - 1] + quotes.candles.get(i).amount / (10000f);
	        else if (quotes.candles.get(i).close < quotes.candles.get(i - 1).close)
	            output.data[0][i] = output.data[0][i - 1] - quotes.candles.get(i).amount / (10000f);
	        else
	            output.data[0][i] = output.data[0][i - 1];
	    }
		return true;
	}
}
