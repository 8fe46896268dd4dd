/*
 * Series helpers modelled on stock-formula functions. Most take a source array and return a new
 * array of the same length, with entry i computed from entries up to i. A period of 0 in SUM, LLV
 * and HHV means a cumulative result from the first entry. SUM, CalcEMA, CalcSMA and MA return null
 * on a bad period. MA and calcPMA work only inside an index window and leave other entries at 0.
 * GetMaxValue, GetMinValue and IFV return single values.
 */
package com.cf8.market.techindex;

public class IndexCalcUtils {
    /**
     * Warm-up entries sum every value so far; from nPeriod-1 on, the window slides by adding the
     * new value and dropping the one nPeriod back. Example with period 3 on [1,2,3,4]: 1, 3, 6, 9.
     */
    public static float[] SUM(float SourceData[], int nPeriod) { // N日累和
        int nLen = SourceData.length;
        float[] Result = new float[nLen];
        if (nPeriod > nLen || nPeriod < 0) {
            return null;
        } else {
            if (nPeriod == 0) {
                if (nLen > 0)
                    Result[0] = SourceData[0];
                for (int I = 1; I < nLen; I++) {
                    Result[I] = Result[I - 1] + SourceData[I];
                }
            } else {
                for (int I = 0; I < nLen; I++) {
                    if (I < (nPeriod - 1)) {
                        Result[I] = (float) 0;
                        for (int J = I; J >= 0; J--)
                            Result[I] += SourceData[J];
                    } else if (I == nPeriod - 1) {
                        Result[I] = (float) 0;
                        for (int J = I - (nPeriod - 1); J <= I; J++) {
                            Result[I] += SourceData[J];
                        }
                    } else {
                        Result[I] = Result[I - 1] + SourceData[I] - SourceData[I - nPeriod];
                    }
                }
            }
        }
        return Result;
    }

    public static float[] CalcEMA(float[] SourceData, int nPeriod) {
        int nlen = SourceData.length;
        float[] result = new float[nlen];
        if (nPeriod > nlen || nPeriod < 1) {

            return null;
        } else {
            if (nlen > 0)
                result[0] = SourceData[0];

            for (int i = 1; i < nlen; i++) {
                // Uses smoothing factor 2/(n+1), seeded with the first value. Example with n=3,
                // prev 10, x 14: 10*2/4 + 14*2/4 = 5 + 7 = 12.
                result[i] = (result[i - 1] * (nPeriod - 1) / (nPeriod + 1) + SourceData[i] * 2 / (nPeriod + 1));
            }
        }
        return result;
    }

    public static float[] CalcSMA(float[] SourceData, int nPeriod, int nWeight) {
        int nLen = SourceData.length;
        float[] result = new float[nLen];
        if (nPeriod <= 0) {
            return null;
        } else {
            if (nLen > 0)
                result[0] = SourceData[0];
            for (int i = 1; i < nLen; i++) {
                // Weighted smoothing, new = (x*weight + prev*(period-weight))/period, seeded with
                // the first value. Example with period 3, weight 1, prev 6, x 9: (9+12)/3 = 7.
                result[i] = (SourceData[i] * nWeight + result[i - 1] * (nPeriod - nWeight)) / nPeriod;
            }
        }
        return result;
    }

    /**
     * Lowest value over the last nPeriod entries, rescanning each window. The first nPeriod-1
     * entries are set to 0, and period 0 gives the running minimum.
     */
    public static float[] LLV(float[] SourceData, int nPeriod) {

        int nlen = SourceData.length;
        float[] Result = new float[nlen];

        if (nPeriod == 0) {
            if (nlen > 0)
                Result[0] = SourceData[0];
            for (int i = 1; i < nlen; i++) {
                Result[i] = Math.min(SourceData[i], Result[i - 1]);
            }
            return Result;
        } else {
            for (int i = 0; i < nlen; i++) {
                if (i < (nPeriod - 1))
                    Result[i] = (float) 0;
                else {
                    Result[i] = SourceData[i];
                    for (int j = i; j >= i - (nPeriod - 1); j--) {
                        Result[i] = Math.min(Result[i], SourceData[j]);
                    }
                }
            }
        }
        return Result;
    }

    /**
     * Mirror of LLV for the highest value, except that it returns null on empty input.
     */
    public static float[] HHV(float[] SourceData, int nPeriod) {
        float[] Result;
        int len = SourceData.length;
        if (len == 0) {
            return null;
        } else {
            Result = new float[len];
            if (nPeriod == 0) {
                if (len > 0)
                    Result[0] = SourceData[0];
                for (int i = 1; i < len; i++) {
                    Result[i] = Math.max(SourceData[i], Result[i - 1]);
                }
            } else {
                for (int i = 0; i <= len - 1; i++) {
                    if (i < (nPeriod - 1))
                        Result[i] = (float) 0;
                    else {
                        Result[i] = SourceData[i];
                        for (int j = i; j >= i - (nPeriod - 1); j--) {
                            Result[i] = Math.max(Result[i], SourceData[j]);
                        }
                    }
                }
            }
        }
        return Result;
    }

    /**
     * -1 for start or end selects the whole array. Entries before nStart+nPeriod-1, and after nEnd,
     * stay 0.
     */
    public static float[] MA(float[] SourceData, int nPeriod, int nStart, int nEnd) {

        int nLen = SourceData.length;// 数据长度
        float[] Result = new float[nLen];
        if (nPeriod > nLen || nPeriod < 1) {
            Result = null;
        } else {
            if (nStart == -1)
                nStart = 0;
            if (nEnd == -1)
                nEnd = nLen - 1;
            // An explicit start or end outside the array, or a start after the end, returns null.
            if (nStart > nLen - 1 || nStart < 0 || nEnd > (nLen - 1) || nEnd < 0 || nStart > nEnd)
                Result = null;
            else {
                // Needs nStart+nPeriod-1 <= nEnd. Example: start 0, period 5, end 3 returns null.
                if ((nStart + nPeriod - 1) > nEnd) // 起止区间不足计算
                    Result = null;
                else {
                    for (int i = nStart; i <= nEnd; i++) {
                        // Entries before the first full window stay at their initial 0.
                        if (i < (nStart + nPeriod - 1)) {

                        } else if (i == (nStart + nPeriod - 1)) {
                            // The first full window is summed directly; later ones slide by adding
                            // (new-old)/period. Example with period 2 on [2,4,6]: 3, then
                            // 3+(6-2)/2 = 5.
                            Result[i] = (float) 0;

                            for (int j = i - (nPeriod - 1); j <= i; j++) {
                                Result[i] += SourceData[j];
                            }
                            Result[i] /= nPeriod;
                        } else {
                            Result[i] = Result[i - 1] + (SourceData[i] - SourceData[i - nPeriod]) / nPeriod;
                        }
                    }
                }
            }
        }
        return Result;
    }

    /**
     * Same windowed average as MA over F1..L, but it keeps raw sums until the last loop divides
     * entries F1+P-1 through L by P. When L is below F1+P or the input is empty, it returns all
     * zeros instead of null.
     */
    public static float[] calcPMA(float[] SD, int P, int F1, int L) {
        // 计算平均值
        int I;
        float[] MA = new float[SD.length];

        if ((L < P + F1) || (SD.length < 1) || (MA.length < 1) || (P <= 0)) {
            return MA;
        }

        MA[F1 + P - 1] = 0;
        for (I = F1; I <= F1 + P - 1; I++) {
            MA[F1 + P - 1] = MA[F1 + P - 1] + SD[I];
        }

        // Running sum: add the new value, drop the one P back.
        for (I = F1 + P; I <= L; I++)
            MA[I] = MA[I - 1] + (SD[I] - SD[I - P]);

        for (I = F1 + P - 1; I <= L; I++)
            MA[I] = MA[I] / P;

        return MA;
    }

    /**
     * Folds max over F1..L, clamped to the array and starting from V0, so V0 comes back for an
     * empty range. A start past the end returns Float.MAX_VALUE; a negative start becomes 0.
     */
    public static float GetMaxValue(float[] SD, int F1, int L, float V0) {
        float Result = V0;
        int S1 = F1;
        int n = SD.length;
        if (S1 > n - 1)
            return Float.MAX_VALUE;

        if (S1 < 0) {
            S1 = 0;
        }
        int S2 = L;
        if (S2 >= n) {
            S2 = n - 1;
        }
        for (int I = S1; I <= S2; I++) {
            Result = Math.max(SD[I], Result);
        }
        return Result;
    }

    /**
     * Unlike GetMaxValue, a start past the end or below 0 restarts the scan at index 0; the end is
     * clamped to the last index.
     */
    public static float GetMinValue(float[] SD, int F1, int L, float V0) {
        float Result = V0;
        int S1 = F1;
        if (S1 >= SD.length || S1 < 0) {
            S1 = 0;
        }
        int S2 = L;
        if (S2 >= SD.length) {
            S2 = SD.length - 1;
        }
        for (int I = S1; I <= S2; I++) {
            Result = Math.min(SD[I], Result);
        }
        return Result;
    }

    public static float IFV(boolean b, float Value, float Value2) { /* CALC条件 */
        if (b)
            return Value;
        else
            return Value2;
    }

}
