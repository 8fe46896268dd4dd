/*
 * Shows the intraday minute chart. onDataReceived only stores the broadcast payload, and each
 * onDrawContent hands the latest bytes to MinuteChart2 under lock before redrawing. setQuote
 * pushes a live price into the chart between payloads, and touches update the chart's touch point.
 */
package com.soldanix.market;

import android.graphics.Canvas;
import android.os.Message;
import android.widget.AbsoluteLayout;

import com.cf8.market.chart.MinuteChart2;
import com.cf8.market.data.entity.NowDataEntity;
import com.soldanix.simulatetrade.R;
import com.soldanix.widget.GifView;


public class QMH_MinuteFragment extends QMH_BaseFragment {
	GifView pointView;
	private MinuteChart2 chart = new MinuteChart2();

	private byte[] data = null;

	private AbsoluteLayout chartLayout;

	@Override
	protected void initHelpers() {
		super.initHelpers();
		this.setAction("QM_MINUTE.NOTIFY");
	}

	public void setQuote(NowDataEntity data) {
		this.chart.updateLatestPrice(data);
	}

	@Override
	protected void onDataReceived(byte[] data) {
		// Stored without parsing; the chart reads it on the next draw.
		this.data = data;
	}

	@Override
	protected void onInit() {
		this.inflateView(R.layout.qm_minute);

		chartLayout = (AbsoluteLayout) view.findViewById(R.id.al_graph);
		chartLayout.addView(this.gestureView);
		pointView = (GifView) view.findViewById(R.id.qm_point);

		this.chart.attachContext(getContext());
		// The point listener is given this fragment.
		this.chart.setPointListener(new PopupPositionListener(this));
	}

	@Override
	protected void onRefreshData() {
		// The action is set again before every request, so replies are expected under
		// "QM_MINUTE.NOTIFY".
		this.setAction("QM_MINUTE.NOTIFY");
		QuoteBroadcaster.getInstance().requestMinuteData(getContext(), this.action);
	}


	@Override
	protected void onDrawContent(Canvas canvas) {
		if (this.chart != null) {
			this.chart.setCanvas(canvas);
			this.chart.resize(this.gestureView.getHeight(),
					this.gestureView.getWidth());
			synchronized (lock) {
				// Reloaded on every draw, so the chart follows the newest payload; it is null
				// until the first one arrives.
				this.chart.loadData(this.data);
			}
			this.chart.redraw();
		}
	}

	@Override
	protected void postInvalidate(Message msg) {
		super.postInvalidate(msg);
	}

	@Override
	protected void onTouchDown(float x, float y) {
		this.chart.setTouchPoint(x, y);
		this.chart.onTouchStart(x, y);
	}

	@Override
	protected void onTouchMove(float x, float y) {
		this.chart.setTouchPoint(x, y);
	}

	@Override
	protected void onTouchUp(float x, float y) {
	}

}
