/*
 * Base for indicator calculators. setHisData stores the history entity and the head..tail window,
 * sizes a result matrix of mCalcResultDim rows by the data count, then runs the subclass's doCalc.
 * A subclass must set a positive dimension through setCalcResultDim before setHisData, or no
 * matrix is allocated and mCalcResultData stays null. After the calculation, getData exposes the
 * matrix, and getIntervalMaxMinValue scans the window for extremes. The getHis* helpers copy one
 * bar field into a fresh array for doCalc to work on.
 */
package com.cf8.market.techindex;

import com.cf8.market.data.entity.HistoryDataEntity;

public abstract class CalcTechIndex implements ITechIndex {
    protected int mHisDataLength;// 输入数据个数

    protected int mHeadIndex;// 输入数据起始

    protected int mTailIndex;// 输入数据结束

    protected int mCalcResultDim;

    protected HistoryDataEntity mHisData;// 输入数据

    protected TechCalcResultData mCalcResultData;

    /**
     * initialize is overridable, so a subclass override runs here, before that subclass's own
     * field initializers.
     */
    public CalcTechIndex() {
        initialize();
    }

    protected void setCalcResultDim(int aDim) {
        this.mCalcResultDim = aDim;
    }

    protected void initialize() {
        // -1 marks each count and index as unset; getIntervalMaxMinValue tests the dimension
        // against it.
        mHisDataLength = -1;
        mHeadIndex = -1;
        mTailIndex = -1;
        mCalcResultDim = -1;
        mCalcResultData = null;
        mHisData = null;
    }

    /**
     * When the dimension or data length is not positive, returns false and keeps any previous
     * matrix; otherwise replaces it with a new zero-filled one.
     */
    protected boolean createCalcResultData() {
        boolean result = false;
        if (mCalcResultDim > 0 && mHisDataLength > 0) {
            mCalcResultData = null;
            mCalcResultData = new TechCalcResultData(mCalcResultDim, mHisDataLength);
            result = true;
        }
        return result;
    }

    public void setHisData(HistoryDataEntity aData, int aHeadIdx, int aTailIdx) {
        this.mHisData = aData;
        // FactDataCount, not the Data array length, sets how many bars are read and how long each
        // result row is.
        this.mHisDataLength = mHisData.FactDataCount;
        this.mHeadIndex = aHeadIdx;
        this.mTailIndex = aTailIdx;
        // 生成计算结果数据空间
        createCalcResultData();
        // 调用计算函数
        doCalc();
    }

    /**
     * Scans head..tail inclusive. An out-of-range dimension, or a head or tail at or past the data
     * length, returns the untouched sentinel record, as does a missing mCalcResultData.
     */
    protected IntervalMaxMinValueRecord getSingleDataMaxMinValue(int aDimID) {
        IntervalMaxMinValueRecord result = new IntervalMaxMinValueRecord();
        boolean isSearch;
        if (mCalcResultData == null || aDimID < 0 || aDimID >= mCalcResultData.DimNum
            || mHeadIndex >= mHisDataLength
            || mTailIndex >= mHisDataLength) {
            isSearch = false;
        } else {
            isSearch = true;
        }
        if (isSearch) {
            // The first value scanned beats both sentinels, so the record ends with the true
            // extremes of the window; a head greater than the tail scans nothing.
            for (int i = mHeadIndex; i <= mTailIndex; i++) {
                if (mCalcResultData.Values[aDimID][i] > result.MaxValue)
                    result.MaxValue = mCalcResultData.Values[aDimID][i];
                if (mCalcResultData.Values[aDimID][i] < result.MinValue)
                    result.MinValue = mCalcResultData.Values[aDimID][i];
            }
        }
        return result;
    }

    public IntervalMaxMinValueRecord getIntervalMaxMinValue(int dim) {
        IntervalMaxMinValueRecord result = new IntervalMaxMinValueRecord();
        IntervalMaxMinValueRecord rValue;
        // Integer.MAX_VALUE asks for the extremes across every dimension; for example, rows
        // ranging over [1,5] and [-2,3] give max 5 and min -2. Any other value is treated as a
        // single dimension.
        if (dim == Integer.MAX_VALUE) {
            // With no dimension set, the sentinel record comes back unchanged.
            if (this.mCalcResultDim != -1) {
                for (int i = 0; i < this.mCalcResultDim; i++) {
                    rValue = getSingleDataMaxMinValue(i);
                    if (rValue.MaxValue > result.MaxValue)
                        result.MaxValue = rValue.MaxValue;
                    if (rValue.MinValue < result.MinValue)
                        result.MinValue = rValue.MinValue;
                }
            }
        } else {
            result = this.getSingleDataMaxMinValue(dim);
        }
        return result;
    }

    public TechCalcResultData getData() {
        return mCalcResultData;
    }

    /**
     * Each getHis* helper copies one field of the first mHisDataLength bars into a new array,
     * indexed the same way as the result rows.
     */
    protected float[] getHisClose() {
        float[] result = null;
        result = new float[this.mHisDataLength];
        for (int i = 0; i < this.mHisDataLength; i++)
            result[i] = this.mHisData.Data[i].ClosePx;
        return result;
    }

    protected float[] getHisOpen() {
        float[] result = null;
        result = new float[this.mHisDataLength];
        for (int i = 0; i < this.mHisDataLength; i++)
            result[i] = this.mHisData.Data[i].OpenPx;
        return result;
    }

    protected float[] getHisHigh() {
        float[] result = null;
        result = new float[this.mHisDataLength];
        for (int i = 0; i < this.mHisDataLength; i++)
            result[i] = this.mHisData.Data[i].HighPx;
        return result;
    }

    protected float[] getHisLow() {
        float[] result = null;
        result = new float[this.mHisDataLength];
        for (int i = 0; i < this.mHisDataLength; i++)
            result[i] = this.mHisData.Data[i].LowPx;
        return result;
    }

    protected float[] getHisVolume() {
        float[] result = null;
        result = new float[this.mHisDataLength];
        for (int i = 0; i < this.mHisDataLength; i++)
            result[i] = this.mHisData.Data[i].Volume;
        return result;
    }

    protected float[] getHisAmount() {
        float[] result = null;
        result = new float[this.mHisDataLength];
        for (int i = 0; i < this.mHisDataLength; i++)
            result[i] = this.mHisData.Data[i].Amount;
        return result;
    }

    /**
     * Fills mCalcResultData from mHisData; setHisData calls it once per call and ignores the
     * returned flag.
     */
    protected abstract boolean doCalc();
}
