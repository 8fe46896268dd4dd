/*
 * Pairs a TechBaseInfo with its CandleList; the constructor replaces both null initial values with
 * new objects.
 */
package com.cf8.market.data.entity;

public class TechIndicatorHolder {

    public com.cf8.market.indicator.TechBaseInfo indicator = null; // 技术指标的基本属性
    public CandleList data = null; // 技术指标对应的数据

    public int getWindow() {
        // Truncates DataNum to an int.
        return (int) indicator.DataNum;
    }

    public TechIndicatorHolder() {
        super();
        indicator = new com.cf8.market.indicator.TechBaseInfo();
        data = new CandleList();
    }
}
