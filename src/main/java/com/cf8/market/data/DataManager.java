/*
 * Process-wide store for the currently selected security and for raw market data bytes. Security
 * data is split into a Shanghai map (exchange 0) and a Shenzhen map (exchange 1), each keyed by
 * BuildKey; module bytes and the trade date are kept separately. The short getData and
 * setSecuritiesData overloads use the active security's market, code and type, so
 * setActiveSecuritiesInfo or Initial decides which entries they reach.
 */
package com.cf8.market.data;

import com.cf8.market.data.entity.KeyWizardStockEntity;

import java.util.HashMap;
import java.util.Map;

/** 该类主要实现相关股票经常使用数据的记录操作, 首先保存一份数据，根据实际情况去保存多份数据。 */
public class DataManager {
	public static final String FirstStockName = "浦发银行";

	private static DataManager instance = null;

	/**
	 * Copied field by field on both set and get, so neither the caller's object nor the returned
	 * one shares this instance.
	 */
	private KeyWizardStockEntity ActiveSecuritiesInfo = new KeyWizardStockEntity();

	/** 当前选定的股票代码 */
	public static volatile int ActiveSecuritiesCode = 600000;

	/** 上海证券的数据 */
	private Map<Integer, byte[]> mSHData = new HashMap<Integer,byte[]>();

	private Map<Integer, byte[]> mSZData = new HashMap<Integer,byte[]>();

	/* 模块专用数据 */
	private Map<Integer, byte[]> mModuleData = new HashMap<Integer,byte[]>();

	/** 当前交易日 */
	private int tradeDate = 0;

	/** 设置当前激点的证券信息 */
	public synchronized void setActiveSecuritiesInfo(KeyWizardStockEntity aData) {
		ActiveSecuritiesInfo.code = aData.code;
		ActiveSecuritiesInfo.market=aData.market;
		ActiveSecuritiesInfo.name = aData.name;
		ActiveSecuritiesInfo.index = aData.index;
		ActiveSecuritiesCode = aData.code;
	}

	/** 获取当前激点的证券信息 */
	public KeyWizardStockEntity getActiveSecuritiesInfo() {
		KeyWizardStockEntity Info = new KeyWizardStockEntity();
		Info.code = ActiveSecuritiesInfo.code;
		Info.market=ActiveSecuritiesInfo.market;
		Info.name = ActiveSecuritiesInfo.name;
		Info.index = ActiveSecuritiesInfo.index;
		return Info;
	}

	/** 激点代码是否为指数 */
	public boolean IsIndex() {
		// 9 and 19 are the type codes that getMarketType returns for Shenzhen and Shanghai
		// indexes.
		return (ActiveSecuritiesInfo.index == 9)
				|| (ActiveSecuritiesInfo.index == 19);
	}

	public static synchronized DataManager getInstance() {
		if (instance == null)
			instance = new DataManager();
		return instance;
	}

	/**
	 * Resets only the two exchange maps and the active security; module data and the trade date
	 * are kept.
	 */
	public void Initial() {
		mSHData.clear();

		mSZData.clear();

		/** 初始化为浦发银行行情 */
		ActiveSecuritiesInfo.code = 600000;
		ActiveSecuritiesInfo.market=0;
		ActiveSecuritiesInfo.name = FirstStockName;
		ActiveSecuritiesInfo.index = 10;
		ActiveSecuritiesCode = ActiveSecuritiesInfo.code;
	}

	/**
	 * 获取列表行情数据
	 * */
	public synchronized byte[] getData(int exchange, int securitiesCode, int securitiesType,
			EMarketDataType datatype) {
		int key = BuildKey(securitiesCode, securitiesType, datatype);
		// For any exchange other than 0 or 1, this returns null.
		if (exchange == 0) {
			if (mSHData.containsKey(key))
				return mSHData.get(key);
		} else if (exchange == 1) {
			if (mSZData.containsKey(key))
				return mSZData.get(key);
		}
		return null;
	}

	/** 根据数据类型 获取当前激点证券数据 */
	public byte[] getData(EMarketDataType datatype) {
		return getData(ActiveSecuritiesInfo.market,
				ActiveSecuritiesInfo.code,
				ActiveSecuritiesInfo.index, datatype);
	}

	public synchronized void setShangHaiData(int key, byte[] data) {
		mSHData.put(key, data);
	}

	public synchronized void setShenZhenData(int key, byte[] data) {
		mSZData.put(key, data);
	}

	/**
	 * Packs the type, code and enum ordinal into one int: type 10, code 600000, KLINE (ordinal 1)
	 * gives (10000000 + 600000) * 100 + 1 = 1060000001. Reordering EMarketDataType changes every
	 * key, and the result stays within int range only while type * 1000000 + code is at most
	 * 21474836.
	 */
	private int BuildKey(int SecuritiesCode, int SecuritiesType,
			EMarketDataType DataType) {
		return (SecuritiesType * 1000000 + SecuritiesCode) * 100
				+ DataType.ordinal();
	}

	/** 设置根据激点证券的数据 */
	public void setSecuritiesData(EMarketDataType marketDataType, byte[] aIn) {
		setSecuritiesData(ActiveSecuritiesInfo.market,
				ActiveSecuritiesInfo.code,
				ActiveSecuritiesInfo.index, marketDataType, aIn);
	}

	/** 设置内存数据 */
	public void setSecuritiesData(int Exchange, int SecuritiesCode,
			int SecuritiesType, EMarketDataType MarketDataType, byte[] aData) {
		int key = BuildKey(SecuritiesCode, SecuritiesType, MarketDataType);
		// Any exchange other than 1 is stored in the Shanghai map.
		if (Exchange == 1) {
			setShenZhenData(key, aData);
		} else {
			setShangHaiData(key, aData);
		}
	}

	public synchronized void setModuleData(int code, byte[] data) {
		mModuleData.put(code, data);
	}

	public byte[] getModuleData(int code) {
		if (mModuleData.containsKey(code))
			return mModuleData.get(code);
		else
			return null;
	}

	public String getUrl() {
		return null;
	}

	public synchronized void setTradeDate(int value) {
		tradeDate = value;
	}

	public int getTradeDate() {
		return tradeDate;
	}

	/**
	 * 查看是否为指数
	 */
	public boolean isIndex(int exchange, int securitiesCode) {
		// Shanghai indexes are codes 1 to 999 and Shenzhen indexes are 390000 to 399999; any other
		// exchange is never an index.
		if (exchange == 0)
			return (securitiesCode >= 1 && securitiesCode <= 999);
		else if (exchange == 1)
			return (securitiesCode >= 390000 && securitiesCode <= 399999);
		return false;

	}

	/** 根据动态代码获取证券类型 */
	public int getMarketType(int exchange, int securitiesCode) {
		boolean isIndex = isIndex(exchange, securitiesCode);

		if (exchange == 0 && isIndex)
			return 19;
		else if (exchange == 1 && isIndex)
			return 9;
		return 0;
	}

	/**
	 * 获取A股证券交易所
	 */
	public int getAStockExchange(int Code) {
		return Code >= 600000 ? 0 : 1;
	}

	/** 获取B股证券交易所 */
	public int getBStockExchange(int Code) {
		// The test is strictly greater, so 900001 gives 0 but 900000 itself gives 1.
		return Code > 900000 ? 0 : 1;
	}

	/** 当前激点证券是否为A股 */
	public boolean isAStock() {
		// Treats the digits above the sixth as the exchange: 600000 gives e = 0 and c = 600000.
		int e = ActiveSecuritiesCode / 1000000;
		int c = ActiveSecuritiesCode % 1000000;
		return isAStock(e, c);
	}

	/** 是否为A股 */
	public boolean isAStock(int e, int code) {
		if (e == 0) {
			return (code >= 600000) && (code <= 609999);
		} else {
			return ((code >= 1) && (code <= 9999))
					|| ((code >= 300001) && (code <= 309999));
		}
	}

	/**
	 * 根据动态代码获取当前代码所属的证券交易所
	 */
	public int getStockExchange(int StockCode) {
		// Codes outside the four ranges, such as 500000, return -1.
		int Result = -1;
		if (StockCode >= 600000 && StockCode <= 609999) {
			Result = 0;
		} else if (StockCode >= 900000 && StockCode <= 900999) {
			Result = 0;
		} else if (StockCode >= 1 && StockCode <= 9999) {
			Result = 1;
		} else if (StockCode >= 200001 && StockCode <= 309999) {
			Result = 1;
		}
		return Result;
	}

	/** 判断是否为自选股 */
	public boolean isUserCustomStock() {
		// Looks up the active code in the watchlist singleton, whose map is keyed by stock code.
		return CustomStockData.getInstance().getStockInfo(ActiveSecuritiesCode) != null;
	}
}
