/*
 * Computes chart indicators over a float series, each returning a new array as long as the input
 * with one value per bar. EMA and SMA are recursive smoothings seeded with the first value; LLV
 * and HHV take the lowest or highest value over a trailing window; MA averages a trailing window
 * within a chosen index range. Several return null for arguments outside their valid range.
 */
package com.soldanix.android.foundation;

/**
 * @ClassName: TechIndexUtils 
 * 用于计算一些技术指标，如 EMA,MA,LLV,HHV等
 * @Description:  用于计算一些技术指标，如 EMA,MA,LLV,HHV等
 */
public final class TechIndexUtils {
	
	public static float []CalcEMA(float[] SourceData, int nPeriod)
	{
		float[] Result;
		
		int nlen = SourceData.length;
		
		Result = new float[nlen];
		
		if((nPeriod > nlen) || (nPeriod < 1))
		{
			Result = null;
		}
		else
		{
			if(nlen > 0)
			{
				Result[0] = SourceData[0];
			}
			for(int i = 1; i< nlen; i++)
			{
				// The new value weighs 2/(n+1): period 3 with data 10, 16 gives 10*2/4 + 16*2/4 =
				// 13. An empty input returns null, since any valid period exceeds its length.
				Result[i] = Result[i-1]*(nPeriod - 1)/(nPeriod + 1) + SourceData[i]*2/(nPeriod + 1);
			}
		}

		return Result;
	}
	
	public static float []CalcSMA(float[] SourceData, int nPeriod, int nWeight)
	{
		float []Result;
		
		int nLen = SourceData.length;
		
		Result = new float[nLen];
		
		if(nPeriod <= 0)
		{
			Result = null;
		}
		else
		{
			if(nLen > 0)
			{
				Result[0] = SourceData[0];
			}
			
			for(int i = 1; i < nLen; i++)
			{
				// nWeight parts of the new value blend with nPeriod-nWeight parts of the last
				// result: period 3, weight 1, data 9, 12 gives (12 + 18)/3 = 10. An empty input
				// returns an empty array.
				Result[i] = (SourceData[i] * nWeight + Result[i - 1] * (nPeriod - nWeight))/nPeriod;
			}
		}

		return Result;
	}
	
	public static float []LLV(float []SourceData, int nPeriod)
	{
		     float []Result;
		 
		     //序据数
		     int nlen = SourceData.length;
		     int i = 0;
		     int j = 0;
		     
		     Result = new float[nlen];
		     
		     // Period 0 means the running minimum since the first bar. Otherwise the first
		     // nPeriod-1 entries are 0 and each later one is the minimum of the nPeriod values
		     // ending at it: period 3 over 5, 3, 4, 6 gives 0, 0, 3, 3.
		     if(nPeriod == 0)
		     {
		    	 if(nlen > 0)
		    	 {
		    		 Result[0] = SourceData[0];
		    	 }
		    	 
		    	 for(i = 1; i< nlen; i++)
		    	 {
		    		 Result[i] = Math.min(SourceData[i], Result[i-1]);
		    	 }
		    	 
		    	 return Result;
		     }
		     
		     for(i = 0; i< nlen; i++)
		     {
		    	 if(i < (nPeriod - 1))
		    	 {
		    		 Result[i] = 0;
		    	 }
		    	 else
		    	 {
		    		 Result[i] = SourceData[i];
		    		 
		    		 for(j = i; j>= i - (nPeriod - 1); j--)
		    		 {
		    			 Result[i] = Math.min(Result[i], SourceData[j]);
		    		 }
		    	 }
		     }

		     return Result;
	}

	public static float []HHV(float[] SourceData, int nPeriod)
	{
		float[]Result;
		
		int len = SourceData.length;
		int i = 0;
		int j = 0;
		
		// Mirrors LLV with max, except an empty input gives null instead of an empty array.
		if(len == 0)
		{
			Result = null;
		}
		else
		{
			Result = new float[len];
			
			if(nPeriod == 0)
			{
				if(len > 0)
				{
					Result[0] = SourceData[0];
				}
				
				for(i = 1; i< len; i++)
				{
					Result[i] = Math.max(SourceData[i], Result[i-1]);
				}
				
				return Result;
			}
			
			for(i = 0; i<= len - 1; i++)
			{
				if(i < (nPeriod - 1))
				{
					Result[i] = 0;
				}
				else
				{
					Result[i] = SourceData[i];
					
					for(j = i; j>= i-(nPeriod - 1); j--)
					{
						Result[i] = Math.max(Result[i], SourceData[j]);
					}
				}
			}
			
		}
		
		return Result;
	}
	
	/**
	 * @Title: MA 
	 * @Description: 这是一个计算移动平均的方法 
	 * @param SourceData
	 * @param nPeriod
	 * @param nStart
	 * @param nEnd
	 * @return float[]
	 */
	public static float []MA(float[] SourceData, int nPeriod, int nStart, int nEnd)
	{
		float []Result;
		
		int nLen = SourceData.length;
		
		Result = new float[nLen];
		
		if((nPeriod > nLen) || (nPeriod < 1))
		{
			Result = null;
		}
		else
		{
			// -1 for nStart or nEnd means the first or last index. Entries before nStart+nPeriod-1
			// or after nEnd stay 0. The first full window is summed, then each step adds the new
			// value and drops the one nPeriod back: 1, 2, 3, 4 with period 2 gives 0, 1.5, 2.5,
			// 3.5.
			if(nStart == -1)
			{
				nStart = 0;
			}
			
			if(nEnd == -1)
			{
				nEnd = nLen - 1;
			}
			
			if((nStart > nLen - 1) || (nStart < 0) ||
					(nEnd > nLen - 1) || (nEnd < 0) ||
					(nStart > nEnd) )
			{
				Result = null;
			}
			else
			{
				if((nStart + nPeriod - 1) > nEnd)
				{
					Result = null;
				}
				else
				{
					int j = 0;
					
					for(int i = nStart; i <= nEnd; i++)
					{
						if(i < (nStart + nPeriod - 1))
						{
							continue;
						}
						else if(i == (nStart + nPeriod - 1))
						{
							Result[i] = 0;
							for(j = i - (nPeriod - 1); j <= i; j++)
							{
								Result[i] += SourceData[j];
							}
							Result[i] = Result[i]/nPeriod;
						}
						else
						{
							Result[i] = Result[i - 1] + (SourceData[i] - SourceData[i - nPeriod]) / nPeriod;
						}
					}
				}
			}
		}

		return Result;

	}
	
}
