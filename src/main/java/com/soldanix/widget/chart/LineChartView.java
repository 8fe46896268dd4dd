/*
 * Draws each set as straight segments between the positions ChartView.onDraw computed, then, if
 * asked, a filled dot at each entry with an optional outline ring. One Paint serves every shape,
 * so style, colour, width and alpha are set again before each kind of shape is drawn.
 */
package com.soldanix.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.List;

/** Line chart: each set is a line through its entries, with dots when the set asks for them. */
public class LineChartView extends ChartView {

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChartView(Context context) {
		super(context);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDrawChart(Canvas canvas, List<LineSet> data, float[][][] positions) {
		for (int s = 0; s < data.size(); s++) {
			LineSet set = data.get(s);
			float[][] pts = positions[s];
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setColor(set.lineColor);
			linePaint.setStrokeWidth(set.lineThickness);
			// Fades in with the entrance: the animation's alpha times progress, e.g. 200 at 0.5
			// gives 100. It comes after setColor, which sets the alpha from the colour.
			if (animation != null && animation.alpha >= 0) {
				linePaint.setAlpha((int) (animation.alpha * progress));
			}
			// A set of n entries gives n - 1 segments; one entry gives none.
			for (int i = 1; i < pts.length; i++) {
				canvas.drawLine(pts[i - 1][0], pts[i - 1][1], pts[i][0], pts[i][1], linePaint);
			}
			if (set.dots) {
				for (float[] p : pts) {
					linePaint.setStyle(Paint.Style.FILL);
					linePaint.setColor(set.dotsColor);
					if (animation != null && animation.alpha >= 0) {
						linePaint.setAlpha((int) (animation.alpha * progress));
					}
					canvas.drawCircle(p[0], p[1], set.dotsRadius, linePaint);
					// The ring uses the same radius, drawn over the filled dot.
					if (set.dotsStrokeThickness > 0) {
						linePaint.setStyle(Paint.Style.STROKE);
						linePaint.setStrokeWidth(set.dotsStrokeThickness);
						linePaint.setColor(set.dotsStrokeColor);
						if (animation != null && animation.alpha >= 0) {
							linePaint.setAlpha((int) (animation.alpha * progress));
						}
						canvas.drawCircle(p[0], p[1], set.dotsRadius, linePaint);
					}
				}
			}
		}
	}
}
