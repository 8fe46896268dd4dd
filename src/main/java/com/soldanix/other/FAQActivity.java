/*
 * Builds the help-and-feedback screen by inflating its layout, setting the title and giving each
 * row its own click listener; every listener is built with this activity so it can act through it
 * when tapped.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

public class FAQActivity extends BaseActivity {

	/**
	 * Package-visible and looked up in onCreate but never written there, so its text comes from
	 * the layout unless other code sets it.
	 */
	TextView phoneNumText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		setTitleText("帮助与反馈");
		phoneNumText = (TextView) findViewById(R.id.faq_phone_num);
		findViewById(R.id.faq_phone).setOnClickListener(new FaqPhoneListener(this));
		findViewById(R.id.faq_fankui).setOnClickListener(new FaqPrivateMessageListener(this));
		findViewById(R.id.faq_feedback).setOnClickListener(new FaqIssueListener(this));
		findViewById(R.id.faq_mncg).setOnClickListener(new FaqHelpListener(this));
		findViewById(R.id.faq_live).setOnClickListener(new FaqZbssmHelpListener(this));
		findViewById(R.id.faq_caifu).setOnClickListener(new FaqYjbHelpListener(this));
		findViewById(R.id.faq_hq).setOnClickListener(new FaqStockViewListener(this));
		findViewById(R.id.faq_kline).setOnClickListener(new FaqKlineListener(this));
	}
}
