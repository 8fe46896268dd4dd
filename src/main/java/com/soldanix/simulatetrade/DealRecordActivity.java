/*
 * Transaction detail screen with a help icon. It hosts a single DealRecordFragment, given the
 * launching intent's extras as its arguments, through FragmentTabSwitcher in the
 * android.R.id.tabcontent container; the help icon opens DescriptionActivity with id 17.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.other.DescriptionActivity;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class DealRecordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deal_record);

        setTitleText("交易明细");
        setCustomImg(R.drawable.ic_help);

        List<Fragment> fragments = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        DealRecordFragment pending = new DealRecordFragment();
        // The fragment receives the intent's extras Bundle, which is null when the intent carries
        // no extras.
        pending.setArguments(extras);
        fragments.add(pending);

        new FragmentTabSwitcher(this, fragments, android.R.id.tabcontent);
    }

    @Override
    public void customImg(View view) {
        Intent i = new Intent(this, DescriptionActivity.class);
        i.putExtra("id", 17);
        startActivity(i);
    }

}
