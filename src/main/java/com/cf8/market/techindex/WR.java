package com.cf8.market.techindex;

import com.cf8.market.indicator.WilliamsR;

/** WR of the history graph, computed by the indicator package's WilliamsR. */
public class WR extends IndicatorIndex {
	public WR() {
		super(new WilliamsR());
	}
}
