/*
 * Draws one line series on a LineChartView and shows a small value bubble over a tapped entry. The
 * constructor attaches EntryClickHandler and TooltipDismissListener to the chart, and setData must
 * run before any tap, because showTooltip reads the stored point array. The shared tooltipView
 * field drives the toggling. When it is null a tap opens a bubble; otherwise the tap hides the
 * current bubble and, once it is removed, opens one for the new entry. On API 16 and up, removal
 * waits for a shrink animation and is finished by TooltipRemoveTask; below that it happens at
 * once.
 */
package com.soldanix.action;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.chart.Animation;
import com.soldanix.widget.chart.AxisController;
import com.soldanix.widget.chart.BaseEasingMethod;
import com.soldanix.widget.chart.ChartView;
import com.soldanix.widget.chart.LineChartView;
import com.soldanix.widget.chart.LineSet;
import com.soldanix.widget.chart.OnEntryClickListener;
import com.soldanix.widget.chart.Point;
import com.soldanix.widget.chart.QuintEaseOut;
import com.soldanix.widget.chart.Tools;

import java.text.DecimalFormat;

public class ChartTooltipController {
	Context context;
	LineChartView chartView;
	private float overlap;
	private int[] overlapValues;
	private float startX;
	private float startY;

	private int alpha;
	private BaseEasingMethod easing;
	private Paint gridPaint;
	private final TimeInterpolator showInterpolator;
	private final TimeInterpolator hideInterpolator;

	private final OnEntryClickListener entryClickListener;
	private final View.OnClickListener dismissListener;
	private Point[][] points;
	/**
	 * The bubble currently attached to the chart, or null when none is shown; the click listeners
	 * and TooltipRemoveTask read and clear it.
	 */
	TextView tooltipView;

	public ChartTooltipController(Context context, LineChartView chartView) {
		this.showInterpolator = new DecelerateInterpolator(1.5f);
		this.hideInterpolator = new AccelerateInterpolator();
		this.entryClickListener = new EntryClickHandler(this);
		this.dismissListener = new TooltipDismissListener(this);
		this.context = context;
		this.chartView = chartView;
		// initDefaults also registers the click listeners, so the chart must be non-null here.
		initDefaults();
	}

	private Animation buildAnimation() {
		return new Animation().setAlpha(alpha).setEasing(easing)
				.setOverlap(overlap, overlapValues).setStartPoint(startX, startY);
	}

	private void initDefaults() {
		overlap = 0.5f;
		easing = new QuintEaseOut();
		startX = -1;
		startY = 0;
		alpha = -1;
		initGridPaint();
		// Entry taps go to EntryClickHandler, while plain clicks on the chart view go to
		// TooltipDismissListener, which hides the bubble without reopening one.
		chartView.setOnEntryClickListener(entryClickListener);
		chartView.setOnClickListener(dismissListener);
	}

	private void initGridPaint() {
		gridPaint = new Paint();
		gridPaint.setColor(context.getResources().getColor(R.color.line_grid));
		// Dashed grid lines: 5 px drawn, 5 px gap, no phase offset.
		gridPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(Tools.fromDpToPx(.75f));
	}

	/**
	 * Only the first series, pointArr[0], is plotted, and it must hold at least one point. The
	 * whole array is kept so showTooltip can look values up by set index.
	 */
	public void setData(Point[][] pointArr) {
		this.points = pointArr;
		chartView.reset();
		LineSet dataset = new LineSet();
		dataset.addPoints(pointArr[0]);
		dataset.setDots(true).setDotsColor(context.getResources().getColor(R.color.line))
		.setDotsRadius(Tools.fromDpToPx(0)).setDotsStrokeThickness(Tools.fromDpToPx(0.5f))
		.setDotsStrokeColor(context.getResources().getColor(R.color.line))
		.setLineColor(context.getResources().getColor(R.color.line)).setLineThickness(Tools.fromDpToPx(2));
		chartView.addData(dataset);
		// Values are compared as floats but stored truncated to int, so fractions are dropped
		// before the bounds are snapped.
		int min = (int)pointArr[0][0].getValue();
		int max = (int)pointArr[0][0].getValue();
		for (int i = 1; i < pointArr[0].length; i++) {
			if (min > pointArr[0][i].getValue())
				min = (int)pointArr[0][i].getValue();
			if (max < pointArr[0][i].getValue())
				max = (int)pointArr[0][i].getValue();
		}
		// axis bounds snap to multiples of 4 and span at least 16
		max = max / 4 * 4 + 4;
		min = min / 4 * 4 - 4;
		// Narrow ranges widen by 8 each way. For example, 50 to 52 snaps to 44 and 56, a span of
		// 12, which becomes 36 and 64.
		if (max - min < 16) {
			max = max + 8;
			min = min - 8;
		}
		// Both bounds are multiples of 4 after snapping and widening, so the span always splits
		// into four whole grid steps, e.g. span 28 gives step 7.
		int stepUnit = (max - min) / 4;
		chartView.setBorderSpacing(0).setGrid(ChartView.GridType.HORIZONTAL, gridPaint)
				.setXAxis(false).setXLabels(AxisController.LabelPosition.NONE)
				.setYAxis(false)
				.setYLabels(AxisController.LabelPosition.NONE)
				.setAxisBorderValues(min, max, stepUnit)
				.setLabelsFormat(new DecimalFormat("#'%'"))
				.show();
	}

	@SuppressLint("NewApi")
	final void showTooltip(int setIndex, int entryIndex, Rect rect) {
		this.tooltipView = (TextView) LayoutInflater.from(context).inflate(
				R.layout.chart_tooltip, null);
		this.tooltipView.setText(Integer.toString((int)points[setIndex][entryIndex].getValue()));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) Tools.fromDpToPx(35), (int) Tools.fromDpToPx(35));
		// The margins put the box centre on the rect centre. For example, a rect centred at (200,
		// 120) with a 70 px box gives margins 165 and 85.
		params.leftMargin = rect.centerX() - params.width / 2;
		params.topMargin = rect.centerY() - params.height / 2;
		this.tooltipView.setLayoutParams(params);
		
		// Pop-in effect: the bubble starts invisible at scale 0, then grows to full size while
		// making a full turn in 150 ms. On older platforms it just appears.
		if (Build.VERSION.SDK_INT >= 12) {
			this.tooltipView.setPivotX(params.width / 2);
			this.tooltipView.setPivotY(params.height / 2);
			this.tooltipView.setAlpha(0f);
			this.tooltipView.setScaleX(0f);
			this.tooltipView.setScaleY(0f);
			this.tooltipView.animate().setDuration(150).alpha(1f).scaleX(1f).scaleY(1f).rotation(360).setInterpolator(this.showInterpolator);
		}
		this.chartView.showTooltip(this.tooltipView);
	}

	@SuppressLint("NewApi")
	final void hideTooltip(final int setIndex, final int entryIndex, final Rect rect) {
		// tooltipView stays set until TooltipRemoveTask runs after the 100 ms shrink, so taps
		// during the animation still land in hideTooltip.
		if (Build.VERSION.SDK_INT >= 16) {
			this.tooltipView.animate().setDuration(100).scaleX(0f).scaleY(0f)
					.alpha(0f).setInterpolator(this.hideInterpolator)
					.withEndAction(new TooltipRemoveTask(this, entryIndex,setIndex, rect));
			return;
		}

		// Older platforms drop the bubble immediately and reopen it synchronously.
		this.chartView.dismissTooltip(this.tooltipView);
		this.tooltipView = null;
		if (entryIndex != -1)
			showTooltip(setIndex, entryIndex, rect);
	}
}
