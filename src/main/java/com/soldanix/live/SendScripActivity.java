/*
 * Sets up the send-scrip screen with its title, a custom title-bar button labelled by
 * setCustomBtnText, and an underlined text view built from HTML markup with a click listener
 * attached.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * 发送纸条提问
 * 
 */
public class SendScripActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_scrip);
		setCustomBtnText("发送");
		setTitleText("发送纸条提问");

		TextView chognZhiView = (TextView) findViewById(R.id.ss_chongzhi);
		chognZhiView.setText(Html.fromHtml("<u>充值赢家币</u>"));
		chognZhiView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// { 充值

			}
		});

	}

	@Override
	public void customBtn(View view) {
		// The custom button tap is passed to BaseActivity's handling.
		super.customBtn(view);
	}

}
