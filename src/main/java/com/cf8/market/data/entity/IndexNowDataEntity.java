package com.cf8.market.data.entity;

/**
 * Index snapshot layout: a Moment int, nine floats, then three 2-byte counts.
 */
public class IndexNowDataEntity {
	public int Moment;
	public float NowValue;
	public float PrevClose;
	public float TodayOpen;
	public float TodayHigh;
	public float TodayLow;
	public float Amount;
	public float Volume;
	public float TotalBuyVol;
	public float TotalSellVol;
	public int UpNum;
	public int DownNum;
	public int SameNum;

	static public final int size()
	{
		return 28 + 3 * 2 + 4 * 3;
	}
	
	public byte[] getBytes()
	{
		byte[] bytes = new byte[size()];
		
		return bytes;
	}
	
	/**
	 * Returns the position after the last count, or -1 if size() bytes do not fit from startPos.
	 */
	static public int decode(IndexNowDataEntity outObj, byte[] sourceData,int startPos)
	{
		int nextPos = -1;
		
		if(outObj == null || size()+startPos > sourceData.length)
		{
			return nextPos;
		}

		nextPos = startPos;
		outObj.Moment = com.soldanix.android.foundation.BinaryUtility.bytesToInt(sourceData, nextPos);
		nextPos += 4;
		
		outObj.NowValue = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.PrevClose = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayOpen = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayHigh = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TodayLow = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.Amount = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.Volume = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TotalBuyVol = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;
		outObj.TotalSellVol = com.soldanix.android.foundation.BinaryUtility.bytesToFloat(sourceData, nextPos);
		nextPos += 4;

		// UpNum, DownNum and SameNum are 2-byte shorts widened to int. The order on the wire is
		// Up, Down, Same.
		outObj.UpNum = com.soldanix.android.foundation.BinaryUtility.BytesToShort(sourceData, nextPos);
		nextPos += 2;
		outObj.DownNum = com.soldanix.android.foundation.BinaryUtility.BytesToShort(sourceData, nextPos);
		nextPos += 2;
		outObj.SameNum = com.soldanix.android.foundation.BinaryUtility.BytesToShort(sourceData, nextPos);
		nextPos += 2;
		
		return nextPos;
		
	}
}
