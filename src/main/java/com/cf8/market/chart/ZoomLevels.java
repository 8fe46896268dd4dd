package com.cf8.market.chart;

/**
 * The K-line zoom table: level i gives the bar step in eighths of a pixel (2 * i + 6, so level 25
 * is 56, 7 px a bar) and the candle body width in pixels (the step in pixels less 2, at least 1).
 */
public class ZoomLevels {
	public static final int COUNT = 32;
	public static final int count = COUNT;

	public static class Level {
		public int step;
		public int width;
	}

	private Level[] levels = new Level[COUNT];

	public ZoomLevels() {
		for (int i = 0; i < COUNT; i++) {
			levels[i] = new Level();
			levels[i].step = 2 * i + 6;
			levels[i].width = Math.max(1, levels[i].step / 8 - 2);
		}
	}

	public Level levelAt(int index) {
		return levels[Math.max(0, Math.min(COUNT - 1, index))];
	}

	public Level get(int index) {
		return levelAt(index);
	}
}
