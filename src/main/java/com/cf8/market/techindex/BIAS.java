package com.cf8.market.techindex;

import com.cf8.market.indicator.Bias;

/** BIAS of the history graph, computed by the indicator package's Bias. */
public class BIAS extends IndicatorIndex {
	public BIAS() {
		super(new Bias());
	}
}
