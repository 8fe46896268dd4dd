/*
 * Computes the K, D and J lines of the KDJ indicator over a candle series and tracks the largest
 * magnitude inside a visible index window. setRange copies the candles, runs recalculate to fill
 * kdjValues, then scans all three rows between startIndex and endIndex for the scale value that
 * getMaxValue returns. The period and both smoothing factors come from the "KDJ" settings held by
 * IndicatorManager.
 */
package com.cf8.market.data;

import com.cf8.market.data.entity.CandleList;
import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.indicator.TechSettings;
import com.soldanix.chart.util.SeriesMath;

public class KdjCalculator
{

    private CandleList quotes = new CandleList();
    private int startIndex = -1;
    private int endIndex = -1;
    private float maxAbsValue;
    /**
     * Rows 0, 1 and 2 hold K, D and J, each entryCount long.
     */
    private float[][] kdjValues;			// 计算数值
    private int entryCount;		// 记录数

    private boolean allocateValues() {
        boolean result = false;

        if (entryCount > 0) {
        	kdjValues = new float[3][entryCount];
            result = true;
        } 
        return result;
    }

    public void setRange(CandleList quotes, int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;

        // 保存K线
        this.quotes.candles.clear();
        this.quotes.candles.addAll(quotes.candles);
        recalculate();

        computeMaxValue();
    }

    public void recalculate() {
		entryCount = quotes.candles.size();

		allocateValues();

		TechSettings pTechSetting = IndicatorManager.getInstance().getIndicator("KDJ");
		int n = pTechSetting.TechParamValueRecord[0].Value;
		int m1 = pTechSetting.TechParamValueRecord[1].Value;
		int m2 =  pTechSetting.TechParamValueRecord[2].Value;
			
		float[] low_value = new float[entryCount];
		float[] temp = new float[entryCount];
		float[] max_low = new float[entryCount];
		float[] rsv = new float[entryCount];

		//low
		float[] f = new float[quotes.candles.size()];
	
		for(int i=0;i<entryCount;i++)
		{
			f[i] = quotes.candles.get(i).low;
		}

		low_value = SeriesMath.rollingMin(f, n);
	
	
		//close
		for(int i=0;i<entryCount;i++)
		{
			f[i] = quotes.candles.get(i).close;
		}
	
		for(int i=0;i<entryCount;i++)
		{
			temp[i] = f[i] - low_value[i];
		}
	
		//high
		for(int i=0;i<entryCount;i++)
		{
			f[i] = quotes.candles.get(i).high;
		}
		max_low = SeriesMath.rollingMax(f, n);
		for(int i=0;i<entryCount;i++)
		{
			max_low[i] -= low_value[i];
		}
		
		// RSV is the close's position within the n-bar low-to-high span, as a percent: low 10,
		// high 20 and close 15 give 50. A zero span repeats the previous RSV, or 0 at the first
		// bar.
		for(int i=0;i<entryCount;i++)
		{
			if(max_low[i] == 0)
			{
				if(i>0)
					rsv[i] = rsv[i-1];
				else
					rsv[i] = 0;
			}
			else
			{
				rsv[i] = temp[i] / max_low[i] * 100;
			}
		}
		
		// Index 0 keeps the zero from allocation and seeds the smoothing. With m1 = 3, a previous
		// K of 0 and RSV 50, K becomes 50/3, about 16.67, and J is then 3K - 2D.
		for (int i = 1; i < entryCount; i++) {
			float previousK = kdjValues[0][i-1];
			float previousD = kdjValues[1][i-1];
			kdjValues[0][i] =  previousK * (m1 - 1) / m1 + rsv[i]	/ m1;
			kdjValues[1][i] =  previousD * (m2 - 1) / m2 + kdjValues[0][i]	/ m2;
			kdjValues[2][i] = 3 * kdjValues[0][i] - 2 * kdjValues[1][i];
		}
    }

    /**
     * Returns {largest, smallest} absolute value over startIndex..endIndex inclusive, or null
     * while either bound is -1. endIndex must be below the array length, and the minimum starts at
     * 1000000 and can only drop.
     */
    private float[] rangeOf(float[] pSrc)
    {
        float[] range = null;

        if ((startIndex != -1) && (endIndex != -1)) {
            range = new float[]{
                    0, 1000000
            };

            for (int i = startIndex; i <= endIndex; i++) {
                if (Math.abs(pSrc[i]) > range[0])
                    range[0] = Math.abs(pSrc[i]);
                if (Math.abs(pSrc[i]) < range[1])
                    range[1] =  Math.abs(pSrc[i]);
            }
        }

        return range;
    }

    public float getMaxValue() {
        return maxAbsValue;
    }

    private void resetMaxValue() {
        maxAbsValue = 0;
    }

    /**
     * Keeps the largest absolute value across the three rows, and falls back to 0 when there are
     * no values or no range is set.
     */
    private void computeMaxValue() {
        resetMaxValue();

        for (int i = 0; i < 3; ++i) {
        	float[] range = kdjValues == null ? null : rangeOf(kdjValues[i]);

            if (range != null) {
                if (range[0] > maxAbsValue)
                    maxAbsValue = range[0];
            } else {
                maxAbsValue = 0;
                break;
            }
        }
    }
    
    public float[][] getValues() {
        return entryCount == 0 ? null : kdjValues;
    }
}
