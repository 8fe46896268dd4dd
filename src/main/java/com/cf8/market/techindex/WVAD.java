package com.cf8.market.techindex;

import com.cf8.market.indicator.WilliamsVad;

/** WVAD of the history graph, computed by the indicator package's WilliamsVad. */
public class WVAD extends IndicatorIndex {
	public WVAD() {
		super(new WilliamsVad());
	}
}
