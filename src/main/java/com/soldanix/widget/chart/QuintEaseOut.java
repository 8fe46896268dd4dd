package com.soldanix.widget.chart;

/** Fast start, slow end: 1 - (1 - t)^5. */
public class QuintEaseOut extends BaseEasingMethod {
	@Override
	public float next(float time) {
		float t = 1f - time;
		return 1f - t * t * t * t * t;
	}
}
