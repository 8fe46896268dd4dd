/*
 * Lets the user pick a stock by typing a code, abbreviation or name, fetches a binary quote for it
 * over HTTP, and shows five ask and five bid levels coloured against the previous close, with the
 * last price copied into the price field. A text watcher on the code field drives the search. The
 * search fills the shared suggestions list, which the adapter and the click listener also read.
 * Rendering runs on uiHandler: message 4099 draws the quote held in the quote field, and message
 * 4097 resets everything to zero. A successful render then sends the holdings request. An order is
 * only sent, as request 3007, after every input is filled and the confirmation dialog is accepted.
 * A progress dialog is opened by postContextTask and closed by postTask, both through mainHandler.
 */
package com.soldanix.realTrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrira.data.SecAccountInfo;
import cn.ixrira.data.pkg.trade.TradeInterface;

import com.cf8.market.data.StockCodeTable;
import com.cf8.network.http.CacheMode;
import com.cf8.network.http.HttpRequest;
import com.cf8.network.http.HttpTaskQueue;
import com.cf8.network.http.ResponseType;
import com.market.stock.data.model.StockQuote;
import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;

public class RT_TradeActivity extends BaseTradeActivity implements TradeInterface{
	EditText codeInput;
	EditText volumeInput;
	EditText priceInput;
	TextView nameView;
	private TextView limitDownView;
	private TextView limitUpView;
	TextView availableView;
	private TextView allView;
	private TextView ratioView2;
	private TextView ratioView3;
	private TextView ratioView4;
	private ImageView addButton;
	private ImageView minusButton;
	TextView entrustLabel;
	private TextView haltView;
	private TextView sell5Price;
	private TextView sell5Volume;
	private TextView sell4Price;
	private TextView sell4Volume;
	private TextView sell3Price;
	private TextView sell3Volume;
	private TextView sell2Price;
	private TextView sell2Volume;
	private TextView sell1Price;
	private TextView sell1Volume;
	private TextView buy5Price;
	private TextView buy4Price;
	private TextView buy3Price;
	private TextView buy2Price;
	private TextView buy1Price;
	private TextView buy5Volume;
	private TextView buy4Volume;
	private TextView buy3Volume;
	private TextView buy2Volume;
	private TextView buy1Volume;
	ListView suggestList = null;
	private StockSuggestAdapter adapter;
	/**
	 * Order side taken from the intent's "type" extra. "2" switches the title and labels to sell;
	 * any other value keeps the buy layout.
	 */
	String tradeType = "1";
	/**
	 * Upper volume limit used by the ratio buttons. While it is zero they all put 0 into the
	 * volume field.
	 */
	long maxVolume = 0L;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__trade);
		// The suggestions list and the adapter must exist before initViews, because initViews
		// hands the adapter to the list and getCount reads suggestions.
		suggestions = new ArrayList<String>(5);
		adapter = new StockSuggestAdapter();
		initTitleBar();	initViews();
		Bundle bundle = getIntent().getExtras();
		setTitleText("实盘买入");
		// Without extras the screen stays a buy screen with an empty code field.
		if (bundle!=null) {
			tradeType = bundle.getString("type");
			String code = bundle.getString("code");
			if (TextUtils.isEmpty(code)) {
				// No code was passed, so for a sell the sellable count shows only a dash.
				if (tradeType.equals("2")) {
					setTitleText("实盘卖出");
					entrustLabel.setText("卖出");availableView.setText("可卖-");
				}
			} else {
				if (tradeType.equals("2")) {
					setTitleText("实盘卖出");
					entrustLabel.setText("卖出");
					availableView.setText("可卖"+bundle.getString("kmsl"));
				}
				// These setText calls run before the watcher below is attached, so the preset code
				// does not start a search. The screen fetches the quote at once and shows the
				// progress dialog.
				codeInput.setText(code);nameView.setText(bundle.getString("name"));requestQuote();
				postContextTask(this);
			}
		}
		// After each edit the watcher trims the text and shows the list only when searchStock
		// found matches. Hiding and clearing the list happen inside searchStock.
		codeInput.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString().trim();
				if(searchStock(text)){
					suggestList.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count,int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}});
	}
	private void initViews() {
		suggestList = (ListView) findViewById(R.id.lvStock2);
		suggestList.setAdapter(adapter);
		suggestList.setOnItemClickListener(this.itemClickListener);
		suggestList.setVisibility(View.GONE);
		codeInput = (EditText) findViewById(R.id.rtt_code);	volumeInput = (EditText) findViewById(R.id.rtt_etcount);
		priceInput = (EditText) findViewById(R.id.rtt_price); nameView = (TextView) findViewById(R.id.rtt_name);
		limitDownView = (TextView) findViewById(R.id.rtt_dieting); limitUpView = (TextView) findViewById(R.id.rtt_zhangting);
		availableView = (TextView) findViewById(R.id.rtt_tvcount);	allView = (TextView) findViewById(R.id.rtt_all);
		ratioView2 = (TextView) findViewById(R.id.rtt_2);ratioView3 = (TextView) findViewById(R.id.rtt_3);
		ratioView4 = (TextView) findViewById(R.id.rtt_4);	addButton = (ImageView) findViewById(R.id.rtt_add);
		minusButton = (ImageView) findViewById(R.id.rtt_minus);entrustLabel = (TextView) findViewById(R.id.rtt_entrust);
		haltView = (TextView) findViewById(R.id.rtt_tingpan);
		sell5Price = (TextView)findViewById(R.id.s5p);sell5Volume = (TextView)findViewById(R.id.s5v);
		sell4Price = (TextView)findViewById(R.id.s4p);sell4Volume = (TextView)findViewById(R.id.s4v);
		sell3Price = (TextView)findViewById(R.id.s3p);sell3Volume = (TextView)findViewById(R.id.s3v);
		sell2Price = (TextView)findViewById(R.id.s2p);sell2Volume = (TextView)findViewById(R.id.s2v);
		sell1Price = (TextView)findViewById(R.id.s1p);sell1Volume = (TextView)findViewById(R.id.s1v);
		buy5Price = (TextView)findViewById(R.id.b5p);buy4Price = (TextView)findViewById(R.id.b4p);
		buy3Price = (TextView)findViewById(R.id.b3p);buy2Price = (TextView)findViewById(R.id.b2p);
		buy1Price = (TextView)findViewById(R.id.b1p);buy5Volume = (TextView)findViewById(R.id.b5v);
		buy4Volume = (TextView)findViewById(R.id.b4v);buy3Volume = (TextView)findViewById(R.id.b3v);
		buy2Volume = (TextView)findViewById(R.id.b2v);buy1Volume = (TextView)findViewById(R.id.b1v);
	}
	/**
	 * Lowers the price by one cent and reformats it to two decimals, which rounds away float error
	 * (10.00 becomes "9.99"). Only prices above 0.01 are changed, so the result stays positive.
	 */
	public void minus(View v) {
		float enterPrice = com.soldanix.simulatetrade.utils.ToolUtils.parseFloat(priceInput.getText().toString().trim());
		if(enterPrice > 0.01f){priceInput.setText(String.format("%.2f", enterPrice-0.01f));}
	}
	/**
	 * Raises the price by one cent. A price of zero or less is left unchanged.
	 */
	public void add(View v) {
		float enterPrice = com.soldanix.simulatetrade.utils.ToolUtils.parseFloat(priceInput.getText().toString().trim());
		if(enterPrice > 0){priceInput.setText(String.format("%.2f", enterPrice+0.01f));}
	}
	/**
	 * Sets a quarter of maxVolume, rounded down to whole lots of 100. For example, 1234 gives 12
	 * lots, then 12 × 0.25 = 3 lots, so the field shows 300.
	 */
	public void count_4(View v) {
		long count = (long) (((long)maxVolume/100)*0.25f)*100;
		volumeInput.setText(new StringBuilder(String.valueOf(count)).toString());
	}
	/**
	 * Sets 30% in whole lots. For example, 1234 gives 12 lots, 12 × 0.3 = 3.6, truncated to 3
	 * lots, so the field shows 300.
	 */
	public void count_3(View v) {
		long count = (long) (((long)maxVolume/100)*0.3f)*100;
		volumeInput.setText(new StringBuilder(String.valueOf(count)).toString());
	}
	/**
	 * Sets half in whole lots. For example, 1234 gives 12 lots, 12 × 0.5 = 6 lots, so the field
	 * shows 600.
	 */
	public void count_2(View v) {
		long count = (long)(((long)maxVolume/100)*0.5f)*100;
		volumeInput.setText(new StringBuilder(String.valueOf(count)).toString());
    }
    /**
     * Unlike the ratio buttons, this copies maxVolume unrounded, for example 1234.
     */
    public void count_all(View v) {volumeInput.setText(""+maxVolume);}
    @Override
    public void refresh(View v) {requestQuote();super.refresh(v);}
    /**
     * Quote read by updateQuoteViews. It starts as a fresh, empty StockQuote.
     */
    StockQuote quote = new StockQuote();
    public void requestQuote(){
        HttpRequest qReq = new HttpRequest();qReq.responseType = ResponseType.BINARY;qReq.cacheMode = CacheMode.STATIC;qReq.key = this.toString();
        // The numeric code picks the market path. Codes below 600000 use "sz/" and the rest use
        // "sh/", zero-padded to six digits. For example, "1" gives "sz/000001" and "600519" gives
        // "sh/600519".
        int code = com.soldanix.simulatetrade.utils.ToolUtils.parseInt(codeInput.getText().toString());
        boolean isSZ = (code >= 600000)?false:true;String weituoURL = isSZ?"sz/%06d":"sh/%06d";weituoURL = String.format(weituoURL, code);
        qReq.url = String.format(com.soldanix.simulatetrade.application.ApiUrls.QUOTE_URL_FORMAT, weituoURL);
        com.soldanix.simulatetrade.utils.AppLogger.debug(qReq.url+" ==========");
        // The response goes to a QuoteCallback that is given this activity.
        qReq.callback = new QuoteCallback(this);
        HttpTaskQueue.getInstance().addRequest(qReq);}
    /**
     * Routes a code to uiHandler. That handler was created when the activity was built, so the
     * views are touched on that thread.
     */
    protected void sendUiMessage(int what){
        Message message = new Message();
        message.what = what;
        uiHandler.sendMessage(message);}
    /**
     * 4097 clears the screen into the halted state: price and all ten depth prices become "0.00",
     * and volumes become empty. 4099 draws the current quote.
     */
    protected Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {super.handleMessage(msg);
            switch(msg.what){
                case 4097: priceInput.setText("0.00");haltView.setVisibility(View.VISIBLE);
                    sell1Price.setText("0.00");sell2Price.setText("0.00");sell3Price.setText("0.00");
                    sell4Price.setText("0.00");sell5Price.setText("0.00");sell1Volume.setText("");
                    sell2Volume.setText("");sell3Volume.setText("");sell4Volume.setText("");	sell5Volume.setText("");
                    buy1Price.setText("0.00");buy2Price.setText("0.00");buy3Price.setText("0.00");
                    buy4Price.setText("0.00");buy5Price.setText("0.00");buy1Volume.setText("");
                    buy2Volume.setText("");	buy3Volume.setText("");	buy4Volume.setText("");	buy5Volume.setText("");
                    break;
                case 4099: updateQuoteViews();
                    break;}}};
    public void updateQuoteViews(){
        // A previous close of 0 is treated as having no usable quote. The reset message is posted
        // instead of drawing, and no holdings request is sent.
        if (quote.info.preClose == 0){sendUiMessage(4097);
        } else {
            String buyPrice = String.format("%.2f", quote.depth.lastPrice);
            priceInput.setText(buyPrice);
            // A last price of 0 shows the halt marker, but the depth is still drawn below it.
            if (quote.depth.lastPrice == 0){ haltView.setVisibility(View.VISIBLE);
            } else {findViewById(R.id.rtt_tingpan).setVisibility(View.GONE);}
            String f = "%.2f";String limitValue;int color = -1;
            limitValue = String.format(f, quote.depth.limitUp);limitUpView.setText("涨停" + limitValue);
            limitValue = String.format(f, quote.depth.limitDown);limitDownView.setText("跌停" + limitValue);
            limitValue = String.format(f, quote.depth.ask1Price);
            // Each depth price is red above the previous close, white when exactly equal (compared
            // as floats), and green below. For example, with a previous close of 10.00, an ask of
            // 10.05 is red and 9.98 is green.
            color=quote.depth.ask1Price>quote.info.preClose?Color.RED:quote.depth.ask1Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            sell1Price.setText(limitValue);sell1Price.setTextColor(color);
            limitValue = String.format(f, quote.depth.ask2Price);
            color=quote.depth.ask2Price>quote.info.preClose?Color.RED:quote.depth.ask2Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            sell2Price.setText(limitValue);sell2Price.setTextColor(color);
            limitValue = String.format(f, quote.depth.ask3Price);
            color=quote.depth.ask3Price>quote.info.preClose?Color.RED:quote.depth.ask3Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            sell3Price.setText(limitValue);sell3Price.setTextColor(color);
            limitValue = String.format(f, quote.depth.ask4Price);
            color=quote.depth.ask4Price>quote.info.preClose?Color.RED:quote.depth.ask4Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            sell4Price.setText(limitValue);sell4Price.setTextColor(color);
            limitValue = String.format(f, quote.depth.ask5Price);
            color=quote.depth.ask5Price>quote.info.preClose?Color.RED:quote.depth.ask5Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            sell5Price.setText(limitValue);	sell5Price.setTextColor(color);
            // Depth volumes are shown in lots of 100, truncated, all in yellow. For example, 1550
            // shares shows as 15.
            limitValue = String.format("%d", (long)(quote.depth.ask1Volume/100f));color = Color.rgb(255, 255, 0);
            sell1Volume.setText(limitValue);sell1Volume.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.ask2Volume/100f));
            sell2Volume.setText(limitValue);sell2Volume.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.ask3Volume/100f));
            sell3Volume.setText(limitValue);sell3Volume.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.ask4Volume/100f));
            sell4Volume.setText(limitValue);sell4Volume.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.ask5Volume/100f));
            sell5Volume.setText(limitValue);	sell5Volume.setTextColor(color);
            limitValue = String.format(f, quote.depth.bid1Price);
            color=quote.depth.bid1Price>quote.info.preClose?Color.RED:quote.depth.bid1Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            buy1Price.setText(limitValue);	buy1Price.setTextColor(color);
            limitValue = String.format(f, quote.depth.bid2Price);
            color=quote.depth.bid2Price>quote.info.preClose?Color.RED:quote.depth.bid2Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            buy2Price.setText(limitValue);buy2Price.setTextColor(color);
            limitValue = String.format(f, quote.depth.bid3Price);
            color=quote.depth.bid3Price>quote.info.preClose?Color.RED:quote.depth.bid3Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);buy3Price.setText(limitValue);
            buy3Price.setTextColor(color);
            limitValue = String.format(f, quote.depth.bid4Price);
            color=quote.depth.bid4Price>quote.info.preClose?Color.RED:quote.depth.bid4Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            buy4Price.setText(limitValue);buy4Price.setTextColor(color);
            limitValue = String.format(f, quote.depth.bid5Price);
            color=quote.depth.bid5Price>quote.info.preClose?Color.RED:quote.depth.bid5Price==quote.info.preClose?Color.WHITE:getResources().getColor(R.color.green);
            buy5Price.setText(limitValue);	buy5Price.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.bid1Volume/100f));	color = Color.rgb(255, 255, 0);
            buy1Volume.setText(limitValue);buy1Volume.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.bid2Volume/100f));
            buy2Volume.setText(limitValue);buy2Volume.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.bid3Volume/100f));
            buy3Volume.setText(limitValue);	buy3Volume.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.bid4Volume/100f));
            buy4Volume.setText(limitValue);
			buy4Volume.setTextColor(color);
            limitValue = String.format("%d", (long)(quote.depth.bid5Volume/100f));
            // Holdings are queried only after a quote was drawn, so a screen without a quote never
            // sends request 3015.
            buy5Volume.setText(limitValue);buy5Volume.setTextColor(color);queryHoldings();
    	}
	}
	// codes from 600000 up use the first (Shanghai) account, the rest the second
	final SecAccountInfo getAccount(String code){
		// Requires the trade to hold at least two securities accounts, because index 1 is read for
		// every code below 600000.
		return com.soldanix.simulatetrade.utils.ToolUtils.parseInt(code)>=600000?
				(SecAccountInfo)TradeManagerHolder.getInstance().getTrade().getSecAccounts().get(0):
					(SecAccountInfo)TradeManagerHolder.getInstance().getTrade().getSecAccounts().get(1);}
	private void queryHoldings() {
		// Sends trade request 3015. The result comes back through a HoldingsCallback bound to this
		// activity.
		TradeManagerHolder.getInstance().getTrade().sendData((short)3015, new HoldingsCallback(this));}
	/**
	 * Sends request 3007 with only an EntrustCallback bound to this activity. The order fields are
	 * not passed here.
	 */
	final void entrust(){TradeManagerHolder.getInstance().getTrade().sendData(
			(short)3007, new EntrustCallback(this));}
	/**
	 * Checks code, name, price and volume in that order. The first empty one shows a toast and
	 * stops. An empty name means no stock was resolved for the code.
	 */
	public void entrust(View v){
		String code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			com.soldanix.simulatetrade.utils.ToastUtil.show(this, "请输入股票代码");return;}
		String name = nameView.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			com.soldanix.simulatetrade.utils.ToastUtil.show(this, "股票代码错误");return;}
		String price = priceInput.getText().toString().trim();
		if (TextUtils.isEmpty(price)) {
			com.soldanix.simulatetrade.utils.ToastUtil.show(this, "请输入价格");return;}
		String volume = volumeInput.getText().toString().trim();
		if (TextUtils.isEmpty(volume)) {
			com.soldanix.simulatetrade.utils.ToastUtil.show(this, "请输入数量");return;}
		// The dialog title is the entrust label's text plus "委托". Only the positive button reaches
		// entrust(), so cancelling sends nothing.
		new AlertDialog.Builder(RT_TradeActivity.this)
			.setTitle(new StringBuilder(String.valueOf(
			entrustLabel.getText().toString())).append("委托").toString())
			.setMessage("股票："+name+"\n代码："+code+"\n价格："+price+"\n数量："+volume+"\n\n您"
		+ "是否确认以上委托？").setPositiveButton("确认",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			entrust();}})
			.setNegativeButton("取消", null).show();
	}
	/**
	 * Returns true only when the code table gives at least one match and the list was refilled. An
	 * empty query or one longer than six characters clears the list but does not hide it.
	 */
	final boolean searchStock(String keyCode){
	    // matchType selects the table search: 0 for a code, 1 for an abbreviation, 2 for a name.
	    // Input that fits none of these shows a toast and returns false, leaving the list as it
	    // was.
	    boolean isValid = false;int matchType = -1;
	    if (keyCode.length() == 0 || keyCode.length() > 6){
	            suggestions.clear();adapter.notifyDataSetChanged();
	    } else {if (com.soldanix.chart.util.StockCodeValidator.isCodeQuery(keyCode)) {
	                    matchType = 0;// 代码查询
	            } else if (com.soldanix.chart.util.StockCodeValidator.isAbbrQuery(keyCode)) {
	                    matchType = 1;// 简拼查询
	            } else if (com.soldanix.chart.util.StockCodeValidator.isNameQuery(keyCode)){
	                    matchType = 2;} else {
	                    Toast.makeText(this, "大赛参与者最后一个交易日无法买入股票",
	                            Toast.LENGTH_SHORT).show();
	                    return isValid;}
		ArrayList<String> stocks = StockCodeTable.getInstance().search(keyCode, matchType);
		// A null or empty result hides the list and clears it, so the watcher keeps it hidden.
		if (stocks == null) {suggestList.setVisibility(View.GONE);
			suggestions.clear();adapter.notifyDataSetChanged();
			} else {if (stocks.size() == 0) {
					suggestList.setVisibility(View.GONE);
					suggestions.clear();adapter.notifyDataSetChanged();
				} else {suggestions.clear();
						int size = stocks.size();if (size == 0) {
						return isValid;}String[] showStocks = new String[size];
					for (int i = 0; i < size; i++) {showStocks[i] = stocks.get(i);
					}addSuggestions(showStocks);adapter.notifyDataSetChanged();
					return true;}}}return isValid;}
    ArrayList<String> suggestions;
    /**
     * Appends to the list without clearing it, so callers clear first.
     */
    private void addSuggestions(String[] suggestStocks) {
			for (String stock : suggestStocks) {
				suggestions.add(stock);}}
	/**
	 * Reads the shared suggestions list live, so every change to that list is followed by
	 * notifyDataSetChanged.
	 */
	private class StockSuggestAdapter extends BaseAdapter {
			@Override
			public int getCount() {return suggestions.size();}
			@Override
			public Object getItem(int position) {return suggestions.get(position);}
			@Override
			public long getItemId(int position) {return position;}
			@Override
			public View getView(int position, View convertView,ViewGroup parent){
				// Rows are recycled. A new row inflates the layout and stores its label in a
				// ViewHolder tag, and a reused row takes the label back from that tag.
				ViewHolder vh;if (convertView == null) {convertView = LayoutInflater.from(
						RT_TradeActivity.this).inflate(R.layout.pmenu_item, null);
					vh = new ViewHolder();convertView.setTag(vh);
					vh.label = (TextView) convertView.findViewById(R.id.tvMenuItem);
				} else {vh = (ViewHolder) convertView.getTag();	}
				String suggest = suggestions.get(position);
				// Each row shows the trimmed entry followed by two spaces.
				vh.label.setText(new StringBuilder(String.valueOf(
						suggest.trim())).append("  ").toString());
				return convertView;	}
			private final class ViewHolder {TextView label;}	}
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				String s = suggestions.get(position);
				suggestions.clear();adapter.notifyDataSetChanged();
				suggestList.setVisibility(View.GONE);
				// Each suggestion must start with the code followed by a space. The text up to the
				// first space becomes the code and the rest the name; an entry without a space makes substring
				// throw.
				String code = s.substring(0, s.indexOf(" "));
				// This setText fires the watcher above, so searchStock runs again on the chosen
				// code, and the list it reopens is cleared and hidden again right after.
				codeInput.setText(code);
				suggestions.clear();adapter.notifyDataSetChanged();
				suggestList.setVisibility(View.GONE);
				// The name is the rest of the entry after the first space, trimmed. For example,
				// "000001 ABC" gives the code "000001" and the name "ABC". The screen then fetches
				// the quote, opens the progress dialog and moves focus to the volume field.
				nameView.setText(s.substring(s.indexOf(" ")).trim());requestQuote();
				codeInput.clearFocus();volumeInput.requestFocus();
				postContextTask(RT_TradeActivity.this);	}	};
	/**
	 * progressDialog is shared by postContextTask and postTask. mainHandler runs their posted work
	 * on the thread that created the activity.
	 */
	ProgressDialog progressDialog = null;private Handler mainHandler = new Handler();
	/**
	 * Each call shows a new dialog and stores it in progressDialog. postTask later cancels
	 * whichever dialog is stored there.
	 */
	private void postContextTask(final Context context){
		mainHandler.post(new Runnable() {
			public void run() {
				progressDialog = new ProgressDialog(context);
				progressDialog.show();}
			});}
	/**
	 * Cancels and clears the stored dialog. The null check means a call with no open dialog, or a
	 * repeated call, does nothing.
	 */
	final void postTask(){
		mainHandler.post(new Runnable(){
			public void run() {
				if (progressDialog != null) {
				progressDialog.cancel();
				progressDialog = null;}}
		});}
	/**
	 * Shows a one-button alert with the given text, posted through mainHandler so the dialog is
	 * built on the activity's thread.
	 */
	void postContextMessage(final Context context,final String message){
		mainHandler.post(new Runnable(){
			public void run() {		AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(message).setNegativeButton("确定", null).show();
			}});}}
