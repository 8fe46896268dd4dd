package com.cf8.market.techindex;

import com.cf8.market.indicator.ExpmaIndicator;

/** EXPMA of the history graph, computed by the indicator package's ExpmaIndicator. */
public class EXPMA extends IndicatorIndex {
	public EXPMA() {
		super(new ExpmaIndicator());
	}
}
