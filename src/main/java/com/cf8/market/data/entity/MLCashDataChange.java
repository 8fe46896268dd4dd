/*
 * Decodes a variable-length cash-flow block into a reusable object. The block is a 4-byte count,
 * then that many floats into CashData30, then fifteen fixed floats: three totals, then 3/5/10/20
 * values for each of the Sh, Dh and Zl groups. It returns the offset after the block, or -1 when
 * the count is zero, negative or too large.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class MLCashDataChange {
	public  int             CashData30Len = 0;
	public float[] CashData30 = null;

	public float	ShTotalC;
	public float	DhTotalC;
	public float	ZlTotalc;

	public float	ShChange3D;
	public float	ShChange5D;
	public float	ShChange10D;
	public float	ShChange20D;	

	public float	DhChange3D;
	public float	DhChange5D;
	public float	DhChange10D;
	public float	DhChange20D;	

	public float	ZlChange3D;
	public float	ZlChange5D;
	public float	ZlChange10D;
	public float	ZlChange20D;
	
	public static int decode(MLCashDataChange outObj, byte[] sourceData, int startPos) {
		int innerIndex = -1;
		if (outObj == null || sourceData.length == 0) { return innerIndex; }

		innerIndex = startPos;

		outObj.CashData30Len = ByteCodec.readInt(sourceData, innerIndex);
		innerIndex += 4;
		// A zero count counts as failure, so an empty series never reaches the trailing totals.
		if (outObj.CashData30Len == 0) {return -1;}
		// The count is capped by the remaining bytes divided by 4, e.g. 100 bytes left allows at
		// most 25 floats, which bounds the allocation below.
		if (outObj.CashData30Len < 0 || outObj.CashData30Len > (sourceData.length - innerIndex) / 4) {return -1;}

		// The existing array is reused when its length already matches, so repeated decodes of
		// same-sized data do not reallocate.
		if (outObj.CashData30 == null || outObj.CashData30.length != outObj.CashData30Len) {
			outObj.CashData30 = new float[outObj.CashData30Len];
		}

		for (int i = 0; i < outObj.CashData30Len; ++i) {
			outObj.CashData30[i] = ByteCodec.readFloat(sourceData, innerIndex);
			innerIndex += 4;
		}

		
		// With a count of 30 the block spans 4 + 120 + 60 = 184 bytes, so the result is startPos +
		// 184.
		outObj.ShTotalC = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.DhTotalC = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.ZlTotalc = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		
		outObj.ShChange3D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.ShChange5D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.ShChange10D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.ShChange20D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;


		outObj.DhChange3D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.DhChange5D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.DhChange10D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.DhChange20D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;


		outObj.ZlChange3D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.ZlChange5D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.ZlChange10D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		outObj.ZlChange20D = ByteCodec.readFloat(sourceData, innerIndex);
		innerIndex +=4;
		
		return innerIndex;
	}
}
