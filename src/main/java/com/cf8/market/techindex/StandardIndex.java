package com.cf8.market.techindex;

/**
 * 标准指标枚举类
 * */
public enum StandardIndex {
    /**
     * siNone means no indicator. Inserting entries shifts the ordinal() of every later constant.
     */
    siNone, // 无
    siMACD, // 指数平滑移动平均线
    siKDJ, // 随机指标
    siRSI, // 相对强弱指标
    siASI,
    siBBI, // 多空线
    siBIAS,
    siBOLL,
    siBARA,
    siCCI, // 顺势指标
    siCR,
    siDKX, // 多空线
    siDMA, // 平均线差
    siEMV, // 简易波动指标
    siEXPMA, // 指数平滑移动平均线
    siMFI,
    siMTM, // 动量指标
    siOBV,
    siPSY,
    siROC, // 变动率指标
    siTRIX, // 脉动

    siVR, // 容量比率

    siWR, // 威廉

    siWVAD; // 威廉变异离散量

}
