/*
 * Decodes one 33-byte constituent-stock entry and returns the offset after it, or -1 for a null
 * target or too few bytes.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodec;

public class SubBlockStockEntity {
	/**
     * 代码(交易所使用)
     */
    public int StockCode;
    /**
     * 名称
     */
    public String StockName; //9byte
    /**
     * 涨幅百分比
     */
    public float DeltaPercent;
    /**
     * 现价
     */
    public float NowPrice;
    /**
     * 昨收
     */
    public float PrevClose;
    /**
     * 总量
     */
    public float Volume;
    /**
     * 总额
     */
    public float Amount;
    
    /**
     * 4-byte code, 9-byte name and five 4-byte floats: 4 + 9 + 20 = 33. SubBlockStockData uses
     * this as both its stride and its capacity divisor.
     */
    public static int size() {
    	return 4 + 9 + 4 + 4 + 4 + 4 + 4;
    }
    
    public static int decode(SubBlockStockEntity outObj, byte[] sourceData, int startPos) {
    	if(outObj == null)
    		return -1;
    	if(size() + startPos > sourceData.length)
    		return -1;
    	int nPos = startPos;
    	outObj.StockCode = ByteCodec.readInt(sourceData, nPos);
        nPos = nPos + 4;
        outObj.StockName = ByteCodec.decodeGbkChecked(sourceData, nPos, 9);
        // trim removes leading and trailing characters at or below a space, so a name padded to
        // nine bytes is stored without the padding.
        outObj.StockName=outObj.StockName.trim();
        nPos = nPos + 9;
        outObj.DeltaPercent = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.NowPrice = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.PrevClose = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.Volume = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        outObj.Amount = ByteCodec.readFloat(sourceData, nPos);
        nPos = nPos + 4;
        
        // Returns startPos + 33; for example, entries at offset 4 return 37, where the next entry
        // starts.
        return nPos;
    }

}
