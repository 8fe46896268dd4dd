/*
 * Lists the trading guide topics as six clickable rows, and each tap opens a detail screen. Taps
 * on rows 1, 2, 4, 5 and 6 start GuideDetailActivity with the matching integer "id" extra. Row 3
 * opens OpenAccountGuideActivity instead.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;

public class GuideDealActivity extends TitleBarActivity implements View.OnClickListener {

	private LinearLayout lin1,lin2,lin3,lin4,lin5,lin6;
	/**
	 * The array starts out holding nulls. initView fills its slots from the id array by index, so
	 * both arrays must stay in the same order and length.
	 */
	private LinearLayout[] lin={lin1,lin2,lin3,lin4,lin5,lin6};
	private int[] id={R.id.hbjy1,R.id.hbjy2,R.id.hbjy3,R.id.hbjy4,R.id.hbjy5,R.id.hbjy6};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_deal);
		initView();
	}

	private void initView(){
		setTitleText("交易指南");
		registerReceiver();
		for(int i=0;i<lin.length;i++){
			lin[i]=(LinearLayout) findViewById(id[i]);
			lin[i].setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v) {
		int viewid=v.getId();
		Intent it=new Intent(this,GuideDetailActivity.class);
		switch (viewid) {
		case R.id.hbjy1://新股民入市
			it.putExtra("id", 1);
			break;
		case R.id.hbjy2://开户办理
			it.putExtra("id", 2);
			break;
		case R.id.hbjy3://开户指南
			// The intent is replaced outright, so no id extra is sent for this row.
			it = new Intent(this, OpenAccountGuideActivity.class);
			break;
		case R.id.hbjy4://股东卡
			it.putExtra("id", 4);
			break;
		case R.id.hbjy5://交易
			it.putExtra("id", 5);
			break;
		case R.id.hbjy6://交易时间与涨跌幅
			it.putExtra("id", 6);
			break;

		// Any other view id starts GuideDetailActivity with no extra, which it reads as id 0 and
		// leaves unconfigured.
		default:
			break;
		}
		startActivity(it);
	}

}
