package com.cf8.market.graph;

import com.cf8.market.chart.ZoomLevels;

/**
 * The older K-line graph's zoom table, the same levels as the chart package's ZoomLevels:
 * SpaceWidth is the bar pitch in eighths of a pixel, CandleWidth the body width in pixels.
 */
public class ZoomFactorData {
	public static final int FACTORNUM = ZoomLevels.COUNT;

	private final ZoomLevels levels = new ZoomLevels();

	public ZoomFactorDataRecord getFactor(int index) {
		ZoomLevels.Level level = levels.levelAt(index);
		ZoomFactorDataRecord record = new ZoomFactorDataRecord();
		record.SpaceWidth = level.step;
		record.CandleWidth = level.width;
		return record;
	}
}
