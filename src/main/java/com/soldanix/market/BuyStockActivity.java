/*
 * Shows the buy-stock screen with three actions: simulated buy, real buy and open account. The
 * real-buy action is hidden when the channel value for "cf8" is "baidu".
 */
package com.soldanix.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.channel.meta.reader.ChannelUtils;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * 买入股票
 */
public class BuyStockActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_stock);
		setTitleText("买入股票");
		Bundle bundle = getIntent().getExtras();

		// Both buy listeners get the same extras bundle from the launching intent. It is null when
		// the intent carries no extras.
		findViewById(R.id.buy_sim).setOnClickListener(new BuyStockClickListener(this, bundle));
		TextView buy_true = (TextView) findViewById(R.id.buy_true);
		// 百度渠道不显示实盘买入
		if (TextUtils.equals(ChannelUtils.getValue(mContext, "cf8"), "baidu")) {
			buy_true.setVisibility(View.GONE);
		} else {
			buy_true.setOnClickListener(new BuyStockRealTradeClickListener(this, bundle));
		}

		findViewById(R.id.buy_open).setOnClickListener(new BuyStockToTradeClickListener(this));
	}

}
