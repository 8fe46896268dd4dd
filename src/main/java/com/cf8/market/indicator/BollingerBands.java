/*
 * Computes a middle line as the simple moving average of closes, with upper and lower bands 1.805
 * standard deviations around it, using the window length from the BOLL settings. compute copies
 * the closes into an array and replaces output row 0 with movingAverage's result. It then writes
 * the bands into rows 1 and 2.
 */
package com.cf8.market.indicator;

/**                   布林线指标(BOLL)
 */

public class BollingerBands extends IndicatorBase{
	
	public BollingerBands() {
		setSeriesCount(3);
	}
	
	/**
	 * Keeps a running window sum: it seeds the first full window, then adds each entering value
	 * and drops the leaving one, then divides every entry by the length. Example: for [1,2,3,4]
	 * with length 2 over range 0..3 the output is [0,1.5,2.5,3.5]. If endIdx is below
	 * countDay+startIdx, the array comes back all zeros.
	 */
	public static float []  movingAverage(float [] inputData, 
         int countDay,
         int startIdx,
         int endIdx) {
		float [] outData = new float[inputData.length];

	    if ((endIdx < (countDay+startIdx))
	    	    || (inputData.length < 1) || (outData.length < 1) || (countDay <= 0))
	             return outData;

	    outData[startIdx+countDay-1] = 0f;

	    for (int i=startIdx;i<=startIdx+countDay-1;i++) {
	    	outData[startIdx+countDay-1] += inputData[i];
	    }

	    for (int i=startIdx+countDay;i<=endIdx;i++) {
	    	outData[i] = outData[i-1] + (inputData[i] - inputData[i-countDay]);
	    }

	    for (int i=startIdx+countDay-1;i<=endIdx;i++) {
	    	outData[i] = (float)outData[i]/countDay;
	    }

	    return outData;
	}
	

	@Override
	protected boolean compute() {
		boolean bRet = false;
		IndicatorManager im = IndicatorManager.getInstance();
		TechSettings tech = im.getIndicator("BOLL");
		
		
		int countDay = tech.TechParamValueRecord[0].Value;

		if (countDay > quotes.candles.size()-1 || countDay == 0) {
			return false;
		}
		
		float [] closePrice = new float[quotes.candles.size()];
		
		for(int i=0;i<quotes.candles.size();++i) {
			closePrice[i] = quotes.candles.get(i).close;
		}

				
		output.data[0] = movingAverage(closePrice, countDay,0,quotes.candles.size()-1);
	
		
		// Bands start at 2*countDay-1, and earlier entries keep their allocated values. Each band
		// uses the population deviation of the last countDay closes about that bar's average.
		for(int i = (countDay<<1)-1;i<quotes.candles.size();i++) {
			float m=0;
			for(int dayStep = i+1-countDay;dayStep <= i;dayStep++) {
				m+=(closePrice[dayStep]-output.data[0][i])*(closePrice[dayStep]-output.data[0][i]);
			}
			output.data[1][i] = (float) (output.data[0][i]+1.805f*Math.sqrt(m/countDay));
			output.data[2][i] = (float) (output.data[0][i]-1.805f*Math.sqrt(m/countDay));
		}
		bRet = true;
		return bRet;
	}

}
