package com.cf8.market.techindex;

import com.cf8.market.indicator.MtmIndicator;

/** MTM of the history graph, computed by the indicator package's MtmIndicator. */
public class MTM extends IndicatorIndex {
	public MTM() {
		super(new MtmIndicator());
	}
}
