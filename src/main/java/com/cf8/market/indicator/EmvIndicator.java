/*
 * Computes an ease-of-movement style series into output row 0 and its moving average into row 1,
 * and sets row 2 to zero. Each bar multiplies three factors: average volume divided by that bar's
 * volume, the percent change of high+low from the previous bar, and the bar's range divided by its
 * N-bar average range. Row 0 is then smoothed over N bars, and row 1 averages that result over
 * MA_N bars. N and MA_N are read from the "EMV" settings in IndicatorManager.
 */
package com.cf8.market.indicator;

import com.soldanix.chart.util.SeriesMath;

public class EmvIndicator extends IndicatorBase
{
	public EmvIndicator()
	{
		setSeriesCount(3);
	}
	
	@Override
	protected boolean compute()
	{
		try
		{
			int i;
		
			TechSettings settings = IndicatorManager.getInstance().getIndicator("EMV");
			int N = settings.TechParamValueRecord[0].Value;
			int MA_N = settings.TechParamValueRecord[1].Value;
			
			// After the next loop, fMA holds the N-bar average volume divided by the bar's own
			// volume. For example, an average of 2000 and a volume of 1000 give 2. A zero-volume
			// bar copies the previous ratio so that no division by zero happens.
			float[] fMA = SeriesMath.simpleMovingAverage(volumeValues(), N, 0, quotes.candles.size() - 1);
			
			for (i=0; i < quotes.candles.size(); i++)
			{
				output.data[2][i] = 0;
					
				if(quotes.candles.get(i).volume == 0) 
				{
					if(i > 0)
						fMA[i] = fMA[i - 1];
					else fMA[i] = 0;
				}
				else
				{
					fMA[i] = fMA[i] / quotes.candles.get(i).volume;
				}
			}
			
			float[] fRatio = new float[quotes.candles.size()];
			
			// fRatio[i] is the percent change of high+low from the previous bar. For example, 22
			// now and 20 before give (22-20)*100/22 ≈ 9.09. Index 0 stays 0.
			for (i = 1; i < quotes.candles.size(); i++)
			{
				float fH = quotes.candles.get(i).high + quotes.candles.get(i).low;
				float fL = quotes.candles.get(i - 1).high + quotes.candles.get(i - 1).low;
				
				if(fH == 0)
					fRatio[i] = fRatio[i-1];
				else
					fRatio[i] = ((fH - fL) * (float)100) / fH;
			}
			
			float[] t = new float[quotes.candles.size()];
			for (i = 0; i < quotes.candles.size(); i++)
			{
				t[i] = quotes.candles.get(i).high - quotes.candles.get(i).low;
			}
			
			// This average uses the base class's startIndex/endIndex, while the volume average
			// spans the whole list. A zero average copies the previous output value.
			float[] srcData = SeriesMath.simpleMovingAverage(t, N, super.startIndex, super.endIndex);
			
			for (i = 0; i < quotes.candles.size(); i++)
			{
				if(srcData[i] == 0)
				{
					if(i > 0)
						output.data[0][i] = output.data[0][i - 1];
					else
						output.data[0][i] = 0;
				}
				else
				{
					t[i] = quotes.candles.get(i).high - quotes.candles.get(i).low;
					output.data[0][i] = (t[i] * (fMA[i] * fRatio[i]) ) / srcData[i];
				}
			}
			output.data[0] = SeriesMath.simpleMovingAverage(output.data[0], N, super.startIndex, super.endIndex);
			output.data[1] = SeriesMath.simpleMovingAverage(output.data[0], MA_N, 0, quotes.candles.size() - 1);
		}
		catch (Exception e)
		{
			// Any exception is printed, and compute still returns true.
			e.printStackTrace();
		}
		return true;
	}
}
