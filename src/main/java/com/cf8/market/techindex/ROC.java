package com.cf8.market.techindex;

import com.cf8.market.indicator.RocIndicator;

/** ROC of the history graph, computed by the indicator package's RocIndicator. */
public class ROC extends IndicatorIndex {
	public ROC() {
		super(new RocIndicator());
	}
}
