package com.cf8.market.techindex;

import com.cf8.market.indicator.BrarRatio;

/** BRAR of the history graph, computed by the indicator package's BrarRatio. */
public class BRAR extends IndicatorIndex {
	public BRAR() {
		super(new BrarRatio());
	}
}
