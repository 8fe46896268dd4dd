/*
 * Decodes a pool of entries: a 12-byte header of two ints and an entry count, then, for each
 * entry, a 17-byte fixed part followed by a variable list of 40-byte items. The GJData array is
 * reused when its length already matches the count, and everything is filled in place on outObj.
 * The method returns the position after the last item, or -1.
 */
package com.cf8.market.data.entity;

public class GoldTrackPoolEntity  {
 public int CalcDate=0;//计算日期
 public int TradeDate_5=0;
 public int nLen = 0;
 public SecuritiesTrackEntity[] GJData = null;

public GoldTrackPoolEntity(){

}

	static public int decode(GoldTrackPoolEntity outObj, byte[] sourceData, int startPos) {
		int nPointer;
		try{
			nPointer = startPos;
			outObj.CalcDate = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nPointer);
			nPointer += 4;
			outObj.TradeDate_5 = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nPointer);
			nPointer += 4;
			outObj.nLen = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nPointer);
			nPointer += 4;
		
			// A zero count returns right after the header and leaves any earlier GJData untouched.
			if(outObj.nLen == 0){
				return nPointer;
			}
			
			// 17 bytes is the fixed part of one entry (an int, a byte and three ints), so this
			// check is only a lower bound; items are checked separately below.
			if (outObj.nLen < 0 || outObj.nLen > (sourceData.length - nPointer) / 17)
				return -1;
			
			if ( (outObj.GJData == null) || (outObj.GJData.length != outObj.nLen) )
			{
				outObj.GJData = new SecuritiesTrackEntity[outObj.nLen];
				for (int i=0; i<outObj.nLen; i++)
					outObj.GJData[i] = new SecuritiesTrackEntity();
			}
			
			for (int i=0; i<outObj.nLen; i++)
			{
				outObj.GJData[i].CodeNum = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nPointer);
				nPointer += 4;
				outObj.GJData[i].Flag = sourceData[nPointer];
				nPointer ++;

				outObj.GJData[i].GJStartDate = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nPointer);
				nPointer += 4;
				outObj.GJData[i].GJLength = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nPointer);
				nPointer += 4;
				outObj.GJData[i].GJn = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nPointer);
				nPointer += 4;
				int jj = outObj.GJData[i].GJn;
				// An entry with no items keeps whatever GJDataItem it held before, which is null
				// for a newly made entry.
				if (outObj.GJData[i].GJn <=0)
					continue;
				// Each item takes 40 bytes: 26 + 4 + 4 + 1 + 4 + 1.
				if (outObj.GJData[i].GJn > (sourceData.length - nPointer) / 40)
					return -1;

				outObj.GJData[i].GJDataItem = new SecuritiesTrackDataItemEntity[outObj.GJData[i].GJn];
				for(int j=0; j<outObj.GJData[i].GJn; j++)
					outObj.GJData[i].GJDataItem[j] = new SecuritiesTrackDataItemEntity();

				for (int j=0; j<outObj.GJData[i].GJn; j++)
				{
					// The text is decoded from 25 bytes, but its slot is 26 bytes wide, so the
					// pointer moves by 26.
					outObj.GJData[i].GJDataItem[j].GJParam = com.soldanix.chart.util.ByteCodec.decodeGbkChecked(sourceData, nPointer, 25);
					nPointer += 26;

					outObj.GJData[i].GJDataItem[j].SYL = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nPointer);
					nPointer += 4;

					outObj.GJData[i].GJDataItem[j].SucessL = com.soldanix.chart.util.ByteCodec.readFloat(sourceData, nPointer);
					nPointer += 4;

					outObj.GJData[i].GJDataItem[j].CrossType = sourceData[nPointer];
					nPointer++;

					outObj.GJData[i].GJDataItem[j].CrossDate = com.soldanix.chart.util.ByteCodec.readInt(sourceData, nPointer);
					nPointer += 4;

					outObj.GJData[i].GJDataItem[j].JCFlag = sourceData[nPointer];
					nPointer++;

				}
			}
	
		}
		catch(Exception e)
		{
			// Any exception thrown inside the try, for example from an index past the end of
			// sourceData, reaches this catch. It logs the message and returns -1, and partly
			// filled entries stay in outObj.
			android.util.Log.v("GoldTrack ==============", e.getMessage());
			return -1;
		}
		
		return nPointer;
		}
}
