package com.cf8.market.chart;

public class MaIndicator {

	// The three ma data
	private float[] ma5, ma10, ma30;
	private float[] data;
	// 数据长度
	private int dataLength = 0;

	public void setData(float[] originalData) {
		dataLength = originalData.length;
		if (dataLength > 0) {
			data = new float[dataLength];
			System.arraycopy(originalData, 0, data, 0, dataLength);
			recalculate();
		}
	}

	public void recalculate() {
		// The periods are the keys getMa answers to, as its callers' M5/M10/M30 lines and labels
		// ask for them.
		ma5 = computeMa(5);
		ma10 = computeMa(10);
		ma30 = computeMa(30);
	}

	/**
	 * Entries before lenth-1 keep the raw data. For data 1,2,3,4 with lenth 2 the result is
	 * 1,1.5,2.5,3.5.
	 */
	private float[] computeMa(int lenth) {
		int i;
		if (lenth > dataLength || lenth <= 0) {
			return null;
		}

		float[] ma = new float[dataLength];
		// 拷贝数据
		System.arraycopy(data, 0, ma, 0, dataLength);

		// 获取ma起点的前一个点的值
		ma[lenth - 1] = 0;
		for (i = 0; i <= lenth - 1; i++) {
			ma[lenth - 1] += data[i];
		}
		// 计算初步的ma值
		for (i = lenth; i < dataLength; i++) {
			ma[i] = ma[i - 1] + (data[i] - data[i - lenth]);
		}

		// 除与lenth
		for (i = lenth - 1; i < dataLength; i++) {
			ma[i] /= lenth;
		}

		return ma;
	}

	public float[] getMa(int lenth) {
		float[] ma = null;

		// Keys are fixed at 5, 10 and 30, the periods the arrays are filled with.
		switch (lenth) {
		case 5:
			ma = ma5;
			break;
		case 10:
			ma = ma10;
			break;
		case 30:
			ma = ma30;
			break;
		default:
			break;
		}
		return ma;
	}

}
