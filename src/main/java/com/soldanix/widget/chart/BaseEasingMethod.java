package com.soldanix.widget.chart;

/** Maps animation time 0..1 to progress 0..1. */
public abstract class BaseEasingMethod {
	public abstract float next(float time);
}
