/*
 * Drives a search screen that lists matching users and, in a header above them, matching stocks.
 * Text typed into the search box goes to SearchUserTextWatcher, and it and the other listener
 * classes get this activity so they can call searchUsers, addHeader and addStockView; users holds
 * the rows that UserAdapter draws. The adapter is attached to the list only by addHeader, so the
 * list stays empty until the header exists, and addStockView relies on the header's layouts. A
 * single Timer raises the keyboard after each resume and is cancelled when the activity is
 * destroyed.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.action.CourseView;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import com.cf8.market.data.MarketConfigCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class SearchUserActivity extends BaseActivity {

	XListView listView;
	
	View headerView;
	LinearLayout stocksLayout;
	LinearLayout searchLayout;
	UserAdapter adapter;
	int page = 1;
	List<UserInfo2> users = new ArrayList<UserInfo2>();
	boolean headerAdded = false;
	/**
	 * One timer for the whole activity. A cancelled Timer rejects new tasks, so it is cancelled
	 * only in onDestroy and never on pause.
	 */
	private final Timer keyboardTimer = new Timer();
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.activity_search_user);
		
		// On KitKat and later the status bar is made translucent, so the title bar is pushed down
		// by the status bar height to keep it from drawing under the bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){ 
            setTranslucentStatus(true);  
            CourseView view2=new CourseView(this);
    		
    		View title = findViewById(R.id.head_layout);
    		
    		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)title.getLayoutParams();
    		params.setMargins(0, DensityUtils.getStatusBarHeight(this), 0, 0);
    		title.setLayoutParams(params);
    		
    		view2.setTintEnabled(true); 
    		view2.setTintDrawable(getResources().getDrawable(R.drawable.bg_red_gradient)); 
        }
		
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		listView = (XListView) findViewById(R.id.xlv);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		
		// Created here but set on the list only in addHeader, after the header view has been
		// added.
		adapter = new UserAdapter();
		
		listView.setOnItemClickListener(new SearchUserItemClickListener(this));

		final EditText et = (EditText) findViewById(R.id.home_search);
		et.addTextChangedListener(new SearchUserTextWatcher(this));
		
		// The load-more listener gets the search box so it can read the current query.
		listView.setXListViewListener(new SearchUserLoadMoreListener(this, et));
	}
	
	@Override
	public void customBtn(View v) {
		SearchUserActivity.this.finish();
		overridePendingTransition(0, 0);
	}
	
	/**
	 * The body runs once per activity because headerAdded blocks a second header. The header is
	 * added before setAdapter because older Android versions reject addHeaderView once an adapter
	 * is set.
	 */
	final void addHeader() {
		if (!headerAdded) {
			headerView = LayoutInflater.from(this).inflate(R.layout.header_search_stock, null);
			searchLayout = (LinearLayout) headerView.findViewById(R.id.sea_lin);
			stocksLayout = (LinearLayout) headerView.findViewById(R.id.sea_lin_stocks);
			listView.addHeaderView(headerView);
			listView.setAdapter(adapter);
			headerAdded = true;
		}
	}
	
	 /**
	  * stockInfo[0] is the name and stockInfo[1] the code. stocksLayout is set only by addHeader,
	  * so addHeader has to run first.
	  */
	 void addStockView(String[] stockInfo) {
		View stockView = LayoutInflater.from(this).inflate(R.layout.item_serch_stock, null);
		
		TextView tvName = (TextView) stockView.findViewById(R.id.tvName);
		TextView tvType = (TextView) stockView.findViewById(R.id.tv_type);
		
		tvName.setText(stockInfo[0] + "(" + stockInfo[1] +")");
		// Keeps the last six digits, zero padded: "1600000" gives "600000" and "1" gives "000001".
		String shortCode = String.format("%06d", ToolUtils.parseInt(stockInfo[1])%1000000);
		
		int fullCode = ToolUtils.parseInt(stockInfo[1]);
		
		// codes below 600000 are looked up with the market prefix 1
		if(fullCode < 600000){
			fullCode = fullCode + 1000000;
		}
		
		// For example, code 000001 is looked up as 1000001 and 600519 as itself. A type outside -1
		// to 3 leaves tvType with whatever text the layout gave it.
		int type = MarketConfigCache.getInstance().getSecurityType(fullCode);
		switch(type){
		case -1:
			tvType.setText("指数");
			break;
		case 0:
			tvType.setText("沪A");
			break;
		case 1:
			tvType.setText("沪B");
			break;
		case 2:
			tvType.setText("深A");
			break;
		case 3:
			tvType.setText("深B");
			break;
		}
		
		// Checked after the switch, so any code whose six digits start with 300 gets this label
		// whatever type came back, for example 300750.
		if(shortCode.startsWith("300")) {
			tvType.setText("创业");
		}
		
		stockView.setOnClickListener(new SearchUserStockClickListener(this, stockInfo));
		stocksLayout.addView(stockView);
	}
	
	@Override
	protected void onResume() {
		// Shows the keyboard 200 ms later on the activity's one timer thread, cancelled at destroy.
        keyboardTimer.schedule(new ShowKeyboardTask(this), 200);
        
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		keyboardTimer.cancel();
		super.onDestroy();
	}
	
	 /**
	  * The query goes in the POST body under "word". The URL carries the user id, the constant 1,
	  * the current page field and a page size of 20, so page must be set before calling.
	  */
	 void searchUsers(String condition) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("word", condition);
		String url = String.format(ApiUrls.SEARCH_USER_URL, AppSession.getInstance().getUser().getUserId(), 1, page, 20);
		getDataRequest().post(data, url, new SearchUserResponseListener(this));
	}
	
	class UserAdapter extends BaseAdapter {

		private UserAdapter() {}

		public int getCount() {
			return users.size();
		}

		/**
		 * getItem always returns null and getItemId always 0, so code that needs a row's data has
		 * to index users by position.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses a recycled row and its holder when one is given. The avatar is loaded through
		 * ImageLoader3 with the shared avatar options.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final UserViewHolder holder;
			if (convertView == null) {
				holder = new UserViewHolder();
				convertView = LayoutInflater.from(SearchUserActivity.this).inflate(
						R.layout.item_user, null);
				holder.avatarImage = (ImageView) convertView.findViewById(R.id.user_tx);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.user_name);
				convertView.setTag(holder);
			} else {
				holder = (UserViewHolder) convertView.getTag();
			}

			holder.nameText.setText(users.get(position).nickName);
			
			ImageLoader3.getInstance().displayImage(users.get(position).txUrl, holder.avatarImage, ImageLoaders.getAvatarOptions());
			return convertView;
		}

		private class UserViewHolder {
			TextView nameText;
			ImageView avatarImage;
		}
	}
}
