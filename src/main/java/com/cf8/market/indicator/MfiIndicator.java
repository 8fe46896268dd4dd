/*
 * Money-flow index. Typical price is (close+high+low)/3. Volume times typical price counts as
 * positive flow when the typical price rises and as negative flow when it falls. Both flows are
 * summed over param0 bars. Row 0 is 100*positive/(positive+negative), and row 1 is its param1-bar
 * moving average. Any exception yields false.
 */
package com.cf8.market.indicator;

public class MfiIndicator extends IndicatorBase
{
	public MfiIndicator()
	{
		setSeriesCount(2);
	}

	@Override
	protected boolean compute()
	{
		boolean bSuccess = false;
		try
		{
			int i;
	        int count = quotes.candles.size();
	        
	        TechSettings settings = IndicatorManager.getInstance().getIndicator("MFI");
	        int param0 = settings.TechParamValueRecord[0].Value;
	        int param1 = settings.TechParamValueRecord[1].Value;
	
	        float[] tp = new float[count];
	        for (i = 0; i < count; i++)
	            tp[i] = (quotes.candles.get(i).close + (quotes.candles.get(i).high + quotes.candles.get(i).low)) / 3;
	
	        float[] t = new float[count];
	        float[] ft = new float[count];
	        // Index 0 stays zero in both arrays, and an unchanged typical price counts in neither.
	        for (i = 1; i < count; i++)
	        {
	            t[i] = TechMath.pick((tp[i] > tp[i - 1]), (quotes.candles.get(i).volume * tp[i]), 0);
	            ft[i] = TechMath.pick((tp[i] < tp[i - 1]), (quotes.candles.get(i).volume * tp[i]), 0);
	        }
	
	        float[] srcData = new float[count];
	        float[] srcData2 = new float[count];
	
	        // rollingSum returns null when param0 exceeds count or is negative; the next loop then
	        // throws, and compute returns false.
	        t = TechMath.rollingSum(t, param0);
	        ft = TechMath.rollingSum(ft, param0);
	
	        for (i = 0; i < count; i++)
	        {
	            srcData[i] = t[i] + ft[i];
	            // A zero total flow copies the previous value. Otherwise, for example, 300
	            // positive and 100 negative give 75.
	            if (srcData[i] == 0)
	            {
	                if (i == 0)
	                    output.data[0][i] = 0;
	                else
	                    output.data[0][i] = output.data[0][i - 1];
	            }
	            else
	            {
	                output.data[0][i] = 100 * t[i] / srcData[i];
	            }
	        }
	
	        output.data[1] = TechMath.movingAverage(output.data[0], param1, 0, count - 1);
	        bSuccess = true;
		} catch (Exception e)
		{
		}
		
        return bSuccess;
	}
}
