/*
 * Holds a stock's name, previous close and five-day volume, decoded from a 17-byte record whose
 * layout omits Code.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

/**
 * 股票静态信息
 */
public class SecuritiesStaticDataEntity {
	/**
	 * //股票代码
	 */
	public int Code;
	/**
	 * //股票名称
	 */
	public String Name; //9byte
	/**
	 * //昨收盘
	 */
	public float PrevClose = 0; //4byte
	/**
	 * 平均5日成交量
	 */
	public float Day5Vol = 0; //4byte
	
	public static int size() {
		return 9 + 4 + 4;
	}
	
	public static int GetSize() {
		return 0;
	}
	
	/**
	 * Reads a 9-byte name through ByteCodec.decodeGbkChecked, then two floats. Returns 0 on
	 * success or -1 if any step throws, and fields set before the failure stay set. It returns no
	 * end offset, so callers advance by size().
	 */
	public static int decode(SecuritiesStaticDataEntity outObj, byte[] sourceData, int startPos) {
		int Result = -1;
		int nPos = startPos;
		int ret = -1;
		
		try {
			ret = 9;
			outObj.Name = ByteCodec.decodeGbkChecked(sourceData, nPos, ret);
			nPos += 9;
			outObj.PrevClose = ByteCodec.readFloat(sourceData, nPos);
			nPos += 4;
			outObj.Day5Vol = ByteCodec.readFloat(sourceData, nPos);
			
			Result = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return Result;
	}
}
