/*
 * Displays an intraday minute chart with a MinuteGraph. requestData asks DataService for minute
 * data under the QM_MINUTE.NOTIFY action, and DataReceive stores the reply for the next drawGraph.
 * Taps go to the graph, whose custom-stock mode decides the outcome: 1 removes, any other positive
 * value adds unless 50 stocks are already stored. The result is posted as a message, and
 * ProcInnerMessage saves the list and shows a toast.
 */
package com.soldanix.market;

import android.graphics.Canvas;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cf8.market.data.CustomStockData;
import com.cf8.market.graph.MinuteGraph;
import com.soldanix.action.MyDialog;
import com.soldanix.simulatetrade.R;

//分时行情
public class QM_MinuteActivity extends QM_BaseActivity {

	private FrameLayout mFrameLayout;
	private MinuteGraph graph = new MinuteGraph();

	private byte[] mData = null;

	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();

		this.setModuleAction("QM_MINUTE.NOTIFY");

	}

	protected void DataReceive(byte[] data) {
		mData = data;
		System.out.println("receive minute");

	}

	@Override
	protected void initializeView() {

		this.setContentView(R.layout.qm_graph);
		this.mFrameLayout = (FrameLayout) findViewById(R.id.fl_graph);
		this.mFrameLayout.addView(mGraphView);

		graph.setContext(this);

		graph.SetResource(R.drawable.zx_add, R.drawable.zx_del);
		graph.setContext(this);

	}

	protected void requestData() {

		// Reset before each request so the request always carries this module's action.
		this.setModuleAction("QM_MINUTE.NOTIFY");

		DataService.getInstance().requestMinuteData(this, mModuleAction);

	}

	@Override
	protected void drawGraph(Canvas canvas) {
		// 画图表
		if (graph != null) {
			graph.SetCanvas(canvas);
			// Height is passed first, then width.
			graph.SetHeightWidth(mGraphView.getHeight(), mGraphView.getWidth());

			synchronized (mSyncObj) {
				graph.SetData(mData);
			}
			graph.Draw();
		}
	}

	@Override
	protected void ProcInnerMessage(Message msg) {
		super.ProcInnerMessage(msg);

		if (msg.what == 0x10000005) {
			// Both ids save the custom-stock list to file; only the toast text differs.
			CustomStockData.getInstance().saveFile(this);
			Toast.makeText(this, "已添加自选股", Toast.LENGTH_SHORT).show();

		} else if (msg.what == 0x10000006) {
			CustomStockData.getInstance().saveFile(this);
			Toast.makeText(this, "取消自选股", Toast.LENGTH_SHORT).show();
		}

	}

	protected void mouseDown(float x, float y) {
		graph.SetCursorPoint(x, y);
		graph.MouseDown(x, y);

		// 处理自选股
		int rc = graph.getCustomStockOperMode();
		// Zero or negative means the tap was not on the add/remove control.
		if (rc > 0) {

			// 取消自选股
			if (rc == 1) {
				this.postMessage(this.buildMessage(0x10000006));

			} else {
				
				int num=CustomStockData.getInstance()
				.getLength();
				// With 50 stocks stored, only the limit dialog is shown and no add message is
				// posted.
				if (num>=50)
				{
					MyDialog.textDialog(QM_MinuteActivity.this,"自选股数量超出上限-"+50+"个");
					
				}
				else
				{
					
					
					this.postMessage(this.buildMessage(0x10000005));
				}
				
				
			}

		}

	}

	protected void mouseMove(float x, float y) {
		graph.SetCursorPoint(x, y);
	}

	protected void mouseUp(float x, float y) {

	}

}
