/*
 * Computes simple moving averages of closing prices over 5, 10, 30, 60 and 120 periods with a
 * running sum, and returns them by period. SetData copies the input and recomputes all five; getMA
 * returns null for any other period, and for a period longer than the data.
 */
package com.cf8.market.graph;

/////////////////////////////////////////////////////////////////////////////////////
//描述：K线MA
//////////////////////////////////////////////////////////////////////////////////////

public class KLineMA {
	//MA周期定义
	private int Periods[] = {5,10,30,60,120};
	private float HisCloseData[] = null;
	//收盘价数据长度
	private int DataLength = 0;
	//MA数据
	private float[] MA5 = null;
	private float[] MA10 = null;
	private float[] MA30 = null;
	private float[] MA60 = null;
	private float[] MA120 = null;

	/**
     * 设置历史收盘数据
     * @param aData - 收盘价数据
     */
	public void SetData(float[] aData) {
		// Empty input sets DataLength to 0 but keeps the earlier copy and averages.
		DataLength = aData.length;
		if (DataLength > 0) {
			HisCloseData = new float[DataLength];
			//备份收盘数据
			System.arraycopy(aData, 0, HisCloseData, 0, DataLength);
			//计算MA
			Calc();
		}
	}
	
	/**
     * 计算Ma
     */
	public void Calc() {
		MA5 = CalcSingleMA(5);
		MA10 = CalcSingleMA(10);
		MA30 = CalcSingleMA(30);
		MA60 = CalcSingleMA(60);
		MA120 = CalcSingleMA(120);
	}
          
    /**
     * 计算单个MA
     * @param Days - 天数
     * @return - 返回对应天数的MA数据
     */
	private  float[] CalcSingleMA(int Days) {
		float[] Result;
		if (Days <= DataLength) {
			// Result starts as a copy, so indices before Days−1 keep raw closes rather than
			// averages.
			Result = new float[DataLength];
			//备份收盘数据
			System.arraycopy(HisCloseData, 0, Result, 0, DataLength);;
			//keep数据用于逐步计算
			Result[Days-1] = 0.0f;
			//循环叠加n天的数据
			int i;
			for(i=0; i<=Days-1; i++) {
				Result[Days-1] += HisCloseData[i];
			}
			for(i=Days; i<DataLength; i++) {
				// The sum slides by adding the newest close and dropping the one Days back: with
				// closes 1..6 and Days 5, the sums are 15 then 15+6−1 = 20, giving averages 3 and
				// 4.
				Result[i] = Result[i-1] + (HisCloseData[i]-HisCloseData[i-Days]);
			}
			//计算MA数值
			for(i=Days-1; i<DataLength; i++) {
				Result[i] = Result[i]/Days;
			}
			return Result;
		} else {
			return null;
		}
	}
	
	/**
     * 获得指定的MA值
     * @param Days - 天数
     * @return - 返回对应天数的MA数据
     */
    public float[] getMA(int Days) {
    	switch(Days) {
    	case 5: 
    		return MA5;
    	case 10:
    		return MA10;
    	case 30: 
    		return MA30;
    	case 60:
    		return MA60;
    	case 120:
    		return MA120;
    	default:
    		return null;
    	}
    }
}
