/*
 * Lays out and draws a chart's axes, grid and labels, then hands the computed entry positions to
 * the subclass's onDrawChart. onDraw takes the value range (fixed borders or the data's own
 * extremes) and the plot box (padding, label room, border spacing). It maps each value to a y
 * between bottom and top, blended from the animation's start height by progress. show(Animation)
 * runs progress from 0 to 1 through the easing and redraws on each frame. positions, written by
 * onDraw, is what onTouchEvent hit-tests, so taps match the last drawn frame.
 */
package com.soldanix.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: holds the lines, the value axis (min, max, step), the grid, the labels and
 * the entrance animation; works out where each entry sits and reports taps on entries to the
 * OnEntryClickListener (other taps go to the view's OnClickListener). Tooltips are child views.
 */
public abstract class ChartView extends RelativeLayout {

	/** Which grid lines are drawn. */
	public enum GridType {
		FULL, VERTICAL, HORIZONTAL, NONE
	}

	/**
	 * Lines in the order added; a set's index here is its first index in positions and the
	 * setIndex reported on taps.
	 */
	final List<LineSet> data = new ArrayList<LineSet>();
	private float borderSpacing;
	private GridType gridType = GridType.NONE;
	private Paint gridPaint;
	private boolean xAxis = true;
	private boolean yAxis = true;
	private AxisController.LabelPosition xLabels = AxisController.LabelPosition.OUTSIDE;
	private AxisController.LabelPosition yLabels = AxisController.LabelPosition.OUTSIDE;
	private float minValue, maxValue, step = 1;
	/**
	 * True once setAxisBorderValues is called; reset clears it, so the range falls back to the
	 * data's extremes and onDraw draws no horizontal grid or value labels.
	 */
	private boolean bordersSet;
	private DecimalFormat labelsFormat = new DecimalFormat();
	private OnEntryClickListener entryListener;
	final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint axisPaint = new Paint();
	/** Entrance progress 0..1 (1 = values in place). */
	float progress = 1;
	/**
	 * Null after show(); onDraw and LineChartView read its start height and alpha only when it is
	 * set.
	 */
	Animation animation;
	/** Positions of the entries from the last draw: [set][entry] = {x, y}. */
	float[][][] positions = new float[0][][];

	public ChartView(Context context) {
		this(context, null);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A RelativeLayout skips onDraw unless told otherwise; without this the chart would not be
		// drawn.
		setWillNotDraw(false);
		labelPaint.setTextSize(Tools.fromDpToPx(10));
		labelPaint.setColor(0xFF999999);
		axisPaint.setColor(0xFFCCCCCC);
	}

	/**
	 * Clears only the data and the fixed borders; axis, grid and label settings stay.
	 */
	public void reset() {
		data.clear();
		positions = new float[0][][];
		bordersSet = false;
		invalidate();
	}

	public void addData(LineSet set) {
		data.add(set);
	}

	public ChartView setBorderSpacing(float spacing) {
		borderSpacing = spacing;
		return this;
	}

	public ChartView setGrid(GridType type, Paint paint) {
		gridType = type;
		gridPaint = paint;
		return this;
	}

	public ChartView setXAxis(boolean show) {
		xAxis = show;
		return this;
	}

	public ChartView setYAxis(boolean show) {
		yAxis = show;
		return this;
	}

	public ChartView setXLabels(AxisController.LabelPosition position) {
		xLabels = position;
		return this;
	}

	public ChartView setYLabels(AxisController.LabelPosition position) {
		yLabels = position;
		return this;
	}

	/** The value axis runs from min to max with a grid line and label every step. */
	public ChartView setAxisBorderValues(int min, int max, int step) {
		this.minValue = min;
		this.maxValue = max;
		// A step of 0 or below becomes 1, so the grid loop in onDraw always advances; e.g. (0,
		// 100, 0) gives a line at every unit from 0 to 100.
		this.step = step <= 0 ? 1 : step;
		this.bordersSet = true;
		return this;
	}

	public ChartView setLabelsFormat(DecimalFormat format) {
		labelsFormat = format;
		return this;
	}

	public void setOnEntryClickListener(OnEntryClickListener listener) {
		entryListener = listener;
	}

	public void showTooltip(View tooltip) {
		addView(tooltip);
	}

	public void dismissTooltip(View tooltip) {
		removeView(tooltip);
	}

	/** Draws the data as it is. */
	public void show() {
		animation = null;
		progress = 1;
		invalidate();
	}

	/** Draws the data with the entrance animation. */
	public void show(Animation anim) {
		animation = anim;
		ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
		va.setDuration(Animation.DURATION);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				float t = (Float) a.getAnimatedValue();
				// Linear time t goes through the easing; with QuintEaseOut t = 0.5 gives 1 - 0.5^5
				// ≈ 0.97, so most of the rise happens early. If show() cleared the animation
				// meanwhile, progress snaps to 1.
				progress = animation == null ? 1 : animation.easing.next(t);
				invalidate();
			}
		});
		// Set before starting so a draw before the first update shows the entries at their start
		// height.
		progress = 0;
		va.start();
	}

	/**
	 * Returns {min, max}. With no points min stays above max and the result is {0, 1}; if all
	 * points are equal, e.g. 5, it gives {5, 6}, so span in onDraw is not zero.
	 */
	private float[] valueRange() {
		if (bordersSet) {
			return new float[] { minValue, maxValue };
		}
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (LineSet set : data) {
			for (Point p : set.points) {
				min = Math.min(min, p.getValue());
				max = Math.max(max, p.getValue());
			}
		}
		if (min > max) {
			return new float[] { 0, 1 };
		}
		return new float[] { min, max == min ? min + 1 : max };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float[] range = valueRange();
		// Room left of the plot for value labels, only when they are outside: the width of the
		// formatted max plus 4 dp.
		float labelW = yLabels == AxisController.LabelPosition.OUTSIDE
				? labelPaint.measureText(labelsFormat.format(range[1])) + Tools.fromDpToPx(4) : 0;
		float labelH = xLabels == AxisController.LabelPosition.OUTSIDE ? labelPaint.getTextSize() * 1.6f : 0;
		float left = getPaddingLeft() + labelW + borderSpacing;
		float right = getWidth() - getPaddingRight() - borderSpacing;
		// Half a text height at the top keeps the label of the top value inside the view.
		float top = getPaddingTop() + labelPaint.getTextSize() / 2;
		float bottom = getHeight() - getPaddingBottom() - labelH;
		float span = range[1] - range[0];
		// grid and value labels, one per step
		if (bordersSet) {
			// Adds step to a float from min; the 1e-3 slack keeps max itself in, e.g. 0..100 by 25
			// gives lines at 0, 25, 50, 75 and 100.
			for (float v = range[0]; v <= range[1] + 1e-3f; v += step) {
				// Linear map, range min at bottom and max at top; e.g. bottom 400, top 10, range
				// 0..100, v 25 gives 400 - 0.25 * 390 = 302.5.
				float y = bottom - (v - range[0]) / span * (bottom - top);
				if (gridPaint != null && (gridType == GridType.HORIZONTAL || gridType == GridType.FULL)) {
					canvas.drawLine(left, y, right, y, gridPaint);
				}
				if (yLabels != AxisController.LabelPosition.NONE) {
					// Lowered by a third of the text size so the label sits roughly centred on its
					// grid line.
					canvas.drawText(labelsFormat.format(v), getPaddingLeft(), y + labelPaint.getTextSize() / 3, labelPaint);
				}
			}
		}
		if (xAxis) {
			canvas.drawLine(left, bottom, right, bottom, axisPaint);
		}
		if (yAxis) {
			canvas.drawLine(left, top, left, bottom, axisPaint);
		}
		positions = new float[data.size()][][];
		for (int s = 0; s < data.size(); s++) {
			List<Point> pts = data.get(s).points;
			int n = pts.size();
			positions[s] = new float[n][];
			// Each set spreads its entries over the full width by its own count, so sets of
			// different lengths do not share x positions; a single entry sits in the middle.
			float stepX = n > 1 ? (right - left) / (n - 1) : 0;
			for (int i = 0; i < n; i++) {
				float x = n > 1 ? left + stepX * i : (left + right) / 2;
				// Vertical grid lines and x labels follow the first set only.
				if (s == 0 && gridPaint != null && (gridType == GridType.VERTICAL || gridType == GridType.FULL)) {
					canvas.drawLine(x, top, x, bottom, gridPaint);
				}
				float target = bottom - (pts.get(i).getValue() - range[0]) / span * (bottom - top);
				// Start height is the animation's startY as a fraction of plot height above bottom
				// (0 = bottom, 1 = top); with no animation or a negative startY it is bottom.
				float start = animation != null && animation.startY >= 0 ? bottom - animation.startY * (bottom - top) : bottom;
				// Blends start to target by progress; e.g. start 400, target 100, progress 0.5
				// gives 250.
				positions[s][i] = new float[] { x, start + (target - start) * progress };
				if (s == 0 && xLabels != AxisController.LabelPosition.NONE && pts.get(i).getLabel() != null) {
					float w = labelPaint.measureText(pts.get(i).getLabel());
					canvas.drawText(pts.get(i).getLabel(), x - w / 2, getHeight() - getPaddingBottom() - labelH / 4, labelPaint);
				}
			}
		}
		onDrawChart(canvas, data, positions);
	}

	/** Draws the lines at the given entry positions. */
	protected abstract void onDrawChart(Canvas canvas, List<LineSet> data, float[][][] positions);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claiming DOWN is what brings the later UP, which carries the tap, to this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// An entry is hit within 20 dp each way, in set then entry order; the Rect given to
			// the listener is that square around the entry.
			float touch = Tools.fromDpToPx(20);
			for (int s = 0; s < positions.length; s++) {
				for (int i = 0; i < positions[s].length; i++) {
					float[] p = positions[s][i];
					if (Math.abs(event.getX() - p[0]) <= touch && Math.abs(event.getY() - p[1]) <= touch) {
						if (entryListener != null) {
							entryListener.onClick(s, i, new Rect((int) (p[0] - touch), (int) (p[1] - touch),
									(int) (p[0] + touch), (int) (p[1] + touch)));
							return true;
						}
					}
				}
			}
			// A tap that lands on no entry goes to the view's own click listener.
			performClick();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
