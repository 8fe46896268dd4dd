package com.cf8.market.techindex;

import com.cf8.market.indicator.EnergyRatio;

/** CR of the history graph, computed by the indicator package's EnergyRatio. */
public class CR extends IndicatorIndex {
	public CR() {
		super(new EnergyRatio());
	}
}
