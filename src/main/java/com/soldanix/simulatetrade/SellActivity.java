/*
 * Drives a stock sell screen: it shows the stock's five bid and five ask levels, its price limits
 * and the user's holdings, and it submits sell orders. onCreate wires the views, copies the stock
 * name, code and sellable amount from the launching intent, and queues a binary quote request
 * whose callback is a SellQuoteCallback; refreshQuoteViews paints whatever stockQuote holds.
 * Holdings are fetched in onCreate and again in every onResume, with a SellQueryListener as the
 * callback, and HoldingsAdapter renders the rows in holdingRows. A sell runs in this order:
 * confirmLimitSell or confirmMarketSell validates the inputs, copies them into the shared
 * sellOrder and opens a confirmation dialog; submitSellOrder then posts the stored sellOrder
 * fields.
 */
package com.soldanix.simulatetrade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.market.data.entity.MarketSnapshot;
import com.cf8.market.storage.UrlConfig;
import com.cf8.network.http.CacheMode;
import com.cf8.network.http.HttpRequest;
import com.cf8.network.http.HttpTaskQueue;
import com.cf8.network.http.RequestMethod;
import com.cf8.network.http.ResponseType;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.DealKeyboard;
import com.soldanix.action.NumberKeyboard;
import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is the click listener for every control that initViews registers, and onClick
 * dispatches on the view id.
 */
public class SellActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The buy fields hold price and volume views for the five bid levels, and the sell fields hold
	 * them for the five ask levels; refreshQuoteViews fills them and fillPriceFromView reads a
	 * price back when its row is tapped.
	 */
	private TextView buy2VolumeText;

	private TextView buy3VolumeText;
	private TextView buy4VolumeText;

	private TextView buy5VolumeText;


	private TextView buy5PriceText;

	private TextView buy4PriceText;

	private TextView buy3PriceText;

	private TextView buy2PriceText;


	private TextView buy1VolumeText;


	private TextView buy1PriceText;

	private TextView sell5VolumeText;

	private TextView sell5PriceText;


	private TextView sell4VolumeText;


	private TextView sell4PriceText;


	private TextView sell3VolumeText;

	private TextView sell3PriceText;

	private TextView sell2VolumeText;

	private TextView sell2PriceText;


	private TextView sell1VolumeText;

	private TextView sell1PriceText;


	/**
	 * Shows the stock name taken from the intent; showConfirmDialog reads it again for the
	 * confirmation text.
	 */
	TextView nameText;
	/**
	 * Shows the sellable amount as "可卖N股", built from availableShares in onCreate.
	 */
	TextView maxCountText;
	private TextView limitUpText;
	private TextView limitDownText;
	/**
	 * Backed by adpter; tapping a row goes to a SellItemClickListener, which bindItemClick
	 * attaches.
	 */
	private ListView holdingsList;


	/**
	 * validateInput checks these three fields, and the confirm methods copy their trimmed text
	 * into sellOrder.
	 */
	EditText countEdit;
	EditText stockCodeEdit;
	EditText priceEdit;
	float countRatio;
	/**
	 * Both keypads are built in initViews, and each one's done button is relabelled "卖出" with the
	 * blue colour.
	 */
	DealKeyboard topActionBar;
    NumberKeyboard bottomActionBar;

	/**
	 * Holds the strings taken from the inputs when a confirm button is pressed, so submitSellOrder
	 * sends these values even if the inputs are edited while the dialog is open.
	 */
	private class SellOrder {
		public String stockCode;
		public String price;
		public String count;
	}

	/**
	 * There is one instance for the activity, and each confirm call overwrites all three of its
	 * fields.
	 */
	private SellOrder sellOrder = new SellOrder();


	@SuppressLint("InflateParams")
    class HoldingsAdapter extends BaseAdapter {
		/**
		 * getView assigns this on every call, either to a new holder or to the one tagged on the
		 * recycled view.
		 */
		private HoldingsAdapter.HoldingViewHolder holder;

		private HoldingsAdapter() {
		}

        @Override
		public int getCount() {
			// The count and items are read straight from the activity's holdingRows list, so
			// whatever replaces that list's contents changes what the list shows.
			return holdingRows.size();
		}

		@Override
		public Object getItem(int position) {
			return holdingRows.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id because rows have no key of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This is the view-holder pattern: a new row is inflated and its child views are
			// looked up only once, then the holder is stored as the tag for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(SellActivity.this).inflate(
						R.layout.item_buy_chicang, null);
				holder = new HoldingsAdapter.HoldingViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.cc_name);
				holder.holdingCountText = (TextView) convertView.findViewById(R.id.cc_chicang);
				holder.availableText = (TextView) convertView.findViewById(R.id.cc_keyong);
				holder.costText = (TextView) convertView.findViewById(R.id.cc_chengben);
				holder.lastPriceText = (TextView) convertView.findViewById(R.id.cc_xianjia);
				holder.marketValueText = (TextView) convertView.findViewById(R.id.cc_shizhi);
				holder.profitText = (TextView) convertView.findViewById(R.id.cc_yingkui);
			    holder.profitRateText = (TextView) convertView.findViewById(R.id.cc_yingkuilv);

				convertView.setTag(holder);
			} else {
				// A recycled row already carries its holder, so no findViewById calls are
				// repeated.
				holder = (HoldingsAdapter.HoldingViewHolder) convertView.getTag();
			}

			// 设置数据
			String[] curData = holdingRows.get(position);
			// Every numeric cell is coloured by the sign of the profit in index 9, not by its own
			// value; for example, a profit of "-12.5" makes the count, cost, price and value cells
			// all green.
			holder.nameText.setText(curData[1]);
			int colorloss = colorFor(curData[9]);
			holder.holdingCountText.setText(curData[2]);
			holder.holdingCountText.setTextColor(colorloss);
			holder.availableText.setText(curData[3]);
			holder.availableText.setTextColor(colorloss);

			holder.costText.setText(curData[4]);
			holder.costText.setTextColor(colorloss);
			holder.lastPriceText.setText(curData[5]);

			holder.lastPriceText.setTextColor(colorloss);
			holder.marketValueText.setText(curData[7]);
			holder.marketValueText.setTextColor(colorloss);

			holder.profitText.setText(curData[9]);
			holder.profitText.setTextColor(colorloss);
			// The rate string is shown as given, with only a percent sign appended, so "3.2"
			// displays as "3.2%".
			holder.profitRateText.setText(curData[8] + "%");
		     holder.profitRateText.setTextColor(colorloss);

			return convertView;
		}

		/**
		 * Parses the value and picks red for positive, the neutral colour for zero and green for
		 * negative; if parsing throws, num stays 0, so the text gets the neutral colour.
		 */
		private int colorFor(String value) {
			float num = 0f;
			try {
				num = ToolUtils.parseFloat(value);
			} catch (Exception ignored) {
			}
			return num > 0 ? getResources().getColor(R.color.col_tvColor_red) : (num == 0 ? getResources()
					.getColor(R.color.col_tvColor2) :
					getResources().getColor(R.color.col_tvColor_green));
		}

        private final class HoldingViewHolder {
			TextView nameText;				// 名称
			TextView marketValueText;
			TextView holdingCountText;		// 今持仓
			TextView availableText;			// 可用额
			TextView costText;				// 成本
			TextView lastPriceText;			// 现价
			TextView profitText;		// 盈亏
			TextView profitRateText;	// 盈亏比例
			TextView extraText;
		}
	}

	HoldingsAdapter adpter;

	/**
	 * Starts at -1 before any value is stored.
	 */
	int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews has to run before the extras are read, because it assigns the views they are
		// written into.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell);
		initViews();
		Bundle b = getIntent().getExtras();
		if (null != b) {
			String stockname = b.getString("name");
			String stockcode = b.getString("code");
			String kyzl = b.getString("kmsl");
			// The "kmsl" extra becomes availableShares; the quantity box is then prefilled with
			// the whole amount and the ratio buttons use it as their base.
			availableShares = ToolUtils.parseInt(kyzl);
			stockCodeEdit.setText(stockcode);
			nameText.setText(stockname);
			maxCountText.setText("可卖" + availableShares + "股");
			countEdit.setText(availableShares + "");
			// The progress dialog is shown before requestQuote, which parses the code already
			// written into stockCodeEdit; with no extras at all, no quote is requested.
			DialogUtils.showProgress(this, "正在检索,请稍后...");
			requestQuote();
		}
		// The list click listener and the holdings fetch run whether or not extras were supplied.
		bindItemClick();
		loadHoldings();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Holdings are fetched each time the screen comes to the front, so on first launch they
		// load from both onCreate and here.
		loadHoldings();
	}


	/**
	 * A SellRefreshHandler built with this activity.
	 */
	Handler uiHandler = new SellRefreshHandler(this);
	/**
	 * Starts as an empty snapshot; while its PrevClose is 0, refreshQuoteViews changes nothing.
	 */
	MarketSnapshot stockQuote = new MarketSnapshot();


	/**
	 * Set by updateLimits and shown, at two decimals, in the limit-down and limit-up views.
	 */
	private float lowerLimit;
	private float upperLimit;

	/**
	 * 计算当前日期的涨停板
	 *
	 * @param groupID  涨停板块
	 * @param closeing 收盘价
	 */
	protected void updateLimits(String groupID, float closeing) {
		// The range is chosen by the first matching letter test: N gives 0, D or R gives 10%, S
		// gives 5%, and anything else gives 10%, so a group containing both N and S gets 0.
		float scope = 0f;
		if (groupID.contains("N")) {
			scope = 0;
		} else if (groupID.contains("D") || groupID.contains("R")) {
			scope = 0.1f;
		} else if (groupID.contains("S")) {
			scope = 0.05f;
		} else {
			scope = 0.1f;
		}
		// A zero close or zero range sets both limits to 0; otherwise, for example, a close of
		// 10.00 with range 0.05 gives limits of about 10.50 and 9.50.
		upperLimit = (closeing == 0 || scope == 0) ? 0 : (closeing * (1 + scope));
		lowerLimit = (closeing == 0 || scope == 0) ? 0 : (closeing * (1 - scope));
	}


	/**
	 * Nothing is updated until the quote has a nonzero previous close, and each refresh overwrites
	 * the price box with the current price, replacing any price the user typed.
	 */
	@SuppressLint("DefaultLocale")
    final void refreshQuoteViews() {
		if (stockQuote.ticker.PrevClose != 0) {
			int colr_hold = 0;
			if (stockQuote.ledger.nowPrice > stockQuote.ticker.PrevClose) {
				colr_hold = getResources().getColor(R.color.col_tvColor_red);
			} else if (stockQuote.ledger.nowPrice == stockQuote.ticker.PrevClose) {
				colr_hold = getResources().getColor(R.color.col_tvColor2);
			} else {
				colr_hold = getResources().getColor(R.color.col_tvColor_green);
			}
			String dataInt = String.format("%.2f", stockQuote.ledger.nowPrice);
			priceEdit.setText(dataInt);

			// When moment exceeds 150000, the current price is written over PrevClose inside the
			// shared stockQuote, so the limits and every colour below are measured from the
			// current price, and the change stays in the snapshot.
			if (stockQuote.ledger.moment > 150000) {
				stockQuote.ticker.PrevClose = stockQuote.ledger.nowPrice;
			}
			// SecuritiesType is turned into a string so that updateLimits can test it for letters.
			updateLimits(String.valueOf(stockQuote.ticker.SecuritiesType), stockQuote.ticker.PrevClose);

			String dietingface = String.format("%.2f", lowerLimit);
			limitDownText.setText(dietingface);
			String zhangtingface = String.format("%.2f", upperLimit);
			limitUpText.setText(zhangtingface);

			// Each ask price is shown to two decimals and coloured red, neutral or green as it is
			// above, equal to or below the reference close set above.
			String buydataInt1 = String.format("%.2f", stockQuote.ledger.sellPrice1);
			int int_blue = stockQuote.ledger.sellPrice1 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.sellPrice1 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			sell1PriceText.setText(buydataInt1);
			sell1PriceText.setTextColor(int_blue);
			
			String buydataInt2 = String.format("%.2f", stockQuote.ledger.sellPrice2);
			int_blue = stockQuote.ledger.sellPrice2 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.sellPrice2 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			sell2PriceText.setText(buydataInt2);
			sell2PriceText.setTextColor(int_blue);
			
			String buydataInt3 = String.format("%.2f", stockQuote.ledger.sellPrice3);
			int_blue = stockQuote.ledger.sellPrice3 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.sellPrice3 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			sell3PriceText.setText(buydataInt3);
			sell3PriceText.setTextColor(int_blue);
			
			String buydataInt4 = String.format("%.2f", stockQuote.ledger.sellPrice4);
			int_blue = stockQuote.ledger.sellPrice4 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.sellPrice4 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			sell4PriceText.setText(buydataInt4);
			sell4PriceText.setTextColor(int_blue);
			
			String buydataInt5 = String.format("%.2f", stockQuote.ledger.sellPrice5);
			int_blue = stockQuote.ledger.sellPrice5 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.sellPrice5 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			sell5PriceText.setText(buydataInt5);
			sell5PriceText.setTextColor(int_blue);
			int col_black = getResources().getColor(R.color.col_tvColor_orange);
			// 成交量以股为单位，显示为手
			String databuyInt1 = String.format("%d", (long) (stockQuote.ledger.sellVol1 / 100.0F));
			if (ToolUtils.parseFloat(databuyInt1) > 10000) {
				float data = ToolUtils.parseFloat(databuyInt1) / 10000;
				databuyInt1 = String.format("%.2f万", data);
			}
			sell1VolumeText.setText(databuyInt1);
			sell1VolumeText.setTextColor(col_black);
			
			String databuyInt2 = String.format("%d", (long) (stockQuote.ledger.sellVol2 / 100.0F));
			if (ToolUtils.parseFloat(databuyInt2) > 10000) {
				float data = ToolUtils.parseFloat(databuyInt2) / 10000;
				databuyInt2 = String.format("%.2f万", data);
			}
			sell2VolumeText.setText(databuyInt2);
			sell2VolumeText.setTextColor(col_black);

			String databuyInt3 = String.format("%d", (long) (stockQuote.ledger.sellVol3 / 100.0F));
			if (ToolUtils.parseFloat(databuyInt3) > 10000) {
				float data = ToolUtils.parseFloat(databuyInt3) / 10000;
				databuyInt3 = String.format("%.2f万", data);
			}
			sell3VolumeText.setText(databuyInt3);
			sell3VolumeText.setTextColor(col_black);
			
			
			String databuyInt4 = String.format("%d", (long) (stockQuote.ledger.sellVol4 / 100.0F));
			if (ToolUtils.parseFloat(databuyInt4) > 10000) {
				float data = ToolUtils.parseFloat(databuyInt4) / 10000;
				databuyInt4 = String.format("%.2f万", data);
			}
			sell4VolumeText.setText(databuyInt4);
			sell4VolumeText.setTextColor(col_black);
			
			String databuyInt5 = String.format("%d", (long) (stockQuote.ledger.sellVol5 / 100.0F));
			if (ToolUtils.parseFloat(databuyInt5) > 10000) {
				float data = ToolUtils.parseFloat(databuyInt5) / 10000;
				databuyInt5 = String.format("%.2f万", data);
			}
			sell5VolumeText.setText(databuyInt5);
			sell5VolumeText.setTextColor(col_black);

			// The bid prices follow the same formatting and colour rule as the ask prices above.
			String sell1datawidgetInt1 = String.format("%.2f", stockQuote.ledger.buyPrice1);
			int_blue = stockQuote.ledger.buyPrice1 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.buyPrice1 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			buy1PriceText.setText(sell1datawidgetInt1);
			buy1PriceText.setTextColor(int_blue);
			
			String sell1datawidgetInt2 = String.format("%.2f", stockQuote.ledger.buyPrice2);
			int_blue = stockQuote.ledger.buyPrice2 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.buyPrice2 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			buy2PriceText.setText(sell1datawidgetInt2);
			buy2PriceText.setTextColor(int_blue);
			
			String sell1datawidgetInt3 = String.format("%.2f", stockQuote.ledger.buyPrice3);
			int_blue = stockQuote.ledger.buyPrice3 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.buyPrice3 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			buy3PriceText.setText(sell1datawidgetInt3);
			buy3PriceText.setTextColor(int_blue);
			
			String sell1datawidgetInt4 = String.format("%.2f", stockQuote.ledger.buyPrice4);
			int_blue = stockQuote.ledger.buyPrice4 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.buyPrice4 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			buy4PriceText.setText(sell1datawidgetInt4);
			buy4PriceText.setTextColor(int_blue);
			
			String sell1datawidgetInt5 = String.format("%.2f", stockQuote.ledger.buyPrice5);
			int_blue = stockQuote.ledger.buyPrice5 > stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor_red)
							: (stockQuote.ledger.buyPrice5 == stockQuote.ticker.PrevClose ? getResources().getColor(R.color.col_tvColor2)
										: getResources().getColor(R.color.col_tvColor_green));
			buy5PriceText.setText(sell1datawidgetInt5);
			buy5PriceText.setTextColor(int_blue);

			// The bid volumes use the same lot conversion, the same 万 threshold and the same
			// orange colour as the ask volumes.
			String datawidgetInt1 = String.format("%d", (long) (stockQuote.ledger.buyVol1 / 100.0F));
			int col_black1 =getResources().getColor( R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(datawidgetInt1) > 10000) {
				float data = ToolUtils.parseFloat(datawidgetInt1) / 10000;
				datawidgetInt1 = String.format("%.2f万", data);
			}
			buy1VolumeText.setText(datawidgetInt1);
			buy1VolumeText.setTextColor(col_black1);
			
			String datawidgetInt2 = String.format("%d", (long) (stockQuote.ledger.buyVol2 / 100.0F));
			if (ToolUtils.parseFloat(datawidgetInt2) > 10000) {
				float data = ToolUtils.parseFloat(datawidgetInt2) / 10000;
				datawidgetInt2 = String.format("%.2f万", data);
			}
			buy2VolumeText.setText(datawidgetInt2);
			buy2VolumeText.setTextColor(col_black1);

			String datawidgetInt3 = String.format("%d", (long) (stockQuote.ledger.buyVol3 / 100.0F));
			if (ToolUtils.parseFloat(datawidgetInt3) > 10000) {
				float data = ToolUtils.parseFloat(datawidgetInt3) / 10000;
				datawidgetInt3 = String.format("%.2f万", data);
			}
			buy3VolumeText.setText(datawidgetInt3);
			buy3VolumeText.setTextColor(col_black1);
			
			String datawidgetInt4 = String.format("%d", (long) (stockQuote.ledger.buyVol4 / 100.0F));
			if (ToolUtils.parseFloat(datawidgetInt4) > 10000) {
				float data = ToolUtils.parseFloat(datawidgetInt4) / 10000;
				datawidgetInt4 = String.format("%.2f万", data);
			}
			buy4VolumeText.setText(datawidgetInt4);
			buy4VolumeText.setTextColor(col_black1);
			
			String datawidgetInt5 = String.format("%d", (long) (stockQuote.ledger.buyVol5 / 100.0F));
			if (ToolUtils.parseFloat(datawidgetInt5) > 10000) {
				float data = ToolUtils.parseFloat(datawidgetInt5) / 10000;
				datawidgetInt5 = String.format("%.2f万", data);
			}
			buy5VolumeText.setText(datawidgetInt5);
			buy5VolumeText.setTextColor(col_black1);

		}
	}


	 /**
	  * availableShares/100 is integer division, so odd shares are dropped before the ratio is
	  * applied and the product is truncated back to whole lots of 100; for example, 1250 shares at
	  * ratio 0.5 gives 12 lots times 0.5, which is 6, so 600, and at ratio 1 gives 1200.
	  */
	 void fillCountByRatio(float ratio) {
		long data =0;
		// 按手（100股）取整
		if(availableShares!=0)
		  data=(long) (availableShares/100*ratio) * 100;
		// A zero result, such as fewer than 100 shares being available, clears the box instead of
		// writing "0".
		if (data == 0) {
			countEdit.getText().clear();
		} else {
			countEdit.getText().clear();
			countEdit.getText().append(String.valueOf(data));
		}
	}

	/**
	 * Stays 0 when no intent extras were given, and then every ratio button clears the quantity
	 * box.
	 */
	int availableShares = 0;
	/**
	 * HoldingsAdapter reads this list directly for its row count and row data.
	 */
	List<String[]> holdingRows = new ArrayList<String[]>();

	/**
	 * Every view that other methods touch is assigned here, so this must run before any extras,
	 * quote or holdings are applied.
	 */
	private void initViews() {
			setTitleText("卖出");
		    setCustomImg(R.drawable.ic_help);
			nameText = (TextView) findViewById(R.id.buy_tv_name);
			// The minus and plus buttons step the price down and up through onClick.
			findViewById(R.id.buy_jian).setOnClickListener(this);
			findViewById(R.id.buy_add).setOnClickListener(this);
			limitDownText = (TextView) findViewById(R.id.buy_tv_dieting);
			limitUpText = (TextView) findViewById(R.id.buy_tv_zhangting);
			maxCountText = (TextView) findViewById(R.id.buy_maxCount);
			// The ratio buttons fill the quantity with all, half, a third or a quarter of the
			// sellable shares.
			findViewById(R.id.buy_cc_all).setOnClickListener(this);
			findViewById(R.id.buy_cc_2).setOnClickListener(this);
			findViewById(R.id.buy_cc_3).setOnClickListener(this);
			findViewById(R.id.buy_cc_4).setOnClickListener(this);
			findViewById(R.id.buy_btn).setOnClickListener(this);
			findViewById(R.id.buy_quick).setOnClickListener(this);

			// Each order-book row is clickable, and onClick maps a row to its price view so that a
			// tap copies that price into the order.
			findViewById(R.id.lin_sell_5).setOnClickListener(this);
			sell5PriceText = (TextView) findViewById(R.id.s5p);
			sell5VolumeText = (TextView) findViewById(R.id.s5v);
			findViewById(R.id.lin_sell_4).setOnClickListener(this);
			sell4PriceText = (TextView) findViewById(R.id.s4p);
			sell4VolumeText = (TextView) findViewById(R.id.s4v);
			findViewById(R.id.lin_sell_3).setOnClickListener(this);
			sell3PriceText = (TextView) findViewById(R.id.s3p);
			sell3VolumeText = (TextView) findViewById(R.id.s3v);
			findViewById(R.id.lin_sell_2).setOnClickListener(this);
			sell2PriceText = (TextView) findViewById(R.id.s2p);
			sell2VolumeText = (TextView) findViewById(R.id.s2v);
			findViewById(R.id.lin_sell_1).setOnClickListener(this);
			sell1PriceText = (TextView) findViewById(R.id.s1p);
			sell1VolumeText = (TextView) findViewById(R.id.s1v);

			findViewById(R.id.lin_buy_1).setOnClickListener(this);
			buy1PriceText = (TextView) findViewById(R.id.b1p);
			buy1VolumeText = (TextView) findViewById(R.id.b1v);
			findViewById(R.id.lin_buy_2).setOnClickListener(this);
			buy2PriceText = (TextView) findViewById(R.id.b2p);
			buy2VolumeText = (TextView) findViewById(R.id.b2v);
			findViewById(R.id.lin_buy_3).setOnClickListener(this);
			buy3PriceText = (TextView) findViewById(R.id.b3p);
			buy3VolumeText = (TextView) findViewById(R.id.b3v);
			findViewById(R.id.lin_buy_4).setOnClickListener(this);
			buy4PriceText = (TextView) findViewById(R.id.b4p);
			buy4VolumeText = (TextView) findViewById(R.id.b4v);
			findViewById(R.id.lin_buy_5).setOnClickListener(this);
			buy5PriceText = (TextView) findViewById(R.id.b5p);
			buy5VolumeText = (TextView) findViewById(R.id.b5v);
			holdingsList = (ListView) findViewById(R.id.buy_lv);

			countEdit = (EditText) findViewById(R.id.buy_et_count);
			priceEdit = (EditText) findViewById(R.id.buy_et_price);
			stockCodeEdit = (EditText) findViewById(R.id.buy_et_stock);

			// The adapter is attached before loadHoldings runs, so results have a list to land in.
			adpter = new SellActivity.HoldingsAdapter();
			holdingsList.setAdapter(adpter);
			// 设置自定义小键盘
			topActionBar = new SellSlideListener(this, this);
            topActionBar.getDoneButton().setText("卖出");
            topActionBar.getDoneButton().setBackgroundColor(getResources().getColor(R.color.col_tvColor_blue));

			bottomActionBar = new SellSlideCallback(this, this);
            bottomActionBar.getDoneButton().setText("卖出");
            bottomActionBar.getDoneButton().setBackgroundColor(getResources().getColor(R.color.col_tvColor_blue));

			// The system keyboard is suppressed on the price and quantity boxes, so input there
			// comes from the custom keypads.
			disableSoftKeyboard(priceEdit);
			disableSoftKeyboard(countEdit);

			// Separate touch listeners are attached to the price box, the sellable-amount label,
			// the quantity box and the stock code box.
			priceEdit.setOnTouchListener(new SellPriceFieldTouchListener(this));

			findViewById(R.id.buy_maxCount).setOnTouchListener(new SellVolumeFieldTouchListener(this));

			countEdit.setOnTouchListener(new SellQuantityFieldTouchListener(this));


			stockCodeEdit.setOnTouchListener(new SellCloseKeyboardTouchListener(this));
	}

	/**
	 * 缩放动画
	 */
    private void playScaleAnimation(EditText target, float fromX, float fromY) {
		// Scales the view from 1x to 1.4x over 150 ms about the pivot (fromX, fromY), taken as
		// fractions of the view's own size; a ScaleAnimation does not keep its end state by
		// default, so the view snaps back afterwards.
		float form = 1f;
		float to = 1.4f;
		long duration = 150;
		ScaleAnimation scale = new ScaleAnimation(form, to, form, to,
				Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF,
				fromY);
		scale.setDuration(duration);
		target.startAnimation(scale);
	}

	/**
	 * 禁止输入框获得焦点时弹出系统软键盘
	 */
    public void disableSoftKeyboard(EditText mEditText) {
		// On API 16 and up, setShowSoftInputOnFocus is called by reflection; on 14 and 15,
		// setSoftInputShownOnFocus is used; and on older versions, or if the method is not found,
		// the input type is set to TYPE_NULL.
		String methodName = null;

		if (Build.VERSION.SDK_INT >= 16) {
			methodName = "setShowSoftInputOnFocus";
		} else if (Build.VERSION.SDK_INT >= 14) {
			methodName = "setSoftInputShownOnFocus";
		}

		if (methodName == null) {
			mEditText.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> clazz = EditText.class;
			Method keyboardMethod;
			try {
				keyboardMethod = clazz.getMethod(methodName, boolean.class);
				keyboardMethod.setAccessible(true);
				keyboardMethod.invoke(mEditText, false);
			} catch (NoSuchMethodException e) {
				mEditText.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void customImg(View v) {
		// Opens the help page for this screen, building its address from ApiUrls.host;
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing HelpActivity and closes anything above it.
		Intent intents=new Intent(SellActivity.this,
	            HelpActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("urlid", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/mcgp.html");
		intents.putExtras(bundle);
		intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intents);
	}

	/**
	 * 绑定列表点击事件
	 */
	private void bindItemClick() {
		// This depends on initViews having already assigned holdingsList.
		holdingsList.setOnItemClickListener(new SellItemClickListener(this));
	}

	private void loadHoldings() {
		// The holdings address is filled in with the current user id from AppSession, and the
		// response goes to a SellQueryListener.
		String holdingsUrl = String.format(
                ApiUrls.HOLDINGS_URL, AppSession.getInstance().getUser().getUserId());
		getDataRequest().get(holdingsUrl, new SellQueryListener(this));
	}


	/**
	 * The code and name are read live from the views, while the count comes from sellOrder, so a
	 * confirm method must fill sellOrder before this is called.
	 */
	private void showConfirmDialog(int type) {
		try {
			Dialog alertDialog = new Dialog(this, R.style.AlertDialogStyle);
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.dialog_deal, null);

			TextView titlebookText = (TextView) view.findViewById(R.id.title);
			TextView sureTextView = (TextView) view.findViewById(R.id.confirm);
			TextView cancelTextView = (TextView) view.findViewById(R.id.cancel);

			TextView codeText = (TextView) view.findViewById(R.id.tvCode);
			TextView nameText = (TextView) view.findViewById(R.id.tvName);
			TextView priceText = (TextView) view.findViewById(R.id.tvPrice);
			TextView countText = (TextView) view.findViewById(R.id.tvCount);

			titlebookText.setText("卖出委托");
			codeText.setText("1.代码: "
					+ stockCodeEdit.getText());
			nameText.setText("2.名称: " + this.nameText.getText());
			countText.setText("4.数量: " + sellOrder.count);
			sureTextView.setText("确认卖出");
			sureTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_deal_blue));
			// Type 1, from a limit sell, shows the typed price; any other type, from a market
			// sell, shows the label "最新价格".
			if(type == 1) 
			  priceText.setText("3.价格: " + priceEdit.getText().toString().trim());
			else
				priceText.setText("3.价格: " + "最新价格");
			// The confirm and cancel listeners both receive the dialog instance they act on.
			sureTextView.setOnClickListener(new SellConfirmClickListener(this, alertDialog));

			cancelTextView.setOnClickListener(new SellDismissClickListener(this, alertDialog));

			alertDialog.setContentView(view);
			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(true);
			Window window = alertDialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			wl.y = 0;
			// The dialog is made 50 dp narrower than the screen width.
			wl.width = (int) DensityUtils.getScreenWidth(this)
					- DensityUtils.dpToPx(this, 50f);
			window.setAttributes(wl);
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private boolean isValidStockCode(String stock) {
		// The code must be exactly six digits starting with 0, 3 or 6, because matches() tests the
		// whole string: "600519" passes, while "800001" and "60000" fail.
		Pattern stocks = Pattern.compile("(0|3|6)[0-9]{5}");
		Matcher matcherstocks = stocks.matcher(stock);
		return matcherstocks.matches();
	}

	/**
	 * 校验用户输入
	 */
	private boolean validateInput() {

		// An empty code and a malformed code give the same toast, and both move focus to the code
		// box.
		String stockCode = stockCodeEdit.getText().toString().trim();
		if (stockCode.equals("")) {
			Toast.makeText(this, "股票代码错误", Toast.LENGTH_SHORT).show();
			stockCodeEdit.requestFocus();
			return false;
		} else if (!isValidStockCode(stockCode)) {
			Toast.makeText(this, "股票代码错误", Toast.LENGTH_SHORT).show();
			stockCodeEdit.requestFocus();
			return false;
		}

		// The price only has to parse as a float, so an empty box fails but "0" or a negative
		// value passes; confirmMarketSell runs this too, so it needs a parseable price even though
		// it then sends "0".
		String priceStr = priceEdit.getText().toString().trim();
		try {
			Float.valueOf(priceStr);
		} catch (Exception e) {
			Toast.makeText(this, "请选择最新价或输入正确的价格,如10.05", Toast.LENGTH_SHORT).show();
			priceEdit.requestFocus();
			return false;
		}

		// The quantity is also checked only for parsing, so "1.5" passes; there is no lot-size or
		// range check here.
		String countStr = countEdit.getText().toString().trim();
		try {
			Float.valueOf(countStr);
		} catch (Exception e) {
			Toast.makeText(this, "请输入您卖出股票的数量", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 提交卖出委托
	 */
	void submitSellOrder() {
		// Sends the values stored in sellOrder under the form keys stockcode, prize and sellcount;
		// the address is filled in with the user id and account id, and the reply goes to a
		// SellResponseListener.
		DialogUtils.showProgress(this, "正在提交，请稍后...");
		Map<String, String> orderData = new HashMap<String, String>();
		orderData.put("stockcode", sellOrder.stockCode);
		orderData.put("prize", sellOrder.price);
		orderData.put("sellcount", sellOrder.count);
		String sellOrderUrl = String.format(ApiUrls.SELL_ORDER_URL,
                AppSession.getInstance().getUser().getUserId(), AppSession.getInstance().getUser().getAccountId());
		getDataRequest().post(orderData, sellOrderUrl,
                new SellResponseListener(this));
	}


	/**
	 * 映射错误码到文本
	 */
	final String mapErrorCode(String codeToRawMessage) {
		// Maps the known result codes to messages; any other code is returned unchanged, so "-3"
		// becomes "超出可卖数" and "7" stays "7".
		switch (codeToRawMessage) {
		case "1":
			codeToRawMessage = "卖出成功";
			break;

		case "-11":
			codeToRawMessage = "股票代码/股票价格/股票数量不能为空";

			break;

		case "-12":
			codeToRawMessage = "盘前初始化时间";

			break;

		case "-13":
			codeToRawMessage = "盘后清算时间";

			break;

		case "-14":
			codeToRawMessage = "股票代码不正确";

			break;

		case "-15":
			codeToRawMessage = "买入数量必须是100的倍数";

			break;

		case "-16":
			codeToRawMessage = "新股当天不能买入";

			break;

		case "-17":
			codeToRawMessage = "停盘股票不能买卖";

			break;

		case "-18":
			codeToRawMessage = "涨跌停股票不能买卖";

			break;

		case "-19":
			codeToRawMessage = "股票价格必须在跌停价和涨停价之间";

			break;

		case "2":
			codeToRawMessage = "委托成功";

			break;

		case "-1":
			codeToRawMessage = "零散股必须一次性卖出";

			break;

		case "-2":
			codeToRawMessage = "委托数量必须是手的倍数（1手等于100股）";

			break;

		case "-3":
			codeToRawMessage = "超出可卖数";

			break;

		case "-4":
			codeToRawMessage = "操作失败";

			break;
		case "-99":
			codeToRawMessage = "用户身份验证失败";

			break;
		}
		return codeToRawMessage;
	}

	/**
	 * 显示委托结果
	 *
	 * @param message
	 *            提示信息
	 */
	public void showMessage(String message) {
		// Shows the message in a prompt whose confirm button is handled by a
		// SellResultClickListener; if building it throws, the error is only printed.
		try {

			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.build().setTitle("提示").setMessage(message)
					.setPositiveButton("确认", new SellResultClickListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestQuote() {
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.cacheMode = CacheMode.STATIC;
		httpRequest.requestMethod = RequestMethod.GET;
		httpRequest.responseType = ResponseType.BINARY;
		// The code is parsed as an integer, so leading zeros are lost and must be padded back when
		// the symbol is built.
		int stockcode = ToolUtils.parseInt(stockCodeEdit.getText()
				.toString());
		// Codes from 600000 upward use the sh prefix and all others use sz, so "000001" becomes
		// "sz/000001" and "600519" becomes "sh/600519".
		int market = stockcode>=600000?0:1;
		String cpairs = market == 0 ? "sh/%06d" : "sz/%06d";
		String cacheSymbol = String.format(cpairs, stockcode);
		httpRequest.url = String.format(UrlConfig.nowDataUrl, cacheSymbol);
		// The URL doubles as the request key, so each stock has its own key.
		httpRequest.key = httpRequest.url;

		httpRequest.compressed = false;
		httpRequest.callback = new SellQuoteCallback(this);
		// Pending requests are cleared first, so only the latest quote request stays queued.
		HttpTaskQueue.getInstance().clearRequests();
		HttpTaskQueue.getInstance().addRequest(httpRequest);

	}

	@Override
	public void onClick(View v) {
		// The ratio buttons fill the quantity and animate the quantity box, the minus and plus
		// buttons change the price, the two submit buttons start a limit or market sell, and the
		// ten level rows copy their price.
		switch (v.getId()){
			case R.id.buy_cc_2:
				fillCountByRatio(0.5f);
		        playScaleAnimation(countEdit, 0.1f, 0.5f);
		        break;
			case R.id.buy_cc_3:
				fillCountByRatio(1f / 3.0f);
		        playScaleAnimation(countEdit, 0.1f, 0.5f);
		        break;
			case R.id.buy_cc_4:
				fillCountByRatio(0.25f);
		        playScaleAnimation(countEdit, 0.1f, 0.5f);
		        break;
			case R.id.buy_cc_all:
				fillCountByRatio(1f);
		        playScaleAnimation(countEdit, 0.1f, 0.5f);
		        break;
			case R.id.buy_add:
				increasePrice();
				break;
			case R.id.buy_jian:
				decreasePrice();
				break;
			case R.id.buy_btn:
				confirmLimitSell();
				break;
			case R.id.buy_quick:
				confirmMarketSell();
				break;
	
			case R.id.lin_buy_1:
				fillPriceFromView(buy1PriceText);
				break;
			case R.id.lin_buy_2:
				fillPriceFromView(buy2PriceText);
				break;
			case R.id.lin_buy_3:
				fillPriceFromView(buy3PriceText);
				break;
			case R.id.lin_buy_4:
				fillPriceFromView(buy4PriceText);
				break;
			case R.id.lin_buy_5:
				fillPriceFromView(buy5PriceText);
				break;
			case R.id.lin_sell_1:
				fillPriceFromView(sell1PriceText);
				break;
			case R.id.lin_sell_2:
				fillPriceFromView(sell2PriceText);
				break;
			case R.id.lin_sell_3:
				fillPriceFromView(sell3PriceText);
				break;
			case R.id.lin_sell_4:
				fillPriceFromView(sell4PriceText);
				break;
			case R.id.lin_sell_5:
				fillPriceFromView(sell5PriceText);
				break;
		}
		
	}

	/**
	 * 减价格0.01元
	 */
	void decreasePrice() {
		// A price of zero or below is reset to "0"; otherwise 0.01 is subtracted and the result is
		// shown to two decimals, so 10.00 becomes 9.99 and 0.01 becomes 0.00.
		float priceStr = ToolUtils.parseFloat(priceEdit.getText()
				.toString().trim());
		if (priceStr <= 0) {
			priceEdit.getText().clear();
			priceEdit.getText().append("0");
		} else {
			priceEdit.getText().clear();
			priceEdit.getText().append(String.format("%.2f", (float) (priceStr-0.01)));
		}
	}

	/**
	 * 加卖出价格0.01元
	 */
	void increasePrice() {
		float priceStr = ToolUtils.parseFloat(priceEdit.getText()
				.toString().trim());
		// Negative values are clamped to 0 first, so the next press writes 0.01.
		priceStr = priceStr < 0 ? 0 : priceStr;
		priceEdit.getText().clear();
		priceEdit.getText().append(
				String.format("%.2f", (float) (priceStr+0.01)));
	}

	/**
	 * 限价卖出
	 */
	void confirmLimitSell() {

		// When showLoginPrompt returns true, the sell stops before any input is checked.
		if (DialogUtils.showLoginPrompt(this))
			return;
		if (!validateInput())
			return;

		// The trimmed inputs are copied into sellOrder, so submitSellOrder sends exactly what the
		// dialog then displays.
		sellOrder.stockCode = stockCodeEdit.getText().toString()
				.trim();
		sellOrder.price = priceEdit.getText().toString().trim();
		sellOrder.count = countEdit.getText().toString().trim();
		
		String.format("您确定以【%s】卖出%s股【%s】吗？",
				priceEdit.getText().toString().trim(),
                sellOrder.count, this.nameText.getText());
		// Type 1 makes the dialog show the typed price.
		showConfirmDialog(1);

	}

	/**
	 * 用报价控件中的价格填充委托价格
	 *
	 * @param sourceView
	 *            报价源控件
	 */
	void fillPriceFromView(TextView sourceView) {
		// Only positive prices are copied; value + "" uses Float's own text form, so "10.50" is
		// written as "10.5", and the price box is then animated about its centre.
		float value = ToolUtils.parseFloat(sourceView.getText().toString()
				.trim());
		if (value > 0) {
			priceEdit.setText(value + "");
			playScaleAnimation(priceEdit, 0.5f, 0.5f);
		}
	}

	/**
	 * 快速卖出
	 */
	void confirmMarketSell() {
		// Runs the same login and input checks as a limit sell.
		if (DialogUtils.showLoginPrompt(this))
			return;
		if (!validateInput())
			return;

		sellOrder.stockCode = stockCodeEdit.getText().toString()
				.trim();
		// The price is sent as "0", and type 2 makes the dialog show "最新价格" instead of a number.
		sellOrder.price = "0";
		sellOrder.count = countEdit.getText().toString().trim();

		String.format("您确定以最新价卖出%s股【%s】吗？",
                sellOrder.count, this.nameText.getText());
		showConfirmDialog(2);
	}


}
