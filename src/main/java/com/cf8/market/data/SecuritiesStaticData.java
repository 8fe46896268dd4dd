package com.cf8.market.data;

//证券基础数据
public class SecuritiesStaticData {

	public String strStockName = ""; //股票名称
	public String strStockPYJC = ""; //拼音简称
	public float fltPrevClose = 0.00f; //昨日收盘价
	public float fltl5DayVol = 0.00f; //五日均量
}
