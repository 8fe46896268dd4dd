/*
 * Plots the point and pointh values of each entry as two polylines on one shared vertical scale.
 * The lowest value sits at the bottom, above the labels, and the highest sits one text size below
 * the top. Entries are spaced evenly, each centred in its column with its item label beneath, and
 * setData copies the list and redraws.
 */
package com.soldanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-line chart: one line of each entry's point (red) and one of its pointh (blue), scaled
 * together between their smallest and largest value, with the entries' labels below.
 */
public class LineChart extends View {

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<LineChartData> data = new ArrayList<LineChartData>();

	public LineChart(Context context) {
		this(context, null);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		float d = getResources().getDisplayMetrics().density;
		linePaint.setStrokeWidth(2 * d);
		textPaint.setTextSize(10 * d);
		textPaint.setColor(0xFF999999);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(List<LineChartData> data) {
		// Later adding to or removing from the caller's list has no effect here, though the
		// entries themselves are shared.
		this.data = new ArrayList<LineChartData>(data);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int n = data.size();
		if (n == 0) {
			return;
		}
		// Both series feed one min and one max, so the two lines are drawn on the same scale.
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (LineChartData e : data) {
			min = Math.min(min, Math.min(e.getPoint(), e.getPointh()));
			max = Math.max(max, Math.max(e.getPoint(), e.getPointh()));
		}
		float labelH = textPaint.getTextSize() * 1.5f;
		float top = textPaint.getTextSize(), bottom = getHeight() - labelH;
		// When all values are equal, a range of 1 puts every point on the bottom line instead of
		// dividing by zero.
		float range = max == min ? 1 : max - min;
		float step = getWidth() / (float) n;
		float[] xs = new float[n];
		for (int i = 0; i < n; i++) {
			// Each entry sits mid-column: a width of 300 with 3 entries gives a step of 100 and x
			// at 50, 150 and 250.
			xs[i] = step * i + step / 2;
			// String.valueOf prints a null item as the text "null".
			canvas.drawText(String.valueOf(data.get(i).getItem()), xs[i], getHeight() - labelH / 4, textPaint);
		}
		for (int series = 0; series < 2; series++) {
			linePaint.setColor(series == 0 ? 0xFFE94B4B : 0xFF3A7BD5);
			for (int i = 1; i < n; i++) {
				int a = series == 0 ? data.get(i - 1).getPoint() : data.get(i - 1).getPointh();
				int b = series == 0 ? data.get(i).getPoint() : data.get(i).getPointh();
				// Maps a value to y: with min 10, max 30, top 20 and bottom 200, the value 20 maps
				// to 200 - 0.5*180 = 110. A single entry draws no segment, only its label.
				canvas.drawLine(xs[i - 1], bottom - (a - min) / range * (bottom - top), xs[i],
						bottom - (b - min) / range * (bottom - top), linePaint);
			}
		}
	}
}
