/*
 * Computes indicator series over a float array, each result index-aligned with the input:
 * exponential and weighted moving averages, rolling minimum and maximum, and a simple moving
 * average over a sub-range. The methods are static and share no state. Several return null for an
 * invalid window or empty input. The rolling and simple averages leave 0 where a window is not yet
 * full.
 */
package com.soldanix.chart.util;

/**
 * 系列数学计算包含移动平均线、指数平均线、最大（小）值，等
 */
public final class SeriesMath {
    
    
    /**
     * 求指数移动平均数
     * @param prices 系列数
     * @param n 求均数的周期窗口
     */ 
    public static float[] ema(float[] prices, int n){
        int L = prices.length;
        float[] EMA = new float[L];
        if(n>L || n<1){
            EMA = null;
        }else{
            if(L > 0) {
                EMA[0] = prices[0];
            }
            for(int i=1;i<L;i++){
                // Smoothing factor 2/(n+1), with the series seeded by the first price. For n = 3,
                // an EMA of 10 and a price of 14 give 10*2/4 + 14*2/4 = 12.
                EMA[i] = EMA[i-1]*(n-1)/(n+1) + prices[i] * 2/(n+1);
            }
        }
        return EMA;
    }
    
    /**
     * 求加权移动平均数
     * @param prices 系列数
     * @param n 求均数的周期窗口
     * @param m 加权权重
     */ 
    public static float[] weightedAverage(float[] prices,int n,int m){
        int L = prices.length;
        float[] CE = new float[L];
        if(n<=0){CE = null;}
        else{
            if(L > 0){ CE[0] = prices[0];}
            for(int i=1;i<L;i++){ //over all
                // The new price is weighted m/n and the previous value (n-m)/n. For n = 5 and m =
                // 1, a previous value of 10 and a price of 15 give (15 + 40) / 5 = 11.
                CE[i] = (prices[i]*m + CE[i-1]*(n-m))/n;
            }
        }
        return CE;
    }
    
    /**
     * 滚动最小值
     * @param prices 系列数
     * @param w 求均数的周期窗口
     */
    public static float[] rollingMin(float[] prices,int w){
        int L = prices.length;
        float[] minValue = new float[L];
    
        if (w == 0) {
            // Minimum over all
            if (L > 0) {
                minValue[0] = prices[0];
            }
            for (int i = 1; i < L; i++) {
                minValue[i] = Math.min(prices[i], minValue[i - 1]);
            }
        }
        else {
            // Minimum over the latest w 
            for (int i = 0; i < L; i++) {
                // The first w-1 positions hold fewer than w values and are set to 0, so a 0 there
                // means no value. For w = 3, index 2 is the minimum of prices 0..2. Each window is
                // rescanned, so the cost is O(L·w).
                if (i < w - 1) {
                    minValue[i] = 0;
                }
                else {
                    minValue[i] = prices[i];
                    for (int j = i; j >= i-(w-1); j--) {
                        minValue[i] = Math.min(minValue[i], prices[j]);
                    }
                }
            }
        }
    
        return minValue;
    }
    
    /**
     * 滚动最大值
     * @param prices 系列数
     * @param w 求均数的周期窗口
     */
    public static float[] rollingMax(float[] prices,int w){
        int L = prices.length;
        float[] maxValue = null;
        // Unlike rollingMin, an empty input returns null rather than an empty array.
        if (L == 0) {
            return maxValue;
        }
        maxValue = new float[L];
        if (w == 0) {
            if (L > 0) {
                maxValue[0] = prices[0];
            }
            for (int i = 1; i < L; i++) {
                maxValue[i] = Math.max(prices[i], maxValue[i - 1]);
            }
        }
        else {
            for (int i = 0; i <= L-1; i++) {
                // Same windowing as rollingMin: positions before index w-1 hold 0.
                if (i < w - 1) {
                    maxValue[i] = 0;
                }
                else {
                    maxValue[i] = prices[i];
                    for (int j = i; j >= i-(w-1); j--) {
                        maxValue[i] = Math.max(maxValue[i], prices[j]);
                    }
                }
            }
        }
        return maxValue;
    }
    
    /**
     * 求简单移动平均数，偏移为-1时取序列首（尾）
     */
    public static float[] simpleMovingAverage(float[] prices, int n, int start_offset, int end_offset){
        int L = prices.length;
        float[] SMA = new float[L];
        if (n > L || n<1){
            SMA = null;
        } else {
            // A value of -1 selects the first or last index, so (-1, -1) averages the whole
            // series.
            if (start_offset == -1) start_offset = 0;
            if (end_offset == -1) end_offset = L-1;
            // The result is null unless 0 <= start <= end <= L-1 and start+n-1 <= end.
            if (start_offset > L-1 || start_offset < 0 || end_offset > L-1 || end_offset < 0 || start_offset > end_offset || start_offset+n-1>end_offset){
                SMA = null;
            }else{
                for(int i=start_offset;i<=end_offset;i++){
                    // Indices before start+n-1 stay 0. The first full window is summed directly,
                    // and later ones slide by adding (prices[i]-prices[i-n])/n. For n = 3 and
                    // prices 1, 2, 3, 4 from start 0, index 2 is 2 and index 3 is 2 + 3/3 = 3.
                    if (i >= start_offset+n-1){
                        if (i == start_offset+n-1){
                            SMA[i] = 0;
                            for (int j = i-(n-1); j <= i ; j++){ SMA[i] += prices[j];}
                            SMA[i] /= n;
                        }
                        else{
                            SMA[i] = SMA[i-1] + (prices[i]-prices[i-n])/n;
                        }
                    }
                }
            }
        }
        return SMA;
    }
}
