/*
 * Hosts a StockMoneyFlowGraph under the QM_MONEY.NOTIFY action. Each drawGraph call gives the
 * graph the canvas and view size, then draws. No received data is passed to the graph, since
 * DataReceive only logs. requestData and the touch handlers have empty bodies.
 */
package com.soldanix.market;

import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.cf8.market.graph.StockMoneyFlowGraph;
import com.soldanix.simulatetrade.R;

//大单净量
public class QM_MoneyActivity extends QM_BaseActivity {

	private FrameLayout mFrameLayout;
	private StockMoneyFlowGraph graph = new StockMoneyFlowGraph();

	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		this.setModuleAction("QM_MONEY.NOTIFY");
	}

	@Override
	protected void DataReceive(byte[] data) {
		System.out.println("ok");
	}

	@Override
	protected void initializeView() {
		this.setContentView(R.layout.qm_graph);
		this.mFrameLayout = (FrameLayout) findViewById(R.id.fl_graph);
		this.mFrameLayout.addView(mGraphView);

	}

	@Override
	protected void requestData() {

	}

	@Override
	protected void drawGraph(Canvas canvas) {
		if (graph != null) {
			graph.SetCanvas(canvas);
			// Height is passed first, then width, matching the other chart screens.
			graph.SetHeightWidth(mGraphView.getHeight(), mGraphView.getWidth());
			graph.draw();
		}
	}

	@Override
	protected void mouseDown(float x, float y) {

	}

	@Override
	protected void mouseMove(float x, float y) {

	}

	@Override
	protected void mouseUp(float x, float y) {

	}

}
