/*
 * Shows a candlestick chart with main and sub indicators and feeds it history bytes from one of
 * two sources, chosen by period ordinal. startReceiving loads the recent indicator list into the
 * chart and makes the first onRefreshData call. Replies land in onDataReceived, which under lock
 * either strips a 12-byte header or Base64-decodes, drops 4 bytes and inflates, and then calls
 * chart.loadHistory. retryCount doubles as the chunk index sent in the URL and passed to
 * loadHistory; refresh and setPeriod reset it and drop queued requests before asking again.
 * Drawing and touch callbacks pass the canvas, size and points straight to the chart.
 */
package com.soldanix.market;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cf8.market.chart.KLineView;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.RecentTechStore;
import com.cf8.market.storage.UrlConfig;
import com.cf8.network.http.HttpTaskQueue;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.cf8.market.storage.Dimens;

import java.io.ByteArrayOutputStream;
import java.util.zip.InflaterOutputStream;

import org.apache.commons.codec.binary.Base64;


/**
 * Candlestick history chart. Periods with ordinal 3 or higher come through QuoteBroadcaster.
 * Lower periods are fetched by URL, and retryCount caps that path at three loads.
 */
public class QMH_HistoryFragment extends QMH_BaseFragment {
	/**
	 * Given to chart.setCapital only in onInit, so setScale has to run before onInit for the value
	 * to reach the chart.
	 */
	private float scale;
	/**
	 * Four empty slots until startReceiving replaces the array with the recent list from
	 * RecentTechStore.
	 */
	protected String[] indicators = new String[4];
	private KLineView chart = new KLineView();
	/**
	 * Holds the latest non-empty payload; on the URL path it is overwritten with the inflated
	 * bytes.
	 */
	private byte[] data = null;
	private HpPeriod period = HpPeriod.hpDay;
	/**
	 * Set when a URL request goes out and cleared in onDataReceived; while it is true,
	 * onRefreshData sends nothing on the URL path.
	 */
	boolean loading = false;
	ProgressBar progressBar;
	/**
	 * Read from the "KLineSetFuQuan" preference in initHelpers, defaulting to 0, and sent as the
	 * third URL argument.
	 */
	public int fuQuanType = 0;
	/**
	 * Counts chunks loaded on the URL path: it is the last URL argument and the index given to
	 * loadHistory, and it goes up by one only after a successful inflate.
	 */
	int retryCount = 0;

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setFuQuanType(int v) {
		this.fuQuanType = v;
	}

	@Override
	protected void initHelpers() {
		super.initHelpers();
		setAction("QM_HD.NOTIFY2");
		fuQuanType = PrefUtils.getSetPrefs().getInt("KLineSetFuQuan", 0);
	}

	/**
	 * Persists the list that setIndicator adds to through recordUsage.
	 */
	protected void saveRecentTechs() {
		RecentTechStore.getInstance().save();
	}

	@Override
	protected void startReceiving() {
		super.startReceiving();
		// Loaded first so that getRecentTechs below reads from the loaded store.
		RecentTechStore.getInstance().load(getContext());
		this.indicators = RecentTechStore.getInstance().getRecentTechs();

		this.chart.attachContext(getContext());
		if (this.indicators != null)
			this.chart.setSubLabels(this.indicators);
		chart.setLoadMoreListener(new HistoryRefreshListener(this));
		onRefreshData();
	}

	@Override
	protected void onDataReceived(byte[] data) {
		if (data != null && data.length > 0) {
			synchronized (lock) {
				this.data = data;
				progressBar.setVisibility(View.GONE);
				// The flag is cleared and the spinner hidden before decoding, so a payload that
				// fails to inflate still lets the next onRefreshData through.
				loading = false;

				if (period.ordinal() >= 3) {
					// raw payload behind a 12-byte header
					byte[] data2 = new byte[this.data.length - 12];
					System.arraycopy(this.data, 12, data2, 0, data2.length);
					// retryCount is 0 here because onRefreshData resets it for these periods.
					chart.loadHistory(data2, retryCount);
				} else {
					// Base64 payload: skip a 4-byte prefix, then inflate
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					InflaterOutputStream ios = new InflaterOutputStream(os);
					try {
						byte[] data2 = Base64.decodeBase64(this.data);
						byte[] data3 = new byte[data2.length - 4];
						System.arraycopy(data2, 4, data3, 0, data3.length);
						ios.write(data3);
						// close finishes inflation and flushes the rest into os, so toByteArray
						// has to come after it.
						ios.close();
						this.data = os.toByteArray();
					} catch (Exception e) {
						e.printStackTrace();
						try {
							ios.close();
						} catch (Exception ignored) {
						}
						// On failure nothing reaches the chart and retryCount stays the same, so
						// the next request asks for the same chunk.
						return;
					}
					chart.loadHistory(this.data, retryCount);
					// Example: the first reply loads as chunk 0 and retryCount becomes 1; after
					// chunks 0, 1 and 2 it is 3, and onRefreshData sends nothing more.
					retryCount++;
				}
			}
		}
	}

	@Override
	protected void onInit() {
		this.inflateView(R.layout.qm_graph);


		stopped = true;
		// The spinner is 33 dp square, centered and lifted by a 50 dp bottom margin, and stays
		// hidden until a URL request starts.
		progressBar = new ProgressBar(view.getContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				(int) (Dimens.dipToPx(33)), (int) (Dimens.dipToPx(33)),
				Gravity.CENTER);
		lp.setMargins(0, 0, 0, (int) Dimens.dipToPx(50));
		progressBar.setLayoutParams(lp);
		progressBar.setVisibility(View.GONE);
		FrameLayout f = (FrameLayout) view.findViewById(R.id.fl_graph);
		// gestureView is added first, so the progress bar, added later, draws above it in the
		// FrameLayout.
		f.addView(this.gestureView);
		f.addView(progressBar);

		this.chart.setCapital(this.scale);
	}

	@Override
	protected void onRefreshData() {
		if (period.ordinal() >= 3) {
			retryCount = 0;
			QuoteBroadcaster.getInstance().requestHistoryData(getContext(), this.period, this.action);
		} else {
			// loading blocks overlapping requests until a non-empty response or an error arrives.
			if (loading || retryCount >= 3)
				return;
			if (this.view == null)
				return;
			progressBar.setVisibility(View.VISIBLE);
			loading = true;
			// Format arguments in order: marketInterval as a string, period ordinal, fuQuanType,
			// then retryCount as the chunk index. The getContext cast requires the host activity
			// to be a QMH_MainActivity.
			String url = String.format(UrlConfig.mobileStatUrl, ""
					+ MarketConfigCache.getInstance().marketInterval,
					this.period.ordinal(), fuQuanType, retryCount);
			((QMH_MainActivity) getContext()).getActionHelper().request(url,
					new HistoryDataListener(this));
		}

	}

	/**
	 * Wraps the bytes under the "response" extra, using the same action string that initHelpers
	 * passes to setAction.
	 */
	private void sendResponseBroadcast(byte[] response) {
		Intent i = new Intent();
		i.setAction("QM_HD.NOTIFY2");
		i.putExtra("response", response);
		getContext().sendBroadcast(i);
	}

	@Override
	protected void onDrawContent(Canvas canvas) {
		if (this.chart != null) {
			this.chart.setCanvas(canvas);
			// resize takes height first, then width.
			this.chart.resize(this.gestureView.getHeight(),
					this.gestureView.getWidth());
			this.chart.draw();
		}
	}

	@Override
	protected void onTouchDown(float x, float y) {
		this.chart.setTouchPoint(x, y);
		this.chart.handleTap(x, y);
	}

	@Override
	protected void onTouchMove(float x, float y) {
		this.chart.setTouchPoint(x, y);
		this.chart.onDrag(x, y);
	}

	@Override
	protected void onTouchUp(float x, float y) {
	}

	@Override
	protected void postInvalidate(Message msg) {
		switch (msg.what) {
		// Only this what value redraws gestureView; it is the same constant
		// QM_BaseFragment.newRedrawMessage uses, and any other code is ignored.
		case 268435459:
			if (this.gestureView != null)
				this.gestureView.postInvalidate();
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Recent indicators are saved before super.onDestroy runs.
		saveRecentTechs();
		super.onDestroy();
	}

	/**
	 * Goes through refresh, so the chunk count resets and pending requests are dropped before the
	 * new period is fetched.
	 */
	public void setPeriod(HpPeriod period) {
		this.period = period;
		refresh();
	}

	@Override
	public void refresh() {
		retryCount = 0;
		// Clears the shared HTTP queue, then cancels the activity helper; a failing cast or call
		// is only logged, so onRefreshData still runs. The loading flag is left unchanged.
		HttpTaskQueue.getInstance().clearRequests();
		try {
			((QMH_MainActivity) getContext()).getActionHelper().cancle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.onRefreshData();
	}

	/**
	 * EXPMA and BOLL replace the main overlay. Any other name sets the main overlay to MA and,
	 * unless it is MA itself, is recorded as a recently used sub indicator, after which the sub
	 * labels are reloaded. Example: "macd" becomes "MACD", the main overlay turns to MA and MACD
	 * is recorded.
	 */
	public void setIndicator(String indicator) {
		indicator = indicator.toUpperCase();
		if (indicator.equals("EXPMA") || indicator.equals("BOLL")) {
			this.applyIndicator(indicator);
		} else {
			this.applyIndicator("MA");
			if (!indicator.equals("MA")) {
				RecentTechStore.getInstance().recordUsage(
						indicator.toUpperCase());
				String[] sIndicator = RecentTechStore.getInstance()
						.getRecentTechs();
				if (sIndicator != null)
					this.chart.setSubLabels(sIndicator);
			}
		}
		this.sendDefaultMessage();
	}

	/**
	 * Every main-indicator change in setIndicator passes through here, so subclasses can override
	 * it.
	 */
	protected void applyIndicator(String indicator) {
		this.chart.setMainIndicator(indicator);
	}

	@Override
	protected void onSwipe(boolean isRight) {
		// The swipe direction goes straight to the chart as its alignment flag.
		this.chart.setLeftAligned(isRight);
	}
}
