package com.cf8.market.techindex;

import com.cf8.market.indicator.CommodityChannelIndex;

/** CCI of the history graph, computed by the indicator package's CommodityChannelIndex. */
public class CCI extends IndicatorIndex {
	public CCI() {
		super(new CommodityChannelIndex());
	}
}
