/*
 * Hosts a StockMoneyFlowGraph under the QM_MONEY.NOTIFY action. requestData asks DataService for
 * money-flow data only when DataManager reports the current security is not an index. Replies are
 * only logged in DataReceive. drawGraph gives the graph the canvas and view size each frame and
 * draws it. Touch handlers have empty bodies.
 */
package com.soldanix.market;

import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.cf8.market.data.DataManager;
import com.cf8.market.graph.StockMoneyFlowGraph;
import com.soldanix.simulatetrade.R;

public class QM_MoneyFlowActivity extends QM_BaseActivity {

	private FrameLayout mFrameLayout;
	private StockMoneyFlowGraph graph = new StockMoneyFlowGraph();

	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();

		// Set after super so this module action is the one requestData sends.
		this.setModuleAction("QM_MONEY.NOTIFY");

	}

	protected void DataReceive(byte[] data) {
		System.out.println("receive minute");

	}

	@Override
	protected void initializeView() {

		this.setContentView(R.layout.qm_graph);
		this.mFrameLayout = (FrameLayout) findViewById(R.id.fl_graph);
		this.mFrameLayout.addView(mGraphView);

		graph.setContext(this);

	}

	protected void requestData() {

		// 资金流向不属于指数，可以发请求
		if (!DataManager.getInstance().IsIndex()) {
			// For an index no request is sent, so nothing arrives under this action.
			DataService.getInstance().requestMoneyFlowData(this, mModuleAction);
		}

	}

	@Override
	protected void drawGraph(Canvas canvas) {
		// 画图表
		if (graph != null) {
			graph.SetCanvas(canvas);
			graph.SetHeightWidth(mGraphView.getHeight(), mGraphView.getWidth());

			graph.draw();

		}
	}

	protected void mouseDown(float x, float y) {
	}

	protected void mouseMove(float x, float y) {
	}

	protected void mouseUp(float x, float y) {

	}

}
