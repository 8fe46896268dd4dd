package com.cf8.market.techindex;

import com.cf8.market.indicator.EmvIndicator;

/** EMV of the history graph, computed by the indicator package's EmvIndicator. */
public class EMV extends IndicatorIndex {
	public EMV() {
		super(new EmvIndicator());
	}
}
