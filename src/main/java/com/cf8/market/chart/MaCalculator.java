/*
 * Computes simple moving averages of a price series for five periods taken from the MA indicator
 * settings. setData copies the input and calls recalculate, which refreshes the periods and fills
 * one array per period. getMa then returns the array whose period matches.
 */
package com.cf8.market.chart;

import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.indicator.TechSettings;

/**
 * 
 *         Moving averages of five periods.
 */
public class MaCalculator {

	// The five ma data
	private float[] ma5, ma10, ma30, ma60, ma120;
	private float[] data;

	private int[] periods = { 5, 10, 30, 60, 120 };
	private int count = 0;

	/**
	 * An empty input sets count to 0 but keeps the old copy and arrays in place.
	 */
	public void setData(float[] originalData) {
		count = originalData.length;
		if (count > 0) {
			data = new float[count];
			System.arraycopy(originalData, 0, data, 0, count);
			recalculate();
		}
	}

	public int[] getPeriods() {
		return periods;
	}

	public void recalculate() {
		// The settings overwrite the default periods above on every recalculate.
		TechSettings temp = IndicatorManager.getInstance().getIndicator("MA");
		periods[0] = temp.TechParamValueRecord[0].Value;
		periods[1] = temp.TechParamValueRecord[1].Value;
		periods[2] = temp.TechParamValueRecord[2].Value;
		periods[3] = temp.TechParamValueRecord[3].Value;
		periods[4] = temp.TechParamValueRecord[4].Value;
		ma5 = computeMa(periods[0]);
		ma10 = computeMa(periods[1]);
		ma30 = computeMa(periods[2]);
		ma60 = computeMa(periods[3]);
		ma120 = computeMa(periods[4]);
	}

	private float[] computeMa(int num) {
		int i;
		if (num > count || num <= 0) {
			return null;
		}

		float[] ma = new float[count];
		// 拷贝数据
		System.arraycopy(data, 0, ma, 0, count);

		// 获取ma起点的前一个点的值
		ma[num - 1] = 0;
		for (i = 0; i <= num - 1; i++) {
			ma[num - 1] += data[i];
		}
		// 计算初步的ma值
		for (i = num; i < count; i++) {
			// Running sum: add the new value and drop the one leaving the window, so for 1,2,3,4
			// and num 2 the sums are 3, 5, 7.
			ma[i] = ma[i - 1] + (data[i] - data[i - num]);
		}

		// 除与num
		for (i = num - 1; i < count; i++) {
			ma[i] /= num;
		}
		// Entries before the first full window end as 0. For data 1,2,3,4 with num 2 the result is
		// 0,1.5,2.5,3.5.
		for (i = 0; i < num - 1; i++) {
			ma[i] = 0;
		}

		return ma;
	}

	public float[] getMa(int num) {
		float[] ma = null;
		// The first equal period wins, so duplicate periods share the earlier array; no match
		// returns null.
		if (num == periods[0]) {
			ma = ma5;
		} else if (num == periods[1]) {
			ma = ma10;
		} else if (num == periods[2]) {
			ma = ma30;
		} else if (num == periods[3]) {
			ma = ma60;
		} else if (num == periods[4]) {
			ma = ma120;
		}
		return ma;
	}
}
