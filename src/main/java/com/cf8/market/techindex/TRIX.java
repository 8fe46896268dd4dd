package com.cf8.market.techindex;

import com.cf8.market.indicator.TrixIndicator;

/** TRIX of the history graph, computed by the indicator package's TrixIndicator. */
public class TRIX extends IndicatorIndex {
	public TRIX() {
		super(new TrixIndicator());
	}
}
