/*
 * Holds indicator output as a zero-filled matrix of DimNum rows, each of the length given at
 * construction; getLength reports that row length.
 */
package com.cf8.market.techindex;

/**
 * 技术指标计算结果数据存储结构
 * 
 * */
public class TechCalcResultData {
    public float[][] Values;

    public int DimNum;// 维度数

    private int mLength;// 单维数据长度

    public TechCalcResultData(int aDimNum, int aLength) {
        this.DimNum = aDimNum;
        this.mLength = aLength;
        Values = new float[aDimNum][aLength];
    }

    public int getLength() {
        return this.mLength;
    }
}
