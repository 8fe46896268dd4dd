package com.cf8.market.data.entity;

import java.io.Serializable;

public class QuoteInfo  implements Serializable{
	public int cid;
	public String StockName; //名称
	public int StockCode; //代码
	public float OpenPx;  //开盘价
	public float HighPx; //最高价
	public float NowPrice; //现价
    public float LowPx;//最低价
    public float prvClose;//昨收
    public float amount; //成交额
    public float vol;
    public float zd;
    public float markupPrice;
    public float markupRate;
    public String AppendTime; //时间
    public int ExchangeCode;  //交易所代码
    public boolean ischeck;  //是否选择
    public boolean isBeizhu;

    public boolean isBuy;//买卖

}
