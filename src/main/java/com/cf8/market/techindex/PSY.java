package com.cf8.market.techindex;

import com.cf8.market.indicator.PsyIndicator;

/** PSY of the history graph, computed by the indicator package's PsyIndicator. */
public class PSY extends IndicatorIndex {
	public PSY() {
		super(new PsyIndicator());
	}
}
