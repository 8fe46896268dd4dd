/*
 * Draws a capital flow chart on the shared canvas view, asking for snapshot data under its own
 * broadcast action unless the board is special. setupReceiver sets that action before requestData
 * hands it to QuoteBroadcaster, and onDraw2 sizes and refreshes the chart on every draw. Touches
 * are ignored.
 */
package com.soldanix.market;

import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.cf8.market.chart.CapitalFlowView;
import com.cf8.market.data.MarketConfigCache;
import com.soldanix.simulatetrade.R;

public class QM_MoneyFlowFragment extends QM_BaseFragment {
    private CapitalFlowView moneyChart = new CapitalFlowView();
    private FrameLayout graphFrame;

    @Override
    protected void setupReceiver() {
        super.setupReceiver();
        // subscribeQuote passes primaryAction as the broadcast action for the snapshot request.
        setPrimaryAction("QM_MONEY.NOTIFY");
    }

    @Override
    protected void onDataReceived(byte[] bytes) {
        System.out.println("receive minute");
    }

    @Override
    protected void initView() {
        inflateLayout(R.layout.qm_graph);
        graphFrame = (FrameLayout) this.rootView.findViewById(R.id.fl_graph);
        graphFrame.addView(this.canvasView);
        moneyChart.attachContext(getContext());
    }

    @Override
    protected void requestData() {
        // Special boards send no request at all.
        if (!MarketConfigCache.getInstance().isSpecialBoard())
            QuoteBroadcaster.getInstance().requestAllSnapshots(getContext(), primaryAction);
    }


    @Override
    protected void onDraw2(Canvas canvas) {
        if (moneyChart != null) {
            moneyChart.setCanvas(canvas);
            // The chart is sized from the canvas view, height first and then width, before each
            // refresh.
            moneyChart.resize(canvasView.getHeight(), canvasView.getWidth());
            moneyChart.refresh();
        }
    }

    @Override
    protected void onTouchDown(float x, float y) {
    }

    @Override
    protected void onTouchMove(float x, float y) {

    }

    @Override
    protected void onTouchUp(float x, float y) {
    }
}
