/*
 * Computes 5-, 10- and 30-period simple moving averages of volume with a running sum, and returns
 * them by period through getData. SetData copies the input and recomputes all three; a period
 * longer than the data yields null.
 */
package com.cf8.market.graph;

/////////////////////////////////////////////////////////////////////////////////////
//描述：K线均量
//////////////////////////////////////////////////////////////////////////////////////

public class KLineVMA {
	private float HisVolume[] = null;
	//成交量数据长度
	private int DataLength = 0;
	//均量数据
	private float[] VMA5 = null;
	private float[] VMA10 = null;
	private float[] VMA30 = null;

	/**
     * 设置历史成交量数据
     * @param aData - 成交量数据
     */
	public void SetData(float[] aData) {
		// Empty input sets DataLength to 0 but keeps the earlier arrays.
		DataLength = aData.length;
		if (DataLength > 0) {
			HisVolume = new float[DataLength];
			//备份成交量数据
			System.arraycopy(aData, 0, HisVolume, 0, DataLength);
			//计算均量
			Calc();
		}
	}
	
	/**
     * 计算均量
     */
	public void Calc() {
		VMA5 = CalcSingleMA(5);
		VMA10 = CalcSingleMA(10);
		VMA30 = CalcSingleMA(30);
	}
          
    /**
     * 计算单个均量
     * @param Periods - 周期数
     * @return - 返回对应周期的均量数据
     */
	private  float[] CalcSingleMA(int Periods) {
		float[] Result;
		if (Periods <= DataLength) {
			// Entries before Periods−1 keep raw volumes, because Result starts as a copy.
			Result = new float[DataLength];
			//备份成交量数据
			System.arraycopy(HisVolume, 0, Result, 0, DataLength);;
			//keep数据用于逐步计算
			Result[Periods-1] = 0.0f;
			//循环叠加n天的数据
			int i;
			for(i=0; i<=Periods-1; i++) {
				Result[Periods-1] += HisVolume[i];
			}
			for(i=Periods; i<DataLength; i++) {
				// Volumes 10, 20, 30, 40, 50, 60 with period 5 give sums 150 then 150+60−10 = 200,
				// so averages of 30 and 40.
				Result[i] = Result[i-1] + (HisVolume[i]-HisVolume[i-Periods]);
			}
			//计算均量数值
			for(i=Periods-1; i<DataLength; i++) {
				Result[i] = Result[i]/Periods;
			}
			return Result;
		} else {
			return null;
		}
	}
	
	/**
     * 获得指定的均量值
     * @param Days - 天数
     * @return - 返回对应天数的均量数据
     */
    public float[] getData(int Days) {
    	switch(Days) {
    	case 5: 
    		return VMA5;
    	case 10:
    		return VMA10;
    	case 30: 
    		return VMA30;
    	// Periods other than 5, 10 and 30 return null.
    	default:
    		return null;
    	}
    }
}
