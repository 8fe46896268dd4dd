/*
 * Fills six rows. Rows 0 and 1 are exponential averages of the close with periods N1 and N2 from
 * the "EXPMA" settings. Rows 2–5 copy open, high, low and close. Both averages start from the
 * first close.
 */
package com.cf8.market.indicator;

public class ExpmaIndicator extends IndicatorBase
{
	public ExpmaIndicator()
	{
		setSeriesCount(6);
	}
	
	@Override
	protected boolean compute()
	{
		boolean bRet = false;
		try
		{
			TechSettings settings = IndicatorManager.getInstance().getIndicator("EXPMA");
			
			int N1 = settings.TechParamValueRecord[0].Value;
			int N2 = settings.TechParamValueRecord[1].Value;
			
			// EXPMA1,EXPMA2,开盘价线,最高价线,最低价线,收盘线
			for (int i = 0; i < quotes.candles.size(); i++)
			{
				// 开盘价线,最高价线,最低价线,收盘线
				output.data[2][i] = quotes.candles.get(i).open;
				output.data[3][i] = quotes.candles.get(i).high;
				output.data[4][i] = quotes.candles.get(i).low;
				output.data[5][i] = quotes.candles.get(i).close;
			}
			// EXPMA1,EXPMA2
			if (quotes.candles.size() > 0)
			{
				output.data[0][0] = quotes.candles.getFirst().close;
				output.data[1][0] = quotes.candles.getFirst().close;
			}
			// Each step moves the previous value toward the close by 2/(N+1). For example, N1=12,
			// a previous value of 10 and a close of 13 give 10 + 3*2/13 ≈ 10.46.
			for (int i = 1; i < quotes.candles.size(); i++)
			{
				// (p-p)×2/(n+1)
				output.data[0][i] = output.data[0][i - 1] + (quotes.candles.get(i).close - output.data[0][i - 1]) * 2 / (N1 + 1);
				output.data[1][i] = output.data[1][i - 1] + (quotes.candles.get(i).close - output.data[1][i - 1]) * 2 / (N2 + 1);
			}
			// Reached only when nothing above threw, for example on missing settings.
			bRet = true;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return bRet;
	}
}
