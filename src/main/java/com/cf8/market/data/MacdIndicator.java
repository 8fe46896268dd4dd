/*
 * Computes a three-row MACD-style series from candle closes and tracks the magnitude range of its
 * first two rows over an index window. setData copies the candles, runs computeMacd, then stores
 * the window and calls updateRange, so the range always reflects the rows just computed. The three
 * periods come from the "MACD" settings returned by IndicatorManager. getValues, getMax and getMin
 * read the state left by the last setData call.
 */
package com.cf8.market.data;

import com.cf8.market.data.entity.CandleList;
import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.indicator.TechSettings;

import java.lang.reflect.Array;

public class MacdIndicator {

    private CandleList data;
    /**
     * Row 0 is short EMA minus long EMA, row 1 is the EMA of row 0, and row 2 is row 0 minus row
     * 1; each row has sampleCount entries.
     */
    private float[][] macdValues;
    private int sampleCount;
    private int startIndex;
    private int endIndex;
    private float maxValue;
    private float minValue;

    public MacdIndicator() {
        data = new CandleList();
        startIndex = -1;
        endIndex = -1;
        maxValue = 0;
        minValue = 0;
    }

    /**
     * The window is stored only after computeMacd, which does not read it. updateRange must run
     * last because it needs both the new rows and the window.
     */
    public void setData(CandleList sourceData, int start, int end) {
        this.data.candles.clear();
        this.data.candles.addAll(sourceData.candles);
        this.sampleCount = data.candles.size();
        computeMacd();
        startIndex = start;
        endIndex = end;
        updateRange();
    }

    private boolean allocateValues() {
        if (sampleCount > 0) {
            int[] dimensions = new int[] {3, sampleCount };
            macdValues = (float[][]) Array.newInstance(float.class, dimensions);
            return true;
        }
        return false;
    }

    private void computeMacd() {
        int count = data.candles.size();
        TechSettings config = IndicatorManager.getInstance().getIndicator("MACD");
        // Settings slots 0, 1 and 2 hold the short, long and signal periods.
        int shortP = config.TechParamValueRecord[0].Value;
        int longP = config.TechParamValueRecord[1].Value;
        int smaP = config.TechParamValueRecord[2].Value;
        float[] values = new float[data.candles.size()];
        for (int i = 0; i < count; i++) {
            values[i] = data.candles.get(i).close;
        }
        float[] shortEma = com.soldanix.chart.util.SeriesMath.ema(values, shortP);
        float[] longEma = com.soldanix.chart.util.SeriesMath.ema(values, longP);
        if (!allocateValues()) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // An exception at one index is printed, that slot stays 0, and the loop continues.
            try {
                macdValues[0][i] = shortEma[i] - longEma[i];
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Row 1 is replaced by the array ema returns rather than filled in place.
        macdValues[1] = com.soldanix.chart.util.SeriesMath.ema(macdValues[0], smaP);
        for (int i = 0; i < count; i++) {
            try {
                // Example: a row 0 value of 0.3 and a row 1 value of 0.25 give 0.05.
                macdValues[2][i] = macdValues[0][i] - macdValues[1][i];
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Returns {largest |v|, smallest |v|} over startIndex..endIndex inclusive, or null when the
     * window is unset or the row is null. The indices are not clamped, so they must lie inside the
     * row. Example: {-0.4, 0.1, 0.3} gives {0.4, 0.1}.
     */
    private float[] calcRange(float[] rangeHolder) {
        if (startIndex != -1 && endIndex != -1) {
            if (rangeHolder != null) {
                float[] result = new float[] {0, 1000000 };
                for (int i = startIndex; i <= endIndex; i++) {
                    if (Math.abs(rangeHolder[i]) > result[0]) {
                        result[0] = Math.abs(rangeHolder[i]);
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

    public float getMin() {
        return minValue;
    }

    private void resetRange() {
        maxValue = 0;
        minValue = 1000000;
    }

    private void updateRange() {
        float[] r;
        resetRange();
        // Only rows 0 and 1 feed the range; row 2 is left out.
        for (int i = 0; i < 2; i++) {
            r = calcRange(macdValues == null ? null : macdValues[i]);
            // Any null result, such as from an unset window or no rows, sets both bounds to 0.
            if (r == null) {
                maxValue = 0;
                minValue = 0;
                return;
            }
            if (r[0] > maxValue) {
                maxValue = r[0];
            }
            if (r[1] < minValue) {
                minValue = r[1];
            }
        }
        // If start exceeds end, the loop body never runs and calcRange yields {0, 1000000}, so
        // this step lifts max to 1000000.
        if (Math.abs(maxValue) < Math.abs(minValue)) {
            maxValue = Math.abs(minValue);
        }
    }

    /**
     * Returns the internal array itself, so edits made by callers change it; returns null when the
     * last setData had no candles.
     */
    public float[][] getValues() {
        if (sampleCount == 0) {
            return null;
        }
        return macdValues;
    }
}
