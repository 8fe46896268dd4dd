package com.cf8.market.data.entity;

/**
 * Plain holder of one tracking signal. No byte layout or decoder is defined here, so field order
 * has no wire meaning.
 */
public class SecuritiesTrackDataItemEntity {

    public int CrossDate;// 信号发生日期，日线：0,1

	/*
     *
	 * 买入指标条件(GJParam) 数据文件中存放内容：指标名称,条件1,条件2[,条件3] 条件可以有多个，由','隔开
	 * 条件内容示例：cjl,=,=,<ma5,=,<boll5
	 * 意为：cjl是当前成交量>上一个的成交量（cjl,=,=,上一个）
	 * =是当前日最低价-前n日最低价,n=1，包括第n-1个
	 * ma5是5日均线数值
	 * boll5是5个布林值
	 * 判断条件分别为： “<” “>” “=（大于0）” “-（小于0）” “_（最小）” “^（最大）”
	 * “0”表示不符合此条件，
	 * “1”表示符合此条件XX,1,1,0,1,1
	 */

    public byte CrossType;// 信号类型：0不出现 1买入  -1卖出
    public String GJParam;

    public byte JCFlag;//实现标志：1实现了

    public float SucessL;//命中量 or 量化指数

    public float SYL;//收益量 or 形态成功概率


}
