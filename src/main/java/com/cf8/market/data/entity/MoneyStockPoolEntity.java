/*
 * Decodes a count-prefixed list of 29-byte pool records and returns the offset after the last
 * record, or -1.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class MoneyStockPoolEntity {
	public int StockNum;
	public MoneyStockPoolSingleEntity Data[];

	public int DefaultStockNum = 5;

	public static int decode(MoneyStockPoolEntity obj, byte[] sourceData, int startPos) {

		if (obj == null || sourceData.length == 0) { return -1; }

		int innerIndex = startPos;

		obj.StockNum = ByteCodec.readInt(sourceData, innerIndex);
		innerIndex += 4;

		if (obj.StockNum <= 0) { return -1; }
		// The count must fit the bytes left after it, e.g. 100 bytes allow at most 3 records,
		// since 100 / 29 = 3.
		if (obj.StockNum > (sourceData.length - innerIndex) / MoneyStockPoolSingleEntity.size()) { return -1; }

		// Data is rebuilt only when the count changes; otherwise the existing records are
		// overwritten in place.
		if (obj.Data == null || (obj.Data.length != obj.StockNum)) {
			int stockNum = obj.StockNum;
			obj.Data = new MoneyStockPoolSingleEntity[stockNum];

			for (int i = 0; i < stockNum; i++) {
				obj.Data[i] = new MoneyStockPoolSingleEntity();
			}
		}

		for (int i = 0; i < obj.StockNum; i++) {
			MoneyStockPoolSingleEntity.decode(obj.Data[i], sourceData, innerIndex);
			innerIndex += MoneyStockPoolSingleEntity.size();
		}

		return innerIndex;
	}

}
