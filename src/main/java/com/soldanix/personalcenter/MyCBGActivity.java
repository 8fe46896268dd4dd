/*
 * Shows a single list fragment inside the deal-record layout, passing the activity's intent extras
 * on as that fragment's arguments. The title bar's custom button is restyled, and
 * setupCustomButton then gives it a click listener built with this activity.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.live.MyCBGListFragment;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.chart.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyCBGActivity extends BaseActivity {
	MyCBGListFragment listFragment;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_record);
		setTitleText("我的课程");
		setCustomBtnText("旧版课程");
		getCustomBtn().setTextColor(getResources().getColor(R.color.col_tvColor2));
		// -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, and the 12dp right margin is
		// converted to pixels.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-2, -1);
		p.setMargins(0, 0, (int) Tools.fromDpToPx(12f), 0);
		getCustomBtn().setLayoutParams(p);
		
		List<Fragment> fs = new ArrayList<Fragment>();
		Bundle b = getIntent().getExtras();
		listFragment = new MyCBGListFragment();
		listFragment.setArguments(b);
		fs.add(listFragment);
		new FragmentTabSwitcher(this, fs, android.R.id.tabcontent);
		
		setupCustomButton();
	}

	private void setupCustomButton() {
		getCustomBtn().setOnClickListener(new MyCBGOpenClickListener(this));
		
	}

}
