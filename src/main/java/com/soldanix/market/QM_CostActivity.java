/*
 * Shows the chip-cost chart. It sets its broadcast action before the base class registers the
 * receiver, draws a StockChipGraph on the shared GraphView, and fetches cost data only when the
 * current stock is not an index. When the graph reports that a touch needs input, a dialog opens
 * and the entered price is pushed to the graph.
 */
package com.soldanix.market;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cf8.market.data.DataManager;
import com.cf8.market.graph.StockChipGraph;
import com.soldanix.simulatetrade.R;

public class QM_CostActivity extends QM_BaseActivity
{
	private FrameLayout mFrameLayout;

	private StockChipGraph graph = new StockChipGraph();

	@Override
	protected void initializeBaseObjs()
	{
		super.initializeBaseObjs();
		// Set here because the base onCreate registers the receiver for this action in
		// initializeOtherObjs, which runs after this.
		setModuleAction("QM_COST.NOTIFY");
	}

	@Override
	protected void DataReceive(byte[] data)
	{

	}

	@Override
	protected void initializeView()
	{
		setContentView(R.layout.qm_graph);
		mFrameLayout = (FrameLayout) findViewById(R.id.fl_graph);
		mFrameLayout.addView(mGraphView);
		graph.setContext(this);
	}

	@Override
	protected void requestData()
	{
		if(!DataManager.getInstance().IsIndex()){
			DataService.getInstance().requestCostData(this, mModuleAction);
		}
	}

	@Override
	protected void drawGraph(Canvas canvas)
	{
		if (graph != null)
		{
			graph.SetCanvas(canvas);
			graph.SetHeightWidth(mGraphView.getHeight(), mGraphView.getWidth());
			graph.draw();
		}
	}

	@Override
	protected void mouseDown(float x, float y)
	{
		if (graph.needPopInputDialog(x, y))
		{
			// showDialog builds the dialog once per id and reuses it, so the text field keeps what
			// was typed last time.
			showDialog(1);
		}
	}

	@Override
	protected void mouseMove(float x, float y)
	{
		graph.MouseMove(x, y);
		updateGraph();
	}

	@Override
	protected void mouseUp(float x, float y)
	{
	}

	private String mStrInputPrice = "0.00";

	
	public void setCostPrice(float costPrice)
	{
		graph.setInputPrice(costPrice);
		updateGraph();
	}


	@Override
	protected Dialog onCreateDialog(int id)
	{
		final EditText input = new EditText(this);
		input.setText("");
		return new AlertDialog.Builder(this).setTitle("请输入买入价格,如8.58").setView(input).setPositiveButton
				("确定", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton){
				mStrInputPrice = input.getText().toString();
				float costPrice = -1;
				
				try
				{
					// Text that does not parse leaves -1, and 0 is also turned into -1: "abc" and
					// "0" both reach setCostPrice as -1, while "8.58" gives 8.58.
					costPrice = Float.valueOf(mStrInputPrice);
				}
				catch(Exception e)
				{
				
				}
				
				if(costPrice == 0)
					costPrice = -1;
				
				/* User clicked OK so do some stuff */
				setCostPrice(costPrice);
			}
			}).setNegativeButton("取消", null).create();
	}
}
