/*
 * Menu screen for live-trade queries: once its layout and title bar are set, each public handler
 * opens one query screen with an explicit Intent.
 */
package com.soldanix.realTrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;

/**
 * 实盘交易查询
 */
public class RT_QueryActivity extends BaseTradeActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__query);
		setTitleText("实盘交易查询");
		initTitleBar();
	}
	
	/**
	 * The View parameter is not read; public void with one View is the form Android requires for a
	 * handler named in a layout's onClick attribute.
	 */
	public void dayDeal(View view){
		startActivity(new Intent(this,RT_DayDealActivity.class));
	}
	
	public void dayEntrust(View view){
		startActivity(new Intent(this,RT_DayEntrustActivity.class));
	}
	
	public void historyDeal(View view){
		startActivity(new Intent(this,RT_HistoryDealActivity.class));
	}
	
	public void historyEntrust(View view){
		startActivity(new Intent(this,RT_HistoryEntrustActivity.class));
	}
	
	public void IPOPeihao(View view){
		startActivity(new Intent(this,RT_IPOPeihaoActivity.class));
	}
	
	public void IPOZhongqian(View view){
		startActivity(new Intent(this,RT_IPOZhongqianActivity.class));
	}

}
