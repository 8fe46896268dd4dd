/*
 * Shows one stock-picking strategy: a collapsing header with title, labels and image, then either
 * an introduction with a purchase price or, when the reply marks a subscription, a trend chart,
 * market figures and a paged list of picked stocks. onCreate reads the strategy type, builds the
 * list header and sends two GET requests. The stock-list reply reaches onSuccess, which splits a
 * delimited text reply and fills the header, price panel and list. Paging state lives in page:
 * onLoadMore raises it, onRefresh and onActivityResult reset it to 1, and a failed reply lowers it
 * again.
 */
package com.soldanix.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldanix.action.NetworkRequester;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.LineChart;
import com.soldanix.widget.LineChartData;
import com.soldanix.widget.SuperTextView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/** 策略选股详情页面 */
public class StrategyStockCostActivity extends BaseActivity implements
		NetworkRequester.ResponseCallback, XListView.IXListViewListener {
	@Bind(R.id.layout_notify)
	LinearLayout notify_header;
	/**
	 * The list page to request next. It must be 1 whenever the list is rebuilt, because onSuccess
	 * clears stockItems only on page 1.
	 */
	int page = 1;
	@Bind(R.id.tv_big_title)
	TextView tvBigTitle;
	@Bind(R.id.stv_label1)
	SuperTextView stvLabel1;
	@Bind(R.id.stv_label2)
	SuperTextView stvLabel2;
	@Bind(R.id.lin_label)
	LinearLayout linLabel;
	@Bind(R.id.iv_bar_center_back)
	ImageView ivBarCenterBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_bar_center_share)
	ImageView ivBarCenterShare;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.xlv)
	XListView xlv;
	@Bind(R.id.tv_deadline)
	TextView tvDeadline;
	@Bind(R.id.tv_cost_continue)
	TextView tvCostContinue;
	@Bind(R.id.tv_share)
	TextView tvShare;
	@Bind(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout collapsingToolbarLayout;
	@Bind(R.id.appbar_center)
	AppBarLayout appbarCenter;
	@Bind(R.id.coordinator_layout_strategy_stock_info)
	CoordinatorLayout coordinatorLayoutStrategyStockInfo;
	@Bind(R.id.iv_strategy_cost_bg)
	ImageView ivStrategyCostBg;
	@Bind(R.id.lin_introduce)
	LinearLayout linIntroduce;
	@Bind(R.id.lin_strategy_stock_introduce)
	LinearLayout linStrategyStockIntroduce;
	@Bind(R.id.tv_strategy_stock_price)
	TextView tvStrategyStockPrice;
	@Bind(R.id.tv_strategy_stock_unit)
	TextView tvStrategyStockUnit;
	@Bind(R.id.tv_strategy_stock_service)
	TextView tvStrategyStockService;
	@Bind(R.id.tv_strategy_stock_buy)
	TextView tvStrategyStockBuy;
	/**
	 * Strategy type sent with the list request. It comes from the launch URI's id query parameter
	 * or from the type extra.
	 */
	private int type = 0;
	/**
	 * Chooses the first layout shown before any reply arrives.
	 */
	private boolean isBuy = false;
	/**
	 * True while at least one label from the last reply is shown.
	 */
	boolean hasLabel = false;

	private List<LineChartData> chartData = new ArrayList<>();
	/**
	 * The same list is handed to the adapter, so rows are changed in place and then followed by
	 * notifyDataSetChanged.
	 */
	ArrayList<StockItem> stockItems = new ArrayList<>();

	private String strategyName = "";
	String introText = "";
	/**
	 * Stays empty until a successful reply supplies it, and share does nothing while it is empty.
	 */
	private String shareUrl = "";
	String strategyId = "";
	/**
	 * Only the value 1 stops linLabel from being shown when labels arrive.
	 */
	int labelMode = 0;

	/**
	 * One row of the picked-stock list, with every field kept as the server's text. entryTime is
	 * filled only on the first stock after a date entry.
	 */
	class StockItem {
		String entryTime;
		String code;
		String name;
		String price;
		String changeRate;
		String dayChangeRate;
	}

	/**
	 * Holder for the list header that inflates and binds its own layout at construction. It has to
	 * exist before initList adds rootView to the list.
	 */
	class HeaderView {

		@Bind(R.id.tv_descrip)
		TextView tvDescrip;
		@Bind(R.id.mt_day)
		TextView mtDay;
		@Bind(R.id.mt_price)
		TextView mtPrice;
		@Bind(R.id.mt_zhangfu)
		TextView mtZhangfu;
		@Bind(R.id.line_chart)
		LineChart lineChart;
		@Bind(R.id.tv_aname)
		TextView tvAname;
		@Bind(R.id.tv_strategy_name)
		TextView tvStrategyName;
		@Bind(R.id.lin_strategy_cost_more_info)
		LinearLayout linStrategyCostMoreInfo;
		@Bind(R.id.kc)
		LinearLayout kc;

		View rootView;

		HeaderView() {
			rootView = LayoutInflater.from(StrategyStockCostActivity.this)
					.inflate(R.layout.heaer_strategy_cost, null);
			ButterKnife.bind(this, rootView);
		}

	}

	private HeaderView header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_strategy_stock_cost);
		ButterKnife.bind(this);
		// On Lollipop and later the layout extends under a transparent status bar. On KitKat the
		// status bar is made translucent instead, and older versions keep the default bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		}
		// Pushes the title bar down by the status bar height so its contents do not sit under the
		// see-through bar set above.
		findViewById(R.id.lin_title_bar_head).setPadding(
				0,
				DensityUtils
						.getStatusBarHeight(
								mContext),
				0, 0);
		Bundle args = getIntent().getExtras();
		// A launch URI takes precedence: type comes from its id parameter and isBuy stays false.
		// Otherwise the extras must be present, as start supplies them.
		Uri data = getIntent().getData();
		if (data != null) {
			type = ToolUtils.parseInt(data.getQueryParameter("id"));
		} else {
			type = args.getInt("type", 0);
			isBuy = args.getBoolean("isBuy", false);
		}
		// The renderer and header are built before initList and the requests, because the list
		// adds the header's root view and bindPriceInfo draws with the renderer.
		introPopup = new RichTextRenderer(mContext);
		header = new HeaderView();
		initList();
		initListeners();
		setInfoVisible(isBuy);
		// The two requests run independently. Only the stock-list reply is handled by this
		// activity's onSuccess; the other goes to its own callback.
		requestStockList();
		requestCostDetail();
	}

	private StockItemAdapter adapter;
	private static final int VIEW_TYPE_HEADER = 0, VIEW_TYPE_ITEM = 1,
			VIEW_TYPE_FOOTER = 2;

	/**
	 * Both pull gestures start disabled. onSuccess enables loading more when the reply reports
	 * further pages, and refresh is never turned on here.
	 */
	private void initList() {
		xlv.setPullLoadEnable(false);
		xlv.setXListViewListener(this);
		xlv.setPullRefreshEnable(false);
		adapter = new StockItemAdapter(this, stockItems,
				R.layout.item_strategy_stock_cost);
		xlv.addHeaderView(header.rootView);
		xlv.setAdapter(adapter);
		setCustomImg(R.drawable.icon_cl_fx_h);
	}

	/**
	 * Each listener is constructed with this activity so it can act on it when triggered.
	 */
	private void initListeners() {
		appbarCenter.addOnOffsetChangedListener(new AppBarOffsetListener(this));
		ivBarCenterBack.setOnClickListener(new CloseClickListener(this));
		xlv.setOnItemClickListener(new StockCostItemClickListener(this));
		tvShare.setOnClickListener(new StockCostReloadClickListener(this));
		ivBarCenterShare.setOnClickListener(new StockCostRetryClickListener(this));
		getCustomImg().setOnClickListener(
						new StockCostRefreshClickListener(this));

		tvCostContinue.setOnClickListener(new StockCostToggleClickListener(this));
		header.linStrategyCostMoreInfo.setOnClickListener(new StrategyHelpClickListener(
				this));
		tvStrategyStockService.setOnClickListener(new CustomerServiceClickListener(this));
		notify_header.setOnClickListener(new HelpClickListener(
				this));
	}

	/**
	 * Any return from a started activity, whatever its codes, reloads the stock list from page 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		page = 1;
		requestStockList();
	}

	/**
	 * Skipped for guest users. The reply goes to NotifyResponseCallback, not to onSuccess.
	 */
	private void requestCostDetail() {
		if (!AppSession.getInstance().getUser().isGuest()) {
			String strUrl = String.format(ApiUrls.STRATEGY_NOTIFY_URL, AppSession.getInstance()
					.getUser().getUserId());
			getDataRequest().requestGet(strUrl, new NotifyResponseCallback(this));
		}
	}

	/**
	 * The URL format takes the user id, the strategy type and the page, in that order. The reply
	 * arrives in onSuccess or onError2.
	 */
	private void requestStockList() {
		String url = String.format(ApiUrls.STRATEGY_STOCK_LIST_URL, AppSession.getInstance()
				.getUser().getUserId(), type,page);
		getDataRequest().requestGet(url, this);
	}

	/**
	 * Reads the reply as fields split on <|>: [0] status, [1] message, [2] more-pages count, [3]
	 * strategy details and [4] subscription details. The rest are [5] chart, [6] market figures,
	 * [7] stocks, [8] price details and [9] header text. A missing field throws inside the try, is
	 * logged, and leaves the views updated so far as they are.
	 */
	@Override
	public void onSuccess(String data) {
		try {
			// Spinners are stopped first so they end even when the reply is empty or malformed.
			xlv.stopLoadMore();
			xlv.stopRefresh();
			if (!TextUtils.isEmpty(data)) {
				String[] cellData = ToolUtils
						.splitNonEmpty(data, "<\\|>");
				// Status 1 means success; any other status shows field [1] as a toast.
				if (TextUtils.equals(cellData[0], "1")) {
					// 重置item列表
					if (page == 1) {
						stockItems.clear();
					}
					// 设置是否可以继续加载
					xlv.setPullLoadEnable(ToolUtils.parseInt(cellData[2]) > 0);
					String[] strategyInfo = ToolUtils.splitNonEmpty(
							cellData[3], "<\\^>");
					// Strategy details are split on <^>: [0] id, [1] name, [2] description, [3]
					// labels, [6] introduction, [7] share link and [8] image URL. Fields [4] and
					// [5] are not read.
					strategyId = strategyInfo[0];
					strategyName=strategyInfo[1];
					header.tvDescrip.setText(strategyInfo[2]);
					tvBigTitle.setText(strategyName);
					header.tvStrategyName.setText(strategyName);
					setTitleText(strategyName);
					// 标签处理
					String[] labelList = ToolUtils.splitNonEmpty(
							strategyInfo[3], "<\\*>");
					// Assumes labels are present, and the empty case below turns this off again.
					// With one label the second chip is hidden; with two or more, only the first
					// two are shown.
					hasLabel = true;
					if (labelMode != 1) {
						linLabel.setVisibility(View.VISIBLE);
					}
					if (labelList.length > 1) {
						stvLabel1.setText(labelList[0]);
						stvLabel2.setText(labelList[1]);
						stvLabel2.setVisibility(View.VISIBLE);
						stvLabel1.setVisibility(View.VISIBLE);
					} else if (labelList.length == 1) {
						stvLabel1.setText(labelList[0]);
						stvLabel1.setVisibility(View.VISIBLE);
						stvLabel2.setVisibility(View.GONE);
					} else {
						hasLabel = false;
						linLabel.setVisibility(View.GONE);
					}
					// 介绍和分享链接
					introText = strategyInfo[6];
					shareUrl = strategyInfo[7];
					// 图片显示
					ImageLoader.loadStringWithListener(mContext, strategyInfo[8],
							null)
							.placeholder(R.drawable.strategy_cost_bg)
							.error(R.drawable.bg_item_corners).crossFade(500)
							.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
							.into(ivStrategyCostBg);
					// 付款订阅信息
					String[] subInfo = ToolUtils.splitNonEmpty(cellData[4],
							"<\\^>");
					// A subscription field [0] of 0 shows only the introduction and price.
					// Otherwise [3] equal to 1 shows the renew button, and [4] is the days left,
					// so 5 displays 5天后到期.
					if (TextUtils.equals(subInfo[0], "0")) {
						setInfoVisible(false);
						bindPriceInfo(cellData[8]);
					} else {
						setInfoVisible(true);
						// 是否显示续费按钮
						tvCostContinue.setVisibility(TextUtils.equals(
								subInfo[3], "1") ? View.VISIBLE
								: View.GONE);

						tvDeadline.setText(subInfo[4] + "天后到期");
						// 走势图绑定
						bindChart(cellData[5]);
						// 大盘信息绑定
						String[] bigData = ToolUtils.splitNonEmpty(cellData[6],
								"<\\^>");
						// Two values fill price and change and hide the day text; three values
						// fill day, price and change. Any other count leaves these views
						// unchanged.
						if (bigData.length == 2) {
							header.mtPrice.setText(bigData[0]);
							header.mtZhangfu.setText(bigData[1]);
							header.mtDay.setVisibility(View.GONE);
						} else if (bigData.length == 3) {
							header.mtDay.setText(bigData[0]);
							header.mtPrice.setText(bigData[1]);
							header.mtZhangfu.setText(bigData[2]);
						}
						// 股票item信息绑定
						String[] stocks = cellData[7]
								.replaceAll("<\\#>", "<\\~>")
								.split("<~>");
						String temp = "";
						for (String stock : stocks) {
							String[] stockInfo = stock.split("<\\^>");
							if (stockInfo.length == 1) {
								// 单独一项为入选日期，用于其后的股票
								temp = stockInfo[0];
							} else {
								StockItem e = new StockItem();
								e.entryTime = temp;
								e.code = stockInfo[0];
								e.name = stockInfo[1];
								e.price = stockInfo[2];
								e.changeRate = stockInfo[3];
								// The day change is optional, and without it the adapter uses the
								// other column layout.
								if (stockInfo.length > 4) {
									e.dayChangeRate = stockInfo[4];
								}
								temp = "";
								stockItems.add(e);
							}
						}
						bindPriceInfo(cellData[8]);
						header.tvAname.setText(cellData[9]);
						adapter.notifyDataSetChanged();
						// kc is shown only when no stock has been collected, acting as the empty
						// state.
						if (stockItems.size() > 0) {
							header.kc
									.setVisibility(View.GONE);
						} else {
							header.kc
									.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// Undoes the increment from onLoadMore so the next load asks for the same page
					// again. For example, a failed page 3 leaves page at 2, and the next load
					// requests 3.
					if (page > 1) {
						page--;
					}
					ToastUtil.showShortToast(this, cellData[1]);
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	/**
	 * 绑定价格信息
	 * 
	 * @param priceInfo
	 */
	private void bindPriceInfo(String priceInfo) {
		try {
			// Price details are split on <^>: [0] is shown after ¥, [1] after a slash, and [3] is
			// the rich introduction. The whole array goes to the buy button's listener, which is
			// replaced on every call.
			String[] priceData = ToolUtils.splitNonEmpty(priceInfo,
					"<\\^>");
			tvStrategyStockPrice.setText("¥" + priceData[0]);
			tvStrategyStockUnit.setText(" / " + priceData[1]);
			tvStrategyStockBuy.setOnClickListener(new VideoBuyClickListener(
					this, priceData));
			// Renders the introduction into linStrategyStockIntroduce with zero margins and image
			// taps disabled.
			introPopup.setMargins(0, 0, 0, 0).setImageClickEnabled(false)
					.fillLayoutWithC5(linStrategyStockIntroduce,
							priceData[3]);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	/**
	 * 构建走势图
	 * 
	 * @param result
	 */
	private void bindChart(String result) {
		try {
			// Cleared first so that a repeated reply replaces the chart rather than extending it.
			chartData.clear();
			String[] charts = ToolUtils.splitString(result, "<\\*>");
			for (int i = 0; i < charts.length; i++) {
				LineChartData sc = new LineChartData();
				// Each point reads label<#>value<#>second value. Values are parsed as floats and
				// truncated, so 12.7 becomes 12, and an empty second value counts as 0. A point
				// with fewer than three parts throws, and setData is then skipped for this reply.
				String[] ds = ToolUtils.splitString(charts[i], "<\\#>");
				sc.setItem(ds[0]);
				int point = (int) ToolUtils
						.parseFloat(ds[1]);
				int pointh = TextUtils.isEmpty(ds[2]) ? 0 : (int) ToolUtils
						.parseFloat(ds[2]);
				sc.setPoint(point);
				sc.setPointh(pointh);
				chartData.add(sc);
			}
			header.lineChart.setData(chartData);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	private RichTextRenderer introPopup;

	@Override
	public void onError2(VolleyError error) {
		// Stops the spinners and rolls back page the same way a failed reply does, then shows a
		// generic network message.
		xlv.stopLoadMore();
		xlv.stopRefresh();
		if (page > 1) {
			page--;
		}
		ToastUtil.showShortToast(this, "网络不给力");
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestStockList();
	}

	/**
	 * Requests the next page. onSuccess then appends rather than clears, because page is above 1.
	 */
	@Override
	public void onLoadMore() {
		page++;
		requestStockList();
	}

	/**
	 * Shows exactly one of the introduction layout and the strategy info layout.
	 */
	void setInfoVisible(boolean visible) {
		if (visible) {
			linIntroduce.setVisibility(View.GONE);
			coordinatorLayoutStrategyStockInfo.setVisibility(View.VISIBLE);
		} else {
			linIntroduce.setVisibility(View.VISIBLE);
			coordinatorLayoutStrategyStockInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds a StockItem to a row of item_strategy_stock_cost. Any parse or view error is logged
	 * and leaves that row partly filled.
	 */
	private class StockItemAdapter extends SimpleListAdapter<StockItem> {

		public StockItemAdapter(Context context, List<StockItem> list,
				int resId) {
			super(context, list, resId);
		}

		@Override
		public void bindView(ViewHolder helper, StockItem item) {
			try {
				// The code is parsed as a number, reduced modulo 1000000 and zero-padded to six
				// digits, so 1 shows as 000001 and 1600000 as 600000.
				helper.setText2(R.id.hq_ranklist2_item_name, item.name)
						.setText2	(
								R.id.hq_ranklist2_item_code,
								String.format("%06d", ToolUtils.parseInt(item.code) % 1000000));
				// Without a day change, the price column shows the price and the rate column the
				// total change. With one, hq_day shows the price, the price column the total
				// change and the rate column the day change. A plus sign appears only for positive
				// rates, so 2.5 shows +2.5% and -1 shows -1%.
				if (TextUtils.isEmpty(item.dayChangeRate)) {
					float rate = ToolUtils.parseFloat(item.changeRate);
					helper.getView(R.id.hq_day).setVisibility(View.GONE);
					helper.setText2(R.id.hq_ranklist2_item_nowprice, item.price);
					helper.setText2(
							R.id.hq_ranklist2_item_changerate,
							(rate > 0 ? "+" : "") + item.changeRate + "%");
					setRateColor(rate,
							(TextView) helper.getView(R.id.hq_ranklist2_item_changerate));
				} else {
					float rate = ToolUtils.parseFloat(item.dayChangeRate);
					helper.setText2(R.id.hq_day, item.price);
					helper.getView(R.id.hq_day).setVisibility(
							View.VISIBLE);
					helper.setText2(R.id.hq_ranklist2_item_nowprice,
							item.changeRate);
					helper.setText2(
							R.id.hq_ranklist2_item_changerate,
							(rate > 0 ? "+" : "") + item.dayChangeRate + "%");
					setRateColor(rate,
							(TextView) helper.getView(R.id.hq_ranklist2_item_changerate));
				}
				// The time line appears only on rows that carry a date, which is the first stock
				// after each date entry.
				if (TextUtils.isEmpty(item.entryTime)) {
					helper.getView(R.id.tv_time)
							.setVisibility(View.GONE);
				} else {
					helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
					helper.setText2(R.id.tv_time, item.entryTime + "入选");
				}
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		}

		/**
		 * Positive rates are shown red, zero gray and negative green.
		 */
		private void setRateColor(float rate, TextView tv) {
			if (rate > 0) {
				tv.setTextColor(getResources().getColor(R.color.col_gupiao_red));
			} else if (rate == 0) {
				tv.setTextColor(getResources().getColor(R.color.col_gray));
			} else {
				tv.setTextColor(getResources().getColor(R.color.col_gupiao_green));
			}
		}
	}

	/**
	 * Uses a generic strategy name when none has arrived yet. Nothing is shared until a share URL
	 * has been received.
	 */
	final void share() {
		String shareType = "";
		if (!TextUtils.isEmpty(strategyName)) {
			shareType = strategyName;
		} else {
			shareType = "策略选股";
		}
		if (!TextUtils.isEmpty(shareUrl)) {
			getUmengShare().setTitle(shareType + "型选股策略")
					.setTargetUrl(shareUrl)
					.setText("我在示例应用发现了" +
							 shareType + "策略帮你轻松提升炒股技能，快来看吧")
					.setDescription	("我在示例应用发现了" +
							 shareType + "策略帮你轻松提升炒股技能，快来看吧")
					.share();
		}

	}

	/**
	 * Launches the activity with the given extras, which onCreate reads for type and isBuy.
	 * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task.
	 */
	public static void	start	(Context ctx, Bundle b) {
		Intent v = new Intent(ctx, StrategyStockCostActivity.class);
		v.putExtras(b);
		v.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(v);
	}
}
