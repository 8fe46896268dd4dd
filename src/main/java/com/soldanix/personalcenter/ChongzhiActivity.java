/*
 * Offers seven fixed top-up amounts. Tapping one opens PayActivity with that amount in the "price"
 * extra and closes this screen. The amount field and the pay view are looked up too, and the pay
 * view is handed to a RechargeClickListener built with this activity.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * 充值
 */
public class ChongzhiActivity extends BaseActivity {

	Button[] priceButtons = new Button[7];
	/**
	 * buttonIds and prices pair with priceButtons by index, so button i pays prices[i], and cz_50
	 * gives 50. All three arrays must keep the same length because the loop runs to
	 * priceButtons.length.
	 */
	int[] buttonIds = new int[] { R.id.cz_10, R.id.cz_20, R.id.cz_50, R.id.cz_100, R.id.cz_200, R.id.cz_500, R.id.cz_900 };
	int[] prices = new int[] { 10, 20, 50, 100, 200, 500, 900 };
	EditText amountInput;
	TextView payView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi);

		setTitleText("充值");

		for (int i = 0; i < priceButtons.length; i++) {
			priceButtons[i] = (Button) findViewById(buttonIds[i]);
			priceButtons[i].setOnClickListener(new PriceClickListener(prices[i]));
		}

		amountInput = (EditText) findViewById(R.id.cz_et);
		payView = (TextView) findViewById(R.id.cz_cz);
		payView.setOnClickListener(new RechargeClickListener(this));
	}

	class PriceClickListener implements View.OnClickListener {
		int price;

		public PriceClickListener(int price) {
			this.price = price;
		}

		@Override
		public void onClick(View v) {
			Intent payIntent = new Intent(ChongzhiActivity.this, PayActivity.class);
			payIntent.putExtra("price", price);
			startActivity(payIntent);
			// Finishing here takes the top-up screen off the back stack once the pay screen
			// starts.
			finish();
		}
	}

}
