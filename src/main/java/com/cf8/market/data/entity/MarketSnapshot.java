package com.cf8.market.data.entity;

public class MarketSnapshot {

	public HeadData ticker;
	public NowDataEntity ledger;
	public Point2 header;

    public MarketSnapshot() {
        ticker = new HeadData();
        ledger = new NowDataEntity();
        header = new Point2();
    }

}
