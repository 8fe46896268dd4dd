package com.cf8.market.graph;

/**
 * K线图中的蜡烛宽度(含间隔)
 * 
 * */
public class ZoomFactorDataRecord {
    /* K图蜡烛宽度 */
    public int CandleWidth;

    /* K图间隔宽度 */
    public int SpaceWidth;
}
