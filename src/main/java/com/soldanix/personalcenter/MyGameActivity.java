/*
 * Shows GameListFragment, created with a type argument of 5, as the only fragment in the
 * deal-record layout, placed into android.R.id.tabcontent by FragmentTabSwitcher.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.other.GameListFragment;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的比赛
 * 
 */
public class MyGameActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_record);
		setTitleText("我的比赛");
		List<Fragment> fs = new ArrayList<Fragment>();
		// A fresh Bundle is used, so no intent extras reach the fragment and only type is set.
		Bundle b = new Bundle();
		b.putInt("type", 5);
		GameListFragment listFragment = new GameListFragment();
		listFragment.setArguments(b);
		fs.add(listFragment);
		new FragmentTabSwitcher(this, fs, android.R.id.tabcontent);
	}
}
