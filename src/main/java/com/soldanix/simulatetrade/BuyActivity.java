/*
 * Lets the user place a buy order in a stock-trading simulator and shows the market depth for the
 * chosen stock. onCreate reads the stock code, name and uid from the launching intent, then
 * subscribeQuote fetches a binary quote through HttpTaskQueue. refreshQuoteViews renders the
 * shared quote field into the price field, the limit prices and the ten depth rows. Both
 * limit-price and market buttons pass through validateOrderInput, store the values in the shared
 * order field and open a confirmation dialog. submitOrder posts that order, and getErrorMessage
 * turns a numeric result code into text. availableFunds, which drives the maximum-buyable count
 * and the affordability check, comes from the account request sent on every onResume.
 */
package com.soldanix.simulatetrade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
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

import com.cf8.market.storage.UrlConfig;
import com.cf8.market.data.StockCodeTable;
import com.cf8.network.http.CacheMode;
import com.cf8.network.http.HttpRequest;
import com.cf8.network.http.HttpTaskQueue;
import com.cf8.network.http.RequestMethod;
import com.cf8.network.http.ResponseType;
import com.soldanix.core.AppSession;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.chart.util.StockCodeValidator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuyActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Shows the stock name; it is printed in the confirmation dialog and in the unsent
	 * confirmation text.
	 */
	TextView nameText;
	EditText stockCodeInput, priceInput;
	EditText countInput;
	private TextView floorText, ceilingText;
	private TextView sell5PriceText, sell5VolText, sell4PriceText,sell4VolText,sell3PriceText,
		sell3VolText,sell2PriceText,sell2VolText,sell1PriceText,sell1VolText;
	
	private TextView buy1PriceText, buy1VolText, buy2PriceText,buy2VolText,buy3PriceText,
	     buy3VolText,buy4PriceText,buy4VolText,buy5PriceText, buy5VolText;
	private TextView maxCountText;
	
	/**
	 * Cash the user can spend. It is read by updateMaxBuyable, setBuyCountByRatio and
	 * validateOrderInput; while it is 0 the screen shows "可买0股".
	 */
	float availableFunds; 
	/**
	 * Limit-down and limit-up prices, written only by updateLimitPrices and shown by
	 * refreshQuoteViews.
	 */
	private float floorPrice, ceilingPrice;

	/**
	 * One order object is reused for every submission, so each submit method overwrites all three
	 * fields before the dialog reads them.
	 */
	private OrderRequest order = new OrderRequest();
	/**
	 * Quote data shared with StockDataCallback and refreshQuoteViews; its ledger holds the current
	 * price and five bid and ask levels, and its ticker holds the previous close and security
	 * type.
	 */
	com.cf8.market.data.entity.MarketSnapshot quote = new com.cf8.market.data.entity.MarketSnapshot();
	
	Handler handler = new BuyActivityHandler(this);
	com.soldanix.action.DealKeyboard priceListener;
	com.soldanix.action.NumberKeyboard depthListener;
	
	/**
	 * Search matches for the typed code, backing SuggestionAdapter; INT_SUGGEST_COUNT is only the
	 * initial capacity, so loadSuggestions can add more than five entries.
	 */
	ArrayList<String> suggestions;
	private  static final int INT_SUGGEST_COUNT = 5;
	private SuggestionAdapter suggestAdapter;

	int selectedPosition = -1;
	
	/**
	 * Holding rows as string arrays; HoldingAdapter reads indexes 1 to 5 and 7 to 9 of each row.
	 */
	List<String[]> holdings = new ArrayList<String[]>();
	HoldingAdapter holdingsAdapter;
	private ListView holdingsList;
	ListView suggestList;
	/**
	 * uid passed in by the launcher, sent as the "gsuid" order parameter; it stays "" when the
	 * extra is missing or empty.
	 */
	private String userId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy);
		
		// The adapters must exist before initViews, because initViews attaches them to the list
		// views.
		suggestions = new ArrayList<String>(INT_SUGGEST_COUNT);
		suggestAdapter = new SuggestionAdapter();

		holdingsAdapter = new HoldingAdapter();
				
		initViews();
		
		Intent inte = getIntent();
		Bundle bdl = inte.getExtras();
		// Without extras no code is filled in and no quote is requested, so the depth rows stay
		// empty until something else loads them.
		if (bdl != null) {
			String sCode = bdl.getString("code");
			String sName = bdl.getString("name");
			userId = TextUtils.isEmpty(bdl.getString("uid")) ? "" : bdl.getString("uid");
			stockCodeInput.setText(sCode);
			nameText.setText(sName);
			
			// Moves the cursor to the end of the prefilled code so that further typing appends to
			// it.
			Editable etext = stockCodeInput.getText();
			if (etext != null)
				Selection.setSelection((Spannable) etext, etext.length());
			
			//载入五档行情
			DialogUtils.showProgress(this, "正在加载，请稍后...");
			// The progress dialog shown just before this is dismissed at the start of
			// refreshQuoteViews.
			subscribeQuote();
		}
		
		// Registered after the prefilled text is set, so the search watcher does not fire for that
		// initial code.
		setListeners();
		
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Runs on every return to the screen, so available funds are refreshed after an order or
		// after another screen changes the account.
		requestAccountInfo();
	}

	private void initViews(){
		setTitleText("买入");
		setCustomImg(R.drawable.ic_help);
		nameText = (TextView) findViewById(R.id.buy_tv_name);

		findViewById(R.id.buy_jian).setOnClickListener(this);
		findViewById(R.id.buy_add).setOnClickListener(this);
		floorText = (TextView) findViewById(R.id.buy_tv_dieting);
		ceilingText = (TextView) findViewById(R.id.buy_tv_zhangting);
		maxCountText = (TextView) findViewById(R.id.buy_maxCount);
		findViewById(R.id.buy_cc_all).setOnClickListener(this);
		findViewById(R.id.buy_cc_2).setOnClickListener(this);
		findViewById(R.id.buy_cc_3).setOnClickListener(this);
		findViewById(R.id.buy_cc_4).setOnClickListener(this);
		findViewById(R.id.buy_btn).setOnClickListener(this);//限价买入
		findViewById(R.id.buy_quick).setOnClickListener(this);//快速买入

		suggestList = (ListView) findViewById(R.id.buy_lvStock);
 
		//卖5档
		findViewById(R.id.lin_sell_5).setOnClickListener(this);
		sell5PriceText = (TextView) findViewById(R.id.s5p);
		sell5VolText = (TextView) findViewById(R.id.s5v);
		findViewById(R.id.lin_sell_4).setOnClickListener(this);
		sell4PriceText = (TextView) findViewById(R.id.s4p);
		sell4VolText = (TextView) findViewById(R.id.s4v);		
		findViewById(R.id.lin_sell_3).setOnClickListener(this);
		sell3PriceText = (TextView) findViewById(R.id.s3p);
		sell3VolText = (TextView) findViewById(R.id.s3v);
		findViewById(R.id.lin_sell_2).setOnClickListener(this);
		sell2PriceText = (TextView) findViewById(R.id.s2p);
		sell2VolText = (TextView) findViewById(R.id.s2v);
		findViewById(R.id.lin_sell_1).setOnClickListener(this);
		sell1PriceText = (TextView) findViewById(R.id.s1p);
		sell1VolText = (TextView) findViewById(R.id.s1v);
		
        //买五档
		findViewById(R.id.lin_buy_1).setOnClickListener(this);
		buy1PriceText = (TextView) findViewById(R.id.b1p);
		buy1VolText = (TextView) findViewById(R.id.b1v);
		findViewById(R.id.lin_buy_2).setOnClickListener(this);
		buy2PriceText = (TextView) findViewById(R.id.b2p);
		buy2VolText = (TextView) findViewById(R.id.b2v);
		findViewById(R.id.lin_buy_3).setOnClickListener(this);
		buy3PriceText = (TextView) findViewById(R.id.b3p);
		buy3VolText = (TextView) findViewById(R.id.b3v);
		findViewById(R.id.lin_buy_4).setOnClickListener(this);
		buy4PriceText = (TextView) findViewById(R.id.b4p);
		buy4VolText = (TextView) findViewById(R.id.b4v);
		findViewById(R.id.lin_buy_5).setOnClickListener(this);
		buy5PriceText = (TextView) findViewById(R.id.b5p);
		buy5VolText = (TextView) findViewById(R.id.b5v);
				
		holdingsList = (ListView) findViewById(R.id.buy_lv);

		countInput = (EditText) findViewById(R.id.buy_et_count);
		priceInput = (EditText) findViewById(R.id.buy_et_price);
		stockCodeInput = (EditText) findViewById(R.id.buy_et_stock);
		
		holdingsList.setAdapter(holdingsAdapter);
		suggestList.setAdapter(suggestAdapter);
		suggestList.setVisibility(View.GONE);
		
		// Keyboard listeners built with this activity; the price and count fields use them instead
		// of the system keyboard.
		priceListener = new BuyScaleListener(this, this);
		depthListener = new BuyDismissListener(this, this);
		
		//使用反射禁用价格和数量输入框的软键盘
		disableSoftInput(priceInput);
		disableSoftInput(countInput);

		priceInput.setOnTouchListener(new BuyInputTouchListener(this));
				
		findViewById(R.id.buy_maxCount).setOnTouchListener(
				new BuyFocusTouchListener(this));
		
		countInput.setOnTouchListener(new BuyCountFocusTouchListener(this));

		stockCodeInput.setOnTouchListener(new BuyPanelTouchListener(this));
	}

	/*
	 * 禁用软键盘：根据系统版本通过反射调用 setShowSoftInputOnFocus 或
	 * setSoftInputShownOnFocus，不可用时改为 InputType.TYPE_NULL
	 */
	public void disableSoftInput(EditText view) {
		// Picks the method by API level: 16 and up use setShowSoftInputOnFocus, 14 and 15 use
		// setSoftInputShownOnFocus, and below 14 the name stays null and the field gets TYPE_NULL.
		String methodName = null;
		if (Build.VERSION.SDK_INT >= 16) {
			methodName = "setShowSoftInputOnFocus";
		} else if (Build.VERSION.SDK_INT >= 14) {
			methodName = "setSoftInputShownOnFocus";
		}
		if (methodName == null) {
			view.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			try {
				setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(view, false);
			} catch (NoSuchMethodException e) {
				view.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void customImg(View v){
		Intent intent = new Intent(this,HelpActivity.class);

		Bundle bundle = new Bundle();
		// The help page URL is built from the configured API host; REORDER_TO_FRONT brings an
		// existing HelpActivity forward instead of stacking a new one.
		bundle.putString("urlid", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/mrgp.html");
		intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.startActivity(intent);

	}

	/**
	 * Lowers the price by one cent, for example "10.00" becomes "9.99". A value of 0 or below is
	 * reset to "0" and the buyable count is not recomputed in that case.
	 */
	void decreasePrice() {
		String sPrice = priceInput.getText().toString().trim();
		float nPrice = ToolUtils.parseFloat(sPrice);

		if (nPrice <= 0.0f) {
			priceInput.getText().clear();
			priceInput.getText().append("0");
		} else {
			nPrice = (float) (nPrice - 0.01);
			priceInput.getText().clear();
			priceInput.getText().append(String.format("%.2f", nPrice));
			updateMaxBuyable(false);
		}
	}

	/**
	 * Raises the price by one cent after clamping a negative value to 0, so "-3" becomes "0.01"
	 * and "10.00" becomes "10.01"; the buyable label is refreshed, but the count field is left as
	 * it is.
	 */
	void increasePrice() {
		String sPrice = priceInput.getText().toString().trim();
		float nPrice = ToolUtils.parseFloat(sPrice);
		if(nPrice < 0.0f){
			nPrice =0.0f;
		}
		nPrice = (float) (nPrice + 0.01);
		priceInput.getText().clear();
		priceInput.getText().append(String.format("%.2f", nPrice));
		updateMaxBuyable(false);
	}

	void submitLimitOrder() {
		// Returns early when the login prompt is shown, before any input is checked.
		if (DialogUtils.showLoginPrompt(this))
			return;

		if (!validateOrderInput())
			return;

		order.stockCode = stockCodeInput.getText().toString().trim();
		order.price = priceInput.getText().toString().trim();
		// Sends a price field reading "最新价" as "0", the same value submitMarketOrder sends.
		if(order.price.equals("最新价")){
			order.price = "0";
		}
		order.count = countInput.getText().toString().trim();

		String msg = String.format("您确定以【%s】买入%s股【%s】吗？\n(提醒：依据沪深交易规则，当日买入的股票须等到下个交易日才能卖出！)", priceInput.getText()
				.toString().trim(), order.count, nameText.getText());
		// Type 1 makes the dialog show the typed price rather than "最新价格".
		showConfirmDialog(1);
	}

	/**
	 * Copies a depth-row price into the price field when it parses above zero; "0.00" and
	 * unparseable text are skipped, and the negated comparison also skips NaN.
	 */
	void fillPriceFrom(TextView source) {
		String s = source.getText().toString().trim();
		float f = ToolUtils.parseFloat(s);
		if (!(f > 0.0f))
			return;

		// Written through float string conversion, so 10.50 appears as "10.5".
		priceInput.setText(f + "");
		
		animateEditText(priceInput, 0.5f, 0.5f);
	}
	
	/**
	 * Briefly enlarges the field to 140% for 150 ms around the given relative pivot, to show that
	 * its value changed.
	 */
	private void animateEditText(EditText et, float pivotX, float pivotY) {
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
				Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		scale.setDuration(150);
		et.startAnimation(scale);
	}

	void submitMarketOrder() {
		if (DialogUtils.showLoginPrompt(this))
			return;

		if (!validateOrderInput())
			return;

		order.stockCode = stockCodeInput.getText().toString().trim();
		// Price "0" marks a market-price order, which is why the dialog is opened with type 2.
		order.price = "0";
		order.count = countInput.getText().toString().trim();

		String msg = String.format("您确定以最新价买入%s股【%s】吗？\n(提醒：依据沪深交易规则，当日买入的股票须等到下个交易日才能卖出！)", order.count, nameText.getText());
		showConfirmDialog(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_jian:
			decreasePrice();
			break;

		case R.id.buy_add:
			increasePrice();
			break;

		case R.id.buy_btn://限价买入
			submitLimitOrder();
			break;

		case R.id.buy_quick://快速买入
			submitMarketOrder();
			break;

		// The four buttons set the count to all, one half, one third or one quarter of the
		// maximum; a horizontal pivot of 0.1 makes the count field grow from near its left edge.
		case R.id.buy_cc_all:
			setBuyCountByRatio(1.0f);
			animateEditText(countInput, 0.1f, 0.5f);
			break;

		case R.id.buy_cc_2:
			setBuyCountByRatio(0.5f);
			animateEditText(countInput, 0.1f, 0.5f);
			break;

		case R.id.buy_cc_3:
			setBuyCountByRatio(1.0f / 3);
			animateEditText(countInput, 0.1f, 0.5f);
			break;

		case R.id.buy_cc_4:
			setBuyCountByRatio(0.25f);
			animateEditText(countInput, 0.1f, 0.5f);
			break;
		
		// Tapping any ask or bid row copies that row's price into the price field.
		case R.id.lin_sell_5:
			fillPriceFrom(sell5PriceText);
			break;
		
		case R.id.lin_sell_4:
			fillPriceFrom(sell4PriceText);
			break;
			
		case R.id.lin_sell_3:
			fillPriceFrom(sell3PriceText);
			break;
		
		case R.id.lin_sell_2:
			fillPriceFrom(sell2PriceText);
			break;
		
		case R.id.lin_sell_1:
			fillPriceFrom(sell1PriceText);
			break;
		
        case R.id.lin_buy_1:
        	fillPriceFrom(buy1PriceText);
			break;
        
		case R.id.lin_buy_2:
			fillPriceFrom(buy2PriceText);
			break;
			
		case R.id.lin_buy_3:
			fillPriceFrom(buy3PriceText);
			break;
		
		case R.id.lin_buy_4:
			fillPriceFrom(buy4PriceText);
			break;
		
		case R.id.lin_buy_5:
			fillPriceFrom(buy5PriceText);
			break;		

		default:
			break;
		}
	}
	
	private void setListeners(){
		holdingsList.setOnItemClickListener(new BuyItemClickListener(this));

		suggestList.setOnItemClickListener(new BuySuggestionClickListener(this));

		stockCodeInput.addTextChangedListener(new BuySearchTextWatcher(this));
		
		// PriceWatcher follows edits to the price field, which are also made by the price buttons,
		// the depth rows and refreshQuoteViews.
		priceInput.addTextChangedListener(new PriceWatcher(this));
	}


	/**
	 * Builds the order confirmation from the current field values and the shared order; any
	 * exception is logged and no dialog appears.
	 */
	private void showConfirmDialog(int type){
		try {
			final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
		    final View view = LayoutInflater.from(
					this).inflate(R.layout.dialog_deal, null);
			TextView titleText = (TextView) view
					.findViewById(R.id.title);
			TextView confirmText = (TextView) view
					.findViewById(R.id.confirm);
			TextView cancelText = (TextView) view
					.findViewById(R.id.cancel);
			TextView tvCode = (TextView) view.findViewById(R.id.tvCode);
			TextView tvName = (TextView) view.findViewById(R.id.tvName);
			TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
			TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
			
			titleText.setText("买入委托");
			tvCode.setText("1.代码: " + stockCodeInput.getText());
			tvName.setText("2.名称: " + nameText.getText());
			tvCount.setText("4.数量: " + order.count);
			
			confirmText.setText("确认买入");
			if (type == 1 ) {
				tvPrice.setText("3.价格: " + priceInput.getText().toString().trim());
			} else {
				tvPrice.setText("3.价格: 最新价格");
			}

			confirmText.setOnClickListener(new BuyDialogConfirmListener(this,dialog));
			cancelText.setOnClickListener(new BuyCancelClickListener(this,dialog));
			dialog.setContentView(view);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.x = 0; // 新位置X坐标
			lp.y = 0; // 新位置Y坐标
			// Makes the dialog 50 dp narrower than the screen, anchored at offset 0,0.
			lp.width = (int) DensityUtils.getScreenWidth(this)
					- DensityUtils.dpToPx(this, 50f); // 宽度
			dialogWindow.setAttributes(lp);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Shows a one-button alert; its confirm button is handled by BuyResultClickListener.
	 * Exceptions while building or showing it are logged and swallowed.
	 */
	public void showMessage(String msg) {
		try {
			new AlertDialogBuilder(this)
					.build().setTitle("提示").setMessage(msg)
					.setPositiveButton("确认", new BuyResultClickListener(this))
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//==============================================================================================
	// query stock
	
	private boolean isValidStockCode(String codeString) {
		// Accepts exactly six digits starting with 0, 3 or 6: "600000" and "000001" pass, "900001"
		// and "60000" fail.
		Pattern p = Pattern.compile("(0|3|6)[0-9]{5}");
		Matcher m = p.matcher(codeString);
		return m.matches();
	}

	/**
	 * True only when StockCodeValidator classifies the text as a code (type 0), abbreviation (1)
	 * or name (2) query and StockCodeTable returns at least one match; empty or longer-than-six
	 * text fails at once.
	 */
	private boolean hasStockData(String sCode) {
		if (sCode.length() == 0 || sCode.length() > 6)
			return false;

		int type = 0;
		if (StockCodeValidator.isCodeQuery(sCode)) {
			type = 0;
		} else if (StockCodeValidator.isAbbrQuery(sCode)) {
			type = 1;
		} else if (StockCodeValidator.isNameQuery(sCode)) {
			type = 2;
		} else
			return false;

		ArrayList<String> list = StockCodeTable.getInstance().search(sCode,
				type);
		
		return list != null && list.size() > 0;
	}

	/**
	 * Checks run in order: empty code, code format, code lookup, price parse, count parse,
	 * affordability. The first failure shows a toast and returns false, and only the code and
	 * price failures move focus.
	 */
	private boolean validateOrderInput() {
		boolean isPriceOK = false;
		String sCode = stockCodeInput.getText().toString().trim();
		if (sCode.equals("")) {
			ToastUtil.showShortToast(BuyActivity.this, "股票代码错误");
			stockCodeInput.requestFocus();
			return isPriceOK;
		} else if (!isValidStockCode(sCode)) {
			ToastUtil.showShortToast(BuyActivity.this, "股票代码错误");
			stockCodeInput.requestFocus();
			return isPriceOK;
		} else if (!hasStockData(sCode)) {
			ToastUtil.showShortToast(BuyActivity.this, "没有找到符合条件的证券信息");
			stockCodeInput.requestFocus();
			return isPriceOK;

		} else {
			float price = 0;
			String strPrice = priceInput.getText().toString().trim();

			try {
				// Float.valueOf throws on empty or non-numeric text, so a field reading "最新价"
				// stops here with a toast.
				price = Float.valueOf(strPrice);
			} catch (Exception e) {
				ToastUtil.showShortToast(BuyActivity.this,
						"请选择最新价或输入正确的价格,如10.05");
				priceInput.requestFocus();
				return isPriceOK;
			}

			float count = 0;
			String str = countInput.getText().toString();
			try {
				// The count is parsed as a float, so an entry such as "100.5" is accepted here.
				count = Float.valueOf(str);
			} catch (Exception  e) {
				ToastUtil.showShortToast(BuyActivity.this,
						"请输入您买入股票的数量");
				return isPriceOK;
			}
			// Compares the plain product with the funds: price 10.00 times count 1000 is 10000,
			// which is rejected when availableFunds is 9999.
			if (price * count > availableFunds) {
				ToastUtil.showShortToast(BuyActivity.this,
						"买入数量大于可买数量,请重新输入");
			} else {
				isPriceOK = true;
			}
		}

		return isPriceOK;
	}
	
	/**
	 * Fills the suggestion list for text of length 1 to 6 and returns true only when matches were
	 * loaded. Text of length 0 or over 6 clears the list, unclassifiable text returns false and
	 * leaves the previous suggestions as they were, and no matches clears and hides the list.
	 */
	final boolean loadSuggestions(String sCode) {
		boolean success = false;
		if (sCode.length() == 0 || sCode.length() > 6) {
			suggestions.clear();
			suggestAdapter.notifyDataSetChanged();
		} else {
			int type = 0;
			if (StockCodeValidator.isCodeQuery(sCode)) {
				type = 0;
			} else if (StockCodeValidator.isAbbrQuery(sCode)) {
				type = 1;
			} else if (StockCodeValidator.isNameQuery(sCode)) {
				type = 2;
			} else
				return success;

			ArrayList<String> list = StockCodeTable.getInstance().search(sCode,
					type);
			if (list == null || list.size() == 0) {
				suggestList.setVisibility(View.GONE);

				suggestions.clear();
				suggestAdapter.notifyDataSetChanged();
			} else {
				suggestions.clear();

				// The matches are copied into an array and then into suggestions; on success this
				// method does not change the list's visibility.
				int count = list.size();
				String[] strs = new String[count];
				for (int i = 0; i != count; i++) {
					strs[i] = list.get(i);
				}

				String[] sources = strs;
				suggestions.addAll(Arrays.asList(sources));

				suggestAdapter.notifyDataSetChanged();
				success = true;
			}
		}
		return success;
	}
	
	/**
	 * Renders each suggestion string as one menu row and reuses each row's holder through the view
	 * tag.
	 */
	private class SuggestionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return suggestions.size();
		}

		@Override
		public Object getItem(int position) {
			return suggestions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private final class SuggestViewHolder {
			TextView itemText;
		}

		@Override
		public View getView(int position, View convertView, 
				ViewGroup parent) {
			SuggestViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(
						BuyActivity.this).inflate(
						R.layout.pmenu_item, null);
				holder = new SuggestViewHolder();
				convertView.setTag(holder);
				holder.itemText = (TextView) convertView
						.findViewById(R.id.tvMenuItem);
			} else {
				holder = (SuggestViewHolder) convertView.getTag();
			}

			String itemName = suggestions.get(position);
			// Trims each suggestion and pads it with two trailing spaces for display.
			itemName = itemName.trim() + "  ";
			holder.itemText.setText(itemName);
			return convertView;
		}
	}
	
	//==============================================================================================
	// query account info
	private void requestAccountInfo() {

		// The URL is formatted with the session user's id, and the response goes to
		// BuyQueryListener.
		String strUrl = String.format(ApiUrls.ACCOUNT_INFO_URL, AppSession
				.getInstance().getUser().getUserId());

		getDataRequest().send(strUrl, new BuyQueryListener(this));

	}
	
	/**
	 * Shows how many shares the funds can buy at the typed price, in whole lots of 100. Example:
	 * funds 10000 at price 10.00 give 10000 / 10 / 1.003 / 100 = 9.97, truncated to 9, so
	 * "可买900股". A price of 0 gives 0.
	 */
	void updateMaxBuyable(boolean bRefreshCount) {
		if (availableFunds == 0.0f) {
			maxCountText.setText("可买0股");
		} else {
			String sp = priceInput.getText().toString().trim();
			float nPrice = ToolUtils.parseFloat(sp);

			int count = nPrice == 0.0f ? 0 : (int) (availableFunds / nPrice
					/ 1.003f / 100.0f);
			count *= 100;
			maxCountText.setText("可买"+count+"股");

			// refreshQuoteViews passes true so the count field starts at the maximum; the price
			// buttons pass false so a typed count is kept. With zero funds the count field is
			// never touched.
			if (bRefreshCount) {
				countInput.setText("" + count);
			}
		}
	}
	
	 /**
	  * Same lot calculation as updateMaxBuyable scaled by the ratio before truncation: with funds
	  * 10000 at 10.00, ratio 0.5 gives 4.985, giving 400 shares, and ratio 1/3 gives 3.32, giving
	  * 300. A zero result clears the field instead of writing "0".
	  */
	 void setBuyCountByRatio(float fRatio) {
		String sp = priceInput.getText().toString().trim();
		float nPrice = ToolUtils.parseFloat(sp);

		long count = nPrice != 0 ? (long) (availableFunds / nPrice
				/ 1.003f / 100.0f * fRatio) * 100 : 0;

		if (count == 0) {
			countInput.getText().clear();
		} else {
			countInput.getText().clear();
			countInput.getText().append(String.valueOf(count));
		}
	}

	/**
	 * Strings captured from the inputs at submit time and sent by submitOrder.
	 */
	private class OrderRequest {
		public String stockCode;
		public String price;
		public String count;
	}
	
	//==============================================================================================
	//==============================================================================================
	// 持仓
	class HoldingAdapter extends BaseAdapter {

		private final class HoldingViewHolder {
			TextView nameText;
			TextView priceText;
			TextView holdingText;
			TextView marketValueText;

			TextView availableText;
			TextView costText;
			TextView lastPriceText;

			TextView profitText;
			TextView profitRateText;
		}
		/**
		 * The holder is kept as an adapter field and reassigned on each getView call, from the new
		 * view or from the recycled view's tag.
		 */
		private HoldingViewHolder holder;

		private HoldingAdapter() {
		}

		@Override
		public int getCount() {
			return holdings.size();
		}

		@Override
		public Object getItem(int position) {
			return holdings.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(BuyActivity.this)
						.inflate(R.layout.item_buy_chicang, null);

				holder = new HoldingViewHolder();

				holder.nameText = (TextView) convertView
						.findViewById(R.id.cc_name);
				holder.holdingText = (TextView) convertView
						.findViewById(R.id.cc_chicang);
				holder.availableText = (TextView) convertView
						.findViewById(R.id.cc_keyong);
				holder.costText = (TextView) convertView
						.findViewById(R.id.cc_chengben);
				holder.lastPriceText = (TextView) convertView
						.findViewById(R.id.cc_xianjia);
				holder.marketValueText = (TextView) convertView
						.findViewById(R.id.cc_shizhi);
				holder.profitText = (TextView) convertView
						.findViewById(R.id.cc_yingkui);
				holder.profitRateText = (TextView) convertView
						.findViewById(R.id.cc_yingkuilv);
				convertView.setTag(holder);
			} else {
				holder = (HoldingViewHolder) convertView.getTag();
			}

			// Index 1 is shown in the name column; indexes 0 and 6 are not read here.
			String[] values = holdings.get(position);

			String sCode = values[1];
			String sCount = values[2];
			String sAvailable = values[3];
			String sCost = values[4];
			String sCurPrice = values[5];
			String sMarketValue = values[7];
			String sProfitRate = values[8];
			String sProfitMoney = values[9];

			float nValue = 0;

			// Profit above 0 turns the row red, exactly 0 uses col_tvColor2, and below 0 turns it
			// green.
			try {
				nValue = ToolUtils.parseFloat(sProfitMoney);
			} catch (Exception e) {
			}

			int color;
			if (nValue > 0.0f)
				color = getResources().getColor(R.color.col_tvColor_red);
			else if (nValue == 0.0f)
				color = getResources().getColor(R.color.col_tvColor2);
			else
				color = getResources().getColor(R.color.col_tvColor_green);

			holder.nameText.setText(sCode);

			holder.holdingText.setText(sCount);
			holder.holdingText.setTextColor(color);
			holder.availableText.setText(sAvailable);
			holder.availableText.setTextColor(color);
			holder.costText.setText(sCost);
			holder.costText.setTextColor(color);
			holder.lastPriceText.setText(sCurPrice);
			holder.lastPriceText.setTextColor(color);
			holder.marketValueText.setText(sMarketValue);
			holder.marketValueText.setTextColor(color);
			holder.profitText.setText(sProfitMoney);
			holder.profitText.setTextColor(color);
			// The profit rate is shown with a "%" appended to the raw value.
			holder.profitRateText.setText(sProfitRate + "%");
			holder.profitRateText.setTextColor(color);

			return convertView;
		}

	}

	//==============================================================================================
	// order & quote
	
	final void submitOrder() {
		// Sends the stored order with the user id and branch id in the URL; the parameter keys,
		// including "prize" for the price, are the names this request sends.
		DialogUtils.showProgress(this, "正在提交，请稍后...");
		String sUrl = String.format(ApiUrls.SUBMIT_ORDER_URL, AppSession.getInstance()
				.getUser().getUserId(),AppSession.getInstance()
				.getUser().getBranchId());
		Map<String, String>params=new HashMap<String,String>();
		        params.put("stockcode", order.stockCode);
		        params.put("prize", order.price);
		        params.put("buycount", order.count);
		        params.put("gsuid", userId);
		getDataRequest().send(params, sUrl, new BuyRequestCallback(this));

	}
	
	/**
	 * Maps a server result string to display text; any unknown value is returned unchanged, and a
	 * null value makes the String switch throw NullPointerException.
	 */
	final String getErrorMessage(String value) {
		switch (value) {
		case "2":
			return "委托成功";

		case "1":
			return "买入成功";

		case "-1":
			return "大赛参与者最后一个交易日无法买入股票";

		case "-2":
			return "超出了您的购买能力";
		case "-3":
			return "超出可买数";
		case "-4":
			return "操作失败";
		case "-11":
			return "股票代码/股票价格/股票数量不能为空";
		case "-12":
			return "盘前初始化时间";
		case "-13":
			return "盘后清算时间";
		case "-14":
			return "股票代码不正确";
		case "-15":
			return "买入数量必须是100的倍数";
		case "-16":
			return "新股当天不能买入";
		case "-17":
			return "停盘股票不能买卖";
		case "-18":
			return "涨跌停股票不能买卖";
		case "-19":
			return "股票价格必须在跌停价和涨停价之间";
			
		case "-99":
			return "用户身份验证失败";
		default:
			return value;
		}
	}

	// 订阅五档行情，600000 以上为沪市，否则为深市
	final void subscribeQuote() {
		HttpRequest task = new HttpRequest();
		task.responseType = ResponseType.BINARY;
		task.cacheMode = CacheMode.STATIC;
		task.requestMethod = RequestMethod.GET;
		// The code is parsed as an int and padded back with %06d, so "000001" becomes 1 and then
		// "sz/000001", while "600000" maps to "sh/600000".
		int code = ToolUtils.parseInt(stockCodeInput.getText().toString());
		String path = code >= 600000 ? String.format("sh/%06d", code)
				: String.format("sz/%06d", code);
		task.url = String.format(UrlConfig.nowDataUrl, path);
		// The URL is also the request key, and the response is read as uncompressed binary by
		// StockDataCallback.
		task.key = task.url;
		task.compressed = false;
		task.callback = new StockDataCallback(this);
		HttpTaskQueue.getInstance().addRequest(task);
	}
	
	final void refreshQuoteViews() {

		DialogUtils.dismissProgress();

		// With a previous close of 0 nothing is rendered and the buyable count is not updated;
		// only the progress dialog is dismissed.
		if (quote.ticker.PrevClose != 0f) {
			int c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, ca, cb, cc, cd, ce, cf, co, cp;
			if (quote.ledger.nowPrice > quote.ticker.PrevClose) {
				c0 = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.nowPrice == quote.ticker.PrevClose) {
				c0 = getResources().getColor(R.color.col_tvColor2);
			} else {
				c0 = getResources().getColor(R.color.col_tvColor_green);
			}

			String sCurPrice = String.format("%.2f", quote.ledger.nowPrice);
			priceInput.setText(sCurPrice);

			// When moment exceeds 150000 the current price replaces the previous close, so the
			// limit prices and the colours of every depth row below are measured against that
			// price.
			if (quote.ledger.moment > 150000)
				quote.ticker.PrevClose = quote.ledger.nowPrice;

			// Writes floorPrice and ceilingPrice, which must be computed before the two labels
			// below read them.
			updateLimitPrices(String.valueOf(quote.ticker.SecuritiesType), quote.ticker.PrevClose);
			// 跌停价
			String sFloorPrice = String.format("%.2f", floorPrice);
			floorText.setText(sFloorPrice);
			// 涨停价
			String sCeilingPrice = String.format("%.2f", ceilingPrice);
			ceilingText.setText(sCeilingPrice);

            //卖五档

			// 卖一
			String sSell1Price = String.format("%.2f", quote.ledger.sellPrice1);
			// Each depth price is red above the previous close, col_tvColor2 when equal and green
			// below; the same rule repeats for all ten price rows.
			if (quote.ledger.sellPrice1 > quote.ticker.PrevClose) {
				c1 = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.sellPrice1 == quote.ticker.PrevClose) {
				c1 = getResources().getColor(R.color.col_tvColor2);
			} else {
				c1 = getResources().getColor(R.color.col_tvColor_green);
			}
			sell1PriceText.setText(sSell1Price);
			sell1PriceText.setTextColor(c1);

			// 卖二
			String sSell2Price = String.format("%.2f", quote.ledger.sellPrice2);
			if (quote.ledger.sellPrice2 > quote.ticker.PrevClose) {
				c2 = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.sellPrice2 == quote.ticker.PrevClose) {
				c2 = getResources().getColor(R.color.col_tvColor2);
			} else {
				c2 = getResources().getColor(R.color.col_tvColor_green);
			}
			sell2PriceText.setText(sSell2Price);
			sell2PriceText.setTextColor(c2);

			// 卖三
			String sSell3Price = String.format("%.2f", quote.ledger.sellPrice3);
			if (quote.ledger.sellPrice3 > quote.ticker.PrevClose) {
				c3 = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.sellPrice3 == quote.ticker.PrevClose) {
				c3 = getResources().getColor(R.color.col_tvColor2);
			} else {
				c3 = getResources().getColor(R.color.col_tvColor_green);
			}
			sell3PriceText.setText(sSell3Price);
			sell3PriceText.setTextColor(c3);

			// 卖四

			String sSell4Price = String.format("%.2f", quote.ledger.sellPrice4);
			if (quote.ledger.sellPrice4 > quote.ticker.PrevClose) {
				c4 = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.sellPrice4 == quote.ticker.PrevClose) {
				c4 = getResources().getColor(R.color.col_tvColor2);
			} else {
				c4 = getResources().getColor(R.color.col_tvColor_green);
			}
			sell4PriceText.setText(sSell4Price);
			sell4PriceText.setTextColor(c4);

			// 卖五
			String sSell5Price = String.format("%.2f", quote.ledger.sellPrice5);
			if (quote.ledger.sellPrice5 > quote.ticker.PrevClose) {
				c5 = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.sellPrice5 == quote.ticker.PrevClose) {
				c5 = getResources().getColor(R.color.col_tvColor2);
			} else {
				c5 = getResources().getColor(R.color.col_tvColor_green);
			}
			sell5PriceText.setText(sSell5Price);
			sell5PriceText.setTextColor(c5);

			// 卖1量
			String sSell1Vol = String.format("%d",
					(long) (quote.ledger.sellVol1 / 100.0f));
			c6 = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sSell1Vol) > 10000)
				sSell1Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sSell1Vol) / 10000);
			sell1VolText.setText(sSell1Vol);
			sell1VolText.setTextColor(c6);

			// 卖2量
			String sSell2Vol = String.format("%d",
					(long) (quote.ledger.sellVol2 / 100.0f));
			c7 = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sSell2Vol) > 10000)
				sSell2Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sSell2Vol) / 10000);
			sell2VolText.setText(sSell2Vol);
			sell2VolText.setTextColor(c7);

			// 卖3量
			String sSell3Vol = String.format("%d",
					(long) (quote.ledger.sellVol3 / 100.0f));
			c8 = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sSell3Vol) > 10000)
				sSell3Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sSell3Vol) / 10000);
			sell3VolText.setText(sSell3Vol);
			sell3VolText.setTextColor(c8);

			// 卖4量

			String sSell4Vol = String.format("%d",
					(long) (quote.ledger.sellVol4 / 100.0f));
			c9 = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sSell4Vol) > 10000)
				sSell4Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sSell4Vol) / 10000);
			sell4VolText.setText(sSell4Vol);
			sell4VolText.setTextColor(c9);

			// 卖5量
			String sSell5Vol = String.format("%d",
					(long) (quote.ledger.sellVol5 / 100.0f));
			ca = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sSell5Vol) > 10000)
				sSell5Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sSell5Vol) / 10000);
			sell5VolText.setText(sSell5Vol);
			sell5VolText.setTextColor(ca);

			//买五档
			// 买一价
			String sBuy1Price = String.format("%.2f", quote.ledger.buyPrice1);
			if (quote.ledger.buyPrice1 > quote.ticker.PrevClose) {
				cb = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.buyPrice1 == quote.ticker.PrevClose) {
				cb = getResources().getColor(R.color.col_tvColor2);
			} else {
				cb = getResources().getColor(R.color.col_tvColor_green);
			}
			buy1PriceText.setText(sBuy1Price);
			buy1PriceText.setTextColor(cb);
			// 买二价
			String sBuy2Price = String.format("%.2f", quote.ledger.buyPrice2);
			if (quote.ledger.buyPrice2 > quote.ticker.PrevClose) {
				cc = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.buyPrice2 == quote.ticker.PrevClose) {
				cc = getResources().getColor(R.color.col_tvColor2);
			} else {
				cc = getResources().getColor(R.color.col_tvColor_green);
			}
			buy2PriceText.setText(sBuy2Price);
			buy2PriceText.setTextColor(cc);
			// 买三价
			String sBuy3Price = String.format("%.2f", quote.ledger.buyPrice3);
			if (quote.ledger.buyPrice3 > quote.ticker.PrevClose) {
				cd = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.buyPrice3 == quote.ticker.PrevClose) {
				cd = getResources().getColor(R.color.col_tvColor2);
			} else {
				cd = getResources().getColor(R.color.col_tvColor_green);
			}
			buy3PriceText.setText(sBuy3Price);
			buy3PriceText.setTextColor(cd);

			// 买四价

			String sBuy4Price = String.format("%.2f", quote.ledger.buyPrice4);
			if (quote.ledger.buyPrice4 > quote.ticker.PrevClose) {
				ce = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.buyPrice4 == quote.ticker.PrevClose) {
				ce = getResources().getColor(R.color.col_tvColor2);
			} else {
				ce = getResources().getColor(R.color.col_tvColor_green);
			}
			buy4PriceText.setText(sBuy4Price);
			buy4PriceText.setTextColor(ce);

			// 买五
			String sBuy5Price = String.format("%.2f", quote.ledger.buyPrice5);
			if (quote.ledger.buyPrice5 > quote.ticker.PrevClose) {
				cf = getResources().getColor(R.color.col_tvColor_red);
			} else if (quote.ledger.buyPrice5 == quote.ticker.PrevClose) {
				cf = getResources().getColor(R.color.col_tvColor2);
			} else {
				cf = getResources().getColor(R.color.col_tvColor_green);
			}
			buy5PriceText.setText(sBuy5Price);
			buy5PriceText.setTextColor(cf);

			// 买1量
			String sBuy1Vol = String.format("%d",
					(long) (quote.ledger.buyVol1 / 100.0f));
			co = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sBuy1Vol) > 10000)
				sBuy1Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sBuy1Vol) / 10000);
			buy1VolText.setText(sBuy1Vol);
			buy1VolText.setTextColor(co);

			// 买2量
			String sBuy2Vol = String.format("%d",
					(long) (quote.ledger.buyVol2 / 100.0f));
			cp = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sBuy2Vol) > 10000)
				sBuy2Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sBuy2Vol) / 10000);
			buy2VolText.setText(sBuy2Vol);
			buy2VolText.setTextColor(cp);

			// 买3量
			String sBuy3Vol = String.format("%d",
					(long) (quote.ledger.buyVol3 / 100.0f));
			c8 = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sBuy3Vol) > 10000)
				sBuy3Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sBuy3Vol) / 10000);
			buy3VolText.setText(sBuy3Vol);
			buy3VolText.setTextColor(c8);
			// 买4量

			String sBuy4Vol = String.format("%d",
					(long) (quote.ledger.buyVol4 / 100.0f));
			c9 = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sBuy4Vol) > 10000)
				sBuy4Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sBuy4Vol) / 10000);
			buy4VolText.setText(sBuy4Vol);
			buy4VolText.setTextColor(c9);

			// 买5量
			String sBuy5Vol = String.format("%d",
					(long) (quote.ledger.buyVol5 / 100.0f));
			ca = getResources().getColor(R.color.col_tvColor_orange);
			if (ToolUtils.parseFloat(sBuy5Vol) > 10000)
				sBuy5Vol = String.format("%.2f万",
						ToolUtils.parseFloat(sBuy5Vol) / 10000);
			buy5VolText.setText(sBuy5Vol);
			buy5VolText.setTextColor(ca);

			// Runs last so the maximum is computed from the price that was just written into the
			// price field.
			updateMaxBuyable(true);
		}
	}

	
	/**
	 * Sets the limit percentage from letters in the type string, checked in order: "N" gives no
	 * limit, "D" or "R" gives 10%, "S" gives 5%, and anything else gives 10%. A type containing
	 * both "N" and "S" gets no limit.
	 */
	protected void updateLimitPrices(String type, float nClosePrice) {
		float limit = 0f;

		if (type.contains("N")) {
			limit = 0f;
		} else if (type.contains("D") || type.contains("R")) {
			limit = 0.1f;
		}else if (type.contains("S")) {
			limit = 0.05f;
		} else {
			limit = 0.1f;
		}

		// With a close of 10.00 and 5% the ceiling is 10.50 and the floor 9.50; a zero close or
		// zero limit sets both to 0, which is then shown as "0.00".
		ceilingPrice = nClosePrice == 0 ? 0 : (limit == 0 ? 0
				: nClosePrice * (1 + limit));
		floorPrice = nClosePrice == 0 ? 0 : (limit == 0 ? 0
				: nClosePrice * (1 - limit));
	}
}
