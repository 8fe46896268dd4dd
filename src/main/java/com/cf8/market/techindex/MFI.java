package com.cf8.market.techindex;

import com.cf8.market.indicator.MfiIndicator;

/** MFI of the history graph, computed by the indicator package's MfiIndicator. */
public class MFI extends IndicatorIndex {
	public MFI() {
		super(new MfiIndicator());
	}
}
