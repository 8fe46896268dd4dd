package com.soldanix.market;

/**
 * Posted on EventBus by QM_MainActivity with the circulating shares of the stock it shows.
 */
public class CirculatingSharesEvent {
    public float circulatingShares;
}
