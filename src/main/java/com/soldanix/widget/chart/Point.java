package com.soldanix.widget.chart;

/** One entry of a line: its x-axis label and its value. */
public class Point {

	private final String label;
	private final float value;

	public Point(String label, float value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public float getValue() {
		return value;
	}
}
