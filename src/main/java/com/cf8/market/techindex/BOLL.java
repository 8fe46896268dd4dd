package com.cf8.market.techindex;

import com.cf8.market.indicator.BollingerBands;

/** BOLL of the history graph, computed by the indicator package's BollingerBands. */
public class BOLL extends IndicatorIndex {
	public BOLL() {
		super(new BollingerBands());
	}
}
