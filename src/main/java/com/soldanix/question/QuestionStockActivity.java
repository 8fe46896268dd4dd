/*
 * Hosts one QuestionListFragment inside a tab switcher. When the screen is opened from a URI, the
 * fragment gets the link's id query parameter as target_id and type "3". Otherwise it gets the
 * launching intent's extras as they are.
 */
package com.soldanix.question;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//相关问答列表
public class QuestionStockActivity extends BaseActivity {

    int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_record);
        setTitleText("相关问答");

        List<Fragment> fragments = new ArrayList<>();

        Intent intent = getIntent();

        Bundle bundle1 = new Bundle();
        Uri uri = getIntent().getData();
        if (uri != null) {
            bundle1.putString("target_id", uri.getQueryParameter("id"));
            bundle1.putString("type", "3");//指定为股票的问答
        } else {
            // getExtras returns null when the intent has no extras, and then the fragment gets
            // null arguments.
            bundle1 = intent.getExtras();
        }
        QuestionListFragment questionListFragment = new QuestionListFragment();
        questionListFragment.setArguments(bundle1);
        fragments.add(questionListFragment);

        // The switcher is built with the fragment list and the tabcontent container; no reference
        // to it is kept.
        new FragmentTabSwitcher(this, fragments, android.R.id.tabcontent);
    }

}
