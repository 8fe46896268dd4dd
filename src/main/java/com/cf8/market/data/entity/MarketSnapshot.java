/*
 * Groups a header entity, a NowDataEntity and a Point2, each created by the constructor.
 */
package com.cf8.market.data.entity;

public class MarketSnapshot {

	public MarketDataHeadEntity ticker;
	public NowDataEntity ledger;
	public Point2 header;

    public MarketSnapshot() {
        ticker = new MarketDataHeadEntity();
        ledger = new NowDataEntity();
        header = new Point2();
    }

}
