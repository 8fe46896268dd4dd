/*
 * Passes history data to a techMACD calculator and, on draw, takes its result matrix into
 * mTechData, stopping there when the result is null. The head and tail indexes are only stored.
 */
package com.cf8.market.graph;

import com.cf8.market.data.entity.HistoryDataEntity;
import com.cf8.market.data.techMACD;

public class TechIndexMACDGraph extends BaseGraph {
    private float[][] mTechData = null;

    private int mDataNum = 3;

    private int mDataLength = 0;

    private int mHeadIdx = -1;

    private int mTailIdx = -1;

    private techMACD MACDData = new techMACD();

    private void getMemory() {
        if (mTechData == null && mDataLength != 0) {
            // Allocates mDataNum rows of mDataLength entries, only when nothing is held yet and a
            // length is known.
            mTechData = new float[mDataNum][mDataLength];
        }
    }

    public void setHisData(HistoryDataEntity aData) {
        MACDData.setHistoryData(aData, 0, 0);
    }

    public void setDataIdex(int aHead, int aTail) {
        this.mHeadIdx = aHead;
        this.mTailIdx = aTail;
    }

    public void draw() {
        this.mTechData = MACDData.getResult();

        if (this.mTechData == null)
            return;
    }

}
