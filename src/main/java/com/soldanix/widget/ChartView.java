/*
 * Draws a two-series line chart with a 19-column grid, percent labels on the value axis and up to
 * four labels under the x axis. Callers pass the series and labels through setData. onMeasure
 * records the view size that onDraw uses to lay out margins, grid and points. Both series share
 * one value range, so they are scaled against each other.
 */
package com.soldanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折线图
 */
public class ChartView extends View {
	private String[] Xdata;// x轴数据
	private float[] data;// 数据
	private float[] data1;
	private int w, h;// view的宽高
	/**
	 * Number of column gaps: point i sits at fw/count*i, so indices 0 to 19 span the full plot
	 * width.
	 */
	private int count = 19;// 数据解析度

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartView(Context context) {
		super(context);
	}

	public void setData(float[] data, float[] data1, String[] Xdata) {
		this.data = data;
		this.data1 = data1;
		this.Xdata = Xdata;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (null == data)
			data = new float[] {};
		if (null == data1)
			data1 = new float[] {};
		if (null == Xdata)
			Xdata = new String[] {};
		// Alpha 0 makes this fill transparent.
		int black = Color.argb(0, 0, 0, 0);
		canvas.drawColor(black);
		Paint pt = new Paint();

		pt.setStyle(Paint.Style.FILL);
		pt.setAntiAlias(true);

		float ls=85;//左边距
		float bs=35;//下边距
		float ts=5;//上边距
		float rs=5;//右边距
		float fh=h - bs - rs;
		float fw=w - ls - rs;
		float w1=fw/3;
		float h1=fh/4;
		
		// 算数据值域
		float max = -1000, min = 1000;
		for (int i = 0; i < data.length; i++) {
			if (data[i] > max)
				max = data[i];
			if (data[i] < min)
				min = data[i];
		}
		for (int i = 0; i < data1.length; i++) {
			if (data1[i] > max)
				max = data1[i];
			if (data1[i] < min)
				min = data1[i];
		}
		// A flat series would give a zero step, so each end is widened by 10, which turns a
		// constant 2 into the range -8 to 12.
		if (max == min) {
			max += 10;
			min -= 10;
		}
		
		// 竖网格线
		pt.setStrokeWidth(0);
		pt.setColor(Color.DKGRAY);
		for (int i = 0; i < count; i++)
			canvas.drawLine(ls + fw/count * i, ts, ls + fw/count * i, fh + ts, pt);

		
		// 边框与分隔线
		pt.setColor(Color.rgb(153, 153, 153));
		pt.setStrokeWidth(1);
		canvas.drawLine(ls, ts, ls, fh + ts, pt);
		
		canvas.drawLine(ls + fw/count * 6, ts,ls +fw/count*6,  fh + ts, pt);
		canvas.drawLine(ls + fw/count*13, ts,ls +fw/count*13,fh+ts,pt);
		canvas.drawLine(ls+3*w1, ts,ls +3*w1,fh+ts,pt);
		canvas.drawLine(ls, ts,ls + fw,ts,pt);
		canvas.drawLine(ls, ts+h1,ls + fw,ts+h1,pt);
		canvas.drawLine(ls, ts+2*h1,ls + fw,ts+2*h1,pt);
		canvas.drawLine(ls, ts+3*h1,ls + fw,ts+3*h1,pt);
		canvas.drawLine(ls, ts+4*h1,ls + fw,ts+4*h1,pt);
		// 竖线value标尺
		float step = (max - min) / 3;
		Paint pt3 = new Paint();
		pt3.setStyle(Paint.Style.FILL);
		pt3.setAntiAlias(true);
		pt3.setTextSize(20);
		pt3.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < 5; i++) {
			if (max == -1000 && min == 1000)
				break;
			float dataValue = min - step / 2 + (4 - i) * step;
			if (dataValue > 0)
				pt3.setColor(Color.RED);
			else
				pt3.setColor(Color.rgb(0, 136, 0));
			if(i==4)
				canvas.drawText(String.format("%.2f", dataValue)+"%",
						ls - 5, 25 + i * h1-7, pt3);
			else canvas.drawText(String.format("%.2f", dataValue)+"%",
					ls - 5, 25 + i * h1, pt3);
		}
		// 横线标尺
		pt.setTextSize(20);
		pt.setColor(Color.rgb(204, 204, 204));
		// A short Xdata throws on the first missing index, so the labels before it are still drawn
		// and the rest are skipped.
		try {
			canvas.drawText(Xdata[0], ls - 5, 4*h1 + ts +25, pt);
			canvas.drawText(Xdata[6], ls +fw/count*6 - 20, 4*h1 + ts +25, pt);
			canvas.drawText(Xdata[13], ls +fw/count*13 - 20, 4*h1 + ts +25, pt);
			canvas.drawText(Xdata[19], ls +3*w1 - 40, 4*h1 + ts +25, pt);
		} catch (Exception e) {
		}

		// 数据-蓝色
		pt.setColor(Color.rgb(0, 187, 255));
		pt.setStrokeWidth(4);
		for (int i = 0; i < data.length; i++) {
			// Maps a value onto the same scale as the labels: v = max+step/2 lands at the top edge
			// and v = min-step/2 at the bottom.
			float y = ((max - data[i] + step / 2) / step) / 4 * fh + ts;
			float x = ls + fw/count * i;
			canvas.drawCircle(x, y, 3, pt);
			// Only the first 20 points are drawn, and the circle for index 19 is placed before the
			// loop stops.
			if(i==19)break;
			if (data.length > 1 && i < data.length - 1) {
				float y1 = ((max - data[i + 1] + step / 2) / step) / 4
						* fh + ts;
				float x1 = ls + fw/count * (i + 1);
				canvas.drawLine(x, y, x1, y1, pt);
			}
		}
		
		// 数据1-黄色
		pt.setColor(Color.rgb(255, 221, 85));
		pt.setStrokeWidth(4);
		for (int i = 0; i < data1.length; i++) {
			float y =((max - data1[i] + step / 2) / step) / 4 * fh + ts;
			float x = ls + fw/count * i;
			canvas.drawCircle(x, y, 3, pt);
			if(i==19)break;
			if (data1.length > 1 && i < data1.length - 1) {
				float x1 = ls + fw/count * (i + 1);
				float y1 = ((max - data1[i + 1] + step / 2) / step) / 4
						* fh + ts;
				canvas.drawLine(x, y, x1, y1, pt);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// onDraw reads these raw spec sizes, so both are 0 until the first measure pass.
		w = View.MeasureSpec.getSize(widthMeasureSpec);
		h = View.MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
