package com.cf8.market.techindex;

import com.cf8.market.indicator.WeightedAverageLine;

/** DKX of the history graph, computed by the indicator package's WeightedAverageLine. */
public class DKX extends IndicatorIndex {
	public DKX() {
		super(new WeightedAverageLine());
	}
}
