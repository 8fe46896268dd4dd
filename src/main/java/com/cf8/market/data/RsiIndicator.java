/*
 * Computes two RSI-style lines with different periods, plus a moving average of the first line,
 * from candle closes. It also records the largest value seen in an index window. setData copies
 * the candles, calls computeRsi, then stores the window and calls updateMax, which reads the rows
 * just built. The periods come from the "RSI" settings returned by IndicatorManager.
 */
package com.cf8.market.data;

import com.cf8.market.data.entity.CandleList;
import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.indicator.TechSettings;

import java.lang.reflect.Array;

public class RsiIndicator {

    private CandleList data;
    /**
     * Row 0 uses period pa, row 1 uses period pb, and row 2 is the moving average of row 0 over
     * pma.
     */
    private float[][] rsiValues;
    private int sampleCount;
    private int startIndex;
    private int endIndex;
    private float maxValue;

    public RsiIndicator() {
        data = new CandleList();
        startIndex = -1;
        endIndex = -1;
    }

    /**
     * The window is set after computeRsi, which ignores it, and before updateMax, which needs it.
     */
    public void setData(CandleList sourceData, int start, int end) {
        this.data.candles.clear();
        this.data.candles.addAll(sourceData.candles);
        this.sampleCount = data.candles.size();
        computeRsi();
        startIndex = start;
        endIndex = end;
        updateMax();
    }

    private boolean allocateValues() {
        if (sampleCount > 0) {
            int[] dimensions = new int[] {3, sampleCount };
            rsiValues = (float[][]) Array.newInstance(float.class, dimensions);
            return true;
        }
        return false;
    }

    /**
     * This method is public, but calling it directly does not refresh maxValue; only setData does
     * that.
     */
    public void computeRsi() {
        int size = data.candles.size();
        // Allocation comes first, so an empty candle list returns before the settings are read.
        if (!allocateValues()) {
            return;
        }
        TechSettings t = IndicatorManager.getInstance().getIndicator("RSI");
        int pa = t.TechParamValueRecord[0].Value;
        int pb = t.TechParamValueRecord[1].Value;
        int pma = t.TechParamValueRecord[2].Value;
        float[] averageC = new float[size];
        // The loop starts at 1, so averageC[0] stays 0 because there is no previous close.
        // Example: closes 10, 11 and 10.5 give changes of 0, 1 and -0.5.
        for (int i = 1; i < size; i++) {
            averageC[i] = data.candles.get(i).close - data.candles.get(i - 1).close;
        }
        float[] ApX = new float[size];
        float[] ANX = new float[size];
        // Each change is split into a gain and a loss magnitude. For the example above the gains
        // are 0, 1, 0 and the losses are 0, 0, 0.5.
        for (int i = 0; i < size; i++) {
            ApX[i] = averageC[i] >= 0f ? averageC[i] : 0f;
            ANX[i] = averageC[i] < 0f ? -averageC[i] : 0f;
        }
        float[] sAx = new float[size];
        float[] sBx = new float[size];
        float[] sApX = new float[size];
        float[] sANX = new float[size];
        // The arrays allocated just above are replaced by the ones weightedAverage returns. Each
        // series is smoothed over pa or pb with the weight argument 1.
        sAx = com.soldanix.chart.util.SeriesMath.weightedAverage(ApX, pa, 1);
        sBx = com.soldanix.chart.util.SeriesMath.weightedAverage(ANX, pa, 1);
        sApX = com.soldanix.chart.util.SeriesMath.weightedAverage(ApX, pb, 1);
        sANX = com.soldanix.chart.util.SeriesMath.weightedAverage(ANX, pb, 1);
        for (int i = 0; i < size; i++) {
            try {
                float temp = sAx[i] + sBx[i];
                // When the average gain plus average loss is zero the ratio has no value, so the
                // previous value is carried forward, or 0 is used at the first index.
                if (temp == 0) {
                    if (i == 0) {
                        rsiValues[0][i] = 0;
                    } else {
                        rsiValues[0][i] = rsiValues[0][i - 1];
                    }
                } else {
                    // Example: an average gain of 0.6 and an average loss of 0.2 give 0.6 * 100 /
                    // 0.8 = 75.
                    rsiValues[0][i] = sAx[i] * 100 / temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < size; i++) {
            try {
                float temp = sApX[i] + sANX[i];
                if (temp == 0) {
                    if (i == 0) {
                        rsiValues[1][i] = 0;
                    } else {
                        rsiValues[1][i] = rsiValues[1][i - 1];
                    }
                } else {
                    rsiValues[1][i] = sApX[i] * 100 / temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Row 2 is replaced by the moving average of row 0 over pma; the two -1 arguments are
        // passed as given.
        rsiValues[2] = com.cf8.market.indicator.TechMath.movingAverage(rsiValues[0], pma, -1, -1);
    }

    /**
     * Clamps the window to the row bounds, then returns {element, smallest |v|}. The first slot
     * takes the element as stored whenever its magnitude exceeds the current one. Returns null
     * when the window is unset or the row is null.
     */
    private float[] calcRange(float[] rangeHolder) {
        if (startIndex != -1 && endIndex != -1) {
            if (rangeHolder != null) {
                int rStart = startIndex;
                int rEnd = endIndex;
                if (rStart < 0) {
                    rStart = 0;
                }
                if (rEnd >= rangeHolder.length) {
                    rEnd = rangeHolder.length - 1;
                }
                float[] result = new float[] {0, 1000000 };
                for (int i = rStart; i <= rEnd; i++) {
                    if (Math.abs(rangeHolder[i]) > result[0]) {
                        result[0] = rangeHolder[i];
                    }
                    if (Math.abs(rangeHolder[i]) < result[1]) {
                        result[1] = Math.abs(rangeHolder[i]);
                    }
                }
                return result;
            }
            return null;
        }
        return null;
    }

    public float getMax() {
        return maxValue;
    }

    private void resetMax() {
        maxValue = 0;
    }

    /**
     * Takes the largest first-slot value across all three rows; a null from any row resets max to
     * 0. If rsiValues was never allocated, max stays 0.
     */
    private void updateMax() {
        resetMax();
        if (rsiValues == null) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            float[] r = calcRange(rsiValues[i]);
            if (r == null) {
                maxValue = 0;
                return;
            }
            if (r[0] > maxValue) {
                maxValue = r[0];
            }
        }
    }

    /**
     * Returns the internal array itself; returns null when the last setData had no candles.
     */
    public float[][] getValues() {
        if (sampleCount == 0) {
            return null;
        }
        return rsiValues;
    }
}
