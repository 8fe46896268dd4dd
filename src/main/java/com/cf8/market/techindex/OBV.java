package com.cf8.market.techindex;

import com.cf8.market.indicator.ObvIndicator;

/** OBV of the history graph, computed by the indicator package's ObvIndicator. */
public class OBV extends IndicatorIndex {
	public OBV() {
		super(new ObvIndicator());
	}
}
