/*
 * A plain field holder for one stock's quote row, with names, prices, volume, amount, markup
 * values, codes and a text append time.
 */
package com.cf8.market.data.entity;

public class ZiXuanGuRecord {

    public String StockName;
    public float NowPrice;
    public float prvClose;
    public float OpenPx;
    public float HighPx;
    public float LowPx;
    public float vol;
    public float amount;
    public float markupPrice;
    public float markupRate;
    public int ExchangeCode;// 4byte 市场：1=上证，2=深证
    public int StockCode;// 4byte 股票代码
    public String AppendTime;
}
