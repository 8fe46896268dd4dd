/*
 * Percent of rising closes within a sliding window of param0 bars, written to row 0. The first
 * loop counts rises over bars 1..param0. The second loop adds the newest rise and removes the one
 * leaving the window. For example, 7 rises in 12 bars give 58.33.
 */
package com.cf8.market.indicator;

public class PsyIndicator extends IndicatorBase
{
	public PsyIndicator()
	{
		setSeriesCount(1);
	}
	
	@Override
	protected boolean compute()
	{
		boolean bSuccess = false;
		TechSettings settings = IndicatorManager.getInstance().getIndicator("PSY");
		int param0 = settings.TechParamValueRecord[0].Value;

		// Needs at least param0+1 candles; otherwise it returns false without writing.
		if (param0 > quotes.candles.size() - 1)
		{
			return false;
		}

		int sum = 0;
		for (int i = 1; i <= param0; i++)
		{
			sum = ((quotes.candles.get(i).close > quotes.candles.get(i - 1).close) ? (sum + 1) : sum);
		}
		// Output starts at param0+1, so indices up to param0 are not written here.
		for (int i = param0 + 1; i < quotes.candles.size(); i++)
		{
			if (quotes.candles.get(i).close > quotes.candles.get(i - 1).close)
				sum = sum + 1;
			if (quotes.candles.get(i - param0).close > quotes.candles.get(i - param0 - 1).close)
				sum = sum - 1;
			output.data[0][i] = (100f * sum / param0);
		}
		bSuccess = true;
        
        return bSuccess;
	}
}
