package com.cf8.market.techindex;

import com.cf8.market.indicator.SwingIndex;

/** ASI of the history graph, computed by the indicator package's SwingIndex. */
public class ASI extends IndicatorIndex {
	public ASI() {
		super(new SwingIndex());
	}
}
