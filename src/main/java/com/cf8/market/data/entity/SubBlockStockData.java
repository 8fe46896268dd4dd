/*
 * Holds the constituent stocks decoded from a count-prefixed block. Decode checks the count
 * against the bytes left, replaces Data with exactly that many entries and decodes each 33-byte
 * entry in turn. It returns the offset after the last entry, or -1.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

/**
 * 成分个股
 * <p>
 * 数据格式：成分个股数量(4字节) + 成分个股列表
 */
public class SubBlockStockData {
	public int DataLength = 0;		// 数据长度
	public int FactDataCount = 0;	// 实际成分个股数量
	
	private boolean mFirst = true;
	public final int DefaultCount = 30;
	/**
	 * Starts with 30 preallocated entries; Decode swaps in a new array sized to the decoded count.
	 */
	public SubBlockStockEntity Data[] = null;
	
	public SubBlockStockData() {
		initData(DefaultCount);
	}
	
	public void initData(int aCount) {
		Data = new SubBlockStockEntity[aCount];
		for(int i=0; i<aCount; i++) {
			Data[i] = new SubBlockStockEntity();
		}
	}
	
	public synchronized void setFactDataCount(int aCount) {
		this.FactDataCount = aCount;
	}
	
	public static int Decode(SubBlockStockData outObj, byte[] sourceData, int startPos) {
		if (outObj == null)
			return -1;
		if (sourceData.length == 0)
			return -1;
		if (startPos < 0 || startPos > sourceData.length - 4)
			return -1;
		int nPos = startPos;
		
		///成分股票个数
		int count = ByteCodec.readInt(sourceData, nPos);
		nPos = nPos + 4;
		// Rejects a count that cannot fit in the remaining bytes. For example, a 70-byte array at
		// startPos 0 leaves 66 bytes, room for 66 / 33 = 2 entries, so a count of 3 returns -1.
		if (count < 0 || count > (sourceData.length - nPos) / SubBlockStockEntity.size())
			return -1;
		outObj.FactDataCount = count;
		// The old array is replaced, so any reference a caller kept to the previous Data no longer
		// sees updates.
		outObj.initData(outObj.FactDataCount);
		
		for (int i = 0; i < outObj.FactDataCount; i++) {
			SubBlockStockEntity item = outObj.Data[i];
			SubBlockStockEntity.decode(item, sourceData, nPos);
			nPos += SubBlockStockEntity.size();
		}
		return nPos;
	}
	
}
