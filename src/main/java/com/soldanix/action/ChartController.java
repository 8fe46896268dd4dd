/*
 * Drives a LineChartView. showChart plots the first series of a point grid with dashed horizontal
 * grid lines and percent labels. The two click listeners toggle a value tooltip. showTooltip and
 * hideTooltip share the tooltipView field, which the listeners check to choose between showing and
 * hiding. Hiding can chain into showing the tooltip for a newly tapped entry. showTooltip reads
 * the points stored by showChart.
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

public class ChartController {
    Context context;
    /**
     * The decelerator eases the tooltip in; the accelerator eases it out.
     */
    private final TimeInterpolator decelerator;
    private final TimeInterpolator accelerator;
    LineChartView chartView;
    private final OnEntryClickListener entryListener;
    private final View.OnClickListener gridClickListener;
    private Paint gridPaint;
    private BaseEasingMethod easing;
    private float overlapRatio;
    private float startX;
    private float startY;
    private int alpha;
    private int[] overlapOffsets;
    /**
     * While a tooltip is on screen it is non-null, and the listeners check it to decide between
     * showing and hiding.
     */
    TextView tooltipView;
    /**
     * Kept for tooltip text lookups; showChart plots only row 0.
     */
    private Point[][] points;
    
    public ChartController(Context context, LineChartView chartView) {
        this.decelerator = new DecelerateInterpolator(1.5F);
        this.accelerator = new AccelerateInterpolator();
        this.entryListener = new ChartEntryClickListener(this);
        this.gridClickListener = new ChartClickListener(this);
        this.context = context;
        this.chartView = chartView;
        this.initDefaults();
    }
    
    /**
     * Builds the entrance animation from the values set in initDefaults; each showChart call
     * builds a new one.
     */
    private Animation createAnimation() {
        return new Animation().setAlpha(this.alpha).setEasing(this.easing).setOverlap(this.overlapRatio, this.overlapOffsets).setStartPoint(this.startX, this.startY);
    }
    
    private void initDefaults() {
        this.overlapRatio = 0.5F;
        this.easing = new QuintEaseOut();
        this.startX = -1.0F;
        this.startY = 0.0F;
        this.alpha = -1;
        this.setupChart();
    }
    
    private void setupChart() {
        this.chartView.setOnEntryClickListener(this.entryListener);
        this.chartView.setOnClickListener(this.gridClickListener);
        this.gridPaint = new Paint();
        this.gridPaint.setColor(this.context.getResources().getColor(R.color.line_grid));
        
        // Dashes are 5 px drawn and 5 px skipped, with no phase offset.
        this.gridPaint.setPathEffect(new DashPathEffect(new float[] { 5.0F, 5.0F }, 0.0F));
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setStrokeWidth(Tools.fromDpToPx(0.75F));
    }
    
    /**
     * Precondition: points[0] must hold at least one entry, because points[0][0] seeds min and
     * max.
     */
    public void showChart(Point[][] points) {
        this.points = points;
        this.chartView.reset();
        LineSet line = new LineSet();
        line.addPoints(points[0]);
        line.setDots(true).setDotsColor(this.context.getResources().getColor(R.color.line)).setDotsRadius(Tools.fromDpToPx(2.5F)).setDotsStrokeThickness(Tools.fromDpToPx(1.0F)).setDotsStrokeColor(this.context.getResources().getColor(R.color.line)).setLineColor(this.context.getResources().getColor(R.color.line)).setLineThickness(Tools.fromDpToPx(2.0F));
        this.chartView.addData(line);
        
        // Values are truncated to int when finding the bounds, e.g. 7.9 counts as 7.
        int min = (int) points[0][0].getValue();
        int max = (int) points[0][0].getValue();
        for (int i = 1; i < points[0].length; i++) {
            if (min > points[0][i].getValue()) {
                min = (int) points[0][i].getValue();
            }
            if (max < points[0][i].getValue()) {
                max = (int) points[0][i].getValue();
            }
        }
        
        // round the axis bounds outward to multiples of 4, keeping a span of at least 16
        max = ((max) / 4) * 4 + 4;
        // Java division truncates toward zero, so a negative minimum of -5 gives (-1 * 4) - 4 =
        // -8.
        min = ((min) / 4) * 4 - 4;
        // Example: values 5 and 6 give max 8 and min 0, a span of 8, which widens to max 16 and
        // min -8. Values 3 to 10 give 12 and -4, a span of 16, which is kept.
        if ((max - min) < 16) {
            max += 8;
            min -= 8;
        }
        // Both bounds are multiples of 4, so the span is too, and the step divides it into four
        // equal bands, e.g. a span of 24 gives a step of 6.
        int step = (max - min) / 4;
        // The quoted percent sign is a literal, so a label of 12 prints as "12%" with no scaling
        // by 100.
        this.chartView.setBorderSpacing(0F).setGrid(ChartView.GridType.HORIZONTAL, this.gridPaint).setXAxis(false).setXLabels(AxisController.LabelPosition.OUTSIDE).setYAxis(false).setYLabels(AxisController.LabelPosition.OUTSIDE).setAxisBorderValues(min, max, step).setLabelsFormat(new DecimalFormat("#'%'")).show(this.createAnimation());
    }
    
    /**
     * Inflates a new tooltip on each call, shows the tapped value truncated to int, and centres a
     * 35 dp square on the entry's rect.
     */
    @SuppressLint("NewApi")
    final void showTooltip(int chartIndex, int entryIndex, Rect rect) {
        this.tooltipView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.chart_tooltip, null);
        this.tooltipView.setText(Integer.toString((int) (this.points[chartIndex][entryIndex].getValue())));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) Tools.fromDpToPx(35), (int) Tools.fromDpToPx(35));
        // Example: a rect centred at x 200 with 35 dp equal to 105 px gives a left margin of 200 -
        // 52 = 148.
        layoutParams.leftMargin = rect.centerX() - layoutParams.width / 2;
        layoutParams.topMargin = rect.centerY() - layoutParams.height / 2;
        this.tooltipView.setLayoutParams(layoutParams);
        // From API 12 the tooltip grows from zero scale and alpha while turning once in 150 ms; on
        // earlier versions it appears at once.
        if (Build.VERSION.SDK_INT >= 12) {
            this.tooltipView.setPivotX((float) (layoutParams.width / 2));
            this.tooltipView.setPivotY((float) (layoutParams.height / 2));
            this.tooltipView.setAlpha(0.0F);
            this.tooltipView.setScaleX(0.0F);
            this.tooltipView.setScaleY(0.0F);
            this.tooltipView.animate().setDuration(150).alpha(1.0F).scaleX(1.0F).scaleY(1.0F).rotation(360F).setInterpolator(this.decelerator);
        }
        
        this.chartView.showTooltip(this.tooltipView);
    }
    
    /**
     * The second argument carries the entry to show next, or -1 to only hide. From API 16 the view
     * shrinks and fades over 100 ms, and the removal and any follow-up show are handed to
     * RemoveViewRunnable with both indices and the rect.
     */
    @SuppressLint("NewApi")
    final void hideTooltip(int chartIndex, int newChartIndex, Rect rect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.tooltipView.animate().setDuration(100).scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setInterpolator(this.accelerator).withEndAction(new RemoveViewRunnable(this, newChartIndex, chartIndex, rect));
        } else {
            // On older versions the tooltip is removed at once and the field is cleared, so the
            // next tap shows instead of hiding; then the new entry's tooltip is shown.
            this.chartView.dismissTooltip(this.tooltipView);
            this.tooltipView = null;
            if (newChartIndex != -1) {
                this.showTooltip(chartIndex, newChartIndex, rect);
            }
        }
    }
}
