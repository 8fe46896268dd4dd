/*
 * Computes a commodity channel index from the average of open, high, low and close. The index
 * compares that average with its moving average, scaled by 0.015 times the averaged absolute gap
 * between the two. Row 1 is a moving average of the index, and signalStates turns the index into
 * buy/sell flags in row 2, while row 3 is all zeros. Any exception is logged and makes compute
 * return false.
 */
package com.cf8.market.indicator;

import android.util.Log;

public class CommodityChannelIndex extends IndicatorBase {
	public CommodityChannelIndex() {
		setSeriesCount(4);
	}
	
	/**
	 * Walks the index once with a three-state machine, keeping the last flag until a crossing
	 * flips it. Example: inputs -50, 120, 90 give buy, buy, sell. -50 starts buy watch, 120 lifts
	 * the running peak above 100, and 90 falls back under 100.
	 */
	private float [][]signalStates(float []inputData) {
		int changeState; /* {0,1,2} */
		float [][]outStates = new float[2][];
		outStates[0] = new float[inputData.length];
		outStates[1] = new float[inputData.length];

		float buyPoint = -100f;
		float sellPoint = -100f;
		
		changeState = 0; /* 原始观察 */
		for(int i=0;i<inputData.length;i++) {
			outStates[1][i] = 0;
			switch(changeState) {
			case 0:
				if (inputData[i] == -100f) {
					outStates[0][i] = 0; /* 无信号 */
				} else if (inputData[i] < -100f){
					outStates[0][i] = -1; /* 卖点 */
					sellPoint = -101f;
					changeState = 1; /* -100之下的卖出监视 */
				} else {
					outStates[0][i] = 1; /* 买点 */
					changeState = 2; /* -100之上的买入监视 */
					buyPoint = -100f;
				}
				break;
			// Sell watch turns to buy only after the running minimum has gone below -100 and the
			// current value returns above -100.
			case 1: /* 卖出监视 */
				outStates[0][i] = outStates[0][i-1];
				sellPoint = Math.min(sellPoint, inputData[i]);
				if ((sellPoint < -100f) && (inputData[i] > -100f)) {
					outStates[0][i] = 1; /* 买点 */
					changeState = 2; /* 改变观察状态为买入监视 */
					buyPoint = -100f;
				}
				break;
			case 2: /* 买入监视 */
				outStates[0][i] = outStates[0][i-1];
				buyPoint = Math.max(buyPoint, inputData[i]);
				// A sell fires when a peak above 100 falls back under 100. If the peak never
				// passed 100, it fires when the value drops below -100 instead.
				if (((buyPoint > 100f) && (inputData[i] < 100f)) || ( (buyPoint <= 100f) && (inputData[i] < -100f)) ) {
					outStates[0][i] = -1; /* 卖点 */
					sellPoint = Math.min(-100f, inputData[i]);
					changeState = 1; /* 改变观察状态为卖出监视 */
				}
				break;
			}
		}
		
		return outStates;
	}

	@Override
	protected boolean compute() {
		boolean bRet = false;
		
		try {
			TechSettings tech = IndicatorManager.getInstance().getIndicator("CCI");
			int nTypicalPriceCount = tech.TechParamValueRecord[0].Value;
			int nMaCount = tech.TechParamValueRecord[1].Value;
			float typicalPrice[] = new float[quotes.candles.size()];
			for (int i=0;i<quotes.candles.size();i++) {
				float open = quotes.candles.get(i).open;
				float high = quotes.candles.get(i).high;
				float low = quotes.candles.get(i).low;
				float close = quotes.candles.get(i).close;
				
				float typical = (close+(open+high+low))/4.0f;
				typicalPrice[i] = typical;
			}
			
			float mayClose[] = TechMath.movingAverage(typicalPrice, nTypicalPriceCount,
                    0, quotes.candles.size()-1);
			float miuClose[] = new float[quotes.candles.size()];
			
			for (int i=0;i<quotes.candles.size();i++) {
				miuClose[i] = Math.abs(mayClose[i]-typicalPrice[i]);
			}
			
			float yds[] = TechMath.movingAverage(miuClose, nTypicalPriceCount,
					0,quotes.candles.size()-1);
			
			for (int i=0;i<quotes.candles.size();i++) {
				float d = 0.015f*yds[i];
				// A zero deviation repeats the previous index value, or 0 for the first bar,
				// instead of dividing.
				if (d == 0) {
					if (i > 0)
					{
						output.data[0][i] = output.data[0][i-1];
					} else {
						output.data[0][i] = 0;
					}
				}else {
					output.data[0][i] = (typicalPrice[i]-mayClose[i])/d;
				}
			}
			
			
			output.data[1] = TechMath.movingAverage(output.data[0],
					nMaCount, 0, quotes.candles.size() - 1);


			float outStates[][] =  signalStates(output.data[0]);
			
			output.data[2] = outStates[0];
			output.data[3] = outStates[1];
			
			bRet = true;

		}catch(Exception e) {
			Log.v("CCI Calc:",e.getMessage());
		}
		
		return bRet;
		
	}
}
