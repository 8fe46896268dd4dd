package com.cf8.market.techindex;

import com.cf8.market.indicator.MovingAverageDiff;

/** DMA of the history graph, computed by the indicator package's MovingAverageDiff. */
public class DMA extends IndicatorIndex {
	public DMA() {
		super(new MovingAverageDiff());
	}
}
