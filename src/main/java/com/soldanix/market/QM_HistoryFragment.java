/*
 * Shows a K-line price history chart with a popup panel of technical indicators. requestData picks
 * a path by period ordinal: 3 and above ask QuoteBroadcaster for full data on "QM_HD.NOTIFY",
 * while 0, 1 and 2 fetch numbered packets over HTTP, handing each reply to HistoryFileCallback
 * with a day, week or month action. onResponse routes these actions to handlers that pass the
 * bytes to the StockKlineView under lock, and onDraw2 redraws the chart at canvasView's size.
 * Touches drive the chart and can open the indicator popup through a message, and indicator
 * choices are recorded in RecentTechStore, which is saved on destroy.
 */
package com.soldanix.market;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cf8.market.chart.StockKlineView;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.RecentTechStore;
import com.cf8.market.storage.UrlConfig;
import com.cf8.network.http.HttpTaskQueue;
import com.soldanix.action.GuideHelper;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.cf8.market.storage.Dimens;

import java.io.ByteArrayOutputStream;
import java.util.zip.InflaterOutputStream;

import org.apache.commons.codec.binary.Base64;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QM_HistoryFragment extends QM_BaseFragment {
	@Override
	public void onStart() {
		super.onStart();
		GuideHelper.showGuideOnActivity(getContext(),"kline_guide","QM_HistoryFragment");
	}
	
	protected Button setParamsButton;
	protected TextView maText;
	protected TextView expmaText;
	protected TextView bollText;
	protected TextView bbiText;
	protected TextView volText;
	protected TextView macdText;
	protected TextView kdjText;
	protected TextView rsiText;
	protected TextView wrText;
	protected TextView rocText;
	protected TextView biasText;
	protected TextView obvText;
	protected TextView cciText;
	protected TextView dmaText;
	protected TextView trixText;
	protected TextView brarText;
	protected TextView vrText;
	protected TextView psyText;
	protected TextView mtmText;
	protected TextView asiText;
	protected TextView crText;
	protected TextView dkxText;
	protected TextView emvText;
	protected TextView mfiText;
	protected TextView wvadText;
	protected RecentTechStore dataStore;
	/**
	 * Replaced in startDataFlow by RecentTechStore's recent list, which may be null; that list
	 * labels the chart's sub panels.
	 */
	protected String[] cachedParams = new String[4];
	/**
	 * Set while a packet request is in flight so requestPeriodData sends no second one; cleared
	 * when a chunk is handled and in cancelLoading.
	 */
	boolean requesting = false;
	
	/**
	 * Read from the "KLineSetFuQuan" preference and sent in the packet URL, except on a special
	 * board, where 0 is sent instead.
	 */
	int fuQuanType = 0;
	/**
	 * Number of the next period packet: it rises after each decoded chunk, requests stop once it
	 * reaches 3, and it returns to 0 in cancelLoading and on a full-data request.
	 */
	int packetIndex = 0;
	private StockKlineView klineChart = new StockKlineView();
	/**
	 * Last received bytes, replaced by the inflated bytes once a chunk decodes; written only under
	 * lock.
	 */
	private byte[] rawData = null;
	/**
	 * Only its ordinal is read: 0, 1 and 2 select day, week and month packets, and 3 or more
	 * selects the full-data path.
	 */
	HpPeriod period = HpPeriod.hpDay;
	protected View techIndexView;
	PopupWindow paramsPopup = null;
	protected String indexType;
	private NetworkRequester dataRequest;
	ProgressBar loadingBar;
	boolean isHistoryChart;
	/**
	 * Creates the receiver only once, then registers it for all four history actions on each call.
	 */
	protected void registerDataReceiver() {
		if (receiver == null) {
			receiver = new DataReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("QM_HD.NOTIFY");
		filter.addAction("QM_HD.NOTIFY.DAY");
		filter.addAction("QM_HD.NOTIFY.WEEK");
		filter.addAction("QM_HD.NOTIFY.MONTH");
		getContext().registerReceiver(receiver, filter);
	}

	@Override
	protected void setupReceiver() {
		super.setupReceiver();
		// Default 0 when the preference has never been stored.
		fuQuanType = PrefUtils.getSetPrefs().getInt("KLineSetFuQuan", 0);
	}

	protected void clearDataCache() {
		// Persists the recent indicator list; called from onDestroy.
		RecentTechStore.getInstance().save();
	}

	@Override
	protected void initView() {
		inflateLayout(R.layout.qm_graph);
		isHistoryChart = true;
		loadingBar=new ProgressBar(getContext());

		// A 33 dp square spinner centred in the graph area and lifted by a 50 dp bottom margin,
		// hidden until a packet request starts.
		FrameLayout.LayoutParams frameParams=new FrameLayout.LayoutParams((int) Dimens.dipToPx(33), (int) Dimens.dipToPx(33), Gravity.CENTER);
		frameParams.setMargins(0, 0, 0, (int) Dimens.dipToPx(50));
		loadingBar.setLayoutParams(frameParams);
		loadingBar.setVisibility(View.GONE);
		FrameLayout graphLayout = (FrameLayout) rootView.findViewById(R.id.fl_graph);
		graphLayout.addView(canvasView);
		// Added after canvasView so it draws on top of the chart.
		graphLayout.addView(loadingBar);
		initIndicatorPanel();
		// Unregistered in onDestroy; while registered, onEventMainThread receives PriceValueHolder
		// events.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void startDataFlow() {
		// Registers for the history actions, then loads the recent indicators; the sub labels are
		// set only when the store returns a list. The chart's load-more and index listeners are
		// wired here too.
		registerDataReceiver();
		RecentTechStore.getInstance().load(getContext());
		cachedParams = RecentTechStore.getInstance().getRecentTechs();
		if (cachedParams != null)
			klineChart.setSubLabels(cachedParams);
		klineChart.attachContext(getContext());
		klineChart.setLoadMoreListener(new QMHistoryRefreshListener(this));
		klineChart.setIndexListener(new HistoryPeriodSelectListener(this));
	}

	@Override
	protected void onDataReceived(byte[] response) {
	}

	@Override
	public void onResponse(byte[] data, String action) {
		// Actions other than the four history actions are ignored.
		switch (action) {
		case "QM_HD.NOTIFY":
			handleFullData(data);
			break;
		case "QM_HD.NOTIFY.DAY":
		case "QM_HD.NOTIFY.WEEK":
		case "QM_HD.NOTIFY.MONTH":
			handlePeriodData(data, action);
			break;
		}
	}

	// Full history data; the first 12 bytes are skipped
	private void handleFullData(byte[] data) {
		loadingBar.setVisibility(View.GONE);

		// Full data is used only while the ordinal is 3 or more, so a reply arriving after a
		// switch to day, week or month is dropped. E.g. 112 bytes give a 100-byte array starting
		// at byte 12.
		if (data != null && data.length > 0 && period.ordinal() >= 3) {
			synchronized (lock) {
				rawData = data;
				if (period.ordinal() >= 3) {
					byte[] rsp = new byte[rawData.length - 12];
					System.arraycopy(rawData, 12, rsp, 0, rsp.length);
					klineChart.setHistoryData(rsp, packetIndex);
				}
			}
		}
	}

	// Day, week or month data, used only if it matches the current period
	void handlePeriodData(byte[] data, String action) {
		loadingBar.setVisibility(View.GONE);

		if (data != null && data.length > 0 && period.ordinal() < 3) {
			// The action must match the current ordinal, e.g. a WEEK reply while the ordinal is 0
			// is dropped, so data for a period the user has left is not drawn.
			if ((TextUtils.equals(action, "QM_HD.NOTIFY.DAY") && period.ordinal() == 0)
					|| (TextUtils.equals(action, "QM_HD.NOTIFY.WEEK") && period.ordinal() == 1)
					|| (TextUtils.equals(action, "QM_HD.NOTIFY.MONTH") && period.ordinal() == 2)) {

				decompressChunk(data);
			}
		}
	}

	// Base64 decodes the chunk, drops its 4-byte header and inflates the rest
	private void decompressChunk(byte[] data) {
		synchronized (lock) {
			rawData = data;
			loadingBar.setVisibility(View.GONE);
			// Cleared before decoding, so a chunk that fails to decode does not block later
			// requests.
			requesting = false;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			InflaterOutputStream ios = new InflaterOutputStream(bos);
			try {
				byte[] wdata = Base64.decodeBase64(rawData);
				// A decoded chunk shorter than 4 bytes makes this size negative; the exception is
				// caught below and the chunk dropped.
				byte[] rawdata = new byte[wdata.length - 4];
				System.arraycopy(wdata, 4, rawdata, 0, rawdata.length);
				ios.write(rawdata);
				// Closing finishes the inflation and flushes it into bos, so toByteArray is read
				// only after close.
				ios.close();
				rawData = bos.toByteArray();
			}
			catch (Exception e) {
				e.printStackTrace();
				// On failure the stream is closed quietly, the chart keeps its earlier data and
				// packetIndex does not advance.
				try {
					ios.close();
				}
				catch (Exception ignored) {
				}
				return;
			}
			// Each decoded chunk goes to the chart under its packet number, then the number
			// advances: three good chunks use 0, 1 and 2, after which requestPeriodData sends no
			// more.
			klineChart.setHistoryData(rawData, packetIndex);
			packetIndex++;
		}
	}

	/**
	 * Resets paging, clears queued HTTP tasks and cancels the host activity's request helper (any
	 * error is only logged), then requests again from packet 0 for the current period.
	 */
	public void cancelLoading() {
		requesting = false;
		packetIndex = 0;
		HttpTaskQueue.getInstance().clearRequests();
		try {
			if (rootView != null)
				((QM_MainActivity) getContext()).getRequestHelper().cancle();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		requestData();
	}

	public NetworkRequester getDataRequest() {
		// Created once per fragment, on first use, with the host activity.
		if (dataRequest == null) {
			dataRequest = new NetworkRequester(getActivity());
		}
		return dataRequest;
	}

	@Override
	protected void requestData() {
		if (period.ordinal() >= 3) {
			// Full data always starts again at packet 0.
			packetIndex = 0;
			QuoteBroadcaster.getInstance().requestHistoryData(getContext(), period, "QM_HD.NOTIFY");
		}
		else {
			String action;
			switch (period.ordinal()) {
			case 0:
				action = "QM_HD.NOTIFY.DAY";
				break;
			case 1:
				action = "QM_HD.NOTIFY.WEEK";
				break;
			case 2:
				action = "QM_HD.NOTIFY.MONTH";
				break;
			default:
				action = "QM_HD.NOTIFY.DAY";
				break;
			}
			requestPeriodData(action);
		}
	}

	private void requestPeriodData(String action) {
		// Sends nothing while a request is pending, once packets 0 to 2 have been fetched, or
		// before the view exists.
		if (!requesting && (packetIndex < 3) && rootView != null) {
			loadingBar.setVisibility(View.VISIBLE);
			
			requesting = true;
			String mobileStatUrl;

			// The URL takes marketInterval as text, the period ordinal, the fuQuan value (0 on a
			// special board, otherwise fuQuanType) and packetIndex, in that order.
			if (MarketConfigCache.getInstance().isSpecialBoard()) {
				mobileStatUrl = String.format(UrlConfig.mobileStatUrl, "" + MarketConfigCache.getInstance().marketInterval,
						period.ordinal(), 0, packetIndex);
			}
			else {
				mobileStatUrl = String.format(UrlConfig.mobileStatUrl, "" + MarketConfigCache.getInstance().marketInterval,
						period.ordinal(), fuQuanType, packetIndex);
			}
			getDataRequest().requestGet(mobileStatUrl, new 	HistoryFileCallback(this,action));
		}
	}

	private void broadcastResponse(byte[] data, String action) {
		Intent i = new Intent();
		i.setAction(action);
		i.putExtra("response", data);
		getContext().sendBroadcast(i);
	}

	@Override
	protected void onDraw2(Canvas canvas) {
		if (klineChart != null) {
			klineChart.setCanvas(canvas);
			// Reads canvasView's size on every draw, height first, so the chart follows layout
			// changes.
			klineChart.resize(canvasView.getHeight(), canvasView.getWidth());
			klineChart.refresh();
		}
	}

	@Override
	protected void onTouchDown(float x, float y) {
		// The touch point is set before the tap is handled; if the tap leaves a tip shown, a
		// message is sent that onMessage turns into the indicator popup.
		klineChart.setTouchPoint(x, y);
		klineChart.onTapAt(x, y);
		if (klineChart.isTipShown())
			sendMessage(obtainMessage(268435463));
	}

	@Override
	protected void onTouchMove(float x, float y) {
		klineChart.setTouchPoint(x, y);
		klineChart.onTouchEvent(x, y);
	}

	@Override
	protected void onTouchUp(float x, float y) {
	}

	@Override
	protected void onMessage(Message msg) {
		// Message 268435463 opens the indicator popup; 268435459 invalidates canvasView through
		// postInvalidate, which may be called from any thread.
		if (msg.what == 268435463) {
			showParamsPopup();
		}
		if (msg.what == 268435459) {
			if (canvasView != null)
				canvasView.postInvalidate();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final PriceValueHolder value) {
		// Runs on the main thread and passes the event's value to the chart as its total shares.
		klineChart.setTotalShares(value.value);
	}

	@Override
	public void onDestroy() {
		// Saves the recent indicators and unregisters from EventBus before the base teardown.
		clearDataCache();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	protected void applyIndicator() {
		// indexType must be set before this runs; it is upper-cased. EXPMA and BOLL become the
		// main indicator; any other choice sets MA as main and, unless it is MA, is recorded as
		// recently used and refreshes the sub labels, e.g. "kdj" keeps MA on top and adds KDJ to
		// the recent list. An open popup is then dismissed.
		indexType = indexType.toUpperCase();

		if (indexType.equals("EXPMA") || indexType.equals("BOLL"))
			setIndicator(indexType);
		else {
			setIndicator("MA");
			if (!indexType.equals("MA")) {
				RecentTechStore.getInstance().recordUsage(indexType.toUpperCase());
				String[] recentTechs = RecentTechStore.getInstance().getRecentTechs();
				if (recentTechs != null)
					klineChart.setSubLabels(recentTechs);
			}
		}
		requestRedraw();

		if (paramsPopup != null && paramsPopup.isShowing()) {
			paramsPopup.update();
			paramsPopup.dismiss();
			paramsPopup = null;
		}
	}

	protected void setIndicator(String id) {
		klineChart.setMainIndicator(id);
	}

	protected void initIndicatorPanel() {
		// Inflated without a parent so createParamsPopup can host it; each text view gets its own
		// click listener, and the BBI entry is hidden at the end.
		techIndexView = LayoutInflater.from(getContext()).inflate(R.layout.qm_techindex, null);
		setParamsButton = (Button) techIndexView.findViewById(R.id.btnSetParams);
		maText = (TextView) techIndexView.findViewById(R.id.tv_ma);
		expmaText = (TextView) techIndexView.findViewById(R.id.tv_expma);
		bollText = (TextView) techIndexView.findViewById(R.id.tv_boll);
		bbiText = (TextView) techIndexView.findViewById(R.id.tv_bbi);
		volText = (TextView) techIndexView.findViewById(R.id.tv_vol);
		macdText = (TextView) techIndexView.findViewById(R.id.tv_macd);
		kdjText = (TextView) techIndexView.findViewById(R.id.tv_kdj);
		rsiText = (TextView) techIndexView.findViewById(R.id.tv_rsi);
		wrText = (TextView) techIndexView.findViewById(R.id.tv_wr);
		rocText = (TextView) techIndexView.findViewById(R.id.tv_roc);
		biasText = (TextView) techIndexView.findViewById(R.id.tv_bias);
		obvText = (TextView) techIndexView.findViewById(R.id.tv_obv);
		cciText = (TextView) techIndexView.findViewById(R.id.tv_cci);
		dmaText = (TextView) techIndexView.findViewById(R.id.tv_dma);
		trixText = (TextView) techIndexView.findViewById(R.id.tv_trix);
		brarText = (TextView) techIndexView.findViewById(R.id.tv_brar);
		vrText = (TextView) techIndexView.findViewById(R.id.tv_vr);
		psyText = (TextView) techIndexView.findViewById(R.id.tv_psy);
		mtmText = (TextView) techIndexView.findViewById(R.id.tv_mtm);
		asiText = (TextView) techIndexView.findViewById(R.id.tv_asi);
		crText = (TextView) techIndexView.findViewById(R.id.tv_cr);
		dkxText = (TextView) techIndexView.findViewById(R.id.tv_dkx);
		emvText = (TextView) techIndexView.findViewById(R.id.tv_emv);
		mfiText = (TextView) techIndexView.findViewById(R.id.tv_mfi);
		wvadText = (TextView) techIndexView.findViewById(R.id.tv_wvad);

		setParamsButton.setOnClickListener(new HistorySetTechIndexClickListener(this));
		maText.setOnClickListener(new HistoryMaClickListener(this));
		expmaText.setOnClickListener(new HistoryExpmaClickListener(this));
		bollText.setOnClickListener(new HistoryBollClickListener(this));
		bbiText.setOnClickListener(new HistoryBbiClickListener(this));
		volText.setOnClickListener(new HistoryVolClickListener(this));
		macdText.setOnClickListener(new MacdClickListener(this));
		kdjText.setOnClickListener(new KdjClickListener(this));
		rsiText.setOnClickListener(new RsiClickListener(this));
		wrText.setOnClickListener(new WrClickListener(this));
		rocText.setOnClickListener(new RocClickListener(this));
		biasText.setOnClickListener(new HistoryBiasClickListener(this));
		obvText.setOnClickListener(new HistoryObvClickListener(this));
		cciText.setOnClickListener(new HistoryCciClickListener(this));
		dmaText.setOnClickListener(new HistoryDmaClickListener(this));
		trixText.setOnClickListener(new HistoryTrixClickListener(this));
		brarText.setOnClickListener(new HistoryBrarClickListener(this));
		vrText.setOnClickListener(new HistoryVrClickListener(this));
		psyText.setOnClickListener(new HistoryPsyClickListener(this));
		mtmText.setOnClickListener(new HistoryMtmClickListener(this));
		asiText.setOnClickListener(new HistoryAsiClickListener(this));
		crText.setOnClickListener(new HistoryCrClickListener(this));
		dkxText.setOnClickListener(new HistoryDkxClickListener(this));
		emvText.setOnClickListener(new HistoryEmvClickListener(this));
		mfiText.setOnClickListener(new HistoryMfiClickListener(this));
		wvadText.setOnClickListener(new HistoryWvadClickListener(this));

		bbiText.setVisibility(View.GONE);
	}

	protected void updateFuQuanSetting() {
		FlagHolder.getInstance().setEnabled(false);
	}

	private void showParamsPopup() {
		paramsPopup = createParamsPopup(getContext());
		// Anchored to the activity's tab content view, centred horizontally with a y offset of
		// -20.
		paramsPopup.showAtLocation((View) getActivity().findViewById(android.R.id.tabcontent), Gravity.CENTER_HORIZONTAL, 0, -20);
	}

	private PopupWindow createParamsPopup(Context ctx) {
		// Detaches the reused panel from any earlier parent, since a view can have only one
		// parent, then sizes the popup to the full display width and 70% of its height, e.g. a
		// 1920 px high display gives 1344. The popup takes focus and touches but not outside
		// touches.
		ViewGroup parent = (ViewGroup) techIndexView.getParent();
		if (parent != null)
			parent.removeAllViews();

		PopupWindow popup = new PopupWindow(ctx);
		popup.setAnimationStyle(R.style.PopupAnimation);
		popup.setContentView(techIndexView);
		WindowManager wm = getActivity().getWindowManager();
		Display d = wm.getDefaultDisplay();
		float ww = d.getWidth();
		float wh = d.getHeight();

		popup.setWidth((int) ww);
		popup.setHeight((int) (wh * 0.7));
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(false);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.update();

		return popup;
	}
}
