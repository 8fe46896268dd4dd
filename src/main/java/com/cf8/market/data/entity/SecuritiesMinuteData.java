/*
 * Decodes one 3036-byte minute packet into a quote snapshot and 242 per-minute price, value and
 * volume rows. Both are held in objects made once by the constructor and overwritten in place.
 * decodeData fills them through the little-endian helpers BytesToInt and getFloat. ReCalcData may
 * then turn the decoded volumes into per-minute differences. GetData lends the minute items to a
 * caller's array, and both decodeData and ReCalcData print every row to standard output.
 */
package com.cf8.market.data.entity;

/**
 * 类型：个股分时<BR>
 * 结构SSECD(上证和深证股票) 数据长度 3036，含 242 条分时数据
 */
public class SecuritiesMinuteData {
	/**
	 * Number of minute slots: decodeData reads this many 12-byte rows, so 242 × 12 = 2904 bytes
	 * follow the 132-byte header, giving 3036 in total.
	 */
	public static int MINUTECOUNT = 242;
	
	/**
	 * These are inner (non-static) classes, so each instance needs an enclosing
	 * SecuritiesMinuteData, which the constructor supplies through this.
	 */
	public class SecuritiesMinuteDataItem {
		public float price;
		public float volume;
		public float value;
	}
	
	public class MarketDataHead {
		public int SecuritiesCode;
		public int MarketType;
		public byte DataType;
	}
	
	public class DataHead {
		public int Length;
		public int RecordTime;
		public int RecordDate;
		public int LastRecDate;
	}
	
	/**
	 * 分时数据列表
	 */
	public SecuritiesMinuteDataItem MinuteData[] = null;
	/**
	 * This type resolves to the nested StockNowData class declared below, not to the top-level
	 * class of the same name in this package, so fields such as Moment and BuyPrice1 are assigned
	 * directly.
	 */
	public StockNowData stockNowData = null;
	
	/**
	 * Every slot and the quote object are created here, so decodeData and ReCalcData can write
	 * fields without null checks; a packet of any other length leaves them at their defaults.
	 */
	public SecuritiesMinuteData() {
		MinuteData = new SecuritiesMinuteDataItem[MINUTECOUNT];
		for(int i=0; i<MINUTECOUNT; i++) {
			MinuteData[i] = new SecuritiesMinuteDataItem();
		}
		stockNowData = new StockNowData();
	}
	
	/**
	 * Reads four bytes with the lowest byte first; for example 01 02 00 00 gives 513. Returns 0
	 * when fewer than four bytes remain from nBegin, and a null array throws NullPointerException.
	 */
	public static int BytesToInt(byte[] pData, int nBegin) throws NullPointerException {
		if (nBegin + 4 > pData.length)
			return 0;
		int nRt;
	    nRt = (int) ((0x000000ff & (int) pData[nBegin + 3]) << 24);
        nRt += (int) ((0x000000ff & (int) pData[nBegin + 2]) << 16);
        nRt += (int) ((0x000000ff & (int) pData[nBegin + 1]) << 8);
        nRt += (int) (0x000000ff & (int) pData[nBegin]);
        
        // A decoded Integer.MAX_VALUE is reported as 0, so a caller cannot tell it apart from a
        // real zero or a short buffer.
        if (nRt == Integer.MAX_VALUE)
        	return 0;
        return nRt;
	}
	
	/**
	 * Builds the bits in the same lowest-byte-first order as BytesToInt and reinterprets them as
	 * an IEEE 754 float. There is no length check, so an offset within three bytes of the end
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static float getFloat(byte[] b, int offset) { 
		int i = 0;
        i |= (b[0+offset] & 0xff) << 0;
        i |= (b[1+offset] & 0xff) << 8;
        i |= (b[2+offset] & 0xff) << 16; 
        i |= (b[3+offset] & 0xff) << 24; 
        return Float.intBitsToFloat(i);
	}
	
	/**
	 * 多线程环境下记得改，锁或异步
	 * @param aMinuteData
	 */
	public synchronized void GetData(SecuritiesMinuteDataItem[] aMinuteData) {
		// Copies item references, not values, so the caller's array shares the objects that later
		// decodeData and ReCalcData calls overwrite. At most 242 entries are copied, and any extra
		// caller slots are left as they were.
		System.arraycopy(MinuteData, 0, aMinuteData, 0, Math.min(aMinuteData.length, MINUTECOUNT));
	}
	
	/**
	 * 解析数据
	 * 
	 * @param data
	 */
	public void decodeData(byte[] data) {
		// Any length other than 3036 is ignored without notice, keeping the previous contents.
		int startOffset = 0;
		// SSECD（3036）
		if(data.length == 3036) {
			SecuritiesMinuteDataItem aMinuteItem = new SecuritiesMinuteDataItem();
			MarketDataHead aHead = new MarketDataHead();
			
			// 证券代码
			aHead.SecuritiesCode = BytesToInt(data, startOffset);
			startOffset = startOffset + 4;
			// 证券类型
			aHead.MarketType = BytesToInt(data, startOffset);
			startOffset += 4;
			// 取出数据包描述1byte
			aHead.DataType = data[startOffset];
			startOffset++;
			// Three more bytes are skipped so that Moment starts at offset 12; the quote block
			// then runs 4 + 29 × 4 bytes, ending at offset 132.
			startOffset = startOffset + 3;
			
			stockNowData.Moment = BytesToInt(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.NowPrice = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.TodayOpen = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.TodayHigh = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.TodayLow = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.Amount = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.Single = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.LastVolume = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			// The five book levels are stored level by level: buy price, buy volume, sell price,
			// sell volume, then the next level.
			stockNowData.BuyPrice1 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyVol1 = getFloat(data, startOffset);
			startOffset = startOffset + 4;

			stockNowData.SellPrice1 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.SellVol1 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyPrice2 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyVol2 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.SellPrice2 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.SellVol2 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyPrice3 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyVol3 = getFloat(data, startOffset);
			startOffset = startOffset + 4;

			stockNowData.SellPrice3 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.SellVol3 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyPrice4 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyVol4 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.SellPrice4 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.SellVol4 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyPrice5 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.BuyVol5 = getFloat(data, startOffset);
			startOffset = startOffset + 4;

			stockNowData.SellPrice5 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.SellVol5 = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.TotalBuyVol = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			stockNowData.TotalSellVol = getFloat(data, startOffset);
			startOffset = startOffset + 4;
			
			// Each row holds price, then value, then volume, which differs from the field order in
			// SecuritiesMinuteDataItem; the offset ends exactly at 3036.
			for (int j = 0; j < MINUTECOUNT; j++) {
			    MinuteData[j].price = getFloat(data, startOffset);
				startOffset = startOffset + 4;
				MinuteData[j].value = getFloat(data, startOffset);
				startOffset = startOffset + 4;
				MinuteData[j].volume = getFloat(data, startOffset);
				startOffset = startOffset + 4;
				
				System.out.printf("%d, %f, %f, %f: \n", j, MinuteData[j].price, MinuteData[j].volume, MinuteData[j].value);
			}
		}
	}
	
	/**
	 * Walks from the last minute down to index 1, so each subtraction still sees the previous
	 * slot's undifferenced value. For example, 1000 then 1500 gives (1500 - 1000) / 100 = 5 for
	 * the later minute. Index 0 keeps its decoded value, and a second call would difference
	 * numbers that are already differenced, so call it once per decodeData.
	 */
	public void ReCalcData() {
		// 重新计算每一分钟的成交量
		for(int i=MINUTECOUNT-1; i>0; i--) {
			MinuteData[i].volume = (MinuteData[i].volume - MinuteData[i-1].volume) / 100;
		}
		System.out.println("-------------------------------------------------------------------------------------------------------");
		// 日志输出
		for(int i=0; i<MINUTECOUNT; i++) {
			System.out.printf("%f, %f, %f: \n", MinuteData[i].price, MinuteData[i].volume, MinuteData[i].value);
		}
	}
	
	/**
	 * decodeData fills these fields in declaration order from byte offsets 12 through 128.
	 */
	public class StockNowData {
		public int Moment;             // 记录时间
		public float NowPrice;         // 当前价格
		public float TodayOpen;        // 今日开盘
		public float TodayHigh;        // 今日最高
		public float TodayLow;         // 今日最低
		public float Amount;           //成交金额
		public float Single;          // 总手
		public float LastVolume;        // 现手
		public float BuyPrice1;         // 买第一价
		public float BuyVol1;           // 买第一量
		public float SellPrice1;        // 卖第一价
		public float SellVol1;          // 卖第一量
		public float BuyPrice2;         // 买第二价
		public float BuyVol2;           // 买第二量
		public float SellPrice2;        // 卖第二价
		public float SellVol2;          // 卖第二量
		public float BuyPrice3;         // 买第三价
		public float BuyVol3;           // 买第三量
		public float SellPrice3;        // 卖第三价
		public float SellVol3;          // 卖第三量
		public float BuyPrice4;         // 买第四价
		public float BuyVol4;           // 买第四量
		public float SellPrice4;        // 卖第四价
		public float SellVol4;          // 卖第四量
		public float BuyPrice5;         // 买第五价
		public float BuyVol5;           // 买第五量
		public float SellPrice5;        // 卖第五价
		public float SellVol5;          // 卖第五量
		public float TotalBuyVol;     // 总买
		public float TotalSellVol;     // 总卖
	}
	
}
