package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.other.HelpActivity;

class BuyStockClickListener2 implements View.OnClickListener {
	
	final BuyStockActivity f;
	final Bundle arguments;
	
	BuyStockClickListener2(BuyStockActivity f_, Bundle arguments_) {
		this.f = f_;
		this.arguments = arguments_;
	}
	
	@Override
	public void onClick(View v) {
		// The code argument is appended to the query as is. A missing code puts the text "null"
		// into the URL.
		Intent intent1 = new Intent(f, HelpActivity.class);
		Bundle bundle1 = new Bundle();
		bundle1.putString("urlid",
				"http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/m/broker/trade.php?operation=1&stockcode=" + this.arguments.getString("code"));
		bundle1.putString("title", "实盘交易");
		intent1.putExtras(bundle1);
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		f.startActivity(intent1);
	}
	
}
