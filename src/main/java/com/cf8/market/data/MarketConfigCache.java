/*
 * Holds the currently selected security and three in-memory byte-array caches keyed by a number
 * built from code, index and DataType. put and getCached route by market: 1 goes to klineCache and
 * 0 to quoteCache. extraCache takes keys supplied by the caller. setEntity and reset copy the
 * selected code into the static marketInterval, which isConfiguredValid and isCurrentBShare split
 * as type*1000000 plus code. The remaining methods classify stock codes by numeric range.
 */
package com.cf8.market.data;

import com.cf8.market.data.entity.KeyWizardStockEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 行情配置 + 行情缓存
 */
public class MarketConfigCache {
	/**
	 * Static and volatile, and read without a lock by isConfiguredValid and isCurrentBShare; its
	 * start value matches reset's default code.
	 */
	public static volatile int marketInterval = 600000;
	
	public static final String defaultName = "浦发银行";
	
	private static MarketConfigCache instance = null;

	private Map<Integer, byte[]> quoteCache;
	private Map<Integer, byte[]> klineCache;
	private Map<Integer, byte[]> extraCache;

	/**
	 * A private copy: setEntity copies fields in and getEntity copies them out, so callers never
	 * hold the live object.
	 */
	private KeyWizardStockEntity stockEntity = null;

	private int currentMode = 0;

	public MarketConfigCache(){
		stockEntity = new KeyWizardStockEntity();
		quoteCache = new HashMap<Integer, byte[]>();
		klineCache = new HashMap<Integer, byte[]>();
		extraCache = new HashMap<Integer, byte[]>();
	}
	
	public synchronized void setEntity(KeyWizardStockEntity entity){
		stockEntity.code = entity.code;
		stockEntity.market = entity.market;
		stockEntity.name = entity.name;
		stockEntity.index = entity.index;	
		MarketConfigCache.marketInterval = entity.code;
	}
	
	public KeyWizardStockEntity getEntity(){
		KeyWizardStockEntity copy = new KeyWizardStockEntity();
		copy.code = stockEntity.code;
		copy.market = stockEntity.market;
		copy.name = stockEntity.name;
		copy.index = stockEntity.index;
		return copy;
	}
	
	// 是否为特殊板块
	public boolean isSpecialBoard(){
		// 9 and 19 are the two values getMarketFlag can return for valid codes.
		return (stockEntity.index==9||stockEntity.index==19);
	}


	public static synchronized MarketConfigCache getInstance() {
		if(instance==null)
			instance = new MarketConfigCache();
		
		return instance;
	}
	
	// reset the data to its default status
	public void reset(){
		quoteCache.clear();
		
		klineCache.clear();
		
		stockEntity.code = 600000;
		stockEntity.market = 0;
		stockEntity.name = MarketConfigCache.defaultName;
		stockEntity.index = 10;
		
		MarketConfigCache.marketInterval = stockEntity.code;
		
		// mode unchanged.
	}
	
	public byte[] getCachedCurrent(DataType type) {
		return getCached(stockEntity.market, stockEntity.code, stockEntity.index, type);
	}

	/**
	 * Only markets 0 and 1 are looked up; any other market gives null.
	 */
	public synchronized byte[] getCached(int market, int code, int index, DataType type) {
		byte[] cache = null;
		int keyval = buildKey(code, index, type);
		
		if(market == 0){
			if(quoteCache.containsKey(keyval)){
				cache = quoteCache.get(keyval);
			}
		}else if(market == 1){
			if(klineCache.containsKey(keyval)){
				cache = klineCache.get(keyval);
			}
		}
		
		return cache;
	}

	public synchronized void putQuote(int keyval, byte[] data) {
		quoteCache.put(keyval, data);
	}

	public synchronized void putKline(int keyval, byte[] data) {
		klineCache.put(keyval, data);
	}
	
	/**
	 * Example: code 600000, index 10, KLINE (ordinal 1) gives (600000+10000000)*100+1 =
	 * 1060000001; the last two digits hold the type, and an index above 20 pushes the value past
	 * Integer.MAX_VALUE, where it wraps.
	 */
	private int buildKey(int code, int index, DataType type) {
		int keyval = code + index*1000000;
		keyval = keyval*100 + type.ordinal();
		
		return keyval;
	}
	
	public void putCurrent(DataType type, byte[] data) {
		this.put(stockEntity.market, stockEntity.code, stockEntity.index, type, data);
	}

	/**
	 * Any market other than 1 lands in quoteCache, though getCached reads back only markets 0 and
	 * 1.
	 */
	public void put(int market, int code, int index, DataType type, byte[] data) {
		int keyval = buildKey(code, index, type);
		if(market == 1){
			putKline(keyval, data);
		}else{
			putQuote(keyval, data);
		}
	}
	
	public synchronized void putExtra(int keyval, byte[] data) {
		extraCache.put(keyval, data);
	}
	
	public byte[] getExtra(int keyval) {
		return extraCache.containsKey(keyval) ? extraCache.get(keyval) : null;
	}

	public synchronized void setMode(int mode) {
		this.currentMode = mode;
	}

	public int getMode() {
		return currentMode;
	}

	public String getDescription() {
		return null;
	}
	
	/**
	 * Type 0 with code 1..999 gives 19, type 1 with code 390000..399999 gives 9, and anything else
	 * gives 0.
	 */
	public int getMarketFlag(int stockType, int stockCode) {
		int marketFlag = 0;
		boolean isValid = this.isValidStockCode(stockType, stockCode);
		if (stockType == 0 && isValid)
			marketFlag = 19;
		else if (stockType == 1 && isValid)
			marketFlag = 9;
		return marketFlag;
	}

	public boolean isValidStockCode(int stockType, int stockCode) {
		boolean flag = false;
		if (stockType == 0 && stockCode >= 1 && stockCode <= 999)
			flag = true;
		else if (stockType == 1 && stockCode >= 390000 && stockCode <= 399999)
			flag = true;
		return flag;
	}
	
	public int getShanghaiFlag(int stockCode) {
		int flag = 0;
		// Codes up to and including 600000 give 1.
		if (stockCode <= 600000)
			flag = 1;
		return flag;
	}

	public int getShenzhenFlag(int stockCode) {
		int flag = 0;
		if (stockCode <= 900000)
			flag = 1;
		return flag;
	}
	
	public boolean isShanghaiStock(int stockType, int stockCode) {
		boolean flag = false;
		if (stockType == 0) {
			if (stockCode >= 600000 && stockCode <= 609999)
				flag = true;
		} else {
			if ((stockCode >= 1 && stockCode <= 9999) || (stockCode >= 300001 && stockCode <= 309999))
				flag = true;
		}
		return flag;
	}

	public boolean isConfiguredValid() {
		// Example: marketInterval 600000 gives st 0 and sc 600000, so isShanghaiStock(0, 600000)
		// is true.
		int st = MarketConfigCache.marketInterval / 1000000;
		int sc = MarketConfigCache.marketInterval % 1000000;
		return this.isShanghaiStock(st, sc);
	}

	public boolean isBShare(int stockType, int stockCode) {
		boolean flag = false;
		if (stockType == 0) {
			if (stockCode >= 900000 && stockCode <= 900999)
				flag = true;
		} else {
			if (stockCode >= 200001 && stockCode <= 200999)
				flag = true;
		}
		return flag;
	}

	public boolean isCurrentBShare() {
		int st = MarketConfigCache.marketInterval / 1000000;
		int sc = MarketConfigCache.marketInterval % 1000000;
		return this.isBShare(st, sc);
	}
	
	/**
	 * Returns -1 outside every range; codes of 1000000 and up carry a leading type digit, as in
	 * marketInterval.
	 */
	public int getSecurityType(int stockCode) {
		int flag = -1;
		if (stockCode >= 600000 && stockCode <= 609999)
			flag = 0;
		else if ((stockCode >= 900000 && stockCode <= 900999))
			flag = 1;
		else if ((stockCode >= 1000001 && stockCode <= 1009999) || (stockCode >= 1300000 && stockCode <= 1309999))
			flag = 2;
		else if (stockCode >= 1200001 && stockCode <= 1200999)
			flag = 3;
		return flag;
	}
	
	/**
	 * Returns -1 for codes in neither group.
	 */
	public int getCategory(int stockCode) {
		int flag = -1;
		if ((stockCode >= 600000 && stockCode <= 609999) || (stockCode >= 900000 && stockCode <= 900999))
			flag = 0;
		else if ((stockCode >= 1 && stockCode <= 9999) || (stockCode >= 200001 && stockCode <= 309999))
			flag = 1;
		return flag;
	}
}
