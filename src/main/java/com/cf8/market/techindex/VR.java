package com.cf8.market.techindex;

import com.cf8.market.indicator.VolumeRatio;

/** VR of the history graph, computed by the indicator package's VolumeRatio. */
public class VR extends IndicatorIndex {
	public VR() {
		super(new VolumeRatio());
	}
}
