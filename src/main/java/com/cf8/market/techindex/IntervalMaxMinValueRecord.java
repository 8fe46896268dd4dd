/*
 * Holds a running maximum and minimum that start at opposite extremes, so the first compared value
 * replaces both.
 */
package com.cf8.market.techindex;

/**
 * 区间最大值最小值
 * */
public class IntervalMaxMinValueRecord {
    /* 最大值 */
    public float MaxValue;

    /* 最小值 */
    public float MinValue;

    public IntervalMaxMinValueRecord() {
        // 最大值初始化为最小的float(负数),以便负值也能被取到
        MaxValue = -Float.MAX_VALUE;
        MinValue = Float.MAX_VALUE;
    }
}
