package com.cf8.market.indicator;

/**
 * Declaration order fixes ordinal(), and siNone comes first. Reordering the constants changes
 * every ordinal.
 */
public enum IndicatorType
{
	siNone,		// 无
	siMACD,		// 平滑移动平均
	siKDJ,		// 随机动量
	siRSI,		// 相对强弱
	siASI,		// 振动升降
	siBBI,		// 多空
	siBIAS,		// 乖离率
	siBOLL,		// 布林
	siBARA,		// 乖离
	siCCI,		// 顺势
	siCR,		// 能量
	siDKX,		// 叉
	siDMA,		// 动向平均线
	siEMV,		// 简易波动
	siEXPMA,	// 平均
	siMFI,		// 资金流量
	siMTM,		// 动量
	siOBV,		// 能量潮
	siPSY,		// 心理
	siROC,		// 变动率
	siTRIX,		// 三重指数
	siVR,		// 容量比率
	siWR,		// 威廉
	siWVAD,		// 量价
}
