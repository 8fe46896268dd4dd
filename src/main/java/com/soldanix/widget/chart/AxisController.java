package com.soldanix.widget.chart;

/** Axis settings of a chart. */
public class AxisController {

	/** Where an axis' labels go: none, outside the plot area or inside it. */
	public enum LabelPosition {
		NONE, OUTSIDE, INSIDE
	}
}
