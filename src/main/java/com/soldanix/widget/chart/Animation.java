package com.soldanix.widget.chart;

/**
 * How a chart enters: the entries rise from the start point (a fraction of the height, -1 for
 * their own baseline) to their values over DURATION ms with the easing; alpha -1 leaves the
 * lines opaque, another value is their alpha at the end. Overlap is kept as given.
 */
public class Animation {

	static final long DURATION = 1000;

	int alpha = -1;
	BaseEasingMethod easing = new QuintEaseOut();
	float overlapRatio;
	int[] overlapOrder;
	float startX = -1;
	float startY;

	public Animation setAlpha(int alpha) {
		this.alpha = alpha;
		return this;
	}

	public Animation setEasing(BaseEasingMethod easing) {
		this.easing = easing;
		return this;
	}

	public Animation setOverlap(float ratio, int[] order) {
		this.overlapRatio = ratio;
		this.overlapOrder = order;
		return this;
	}

	public Animation setStartPoint(float x, float y) {
		this.startX = x;
		this.startY = y;
		return this;
	}
}
