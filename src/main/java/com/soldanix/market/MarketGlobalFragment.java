/*
 * Shows global market quotes in a grid and requests them from GLOBAL_QUOTE_URL. The view is built
 * once in onCreate and returned by onCreateView. Each row is a String array of name, price, change
 * and change percent, which GlobalQuoteAdapter draws in red, neutral or green by the sign of the
 * change. onResume clears the paused flag and sends one request. startRefresh and stopRefresh
 * schedule and cancel a Timer that repeats the request every REFRESH_INTERVAL while the fragment
 * is not paused.
 */
package com.soldanix.market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MarketGlobalFragment extends BaseFragment {

	/**
	 * Milliseconds between timed requests, that is, six seconds.
	 */
	public static final int REFRESH_INTERVAL = 6000;

	protected Timer timer;
	protected RefreshTask refreshTask;
	/**
	 * Written on the main thread and read by RefreshTask on the Timer thread, hence volatile.
	 */
	protected volatile boolean paused = false;

	private View rootView;
	private GridView gridView;

	GlobalQuoteAdapter adapter;
	/**
	 * Rows shown by the grid; the adapter is built over this list.
	 */
	List<String[]> quotes = new ArrayList<String[]>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 加载视图
		rootView = inflateView(R.layout.fragment_market_global);

		gridView = (GridView) rootView.findViewById(R.id.hq_gv_global);
		adapter = new GlobalQuoteAdapter(getActivity(), quotes, R.layout.item_hq_gv);
		gridView.setAdapter(adapter);

		setupListeners();
	}

	private void setupListeners() {
		// 响应单击事件
		gridView.setOnItemClickListener(new GlobalFragmentItemClickListener(this));
	}

	/**
	 * 开始自动刷新
	 */
	protected void startRefresh() {
		// Does nothing while paused. The timer and task are created only when absent. stopRefresh
		// nulls both so the next start gets fresh ones, because a cancelled Timer cannot schedule
		// again.
		if (!paused) {
			if (timer == null) {
				timer = new Timer();
			}

			if (refreshTask == null) {
				refreshTask = new RefreshTask();
			}
			// 启动定时更新
			timer.scheduleAtFixedRate(refreshTask, new Date(), REFRESH_INTERVAL);
		}
	}

	/**
	 * 停止自动刷新
	 */
	protected void stopRefresh() {
		paused = false;
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		refreshTask = null;
	}

	/**
	 * 刷新数据
	 */
	protected class RefreshTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer's thread. Skipping while paused stops requests after onPause
			// without cancelling the timer.
			if (!paused) {
				// 请求报价
				requestQuotes();
			}
		}
	}	

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		requestQuotes();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only sets the flag. A running timer keeps firing, but its task sends nothing until
		// onResume clears the flag.
		paused = true;
	}

	/**
	 * 根据涨跌值返回相应的颜色
	 * 
	 * @param value
	 * @return
	 */
	private int colorFor(float value) {
		// 涨
		if (value > 0.0f) {
			return getResources().getColor(R.color.col_tvColor_red);
		} else if (value == 0.0f) {
			return getResources().getColor(R.color.col_tvColor2);
		} else {
			// For example, a change of -1.25 lands here and shows green, while exactly 0.0 gets
			// the neutral colour.
			return getResources().getColor(R.color.col_tvColor_green);
		}
	}

	/**
	 * 发送请求行情数据包
	 */
	private void requestQuotes() {
		// The callback receives this fragment. Each call sends one request, whether it comes from
		// onResume or from the timer task.
		getDataRequest2().request(ApiUrls.GLOBAL_QUOTE_URL, new GlobalStockListCallback(this));
	}

	/**
	 * 显示多只个股的报价信息（国际行情） Adapter
	 */
	class GlobalQuoteAdapter extends SimpleListAdapter<String[]> {

		public GlobalQuoteAdapter(Context context, List<String[]> data, int layoutResId) {
			super(context, data, layoutResId);
		}

		@Override
		public void bindView(ViewHolder holder, String[] item) {
			String priceStr = item[1];
			String zhangfuStr = item[2];
			String zhangfubiStr = item[3];
			// 颜色
			int color = colorFor(ToolUtils.parseFloat(item[2]));
			// The change in item[2] sets one colour for price, change and percent. item[3] gets a
			// % appended, so "1.2" shows as 1.2%.
			holder.setText2(R.id.hq_gv_name, item[0])
					.setTextAndColor(R.id.hq_gv_price, priceStr, color)
					.setTextAndColor(R.id.hq_gv_zhangfu, zhangfuStr, color)
					.setTextAndColor(R.id.hq_gv_zhangfubi, zhangfubiStr + "%", color);
		}
	}
}
