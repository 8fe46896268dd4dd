/*
 * Holds one line's entries and drawing settings; the chainable setters only store values, which
 * ChartView and LineChartView read on every draw.
 */
package com.soldanix.widget.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One line of a chart: its points and how its line and dots are drawn. */
public class LineSet {

	final List<Point> points = new ArrayList<Point>();
	/**
	 * Off by default, and dotsRadius starts at 0, so dots need a radius as well to be seen.
	 */
	boolean dots;
	int dotsColor = 0xFF000000;
	float dotsRadius;
	float dotsStrokeThickness;
	int dotsStrokeColor = 0xFF000000;
	int lineColor = 0xFF000000;
	float lineThickness = 1;

	public void addPoints(Point[] pts) {
		// Appends in order; that order is the left-to-right order on the chart and the entry index
		// reported on taps.
		Collections.addAll(points, pts);
	}

	public LineSet setDots(boolean show) {
		dots = show;
		return this;
	}

	public LineSet setDotsColor(int color) {
		dotsColor = color;
		return this;
	}

	public LineSet setDotsRadius(float radius) {
		dotsRadius = radius;
		return this;
	}

	public LineSet setDotsStrokeThickness(float thickness) {
		dotsStrokeThickness = thickness;
		return this;
	}

	public LineSet setDotsStrokeColor(int color) {
		dotsStrokeColor = color;
		return this;
	}

	public LineSet setLineColor(int color) {
		lineColor = color;
		return this;
	}

	public LineSet setLineThickness(float thickness) {
		lineThickness = thickness;
		return this;
	}
}
