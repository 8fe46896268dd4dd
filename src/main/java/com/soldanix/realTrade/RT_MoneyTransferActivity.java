package com.soldanix.realTrade;

import android.os.Bundle;

import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;

/**
 * The bank-securities transfer screen that the balance screen's transfer entry opens: its title
 * bar only (no transfer form or bank functions are in the tree).
 */
public class RT_MoneyTransferActivity extends BaseTradeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__money_transfer);
		setTitleText("银证转账");
		initTitleBar();
	}
}
