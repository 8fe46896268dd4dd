/*
 * Lists the stocks the user can sell and fetches that list again each time the screen resumes with
 * a network. loadSellList sends the request, and SelectSellResponseListener receives the reply.
 * parseStocks turns a reply string into the stocks list that SellAdapter draws, one String array
 * per row. List items, each row's sell area and pull to refresh each have their own listener
 * class. The adapter also shows or hides the empty text whenever the list asks for its size.
 */
package com.soldanix.simulatetrade;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SelectSellStockActivity extends BaseActivity{
	protected ProgressDialog progressDialog;
	private TextView emptyView;
	View loadingView;
	private SellAdapter adapter;
	protected Object lock = new Object();
	
	XListView listView = null;
	ArrayList<String[]> stocks = new ArrayList<String[]>();
	
	private AdapterView.OnItemClickListener itemClickListener = new SelectSellItemClickListener(this);
	private int page = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new SellAdapter();
		initViews();
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, so the list is fetched again after coming back from another
		// screen; without a network the old rows stay.
		if(NetworkUtils.isNetworkAvailable(this)) {
			loadSellList();
		}
		super.onResume();
	}
	
	private void initViews() {
		setContentView(R.layout.activity_select_sell_stock);
		loadingView = findViewById(R.id.loading);
		emptyView = (TextView) findViewById(R.id.kc);
		setTitleText("卖出");
		listView = (XListView) findViewById(R.id.lv_sell);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		setCustomImg(R.drawable.ic_help);
		
		// The loading view is made visible only when the user is not logged in.
		if(!AppSession.getInstance().getUser().isLogin()){
			loadingView.setVisibility(View.VISIBLE);			
		}
		
		listView.setXListViewListener(new SelectSellRefreshListener(this));
	}
	
	@Override
	public void customImg(View v) {
		Intent intent = new Intent(this, HelpActivity.class);
		Bundle bundle = new Bundle();
		// The help page URL is built from ApiUrls.host. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
		// HelpActivity in the task and closes the activities above it.
		bundle.putString("urlid", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/mcgp.html");
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	final void loadSellList() {
		// The list is scoped by the user id and group id of the current session.
		String url = String.format(ApiUrls.SELL_STOCK_LIST_URL, AppSession.getInstance().getUser().getUserId(), AppSession.getInstance().getUser().getGroupId());
		getDataRequest().get(url, new SelectSellResponseListener(this));
	}
	
	// entries are separated by ';', their fields by ','
	final boolean parseStocks(String stocksInfo) {
		// StringTokenizer skips empty tokens, so ";;" adds no blank row. getView reads fields in
		// the order code, name, cost, shares, per-share profit and profit:
		// "600000,A,10.5,100,0.3,30;000001,B,9,200,-0.1,-20" gives two rows of six fields. The
		// method always returns true.
		StringTokenizer st = new StringTokenizer(stocksInfo, ";");
		// The old rows are dropped first, so each call replaces the list rather than extending it.
		stocks.clear();
		while(st.hasMoreTokens()) {
			String tok = st.nextToken();
			// Empty fields are kept, so ",," leaves every later field at its own index.
			stocks.add(tok.split(",", -1));
		}
		
		listView.setPullLoadEnable(false);
		
		adapter.notifyDataSetChanged();
		
		return true;
	}
	
	// result fields are separated by "<|>": status, message, ..., page count, rows split by "<^>" with cells split by "<~>"
	private void onPageResult(String requestResult) {
		String[] arr = requestResult.split("<\\|>");
		if(arr[0].equals("1")) {
			if(page == 1) {
				stocks.clear();
				listView.setPullLoadEnable(true);
			}
			if(page == ToolUtils.parseInt(arr[3])) {
				listView.setPullLoadEnable(false);
			}
			String[] content = arr[4].split("<\\^>");
			for(String part : content) {
				String[] part_code = part.split("<~>");
				if(part_code.length > 1) {
					stocks.add(part_code);
				}
			}
			page++;
			adapter.notifyDataSetChanged();
		}else {
			ToastUtil.showShortToast(this, arr[1]);
		}
	}

	class SellAdapter extends BaseAdapter {
		final SelectSellStockActivity activity = SelectSellStockActivity.this;

		private SellAdapter() {}

		/**
		 * Setting the empty text's visibility here means it follows the data each time the list
		 * asks for the count, such as after notifyDataSetChanged.
		 */
		public int getCount() {
			int count = 0;
			if(stocks.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
				count = stocks.size();
			}
			return count;
		}

		public Object getItem(int position) {
			// Returns null only when there are no rows.
			if(stocks.size() == 0) {
				return null;
			}
			return stocks.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		private final class SellViewHolder {
			TextView codeText;
			TextView nameText;
			TextView costText;
			TextView sharesText;
			TextView perShareProfitText;
			TextView profitText;
			LinearLayout sellLayout;
		}
		/**
		 * One holder is shared by all rows and reassigned at the start of each getView call.
		 */
		private SellViewHolder holder;
		
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectSellStockActivity.this).inflate(R.layout.item_sell,null);
				holder = new SellViewHolder();
				convertView.setTag(holder);
				holder.codeText = (TextView)convertView.findViewById(R.id.sellitem_tvdm);
				holder.nameText = (TextView)convertView.findViewById(R.id.sellitem_tvmc);
				holder.costText = (TextView)convertView.findViewById(R.id.sellitem_tvcbj);
				holder.sharesText = (TextView)convertView.findViewById(R.id.sellitem_tvkms);
				holder.profitText = (TextView)convertView.findViewById(R.id.sellitem_tvykl);
				holder.perShareProfitText = (TextView)convertView.findViewById(R.id.sellitem_tvmgyk);
				holder.sellLayout = (LinearLayout)convertView.findViewById(R.id.sellitem_linsell);
				
				convertView.setTag(holder);
			}else{
				holder = (SellViewHolder) convertView.getTag();
			}
			
			int color;
			if(stocks.size() != 0){
				String[] stock = stocks.get(position);
				// Each row's sell area gets a new listener bound to that row's array.
				holder.sellLayout.setOnClickListener(new SelectSellStockClickListener(this, stock));
				float perSharePro;
				// If reading or parsing stock[4] throws, the value counts as zero and gets the
				// neutral colour. Above zero is red and below zero green, so "-1.2" is drawn
				// green.
				try{
					perSharePro = ToolUtils.parseFloat(stock[4]);
				}catch(Exception e){
					perSharePro = 0;
				}
				if(perSharePro > 0){
					color = SelectSellStockActivity.this.getResources().getColor(R.color.col_tvColor_red);
				}else if(perSharePro == 0){
					color = SelectSellStockActivity.this.getResources().getColor(R.color.col_tvColor1);
				}else{
					color = SelectSellStockActivity.this.getResources().getColor(R.color.col_tvColor_green);
				}
				
				// A row with fewer than six fields throws at the first missing index. The fields
				// before it are set, the later ones and both colours are skipped, and the error is
				// printed.
				try {
					holder.codeText.setText(stock[0]);
					holder.nameText.setText(stock[1]);
					holder.costText.setText(stock[2]);
					holder.sharesText.setText(stock[3]);
					holder.perShareProfitText.setText(stock[4]);
					holder.profitText.setText(stock[5]);
					
					holder.perShareProfitText.setTextColor(color);
					holder.profitText.setTextColor(color);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return convertView;
		}

		// walks up the view tree to the row that carries the holder
		public SellViewHolder findHolder(View view) {
			// Any view with a non-null tag ends the walk, so the first tagged ancestor is
			// returned; for a row's children that is the row's holder.
			if (view.getTag()==null) {
				return findHolder((View)view.getParent());
			} else {
				return (SellViewHolder) view.getTag();
			}
		}
		
	}
}
