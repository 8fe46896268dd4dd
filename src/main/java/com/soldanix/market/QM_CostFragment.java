package com.soldanix.market;

import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.cf8.market.chart.CostChart;
import com.cf8.market.data.MarketConfigCache;
import com.soldanix.simulatetrade.R;

/**
 * Cost chart page: requests cost data through QuoteBroadcaster and draws it with a CostChart.
 */
public class QM_CostFragment extends QM_BaseFragment {

	private FrameLayout graphLayout;
	private CostChart chart = new CostChart();

	@Override
	protected void setupReceiver() {
		super.setupReceiver();
		setPrimaryAction("QM_COST.NOTIFY");
	}

	@Override
	protected void onDataReceived(byte[] response) {
	}

	@Override
	protected void initView() {
		inflateLayout(R.layout.qm_graph);
		graphLayout = (FrameLayout) rootView.findViewById(R.id.fl_graph);
		graphLayout.addView(canvasView);
		chart.attachContext(getContext());
	}

	@Override
	protected void requestData() {
		// No request is made before the view exists or when the market config marks a special
		// board. Replies come back on primaryAction.
		if (rootView != null
				&& !MarketConfigCache.getInstance().isSpecialBoard()) {
			QuoteBroadcaster.getInstance().requestCostData(getContext(), primaryAction);
		}
	}

	@Override
	protected void onDraw2(Canvas canvas) {
		if (chart != null) {
			chart.setCanvas(canvas);
			// The size is read from canvasView on every draw, height before width, so the chart
			// follows layout changes.
			chart.resize(canvasView.getHeight(), canvasView.getWidth());
			chart.draw();
		}
	}

	@Override
	protected void onTouchDown(float x, float y) {
		if (chart.isInInputBox(x, y)) {
		}
	}

	@Override
	protected void onTouchMove(float x, float y) {
		chart.onTouch(x, y);
		requestRedraw();
	}

	@Override
	protected void onTouchUp(float x, float y) {
	}

}
